/*
 * Lists short questions with their answers, supports text search through a Filter, and toggles
 * favorites. The filter matches against allQuestions, a copy taken at construction, and writes the
 * result into displayedQuestions, which is the caller's own list, then notifies the whole adapter.
 * onBindViewHolder highlights the current searchQuery in the question, paints the divider a random
 * color and sets the favorite icon from the shared favorites map. The favorite button queues an
 * insert or delete on the repository's executor and updates the map and icon at once.
 */
package app.zentara;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ShortQuestionItemBinding;
import app.favorites.data.DeleteFavoriteTask;
import app.favorites.data.FavoriteRepository;
import app.favorites.data.InsertFavoriteTask;
import app.favorites.entity.FavoriteQuestionEntity;
import app.common.text.helpers.AppUtils;

import com.garnero.computer_science_notes.R;
import com.garnero.computer_science_notes.short_questions.ShortQuestion;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ShortQuestionAdapter2 extends RecyclerView.Adapter<ShortQuestionAdapter2.ShortQuestionViewHolder> implements Filterable {

    /**
     * displayedQuestions is the list passed in, not a copy, so filtering clears and refills the
     * caller's list. allQuestions keeps the full set for later searches.
     */
    public List<ShortQuestion> allQuestions, displayedQuestions;
    /**
     * Written by performFiltering and read by onBindViewHolder; null or empty means nothing is
     * highlighted.
     */
    public String searchQuery;
    public Map<String, Integer> favorites;
    public ShortQuestionViewModel viewModel;

    public Filter filter = new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            List<ShortQuestion> filtered = new ArrayList<>();
            // An empty query restores all questions. A query of only spaces is not empty: its
            // trimmed text "" matches every question, and searchQuery becomes "", so nothing is
            // highlighted.
            if (constraint.toString().isEmpty()) {
                filtered.addAll(allQuestions);
                searchQuery = null;
            } else {
                searchQuery = constraint.toString().trim();
                // Matching ignores case and surrounding spaces. searchQuery is the trimmed text,
                // which is what onBindViewHolder highlights.
                String value = constraint.toString().toLowerCase().trim();
                for (ShortQuestion shortQuestion : allQuestions) {
                    if (shortQuestion.getQuestionText().toLowerCase().contains(value))
                        filtered.add(shortQuestion);
                }
            }

            FilterResults filterResults = new FilterResults();
            filterResults.values = filtered;
            return filterResults;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // Clearing first makes the display list hold exactly the filtered result.
            displayedQuestions.clear();
            displayedQuestions.addAll((List<ShortQuestion>) results.values);
            ShortQuestionAdapter2.this.notifyDataSetChanged();
        }
    };

    public ShortQuestionAdapter2(List<ShortQuestion> questions, ShortQuestionViewModel viewModel, Map<String, Integer> favorites) {
        displayedQuestions = questions;
        allQuestions = new ArrayList<>(questions);
        this.viewModel = viewModel;
        this.favorites = favorites;
    }


    @NonNull
    @Override
    public ShortQuestionAdapter2.ShortQuestionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShortQuestionViewHolder(ShortQuestionItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ShortQuestionViewHolder holder, int position) {
        String question = displayedQuestions.get(position).getQuestionText();

        // Highlight the first match of the search query
        if ((searchQuery != null) && (searchQuery.length() > 0)) {
            // The index is found in lowercased text, but the substring comes from the original, so
            // the highlight keeps its casing. For example, "ram" in "What is RAM?" gives index 8
            // and match "RAM".
            int index = question.toLowerCase().indexOf(searchQuery.toLowerCase());
            if (index != -1) {
                String match = question.substring(index, (searchQuery.length() + index));
                String highlighted = "<font color='#FFEB3B'>" + match + "</font>";
                // replace() wraps every occurrence of match, not only the one at index.
                question = question.replace(match, highlighted);
            }
        }

        AppUtils.setNumberText(position, 1, holder.binding.counterText);
        holder.binding.questionText.setText(HtmlCompat.fromHtml(question, HtmlCompat.FROM_HTML_MODE_COMPACT));
        holder.binding.answerText.setText(displayedQuestions.get(position).getAnswer());

        // Random background color for the item, made opaque
        int newNum = new Random().nextInt(6666666) + 10000000;
        String colorName = "#" + newNum;
        // Color.parseColor reads the eight digits as hexadecimal ARGB. The range 10000000 to
        // 16666665 always gives eight digits, and the OR forces the alpha byte to FF, so 12345678
        // becomes 0xFF345678.
        holder.binding.divider.setBackgroundColor(Color.parseColor(colorName) | 0xFF000000);

        // The favorite flag is recomputed on each bind from favorites under the
        // "questionId:categoryId" key, so the map, not the stored flag, decides the icon.
        if (favorites != null && favorites.size() > 0 &&
                favorites.containsKey(displayedQuestions.get(position).getQuestionId() + ":" + displayedQuestions.get(position).getCategoryId())) {
            displayedQuestions.get(position).setFavorite(1);
            holder.binding.favoriteIcon.setImageResource(R.drawable.ic_favorite_filled);
        } else {
            displayedQuestions.get(position).setFavorite(0);
            holder.binding.favoriteIcon.setImageResource(R.drawable.ic_favorite_empty);
        }
    }

    @Override
    public int getItemCount() {
        return displayedQuestions.size();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    /**
     * Inner rather than static, so the click listener can reach the adapter's displayedQuestions,
     * favorites and viewModel.
     */
    public class ShortQuestionViewHolder extends RecyclerView.ViewHolder {
        public ShortQuestionItemBinding binding;

        public ShortQuestionViewHolder(ShortQuestionItemBinding binding){
            super(binding.rootView);
            this.binding = binding;

            binding.favoriteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShortQuestion question;
                    // The flag read here was set by the last bind or click, so each click flips
                    // the current state.
                    if (displayedQuestions.get(getAdapterPosition()).getFavorite() == 0) {
                        question = displayedQuestions.get(getAdapterPosition());
                        FavoriteQuestionEntity entity = new FavoriteQuestionEntity(question.getQuestionId(), question.getCategoryId(), LocalDateTime.now());
                        FavoriteRepository repository = viewModel.repository;
                        // The insert runs on the repository's executor while the map and icon
                        // change at once, so the UI does not wait for the database.
                        repository.executor.execute(new InsertFavoriteTask(repository, entity));
                        favorites.put(question.getQuestionId() + ":" + question.getCategoryId(), 1);
                        question.setFavorite(1);
                        binding.favoriteIcon.setImageResource(R.drawable.ic_favorite_filled);
                    } else {
                        question = displayedQuestions.get(getAdapterPosition());
                        int questionId = question.getQuestionId();
                        int categoryId = question.getCategoryId();
                        FavoriteRepository repository = viewModel.repository;
                        // The delete is keyed by question id and category id, the same pair that
                        // forms the favorites key.
                        repository.executor.execute(new DeleteFavoriteTask(repository, questionId, categoryId));
                        favorites.remove(question.getQuestionId() + ":" + question.getCategoryId());
                        question.setFavorite(0);
                        binding.favoriteIcon.setImageResource(R.drawable.ic_favorite_empty);
                    }
                }
            });
        }
    }
}
