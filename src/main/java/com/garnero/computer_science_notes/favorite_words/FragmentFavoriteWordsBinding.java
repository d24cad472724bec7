/*
 * Binding for fragment_favorite_words: inflate resolves the list and the progress bar once into
 * final fields, and getRoot returns the inflated view for onCreateView.
 */
package com.garnero.computer_science_notes.favorite_words;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.garnero.computer_science_notes.R;

/** Views of fragment_favorite_words. */
public class FragmentFavoriteWordsBinding {
    public final View root;
    public final RecyclerView recyclerView;
    public final ProgressBar loadingIndicator;

    public FragmentFavoriteWordsBinding(View root, RecyclerView recyclerView, ProgressBar loadingIndicator) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.loadingIndicator = loadingIndicator;
    }

    public static FragmentFavoriteWordsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true and parent is non-null, LayoutInflater returns parent, so
        // root then stands for the parent, and the lookups search its children.
        View root = inflater.inflate(R.layout.fragment_favorite_words, parent, attachToParent);
        return new FragmentFavoriteWordsBinding(root, root.findViewById(R.id.recycler_view_favorite_words),
                root.findViewById(R.id.progress_favorite_words));
    }

    public View getRoot() {
        return root;
    }
}
