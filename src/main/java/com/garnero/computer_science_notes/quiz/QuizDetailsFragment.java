/*
 * Reads a category and type from the fragment arguments, observes the saved quizzes matching both,
 * and turns each quiz into one HTML row for TextRowsAdapter. Every emission rebuilds the whole
 * list, so the screen follows database changes while the view lives.
 */
package com.garnero.computer_science_notes.quiz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.notes.core.results.QuizRepository;
import app.notes.core.results.QuizResultData;

import com.garnero.computer_science_notes.R;

import java.util.ArrayList;
import java.util.List;

/** The saved quizzes (quiz_details rows) of one category and type. */
public class QuizDetailsFragment extends Fragment {

    public RecyclerView recyclerView;
    public TextRowsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_quiz_list, container, false);
        // Passing null leaves the rows without a click listener.
        adapter = new TextRowsAdapter(null);
        recyclerView = rootView.findViewById(R.id.recycler_view_quiz_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // The arguments must carry both category_id and mcq_category_type, since getArguments() is
        // read without a null check.
        new QuizRepository(requireContext()).dao
                .getQuizzes(getArguments().getInt("category_id"), getArguments().getInt("mcq_category_type"))
                .observe(getViewLifecycleOwner(), quizzes -> {
                    List<String> rows = new ArrayList<>();
                    for (QuizResultData quiz : quizzes) {
                        // The b and br tags become bold text and line breaks when the adapter
                        // renders the row with HtmlCompat; the random note appears only when
                        // isRandomMcqs is 1.
                        rows.add("<b>" + quiz.title + "</b> " + quiz.quizStartDateTime
                                + "<br>MCQs: " + quiz.numberOfQuestions + ", minutes: " + quiz.quizTime
                                + ", negative: " + quiz.negativeMarks + ", " + quiz.difficulty
                                + (quiz.isRandomMcqs == 1 ? ", random" : "")
                                + "<br>Right: " + quiz.questionsAnsweredRight
                                + ", wrong: " + quiz.questionsAnsweredWrong
                                + ", skipped: " + quiz.skippedQuestions
                                + ", un-attempted: " + quiz.unattemptedQuestions
                                + "<br>Score: " + quiz.score + " (" + quiz.percentage + "%), grade "
                                + quiz.grade);
                    }
                    // setRows swaps in the new list and redraws all rows.
                    adapter.setRows(rows);
                });
        return rootView;
    }
}
