package com.garnero.computer_science_notes.mcqs_quiz;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.text.helpers.AppUtils;
import app.mcq.favorites.FavoriteMcqsAdapter;
import app.notes.core.ChaptersViewModel;
import app.notes.core.quiz.QuizSettingsViewModel;

import com.garnero.computer_science_notes.MainActivity;
import com.garnero.computer_science_notes.R;

import java.util.List;

/**
 * Practice of one chapter: its MCQs answered in place; Finish opens the practice summary with
 * the counts of right and wrong answers.
 */
public class McqsPracticeFragment extends Fragment {

    public RecyclerView recyclerView;
    public FavoriteMcqsAdapter adapter;
    public List<McqQuestion> questions;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_mcqs_practice, container, false);
        // Arguments are read without a fallback, so this fragment must be opened with them.
        String fileName = getArguments().getString("mcq_chapter_file_name");
        // Scoped to the activity, so other fragments of the same activity see this categoryName.
        new ViewModelProvider(requireActivity()).get(ChaptersViewModel.class)
                .categoryName.setValue(getArguments().getString("category_name"));

        questions = QuizSettingsViewModel.readMcqs(requireContext(), "mcqs_2/" + fileName);
        adapter = new FavoriteMcqsAdapter(getActivity(), questions, fileName);
        recyclerView = rootView.findViewById(R.id.recycler_view_mcqs_practice);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        rootView.findViewById(R.id.button_finish_practice).setOnClickListener(v -> finish(v));
        return rootView;
    }

    /** Counts the answers the adapter holds and opens the summary. */
    public void finish(View view) {
        int correct = 0;
        int wrong = 0;
        for (McqQuestion question : questions) {
            // -1 marks a question with no recorded answer; it is skipped, so an unanswered
            // question counts as neither right nor wrong.
            int chosen = adapter.selectedAnswers.get(question.getId());
            if (chosen == -1) {
                continue;
            }
            // The chosen index selects that option's HTML, which is rendered to plain text so the
            // comparison uses the text the user saw.
            String shown = HtmlCompat.fromHtml(question.getOptions().get(chosen),
                    HtmlCompat.FROM_HTML_MODE_COMPACT).toString();
            if (AppUtils.isCorrectAnswer(question, Html.FROM_HTML_MODE_COMPACT, shown)) {
                correct++;
            } else {
                wrong++;
            }
        }
        Bundle bundle = new Bundle();
        // The total includes unanswered questions, e.g. 10 questions with 6 right and 2 wrong
        // leave 10 - 6 - 2 = 2 unanswered.
        bundle.putInt("total_questions", questions.size());
        bundle.putInt("correct_questions", correct);
        bundle.putInt("wrong_questions", wrong);
        bundle.putString("category_name", getArguments().getString("category_name"));
        Navigation.findNavController(view).navigate(
                R.id.action_mcqsPracticeFragment_to_mcqsSummaryFragment, bundle, null);
        ((MainActivity) getActivity()).onNavigationPerformed();
    }
}
