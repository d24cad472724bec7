/*
 * Builds one HTML row per quiz position from the activity-scoped QuizSettingsViewModel, pairing
 * the recorded answer with the MCQ's right answer. Rows are computed once when the view is
 * created; nothing is observed afterward.
 */
package com.garnero.computer_science_notes.quiz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.notes.core.quiz.QuizSettingsViewModel;

import com.garnero.computer_science_notes.R;
import com.garnero.computer_science_notes.mcqs_quiz.McqQuestion;

import java.util.ArrayList;
import java.util.List;

/** The finished quiz's MCQs, each with the answer given and the right one. */
public class QuizResultFragment extends Fragment {

    public RecyclerView recyclerView;
    public TextRowsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_quiz_list, container, false);
        QuizSettingsViewModel viewModel = new ViewModelProvider(requireActivity())
                .get(QuizSettingsViewModel.class);
        List<McqQuestion> mcqs = viewModel.mcqs.getValue();
        List<String> rows = new ArrayList<>();
        // Walks positions in quiz order; mcqIndexes[i] picks the MCQ, as on the quiz screen.
        for (int i = 0; i < viewModel.mcqIndexes.length; i++) {
            McqQuestion mcq = mcqs.get(viewModel.mcqIndexes[i]);
            // Positions left null, such as skipped MCQs or ones never reached before time ran out,
            // show "No answer".
            String given = viewModel.givenAnswers[i] == null ? "No answer" : viewModel.givenAnswers[i];
            rows.add("(" + (i + 1) + ") " + mcq.getQuestion()
                    + "<br>Your answer: " + given
                    + "<br>Right answer: " + mcq.getAnswer());
        }
        // Null means the rows are not clickable.
        adapter = new TextRowsAdapter(null);
        adapter.setRows(rows);
        recyclerView = rootView.findViewById(R.id.recycler_view_quiz_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        return rootView;
    }
}
