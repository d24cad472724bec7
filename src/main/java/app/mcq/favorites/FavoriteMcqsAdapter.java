/*
 * Shows favorite MCQs as rows, each with a question, its answer options, a favorite toggle and a
 * share icon, and filters them by a text query. allQuestions is a snapshot taken at construction
 * and is the only source the filter reads. displayedQuestions is the caller's own list, emptied
 * and refilled in place by each filter result. selectedAnswers, keyed by question id, outlives
 * filtering and recycling, so a question answered through AnswerClickListener is redrawn locked
 * with its marks. Favorite flags live in a SharedPreferences file named after the chapter.
 */
package app.mcq.favorites;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.common.text.helpers.AppUtils;

import com.garnero.computer_science_notes.MainActivity;
import com.garnero.computer_science_notes.R;
import com.garnero.computer_science_notes.mcqs_quiz.McqQuestion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FavoriteMcqsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * Each question's key is its id as a string, with value 1 for favorite and 0 or absent for
     * not. One more key, "total_mcqs_in_category", counts favorites.
     */
    public SharedPreferences prefs;
    /**
     * One editor is reused for every toggle. Each toggle ends with apply, which updates the
     * in-memory values at once and writes to disk in the background.
     */
    public SharedPreferences.Editor prefsEditor;

    /**
     * Trimmed filter text, or null after an empty query; set by performFiltering and read by
     * onBindViewHolder for highlighting.
     */
    public String currentQuery;

    public List<McqQuestion> displayedQuestions;
    public List<McqQuestion> allQuestions;

    // question id -> index of the chosen option, -1 while unanswered
    public Map<Integer, Integer> selectedAnswers;

    public class FavoriteMcqViewHolder extends RecyclerView.ViewHolder {
        public TextView counterText;
        public TextView questionText;
        public ImageView favoriteIcon;
        public RadioGroup optionsGroup;
        public ImageView shareIcon;

        public FavoriteMcqViewHolder(View view) {
            super(view);
            counterText = view.findViewById(R.id.text_view_all_favorite_mcq_counter);
            questionText = view.findViewById(R.id.tvQuestionAllFavoriteMcqs);
            favoriteIcon = view.findViewById(R.id.iv_favorite_all_favorite_mcqs);
            optionsGroup = view.findViewById(R.id.radio_group_all_favorite_mcqs);
            // The four option buttons are looked up but not kept; the rest of the code reaches
            // options through optionsGroup children by index.
            RadioButton radioA = view.findViewById(R.id.radio_a_all_favorite_mcqs);
            RadioButton radioB = view.findViewById(R.id.radio_b_all_favorite_mcqs);
            RadioButton radioC = view.findViewById(R.id.radio_c_all_favorite_mcqs);
            RadioButton radioD = view.findViewById(R.id.radio_d_all_favorite_mcqs);

            shareIcon = view.findViewById(R.id.iv_share_all_favorite_mcqs);

            shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    ((MainActivity) view.getContext())
                            .shareMcq(displayedQuestions.get(getAdapterPosition())
                            );}});

            favoriteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // The stored flag, not the McqQuestion field, decides which way the toggle
                    // goes, so a question with no stored value counts as not favorite.
                    int favInt = prefs.getInt(String.valueOf(displayedQuestions.get(getAdapterPosition()).getId()),0);
                    if (favInt == 0) {
                        displayedQuestions.get(getAdapterPosition()).setFavorite(1);
                        prefsEditor.putInt(String.valueOf(displayedQuestions.get(getAdapterPosition()).getId()), displayedQuestions.get(getAdapterPosition()).getFavorite());
                        // The counter goes up by one per favorite added; for example, 3 becomes 4.
                        int nowFav =  prefs.getInt("total_mcqs_in_category", 0);
                        prefsEditor.putInt("total_mcqs_in_category", nowFav+1);
                        favoriteIcon.setImageResource(R.drawable.ic_favorite_filled);
                    } else {
                        displayedQuestions.get(getAdapterPosition()).setFavorite(0);

                        prefsEditor.putInt(String.valueOf(displayedQuestions.get(getAdapterPosition()).getId()), displayedQuestions.get(getAdapterPosition()).getFavorite());
                        int nowFav = prefs.getInt("total_mcqs_in_category", 0);
                        // The counter is not written below zero: at 0, un-favoriting leaves it at
                        // 0.
                        if(nowFav-1>=0)
                        prefsEditor.putInt("total_mcqs_in_category", nowFav-1);
                        favoriteIcon.setImageResource(R.drawable.ic_favorite_empty);
                    }

                    prefsEditor.apply();
                }
            });
        }

    }

    public FavoriteMcqsAdapter(Context context, List<McqQuestion> displayedQuestions, String chapterName) {
        this.displayedQuestions = displayedQuestions;
        // The copy is taken before any filtering, so it keeps every question while
        // displayedQuestions shrinks and grows.
        allQuestions = new ArrayList<>(displayedQuestions);
        selectedAnswers = new HashMap<>();
        // Every question starts unanswered (-1). Filtering refills displayedQuestions only from
        // allQuestions, whose ids all get an entry here, so the lookup in onBindViewHolder finds
        // one.
        for (int x = 0; x < displayedQuestions.size(); x++) {
            selectedAnswers.put(displayedQuestions.get(x).getId(), -1);
        }
        prefs = context.getSharedPreferences(chapterName, Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
    }

    @Override
    public int getItemCount() {
        return displayedQuestions.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = AppUtils.inflate(parent, R.layout.list_item_all_favorite_mcqs, parent, false);
        FavoriteMcqViewHolder vh = new FavoriteMcqViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((FavoriteMcqViewHolder) holder).counterText.setText("(" + (position + 1) + ")");
        String question = displayedQuestions.get(position).getQuestion();
        if (currentQuery != null && currentQuery.length() > 0) {
            // Only the first match, found case-insensitively, is marked. Example: query "ram" in
            // "What is RAM?" gives startIndex 8 and endIndex 11, and s is "RAM". s is taken from
            // the question, so it keeps the question's own case when passed with the yellow font
            // tags to replaceWithWrapped.
            int startIndex = question.toLowerCase().indexOf(currentQuery.toLowerCase());
            int endIndex = startIndex + currentQuery.length();
            if (startIndex != -1) {
                String s = question.substring(startIndex, endIndex);
                question = AppUtils.replaceWithWrapped("<font color='#FFEB3B'>", s, "</font>", question, s);
            }
        }
        ((FavoriteMcqViewHolder) holder).questionText.setText(HtmlCompat.fromHtml(question, Html.FROM_HTML_MODE_COMPACT));

        // Every bind sets the icon either way, so a recycled row does not keep the previous
        // question's heart.
        int fav = prefs.getInt(String.valueOf(displayedQuestions.get(position).getId()), 0);
        if (fav != 0) {
            ((FavoriteMcqViewHolder) holder).favoriteIcon.setImageResource(R.drawable.ic_favorite_filled);
        }else{

            ((FavoriteMcqViewHolder) holder).favoriteIcon.setImageResource(R.drawable.ic_favorite_empty);
        }

        // Rows are recycled, so every option is reset to the plain look, and hidden, first.
        // Otherwise a red wrong answer, or an option past this question's count, from another
        // question would carry over.
        int a;
        for (a = 0; a < ((FavoriteMcqViewHolder) holder).optionsGroup.getChildCount(); a++) {
            ((RadioButton) ((FavoriteMcqViewHolder) holder).optionsGroup.getChildAt(a)).setVisibility(View.GONE);
            ((RadioButton) ((FavoriteMcqViewHolder) holder).optionsGroup.getChildAt(a)).setBackgroundResource(R.drawable.radio_flat_regular);
            ((RadioButton) ((FavoriteMcqViewHolder) holder).optionsGroup.getChildAt(a)).setTextColor(Color.BLACK);
        }
        // totalOptions must not exceed the group's child count, since getChildAt past the end
        // returns null and the casts and calls below would fail.
        int totalOptions = displayedQuestions.get(position).getOptions().size();
        int id = displayedQuestions.get(position).getId();
        // -1 means unanswered: each visible option becomes clickable, with its own
        // AnswerClickListener bound to this position and id.
        if (selectedAnswers.get(displayedQuestions.get(position).getId()) == -1) {
            for (a = 0; a < totalOptions; a++) {
                ((RadioButton) ((FavoriteMcqViewHolder) holder).optionsGroup.getChildAt(a)).setVisibility(View.VISIBLE);
                ((RadioButton) ((FavoriteMcqViewHolder) holder).optionsGroup.getChildAt(a)).setText(HtmlCompat.fromHtml(displayedQuestions.get(position).getOptions().get(a), Html.FROM_HTML_MODE_COMPACT));
                ((RadioButton) ((FavoriteMcqViewHolder) holder).optionsGroup.getChildAt(a)).setClickable(true);

                ((RadioButton) ((FavoriteMcqViewHolder) holder).optionsGroup.getChildAt(a)).setOnClickListener(new AnswerClickListener(this, position, ((FavoriteMcqViewHolder) holder), id));
            }

        } else {
            // Answered: the options are shown but locked, and the marks AnswerClickListener drew
            // are rebuilt from the stored index.
            for (a = 0; a < totalOptions; a++) {
                ((RadioButton) ((FavoriteMcqViewHolder) holder).optionsGroup.getChildAt(a)).setVisibility(View.VISIBLE);
                ((RadioButton) ((FavoriteMcqViewHolder) holder).optionsGroup.getChildAt(a)).setText(HtmlCompat.fromHtml(displayedQuestions.get(position).getOptions().get(a), Html.FROM_HTML_MODE_COMPACT));
                ((RadioButton) ((FavoriteMcqViewHolder) holder).optionsGroup.getChildAt(a)).setClickable(false);
                ((RadioButton) ((FavoriteMcqViewHolder) holder).optionsGroup.getChildAt(a)).setOnClickListener(null);
                // The chosen option is red with white text if wrong, or green if right.
                if (a == this.selectedAnswers.get(id)) {

                    RadioButton radioAns = (RadioButton) ((FavoriteMcqViewHolder) holder).optionsGroup.getChildAt(this.selectedAnswers.get(id));
                    if (!AppUtils.isCorrectAnswer((McqQuestion) this.displayedQuestions.get(position), Html.FROM_HTML_MODE_COMPACT, radioAns.getText().toString())) {
                        radioAns.setBackgroundResource(R.drawable.radio_flat_wrong);
                        radioAns.setTextColor(Color.WHITE);
                    } else if (AppUtils.isCorrectAnswer((McqQuestion) this.displayedQuestions.get(position), Html.FROM_HTML_MODE_COMPACT, radioAns.getText().toString())) {
                        radioAns.setBackgroundResource(R.drawable.radio_flat_selected);
                    }
                }
                // This runs for every option, so the correct one is green whatever was chosen; a
                // right pick gets green twice.
                if (AppUtils.isCorrectAnswer((McqQuestion) this.displayedQuestions.get(position), Html.FROM_HTML_MODE_COMPACT, ((RadioButton) ((FavoriteMcqViewHolder) holder).optionsGroup.getChildAt(a)).getText().toString())) {
                    ((RadioButton) ((FavoriteMcqViewHolder) holder).optionsGroup.getChildAt(a)).setBackgroundResource(R.drawable.radio_flat_selected);
                }
            }
        }
    }


    @Override
    public Filter getFilter() {
        return queryFilter;
    }
    /**
     * Filter runs performFiltering on a worker thread and publishResults on the main thread.
     */
    public Filter queryFilter = new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            List<McqQuestion> filteredList = new ArrayList<>();
            // An empty query restores all questions and clears the highlight. A query of only
            // spaces is not empty but trims to "", which every question contains. All rows then
            // show, and currentQuery is "", which the length check in onBindViewHolder skips.
            if (constraint.toString().isEmpty()) {
                filteredList.addAll(allQuestions);
                currentQuery = null;
            } else {
                currentQuery = constraint.toString().trim();
                // The match pattern is trimmed and lowercased, and currentQuery is trimmed alike.
                String filterPattern = constraint.toString().toLowerCase().trim();

                for (McqQuestion question : allQuestions) {
                    // Matching is a case-insensitive substring search over the question text only,
                    // not the options.
                    if (question.getQuestion().toLowerCase().contains(filterPattern)) {
                        filteredList.add(question);
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredList;

            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // The list is changed in place, so the list the caller passed to the constructor
            // changes too, and notifyDataSetChanged rebinds every row.
            displayedQuestions.clear();
            displayedQuestions.addAll((List) results.values);
            notifyDataSetChanged();
        }
    };
}
