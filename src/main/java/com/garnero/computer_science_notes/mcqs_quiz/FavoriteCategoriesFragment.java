/*
 * Lists, when its view is created, each chapter that FavoriteCategoriesPredicate accepts and whose
 * own preferences file records a positive total_mcqs_in_category, passing titles and file names as
 * parallel lists to CategoryAdapter.
 */
package com.garnero.computer_science_notes.mcqs_quiz;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mcq.favorites.CategoryAdapter;
import app.mcq.favorites.ChapterInfo;
import app.mcq.favorites.FavoriteCategoriesPredicate;

import com.garnero.computer_science_notes.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The chapters of one MCQ type that hold favourite MCQs (a positive total_mcqs_in_category in the
 * chapter file's preferences). A tap opens that chapter's favourites.
 */
public class FavoriteCategoriesFragment extends Fragment {

    public int mcqCategoryType;
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_favorite_categories, container, false);
        // Without arguments mcqCategoryType stays 0; it is set before the predicate is created
        // from this fragment.
        if (getArguments() != null) {
            mcqCategoryType = getArguments().getInt("mcq_category_type");
        }

        FavoriteCategoriesPredicate predicate = new FavoriteCategoriesPredicate(this);
        List<String> titles = new ArrayList<>();
        List<String> fileNames = new ArrayList<>();
        for (ChapterInfo chapter : ChapterInfo.getChapters()) {
            // The && opens a chapter's preferences only after the predicate accepts it; a missing
            // key reads as 0, so a chapter never given favourites is left out, while a count of 1
            // lists it.
            if (predicate.test(chapter) && getActivity().getSharedPreferences(chapter.fileName, Context.MODE_PRIVATE)
                    .getInt("total_mcqs_in_category", 0) > 0) {
                // Both lists grow in step, so index i of each describes the same chapter.
                titles.add(chapter.title);
                fileNames.add(chapter.fileName);
            }
        }

        recyclerView = rootView.findViewById(R.id.recycler_view_favorite_categories);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new CategoryAdapter(titles, fileNames));
        return rootView;
    }
}
