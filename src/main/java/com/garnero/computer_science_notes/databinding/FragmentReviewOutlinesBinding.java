/*
 * Binding for fragment_review_outlines: inflate looks up the WebView and RecyclerView by id once
 * and keeps them in final fields, and getRoot gives the view an owning fragment returns from
 * onCreateView.
 */
package com.garnero.computer_science_notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnero.computer_science_notes.R;

/** Views of fragment_review_outlines. */
public class FragmentReviewOutlinesBinding {
    public final View rootView;
    public final WebView webViewReviewOutlines;
    public final RecyclerView recyclerViewReviewOutlines;

    public FragmentReviewOutlinesBinding(View rootView, WebView webViewReviewOutlines,
                                         RecyclerView recyclerViewReviewOutlines) {
        this.rootView = rootView;
        this.webViewReviewOutlines = webViewReviewOutlines;
        this.recyclerViewReviewOutlines = recyclerViewReviewOutlines;
    }

    public static FragmentReviewOutlinesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true and a non-null parent, LayoutInflater returns the parent
        // itself, so rootView is then the parent; the lookups still find the children inside it.
        View root = inflater.inflate(R.layout.fragment_review_outlines, parent, attachToParent);
        return new FragmentReviewOutlinesBinding(root, root.findViewById(R.id.webViewReviewOutlines),
                root.findViewById(R.id.recyclerViewReviewOutlines));
    }

    public View getRoot() {
        return rootView;
    }
}
