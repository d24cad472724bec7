package com.garnero.computer_science_notes.quiz;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import app.common.text.helpers.AppUtils;
import app.notes.core.quiz.QuizConfig;
import app.notes.core.quiz.QuizSettingsViewModel;

import com.garnero.computer_science_notes.R;
import com.garnero.computer_science_notes.mcqs_quiz.McqQuestion;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The quiz the settings prepared: one MCQ at a time against a countdown of the chosen minutes.
 * Tapping an option answers and moves on; Skip moves on; Finish, the last MCQ or the end of the
 * time fills the config's results and opens the quiz summary.
 */
public class QuizFragment extends Fragment {

    public QuizSettingsViewModel viewModel;
    public List<McqQuestion> mcqs;
    /** Quiz position of the MCQ shown. */
    public int position;
    public int correct;
    public int wrong;
    public int skipped;
    public boolean finished;
    public CountDownTimer timer;

    public TextView progressText;
    public TextView timerText;
    public TextView questionText;
    public RadioGroup optionsGroup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_quiz, container, false);
        viewModel = new ViewModelProvider(requireActivity()).get(QuizSettingsViewModel.class);
        mcqs = viewModel.mcqs.getValue();
        viewModel.config.quizStartDateTime = now();

        progressText = rootView.findViewById(R.id.text_view_quiz_progress);
        timerText = rootView.findViewById(R.id.text_view_quiz_timer);
        questionText = rootView.findViewById(R.id.text_view_quiz_question);
        optionsGroup = rootView.findViewById(R.id.radio_group_quiz);
        rootView.findViewById(R.id.button_quiz_skip).setOnClickListener(v -> {
            skipped++;
            next();
        });
        rootView.findViewById(R.id.button_quiz_finish).setOnClickListener(v -> finishQuiz());

        showQuestion();
        timer = new CountDownTimer(viewModel.config.minutes * 60000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                timerText.setText(getString(R.string.quiz_time_left, seconds / 60, seconds % 60));
            }

            @Override
            public void onFinish() {
                finishQuiz();
            }
        }.start();
        return rootView;
    }

    public void showQuestion() {
        McqQuestion mcq = mcqs.get(viewModel.mcqIndexes[position]);
        progressText.setText(getString(R.string.quiz_progress, position + 1, viewModel.config.mcqCount));
        questionText.setText(HtmlCompat.fromHtml(mcq.getQuestion(), HtmlCompat.FROM_HTML_MODE_COMPACT));
        optionsGroup.removeAllViews();
        for (String option : mcq.getOptions()) {
            RadioButton button = new RadioButton(getContext());
            button.setText(HtmlCompat.fromHtml(option, HtmlCompat.FROM_HTML_MODE_COMPACT));
            button.setOnClickListener(v -> answer(mcq, ((RadioButton) v).getText().toString()));
            optionsGroup.addView(button);
        }
    }

    public void answer(McqQuestion mcq, String shownOption) {
        viewModel.givenAnswers[position] = shownOption;
        if (AppUtils.isCorrectAnswer(mcq, HtmlCompat.FROM_HTML_MODE_COMPACT, shownOption)) {
            correct++;
        } else {
            wrong++;
        }
        next();
    }

    public void next() {
        position++;
        if (position == viewModel.config.mcqCount) {
            finishQuiz();
        } else {
            showQuestion();
        }
    }

    /** Fills the results: MCQs neither answered nor skipped count as unattempted. */
    public void finishQuiz() {
        if (finished) {
            return;
        }
        finished = true;
        timer.cancel();
        QuizConfig config = viewModel.config;
        config.quizFinishDateTime = now();
        config.correctAnswers = correct;
        config.wrongAnswers = wrong;
        config.skippedQuestions = skipped;
        config.attemptedQuestions = correct + wrong;
        config.unattemptedQuestions = config.mcqCount - correct - wrong - skipped;
        config.score = correct + wrong * config.negativeMarking;
        config.percentage = config.score / config.mcqCount * 100;
        config.grade = grade(config.percentage);

        Bundle bundle = new Bundle();
        bundle.putBoolean("is_quiz_summary", true);
        Navigation.findNavController(requireView()).navigate(
                R.id.action_quizFragment_to_mcqsSummaryFragment, bundle, null);
    }

    public static String grade(double percentage) {
        if (percentage >= 90) {
            return "A+";
        } else if (percentage >= 80) {
            return "A";
        } else if (percentage >= 70) {
            return "B";
        } else if (percentage >= 60) {
            return "C";
        }
        return "F";
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        timer.cancel();
    }
}
