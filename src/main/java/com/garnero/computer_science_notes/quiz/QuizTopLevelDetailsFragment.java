/*
 * Observes all saved quizzes of the type given in the arguments and groups them by category. Each
 * category becomes one row holding a title and the number of quizzes. The category ids are kept in
 * a list parallel to the rows, so the tap handler can turn a row position into the argument for
 * the details screen.
 */
package com.garnero.computer_science_notes.quiz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.notes.core.results.QuizRepository;
import app.notes.core.results.QuizResultData;

import com.garnero.computer_science_notes.MainActivity;
import com.garnero.computer_science_notes.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Quiz scores of an MCQ type: one row per category with saved quizzes; a tap opens that
 * category's quiz details.
 */
public class QuizTopLevelDetailsFragment extends Fragment {

    public int mcqCategoryType;
    public RecyclerView recyclerView;
    public TextRowsAdapter adapter;
    /** Category id of each row. */
    public List<Integer> categoryIds = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_quiz_list, container, false);
        mcqCategoryType = getArguments().getInt("mcq_category_type");
        // Reads categoryIds at tap time, so it always uses the list built by the latest emission.
        adapter = new TextRowsAdapter(position -> {
            Bundle bundle = new Bundle();
            bundle.putInt("category_id", categoryIds.get(position));
            bundle.putInt("mcq_category_type", mcqCategoryType);
            Navigation.findNavController(recyclerView).navigate(R.id.quizDetailsFragment, bundle, null);
            ((MainActivity) getActivity()).onNavigationPerformed();
        });
        recyclerView = rootView.findViewById(R.id.recycler_view_quiz_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        new QuizRepository(requireContext()).dao.getQuizzesOfType(mcqCategoryType)
                .observe(getViewLifecycleOwner(), quizzes -> {
                    // Linked maps keep categories in the order they first appear in the query
                    // result; a category's title is the one on its last quiz, since each put
                    // overwrites.
                    Map<Integer, String> titles = new LinkedHashMap<>();
                    Map<Integer, Integer> counts = new LinkedHashMap<>();
                    for (QuizResultData quiz : quizzes) {
                        titles.put(quiz.categoryId, quiz.title);
                        // merge starts a category at 1 and adds 1 for each further quiz.
                        counts.merge(quiz.categoryId, 1, Integer::sum);
                    }
                    // For quizzes in categories 4, 7, 4 this gives ids [4, 7] with counts 2 and 1,
                    // and tapping row 1 opens category 7.
                    categoryIds = new ArrayList<>(titles.keySet());
                    List<String> rows = new ArrayList<>();
                    for (int id : categoryIds) {
                        rows.add(titles.get(id) + " (quizzes: " + counts.get(id) + ")");
                    }
                    adapter.setRows(rows);
                });
        return rootView;
    }
}
