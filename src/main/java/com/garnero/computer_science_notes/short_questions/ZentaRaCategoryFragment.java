/*
 * Lists the question files from QuestionFileEntry in a vertical RecyclerView, using one
 * CategoryAdapter built with false for each view. The same adapter object is handed to
 * AppUtils.showSearch when the options menu is created.
 */
package com.garnero.computer_science_notes.short_questions;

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
import app.zentara.CategoryAdapter;
import app.zentara.QuestionFileEntry;

import com.garnero.computer_science_notes.R;

/**
 * The categories of important questions; the menu's search filters them, and a tap opens the
 * category's questions (ZentaRaFragment).
 */
public class ZentaRaCategoryFragment extends Fragment {

    public RecyclerView recyclerView;
    public CategoryAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never invoked.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the layout's root to be a RecyclerView itself; any other root throws
        // ClassCastException here.
        recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_zenta_ra_category, container, false);
        adapter = new CategoryAdapter(QuestionFileEntry.getQuestionFiles(), false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The adapter object is passed directly rather than through a supplier, because this
        // screen builds it once per view instead of on each load.
        AppUtils.showSearch(menu, adapter);
    }
}
