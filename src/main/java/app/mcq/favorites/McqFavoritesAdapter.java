/*
 * Lists favorite MCQs with search, favorite toggling and answer checking. Questions are keyed by
 * "<preferences name>_<question key>": allQuestions is a fixed copy, filteredQuestions is the live
 * set, and visibleKeys holds filteredQuestions' keys so that a row position maps to a question.
 * The filter refills filteredQuestions and visibleKeys and sets searchText, which onBindViewHolder
 * uses to highlight the match. Chosen answers are kept per "category:id" in selectedAnswers,
 * written by RadioAnswerClickListener and replayed on rebind. Favorite state is read from and
 * written to the SharedPreferences file named by each key's prefix.
 */
package app.mcq.favorites;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.McqItemBinding;

import com.garnero.computer_science_notes.MainActivity;
import com.garnero.computer_science_notes.R;
import com.garnero.computer_science_notes.mcqs_quiz.McqQuestion;

import app.common.text.helpers.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class McqFavoritesAdapter extends RecyclerView.Adapter implements Filterable {
    /**
     * Copy made in the constructor; every search starts from it, so clearing the query brings
     * every question back.
     */
    public Map<String, McqQuestion> allQuestions;
    /**
     * The very map passed to the constructor, not a copy, so publishResults clearing and refilling
     * it also changes the caller's map.
     */
    public Map<String, McqQuestion> filteredQuestions;
    /**
     * Each search result is a new map, so the live collections change only in publishResults.
     */
    public Filter filter = new Filter() {

        @Override
        public Filter.FilterResults performFiltering(CharSequence charSequence) {
            HashMap hashMap = new HashMap();
            // The empty check uses the raw query. A whitespace-only query trims to "" and matches
            // every question, and its searchText "" highlights nothing.
            if (charSequence.toString().isEmpty()) {
                hashMap.putAll(McqFavoritesAdapter.this.allQuestions);
                McqFavoritesAdapter.this.searchText = null;
            } else {
                McqFavoritesAdapter.this.searchText = charSequence.toString().trim();
                String lowerCase = charSequence.toString().toLowerCase().trim();
                for (String str : McqFavoritesAdapter.this.allQuestions.keySet()) {
                    if (HtmlCompat.fromHtml(McqFavoritesAdapter.this.allQuestions.get(str).getQuestion(), HtmlCompat.FROM_HTML_MODE_COMPACT).toString().toLowerCase().contains(lowerCase)) {
                        hashMap.put(str, McqFavoritesAdapter.this.allQuestions.get(str));
                    }
                }
            }
            Filter.FilterResults filterResults = new Filter.FilterResults();
            filterResults.values = hashMap;
            return filterResults;
        }

        // Replaces the contents of both collections in place and rebuilds visibleKeys in the new
        // map's key order, then redraws every row, since positions may all have moved.
        public void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
            McqFavoritesAdapter.this.filteredQuestions.clear();
            McqFavoritesAdapter.this.visibleKeys.clear();
            McqFavoritesAdapter.this.filteredQuestions.putAll((Map) filterResults.values);
            McqFavoritesAdapter mcqFavoritesAdapter = McqFavoritesAdapter.this;
            mcqFavoritesAdapter.visibleKeys.addAll(mcqFavoritesAdapter.filteredQuestions.keySet());
            McqFavoritesAdapter.this.notifyDataSetChanged();
        }
    };
    public Context context;
    public SharedPreferences preferences;
    /**
     * The trimmed query from the last non-empty search, or null after an empty one;
     * onBindViewHolder highlights only when it is non-empty.
     */
    public String searchText;
    /**
     * Maps a row position to a key: row i shows filteredQuestions.get(visibleKeys.get(i)).
     */
    public List<String> visibleKeys;
    /**
     * Maps "category:id" to the chosen option index, or -1 before an answer. It lives in the
     * adapter, so an answer survives view recycling and filtering.
     */
    public Map<String, Integer> selectedAnswers;

    /**
     * Row listeners look their question up with getAdapterPosition at click time, so they follow
     * the row's current position.
     */
    public class McqViewHolder extends RecyclerView.ViewHolder {
        public McqItemBinding binding;

        public McqViewHolder(McqItemBinding mcqItemBinding) {
            super(mcqItemBinding.root);
            this.binding = mcqItemBinding;
            mcqItemBinding.shareIcon.setOnClickListener(new View.OnClickListener() {

                // Shares the question now at this row; the view's context must be a MainActivity
                // or the cast fails.
                public void onClick(View view) {
                    ((MainActivity) view.getContext()).shareMcq(McqFavoritesAdapter.this.filteredQuestions.get(McqFavoritesAdapter.this.visibleKeys.get(getAdapterPosition())));
                }
            });
            mcqItemBinding.favoriteIcon.setOnClickListener(new View.OnClickListener() {

                // A stored value of 0 means not a favorite. Adding sets the question's favorite to
                // 1, stores it and adds one to total_mcqs_in_category in that same preferences
                // file; removing stores 0 and subtracts one. The icon is switched to match.
                public void onClick(View view) {
                    // keys are "<preferences name>_<question key>"
                    String rowKey = McqFavoritesAdapter.this.visibleKeys.get(getAdapterPosition());
                    // Splits at the last underscore, so the name may contain underscores:
                    // "os_mcqs_17" gives file "os_mcqs" and key "17". Every key needs an
                    // underscore, since without one substring(0, -1) throws.
                    String prefsName = rowKey.substring(0, rowKey.lastIndexOf("_"));
                    String favoriteKey = rowKey.substring(rowKey.lastIndexOf("_") + 1);
                    McqFavoritesAdapter.this.preferences = McqFavoritesAdapter.this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = McqFavoritesAdapter.this.preferences.edit();
                    if (McqFavoritesAdapter.this.preferences.getInt(favoriteKey, 0) == 0) {
                        McqFavoritesAdapter.this.filteredQuestions.get(McqFavoritesAdapter.this.visibleKeys.get(getAdapterPosition())).setFavorite(1);
                        edit.putInt(favoriteKey, McqFavoritesAdapter.this.filteredQuestions.get(McqFavoritesAdapter.this.visibleKeys.get(getAdapterPosition())).getFavorite());
                        edit.putInt("total_mcqs_in_category", McqFavoritesAdapter.this.preferences.getInt("total_mcqs_in_category", 0) + 1);
                        McqViewHolder.this.binding.favoriteIcon.setImageResource(R.drawable.ic_favorite_filled);
                    } else {
                        McqFavoritesAdapter.this.filteredQuestions.get(McqFavoritesAdapter.this.visibleKeys.get(getAdapterPosition())).setFavorite(0);
                        edit.putInt(favoriteKey, McqFavoritesAdapter.this.filteredQuestions.get(McqFavoritesAdapter.this.visibleKeys.get(getAdapterPosition())).getFavorite());
                        int i = McqFavoritesAdapter.this.preferences.getInt("total_mcqs_in_category", 0) - 1;
                        // The decrement is written only when it is 0 or more, so a count already
                        // at 0 stays 0 instead of going to -1.
                        if (i >= 0) {
                            edit.putInt("total_mcqs_in_category", i);
                        }
                        McqViewHolder.this.binding.favoriteIcon.setImageResource(R.drawable.ic_favorite_empty);
                    }
                    // apply saves the edits in the background; the icon has already changed, so
                    // the row does not wait on storage.
                    edit.apply();
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        McqViewHolder mcqViewHolder = (McqViewHolder) holder;
        // The counter is 1-based: row 0 shows "(1)".
        mcqViewHolder.binding.counterText.setText("(" + (i + 1) + ")");
        String question = this.filteredQuestions.get(this.visibleKeys.get(i)).getQuestion();
        String str = this.searchText;
        if (str != null && str.length() > 0) {
            // Like filtering, this uses the trimmed query, and finds its first occurrence. The
            // slice keeps the question's own letter case: the query "tree" in "A Tree" yields
            // "Tree".
            int indexOf = question.toLowerCase().indexOf(this.searchText.toLowerCase());
            // Computed before the -1 check but used only when the query was found.
            int end = this.searchText.length() + indexOf;
            if (indexOf != -1) {
                String substring = question.substring(indexOf, end);
                // Wraps the matched slice in a font tag before HTML parsing, so the match is drawn
                // in the highlight color.
                question = AppUtils.replaceWithWrapped("<font color='#FFEB3B'>", substring, "</font>", question, substring);
            }
        }
        mcqViewHolder.binding.questionText.setText(HtmlCompat.fromHtml(question, HtmlCompat.FROM_HTML_MODE_COMPACT));
        String rowKey = this.visibleKeys.get(i);
        String prefsName = rowKey.substring(0, rowKey.lastIndexOf("_"));
        String favoriteKey = rowKey.substring(rowKey.lastIndexOf("_") + 1);
        // The preferences file is chosen per row from the key prefix, and the field is cleared
        // again once the state has been read.
        this.preferences = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // Favorite state comes from preferences on every bind rather than from the question
        // object; 1 shows the filled icon and any other value shows the empty one.
        int favorite = this.preferences.getInt(favoriteKey, 0);
        if (favorite == 1) {
            mcqViewHolder.binding.favoriteIcon.setImageResource(R.drawable.ic_favorite_filled);
        } else {
            mcqViewHolder.binding.favoriteIcon.setImageResource(R.drawable.ic_favorite_empty);
        }
        this.preferences = null;
        // Hides buttons beyond the option count: a question with 4 options in a group of 6 hides
        // children 4 and 5.
        for (int child = this.filteredQuestions.get(this.visibleKeys.get(i)).getOptions().size(); child < mcqViewHolder.binding.answersGroup.getChildCount(); child++) {
            mcqViewHolder.binding.answersGroup.getChildAt(child).setVisibility(View.GONE);
        }
        // Clears any look left by a previous row.
        for (int j = 0; j < mcqViewHolder.binding.answersGroup.getChildCount(); j++) {
            mcqViewHolder.binding.answersGroup.getChildAt(j).setBackgroundResource(R.drawable.radio_flat_regular);
            ((RadioButton) mcqViewHolder.binding.answersGroup.getChildAt(j)).setTextColor(Color.BLACK);
        }
        int optionCount = this.filteredQuestions.get(this.visibleKeys.get(i)).getOptions().size();
        // Built the same way as the constructor's keys, so it finds the entry made there.
        String questionKey = this.filteredQuestions.get(this.visibleKeys.get(i)).getCategory() + ":" + this.filteredQuestions.get(this.visibleKeys.get(i)).getId();
        // -1 means the question has not been answered yet
        if (this.selectedAnswers.get(questionKey) == -1) {
            // Each shown option becomes clickable, with a new listener that captures this
            // position, holder and key.
            for (int j = 0; j < optionCount; j++) {
                mcqViewHolder.binding.answersGroup.getChildAt(j).setVisibility(View.VISIBLE);
                ((RadioButton) mcqViewHolder.binding.answersGroup.getChildAt(j)).setText(HtmlCompat.fromHtml(this.filteredQuestions.get(this.visibleKeys.get(i)).getOptions().get(j), HtmlCompat.FROM_HTML_MODE_COMPACT));
                mcqViewHolder.binding.answersGroup.getChildAt(j).setClickable(true);
                mcqViewHolder.binding.answersGroup.getChildAt(j).setOnClickListener(new RadioAnswerClickListener(this, i, mcqViewHolder, questionKey));
            }
            return;
        }
        // An answered row is drawn locked: buttons are not clickable and have no listener. The
        // chosen option is colored wrong, with white text, or correct. Every option that
        // isCorrectAnswer accepts is also colored correct, so a wrong pick is shown next to the
        // right answer.
        for (int j = 0; j < optionCount; j++) {
            mcqViewHolder.binding.answersGroup.getChildAt(j).setVisibility(View.VISIBLE);
            ((RadioButton) mcqViewHolder.binding.answersGroup.getChildAt(j)).setText(HtmlCompat.fromHtml(this.filteredQuestions.get(this.visibleKeys.get(i)).getOptions().get(j), HtmlCompat.FROM_HTML_MODE_COMPACT));
            mcqViewHolder.binding.answersGroup.getChildAt(j).setClickable(false);
            mcqViewHolder.binding.answersGroup.getChildAt(j).setOnClickListener(null);
            if (j == this.selectedAnswers.get(questionKey)) {
                RadioButton radioButton = (RadioButton) mcqViewHolder.binding.answersGroup.getChildAt(this.selectedAnswers.get(questionKey));
                String optionText = radioButton.getText().toString();
                if (!AppUtils.isCorrectAnswer(this.filteredQuestions.get(this.visibleKeys.get(i)), HtmlCompat.FROM_HTML_MODE_COMPACT, optionText)) {
                    radioButton.setBackgroundResource(R.drawable.radio_flat_wrong);
                    radioButton.setTextColor(Color.WHITE);
                } else if (AppUtils.isCorrectAnswer(this.filteredQuestions.get(this.visibleKeys.get(i)), HtmlCompat.FROM_HTML_MODE_COMPACT, radioButton.getText().toString())) {
                    radioButton.setBackgroundResource(R.drawable.radio_flat_selected);
                }
            }
            if (AppUtils.isCorrectAnswer(this.filteredQuestions.get(this.visibleKeys.get(i)), HtmlCompat.FROM_HTML_MODE_COMPACT, ((RadioButton) mcqViewHolder.binding.answersGroup.getChildAt(j)).getText().toString())) {
                mcqViewHolder.binding.answersGroup.getChildAt(j).setBackgroundResource(R.drawable.radio_flat_selected);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = AppUtils.inflate(viewGroup, R.layout.list_item_all_favorite_mcqs, viewGroup, false);
        int id = R.id.iv_favorite_all_favorite_mcqs;
        ImageView favoriteIcon = (ImageView) view.findViewById(R.id.iv_favorite_all_favorite_mcqs);
        if (favoriteIcon != null) {
            id = R.id.iv_share_all_favorite_mcqs;
            ImageView shareIcon = (ImageView) view.findViewById(R.id.iv_share_all_favorite_mcqs);
            if (shareIcon != null) {
                id = R.id.radio_a_all_favorite_mcqs;
                RadioButton radioA = (RadioButton) view.findViewById(R.id.radio_a_all_favorite_mcqs);
                if (radioA != null) {
                    id = R.id.radio_b_all_favorite_mcqs;
                    RadioButton radioB = (RadioButton) view.findViewById(R.id.radio_b_all_favorite_mcqs);
                    if (radioB != null) {
                        id = R.id.radio_c_all_favorite_mcqs;
                        RadioButton radioC = (RadioButton) view.findViewById(R.id.radio_c_all_favorite_mcqs);
                        if (radioC != null) {
                            id = R.id.radio_d_all_favorite_mcqs;
                            RadioButton radioD = (RadioButton) view.findViewById(R.id.radio_d_all_favorite_mcqs);
                            if (radioD != null) {
                                id = R.id.radio_e_all_favorite_mcqs;
                                RadioButton radioE = (RadioButton) view.findViewById(R.id.radio_e_all_favorite_mcqs);
                                if (radioE != null) {
                                    id = R.id.radio_f_all_favorite_mcqs;
                                    RadioButton radioF = (RadioButton) view.findViewById(R.id.radio_f_all_favorite_mcqs);
                                    if (radioF != null) {
                                        id = R.id.radio_group_all_favorite_mcqs;
                                        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radio_group_all_favorite_mcqs);
                                        if (radioGroup != null) {
                                            id = R.id.text_view_all_favorite_mcq_counter;
                                            TextView counterText = (TextView) view.findViewById(R.id.text_view_all_favorite_mcq_counter);
                                            if (counterText != null) {
                                                id = R.id.tvQuestionAllFavoriteMcqs;
                                                TextView questionText = (TextView) view.findViewById(R.id.tvQuestionAllFavoriteMcqs);
                                                if (questionText != null) {
                                                    // The layout's root must be a CardView, or this cast
                                                    // fails.
                                                    CardView cardView = (CardView) view;
                                                    McqItemBinding mcqItemBinding = new McqItemBinding(cardView, favoriteIcon, shareIcon, radioA, radioB, radioC, radioD,
                                                            radioE, radioF, radioGroup, counterText, questionText);
                                                    return new McqViewHolder(mcqItemBinding);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    /**
     * Stores map itself as filteredQuestions, copies it into allQuestions and visibleKeys, and
     * marks every question unanswered with -1. Questions that share category and id share one
     * entry.
     */
    public McqFavoritesAdapter(Context context, Map<String, McqQuestion> map) {
        this.context = context;
        this.filteredQuestions = map;
        this.allQuestions = new HashMap(map);
        this.visibleKeys = new ArrayList(map.keySet());
        this.selectedAnswers = new HashMap();
        for (McqQuestion mcqQuestion : this.filteredQuestions.values()) {
            this.selectedAnswers.put(mcqQuestion.getCategory() + ":" + mcqQuestion.getId(), -1);
        }
    }

    @Override
    public int getItemCount() {
        // Counts filteredQuestions, which holds the same keys as visibleKeys after each
        // publishResults.
        return this.filteredQuestions.size();
    }

    public Filter getFilter() {
        return this.filter;
    }
}
