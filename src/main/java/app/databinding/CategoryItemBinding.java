/*
 * Holds the views of one short-question category row: the card root, a divider, a counter text and
 * a title text. It has no inflate method, so whoever builds it must find those views and pass them
 * in.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/** Views of list_item_short_questions_category. */
public class CategoryItemBinding {
    public final CardView rootView;
    public final View dividerShortQuestionCategory;
    public final TextView tvCounterZentaRaCategory;
    public final TextView tvShortQuestionCategory;

    public CategoryItemBinding(CardView rootView, View dividerShortQuestionCategory,
                               TextView tvCounterZentaRaCategory, TextView tvShortQuestionCategory) {
        this.rootView = rootView;
        this.dividerShortQuestionCategory = dividerShortQuestionCategory;
        this.tvCounterZentaRaCategory = tvCounterZentaRaCategory;
        this.tvShortQuestionCategory = tvShortQuestionCategory;
    }
}
