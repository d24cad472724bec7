/*
 * Holds the root FrameLayout of fragment_glossary_search and its RecyclerView, both set by the
 * constructor and final afterwards.
 */
package com.notes.app.databinding;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/** Views of fragment_glossary_search. */
public class GlossarySearchBinding {
    public final FrameLayout root;
    public final RecyclerView recyclerView;

    public GlossarySearchBinding(FrameLayout root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }
}
