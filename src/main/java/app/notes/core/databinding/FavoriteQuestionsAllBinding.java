/*
 * Wraps the views of the fragment_favorite_questions_all layout: inflate builds the root from the
 * layout and finds its list and progress bar by id, and getRoot hands that root back to the
 * fragment.
 */
package app.notes.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.garnero.computer_science_notes.R;

/** Views of fragment_favorite_questions_all. */
public class FavoriteQuestionsAllBinding {
    public final View rootView;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;

    public FavoriteQuestionsAllBinding(View rootView, RecyclerView recyclerView, ProgressBar progressBar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
    }

    /**
     * When attachToParent is false, parent only supplies layout parameters and the root is not
     * added to it. findViewById yields null for an id the layout lacks.
     */
    public static FavoriteQuestionsAllBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_favorite_questions_all, parent, attachToParent);
        return new FavoriteQuestionsAllBinding(root, root.findViewById(R.id.recycler_view_favorite_questions_all),
                root.findViewById(R.id.progress_bar_favorite_questions_all));
    }

    public View getRoot() {
        return rootView;
    }
}
