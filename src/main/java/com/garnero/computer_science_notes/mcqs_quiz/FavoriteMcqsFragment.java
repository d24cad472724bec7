/*
 * A menu of two cards: each tap navigates to the favourites-by-chapter or the all-favourites
 * screen through open, which then calls MainActivity.onNavigationPerformed.
 */
package com.garnero.computer_science_notes.mcqs_quiz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.garnero.computer_science_notes.MainActivity;
import com.garnero.computer_science_notes.R;

/**
 * The favourite MCQs of one type: by chapter, or all together. Both entries pass on the arguments
 * McqsFragment gave (mcq_category_type).
 */
public class FavoriteMcqsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_favorite_mcqs, container, false);
        // Each card passes its own destination id; the listener's view supplies the NavController.
        rootView.findViewById(R.id.cardViewFavoriteCategories).setOnClickListener(v -> open(v, R.id.favoriteCategoriesFragment));
        rootView.findViewById(R.id.cardViewAllFavoriteMcqs).setOnClickListener(v -> open(v, R.id.allFavoriteMcqsFragment));
        return rootView;
    }

    public void open(View view, int destination) {
        // getArguments is forwarded unchanged; if it is null, the destinations, which check for
        // null arguments, keep mcqCategoryType at 0. onNavigationPerformed runs after navigate
        // returns.
        Navigation.findNavController(view).navigate(destination, getArguments(), null);
        ((MainActivity) getActivity()).onNavigationPerformed();
    }
}
