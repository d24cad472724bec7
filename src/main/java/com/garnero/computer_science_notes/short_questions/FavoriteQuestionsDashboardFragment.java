/*
 * Inflates the favourites dashboard layout. Its card navigates to the favoriteQuestionsAllFragment
 * destination, and its RecyclerView lists the question files from QuestionFileEntry through a
 * CategoryAdapter built with true.
 */
package com.garnero.computer_science_notes.short_questions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zentara.CategoryAdapter;
import app.zentara.QuestionFileEntry;

import com.garnero.computer_science_notes.R;

/**
 * Favourite questions: one card for all of them, then the categories, each opening its own
 * favourites.
 */
public class FavoriteQuestionsDashboardFragment extends Fragment {

    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_favorite_questions_dashboard, container, false);
        // findNavController searches upward from the clicked view, so the card must sit inside a
        // navigation host's view hierarchy.
        root.findViewById(R.id.cardViewAllFavoriteQuestions).setOnClickListener(v ->
                Navigation.findNavController(v).navigate(R.id.favoriteQuestionsAllFragment));
        recyclerView = root.findViewById(R.id.recycler_view_favorite_question_categories);
        // A RecyclerView lays out nothing without a layout manager; this one stacks the category
        // rows vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new CategoryAdapter(QuestionFileEntry.getQuestionFiles(), true));
        return root;
    }
}
