/*
 * Each time its view is created, collects the favourites of every chapter AllFavoriteMcqsPredicate
 * accepts, reading them with QuizSettingsViewModel.readFavoriteMcqs, into one map that
 * McqFavoritesAdapter shows. The same adapter goes to AppUtils.showSearch when the options menu is
 * built.
 */
package com.garnero.computer_science_notes.mcqs_quiz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.text.helpers.AppUtils;
import app.mcq.favorites.AllFavoriteMcqsPredicate;
import app.mcq.favorites.ChapterInfo;
import app.mcq.favorites.McqFavoritesAdapter;
import app.notes.core.quiz.QuizSettingsViewModel;

import com.garnero.computer_science_notes.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The favourite MCQs of every chapter of one type, keyed "<chapter file>_<question id>" as
 * McqFavoritesAdapter splits them, and searchable from the options menu.
 */
public class AllFavoriteMcqsFragment extends Fragment {

    public int mcqCategoryType;
    public RecyclerView recyclerView;
    public McqFavoritesAdapter adapter;
    public Map<String, McqQuestion> questions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the search item never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_all_favorite_mcqs, container, false);
        // With no arguments mcqCategoryType stays 0; it is read before the predicate is built from
        // this fragment.
        if (getArguments() != null) {
            mcqCategoryType = getArguments().getInt("mcq_category_type");
        }

        AllFavoriteMcqsPredicate predicate = new AllFavoriteMcqsPredicate(this);
        // LinkedHashMap keeps chapter order, then question order; a repeated key replaces the
        // question but keeps its first position.
        questions = new LinkedHashMap<>();
        for (ChapterInfo chapter : ChapterInfo.getChapters()) {
            if (predicate.test(chapter)) {
                for (McqQuestion question : QuizSettingsViewModel.readFavoriteMcqs(getActivity(), chapter.fileName)) {
                    // The file name in the key keeps equal ids from different chapters apart, e.g.
                    // id 7 in files a and b gives a_7 and b_7.
                    questions.put(chapter.fileName + "_" + question.getId(), question);
                }
            }
        }
        adapter = new McqFavoritesAdapter(getActivity(), questions);

        recyclerView = rootView.findViewById(R.id.recycler_view_all_favorite_mcqs);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        AppUtils.showSearch(menu, adapter);
    }
}
