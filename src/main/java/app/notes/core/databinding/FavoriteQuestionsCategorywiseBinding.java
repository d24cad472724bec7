/*
 * Wraps fragment_favorite_questions_categorywise, whose root view is itself the RecyclerView, so
 * one field serves both as the list and as the root that getRoot returns.
 */
package app.notes.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garnero.computer_science_notes.R;

/** Views of fragment_favorite_questions_categorywise: the list is the root. */
public class FavoriteQuestionsCategorywiseBinding {
    public final RecyclerView recyclerView;

    public FavoriteQuestionsCategorywiseBinding(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Callers pass attachToParent as false: with true, inflate returns parent rather than the new
     * list, and the cast then works only if parent is itself a RecyclerView.
     */
    public static FavoriteQuestionsCategorywiseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FavoriteQuestionsCategorywiseBinding((RecyclerView) inflater.inflate(
                R.layout.fragment_favorite_questions_categorywise, parent, attachToParent));
    }

    public View getRoot() {
        return recyclerView;
    }
}
