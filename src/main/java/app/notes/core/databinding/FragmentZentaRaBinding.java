/*
 * Holds the views of fragment_short_questions: a FrameLayout root, the list rvZentaRa and the
 * floating action button fabFavoriteQuestions, each found by the caller and passed to the
 * constructor in that order.
 */
package app.notes.core.databinding;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** Views of fragment_short_questions. */
public class FragmentZentaRaBinding {
    public final FrameLayout rootView;
    public final FloatingActionButton fabFavoriteQuestions;
    public final RecyclerView rvZentaRa;

    public FragmentZentaRaBinding(FrameLayout rootView, FloatingActionButton fabFavoriteQuestions,
                                  RecyclerView rvZentaRa) {
        this.rootView = rootView;
        this.fabFavoriteQuestions = fabFavoriteQuestions;
        this.rvZentaRa = rvZentaRa;
    }
}
