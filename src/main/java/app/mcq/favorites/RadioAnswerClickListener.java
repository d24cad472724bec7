/*
 * Handles a click on one answer button of an unanswered MCQ row. It colors the clicked button as
 * wrong or correct and records the clicked option's index in the adapter's selectedAnswers under
 * questionKey. It also colors every other option that isCorrectAnswer accepts as correct, then
 * locks all option buttons. onBindViewHolder later rebuilds the same look from selectedAnswers.
 */
package app.mcq.favorites;

import android.graphics.Color;
import android.view.View;
import android.widget.RadioButton;

import androidx.core.text.HtmlCompat;

import com.garnero.computer_science_notes.R;

import app.common.text.helpers.AppUtils;

public class RadioAnswerClickListener implements View.OnClickListener {
    public final McqFavoritesAdapter adapter;
    public final McqFavoritesAdapter.McqViewHolder holder;
    public final String questionKey;
    /**
     * The row index at bind time, used to find the question through visibleKeys.
     */
    public final int position;

    @Override
    public void onClick(View view) {
        // The view must be one of the row's RadioButtons.
        RadioButton button = (RadioButton) view;
        String text = button.getText().toString();
        if (!AppUtils.isCorrectAnswer(this.adapter.filteredQuestions.get(this.adapter.visibleKeys.get(this.position)), HtmlCompat.FROM_HTML_MODE_COMPACT, text)) {
            button.setBackgroundResource(R.drawable.radio_flat_wrong);
            button.setTextColor(Color.WHITE);
        } else {
            if (AppUtils.isCorrectAnswer(this.adapter.filteredQuestions.get(this.adapter.visibleKeys.get(this.position)), HtmlCompat.FROM_HTML_MODE_COMPACT, button.getText().toString())) {
                button.setBackgroundResource(R.drawable.radio_flat_selected);
            }
        }
        int size = this.adapter.filteredQuestions.get(this.adapter.visibleKeys.get(this.position)).getOptions().size();
        // remember the chosen option and highlight the correct one
        for (int i = 0; i < size; i++) {
            // Matches the clicked view to a child by view id, so the option buttons need distinct
            // ids. The matched index is the one stored, and the answer checks use the button text.
            if (view.getId() == this.holder.binding.answersGroup.getChildAt(i).getId()) {
                this.adapter.selectedAnswers.put(this.questionKey, i);
            } else if (AppUtils.isCorrectAnswer(this.adapter.filteredQuestions.get(this.adapter.visibleKeys.get(this.position)), HtmlCompat.FROM_HTML_MODE_COMPACT, ((RadioButton) this.holder.binding.answersGroup.getChildAt(i)).getText().toString())) {
                ((RadioButton) this.holder.binding.answersGroup.getChildAt(i)).setBackgroundResource(R.drawable.radio_flat_selected);
            }
        }
        // Removes both clickability and listeners, so further clicks do nothing until
        // onBindViewHolder sets the row up again.
        for (int i = 0; i < size; i++) {
            this.holder.binding.answersGroup.getChildAt(i).setClickable(false);
            this.holder.binding.answersGroup.getChildAt(i).setOnClickListener(null);
        }
    }

    public RadioAnswerClickListener(McqFavoritesAdapter adapter, int position, McqFavoritesAdapter.McqViewHolder holder, String questionKey) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.questionKey = questionKey;
    }
}
