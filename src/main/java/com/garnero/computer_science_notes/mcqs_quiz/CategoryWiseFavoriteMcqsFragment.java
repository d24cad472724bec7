/*
 * Shows the favourites of the chapter file named by argument mcq_chapter_name: onCreateView reads
 * them with QuizSettingsViewModel.readFavoriteMcqs and hands list and file name to
 * FavoriteMcqsAdapter, which onCreateOptionsMenu also gives to AppUtils.showSearch.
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
import app.mcq.favorites.FavoriteMcqsAdapter;
import app.notes.core.quiz.QuizSettingsViewModel;

import com.garnero.computer_science_notes.R;

import java.util.List;

/**
 * One chapter's favourite MCQs (argument "mcq_chapter_name", the chapter file): answerable,
 * searchable from the options menu, and unfavourite-able.
 */
public class CategoryWiseFavoriteMcqsFragment extends Fragment {

    public RecyclerView recyclerView;
    public FavoriteMcqsAdapter adapter;
    public List<McqQuestion> questions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called at all, and so for the search item to be
        // added.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_category_wise_favorite_mcqs, container, false);
        // This fragment must be opened with arguments, since they are read without a fallback; the
        // favourites are reread on every onCreateView.
        String chapterFileName = getArguments().getString("mcq_chapter_name");
        questions = QuizSettingsViewModel.readFavoriteMcqs(getActivity(), chapterFileName);
        adapter = new FavoriteMcqsAdapter(getActivity(), questions, chapterFileName);

        recyclerView = rootView.findViewById(R.id.recycler_view_category_wise_favorite_mcqs);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        AppUtils.showSearch(menu, adapter);
    }
}
