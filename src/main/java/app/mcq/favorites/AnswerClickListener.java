/*
 * Handles a tap on one answer option in a favorite question row. It colors the tapped option as
 * right or wrong and colors the correct option. It records the tapped index in the adapter's
 * selectedAnswers under the question id, then locks every option in the row. The adapter makes one
 * instance per option in onBindViewHolder, and later reads selectedAnswers to redraw the row as
 * answered.
 */
package app.mcq.favorites;

import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.RadioButton;

import app.common.text.helpers.AppUtils;

import com.garnero.computer_science_notes.R;

public  class AnswerClickListener implements View.OnClickListener {

    public final FavoriteMcqsAdapter adapter;
    /**
     * Row position captured at bind time; it indexes displayedQuestions when the tap arrives.
     */
    public final int position;
    public final int questionId;
    public final FavoriteMcqsAdapter.FavoriteMcqViewHolder holder;

    public AnswerClickListener(FavoriteMcqsAdapter adapter,int position, FavoriteMcqsAdapter.FavoriteMcqViewHolder holder, int questionId) {

        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.questionId = questionId;
    }

    @Override
    public void onClick(final View view) {
        RadioButton radioAns = (RadioButton) view;
        if (!AppUtils.isCorrectAnswer(adapter.displayedQuestions.get(position), Html.FROM_HTML_MODE_COMPACT, radioAns.getText().toString())) {
            radioAns.setBackgroundResource(R.drawable.radio_flat_wrong);
            radioAns.setTextColor(Color.WHITE);
        } else if (AppUtils.isCorrectAnswer(adapter.displayedQuestions.get(position), Html.FROM_HTML_MODE_COMPACT, radioAns.getText().toString())) {
            radioAns.setBackgroundResource(R.drawable.radio_flat_selected);
        }
        int total = adapter.displayedQuestions.get(position).getOptions().size();
        for (int j = 0; j < total; j++) {
            // Matching view ids finds which child was tapped, and its index j is stored. Every
            // other child whose text is the correct answer gets the selected background, so after
            // a wrong pick both the red choice and the green answer show.
            if ((view.getId() == holder.optionsGroup.getChildAt(j).getId())) {
                adapter.selectedAnswers.put(questionId, j);
            } else if (AppUtils.isCorrectAnswer(adapter.displayedQuestions.get(position), Html.FROM_HTML_MODE_COMPACT, ((RadioButton) holder.optionsGroup.getChildAt(j)).getText().toString())) {
                ((RadioButton) holder.optionsGroup.getChildAt(j)).setBackgroundResource(R.drawable.radio_flat_selected);
            }
        }
        // the question is answered now, so lock all options
        for (int x = 0; x < total; x++) {
            ((RadioButton) holder.optionsGroup.getChildAt(x)).setClickable(false);
            ((RadioButton) holder.optionsGroup.getChildAt(x)).setOnClickListener(null);

        }
    }

}
