/*
 * Gives a short-question row's views named fields. inflate builds the row from
 * list_item_short_question and looks up the favourite icon, counter, question, answer and divider
 * by id, then hands them to the constructor, which only stores them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnero.computer_science_notes.R;

/** Views of list_item_short_question: one short question with its answer and favourite icon. */
public class ShortQuestionItemBinding {
    public final View rootView;
    public final ImageView favoriteIcon;
    public final TextView counterText;
    public final TextView questionText;
    public final TextView answerText;
    public final View divider;

    public ShortQuestionItemBinding(View rootView, ImageView favoriteIcon, TextView counterText,
                                    TextView questionText, TextView answerText, View divider) {
        this.rootView = rootView;
        this.favoriteIcon = favoriteIcon;
        this.counterText = counterText;
        this.questionText = questionText;
        this.answerText = answerText;
        this.divider = divider;
    }

    /**
     * attachToParent goes straight to the inflater; with true, Android returns the parent rather
     * than the row, so rootView would be the parent. A RecyclerView adapter must pass false,
     * because the list attaches rows itself.
     */
    public static ShortQuestionItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_short_question, parent, attachToParent);
        return new ShortQuestionItemBinding(root, root.findViewById(R.id.iv_favorite_short_question),
                root.findViewById(R.id.tv_counter_short_question), root.findViewById(R.id.tv_short_question),
                root.findViewById(R.id.tv_short_answer), root.findViewById(R.id.divider_short_question));
    }
}
