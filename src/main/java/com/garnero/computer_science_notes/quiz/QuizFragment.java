/*
 * Runs a timed quiz over the MCQs and settings held in the activity-scoped QuizSettingsViewModel.
 * The view model also keeps the position, counters and answers, so they outlive the fragment's
 * view. showQuestion draws the MCQ at the current position. An answer or Skip records the outcome
 * and calls next, which shows the following MCQ or calls finishQuiz once the last position is
 * passed. finishQuiz writes totals into the config and navigates to the summary, and the finished
 * flag lets only its first caller do that.
 */
package com.garnero.computer_science_notes.quiz;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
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

import java.util.List;

/**
 * The quiz the settings prepared: one MCQ at a time against a countdown of the chosen minutes.
 * Tapping an option answers and moves on; Skip moves on; Finish, the last MCQ or the end of the
 * time fills the config's results and opens the quiz summary.
 */
public class QuizFragment extends Fragment {

    public QuizSettingsViewModel viewModel;
    public List<McqQuestion> mcqs;
    public CountDownTimer timer;

    public TextView progressText;
    public TextView timerText;
    public TextView questionText;
    public RadioGroup optionsGroup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_quiz, container, false);
        viewModel = new ViewModelProvider(requireActivity()).get(QuizSettingsViewModel.class);
        // The MCQ list is read once; mcqIndexes maps each quiz position to an index in it.
        mcqs = viewModel.mcqs.getValue();

        progressText = rootView.findViewById(R.id.text_view_quiz_progress);
        timerText = rootView.findViewById(R.id.text_view_quiz_timer);
        questionText = rootView.findViewById(R.id.text_view_quiz_question);
        optionsGroup = rootView.findViewById(R.id.radio_group_quiz);
        rootView.findViewById(R.id.button_quiz_skip).setOnClickListener(v -> {
            // Skips are counted apart from answers so finishQuiz can separate them from
            // unattempted MCQs.
            viewModel.skipped++;
            next();
        });
        rootView.findViewById(R.id.button_quiz_finish).setOnClickListener(v -> finishQuiz());

        showQuestion();
        // The duration is the time left until the stored deadline timeUpAt on the elapsed-realtime
        // clock, so a recreated view resumes the countdown instead of restarting it; ticks come
        // every 1000 ms.
        timer = new CountDownTimer(viewModel.timeUpAt - SystemClock.elapsedRealtime(), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // For example 125000 ms left gives 125 seconds, shown as 2 minutes and 5 seconds.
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
        // Position p shows mcqs.get(mcqIndexes[p]), so quiz order comes from the index array, not
        // from the list order.
        McqQuestion mcq = mcqs.get(viewModel.mcqIndexes[viewModel.position]);
        progressText.setText(getString(R.string.quiz_progress, viewModel.position + 1, viewModel.config.mcqCount));
        questionText.setText(HtmlCompat.fromHtml(mcq.getQuestion(), HtmlCompat.FROM_HTML_MODE_COMPACT));
        // Options of the previous MCQ are dropped before the new ones are added.
        optionsGroup.removeAllViews();
        for (String option : mcq.getOptions()) {
            RadioButton button = new RadioButton(getContext());
            button.setText(HtmlCompat.fromHtml(option, HtmlCompat.FROM_HTML_MODE_COMPACT));
            // The rendered option text, with HTML tags already turned into formatting, is what
            // gets recorded and checked.
            button.setOnClickListener(v -> answer(mcq, ((RadioButton) v).getText().toString()));
            optionsGroup.addView(button);
        }
    }

    public void answer(McqQuestion mcq, String shownOption) {
        // Stored per quiz position, which is how the result screen reads givenAnswers back.
        viewModel.givenAnswers[viewModel.position] = shownOption;
        // The check receives the HtmlCompat mode that rendered the option along with its shown
        // text.
        if (AppUtils.isCorrectAnswer(mcq, HtmlCompat.FROM_HTML_MODE_COMPACT, shownOption)) {
            viewModel.correct++;
        } else {
            viewModel.wrong++;
        }
        next();
    }

    public void next() {
        viewModel.position++;
        // Reaching mcqCount means the last MCQ was just answered or skipped; with 10 MCQs the
        // tenth moves position from 9 to 10 and ends the quiz.
        if (viewModel.position == viewModel.config.mcqCount) {
            finishQuiz();
        } else {
            showQuestion();
        }
    }

    /** Fills the results: MCQs neither answered nor skipped count as unattempted. */
    public void finishQuiz() {
        // Finish, the timer's end and the last answer can each call this; the flag stops a second
        // summary navigation.
        if (viewModel.finished) {
            return;
        }
        viewModel.finished = true;
        // Cancelling prevents further ticks or a later onFinish from acting on this screen.
        timer.cancel();
        QuizConfig config = viewModel.config;
        config.quizFinishDateTime = QuizSettingsViewModel.now();
        config.correctAnswers = viewModel.correct;
        config.wrongAnswers = viewModel.wrong;
        config.skippedQuestions = viewModel.skipped;
        // Worked case: 10 MCQs with 6 right, 2 wrong and 1 skipped give 8 attempted and 10 - 8 - 1
        // = 1 unattempted.
        config.attemptedQuestions = viewModel.correct + viewModel.wrong;
        config.unattemptedQuestions = config.mcqCount - config.attemptedQuestions - viewModel.skipped;
        // Each wrong answer adds negativeMarking to the score; with 6 right, 2 wrong and
        // negativeMarking -0.25 the score is 5.5.
        config.score = viewModel.correct + viewModel.wrong * config.negativeMarking;
        config.percentage = config.score / config.mcqCount * 100;
        config.grade = grade(config.percentage);

        Bundle bundle = new Bundle();
        bundle.putBoolean("is_quiz_summary", true);
        Navigation.findNavController(requireView()).navigate(
                R.id.action_quizFragment_to_mcqsSummaryFragment, bundle, null);
    }

    /**
     * Bands are checked from the top, so the first threshold met wins; 85 gives "A" and 59.9 gives
     * "F".
     */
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown when the view goes, so no tick writes to a detached TextView.
        timer.cancel();
    }
}
