/*
 * Shows questions in a RecyclerView. Each row has a running number, the question with the search
 * match highlighted, its answer, a randomly coloured divider and a heart icon that reflects the
 * favorite flag. Tapping the heart writes or deletes the favorite through the view model's
 * repository, on the repository's executor, and flips the flag and icon at once. The filter
 * narrows the shown list by question text, starting from a copy made at construction, and leaves
 * the query for the bind step to highlight.
 */
package app.zentara;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.common.text.helpers.AppUtils;
import app.databinding.ShortQuestionItemBinding;
import app.favorites.data.FavoriteRepository;
import app.favorites.data.DeleteFavoriteTask;
import app.favorites.data.InsertFavoriteTask;
import app.favorites.entity.FavoriteQuestionEntity;

import com.garnero.computer_science_notes.R;
import com.garnero.computer_science_notes.short_questions.ShortQuestion;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ShortQuestionAdapter extends RecyclerView.Adapter implements Filterable {
    /**
     * This is the list given to the constructor, held by reference. The favorite loaders pass
     * their fragment's filteredQuestions, and publishResults clears and refills it in place.
     */
    public List<ShortQuestion> questions;
    /**
     * A copy of the list that holds the same ShortQuestion objects. A favorite flag changed on a
     * shown row is therefore still set when filtering brings the row back.
     */
    public List<ShortQuestion> allQuestions;
    /**
     * Trimmed query from the last filter run, or null after an empty one.
     */
    public String searchText;
    public ShortQuestionViewModel dependencies;
    public ShortQuestionAdapter(List<ShortQuestion> itemList, ShortQuestionViewModel viewModel) {
        questions = itemList;
        allQuestions = new ArrayList<>(questions);
        dependencies = viewModel;
    }

    @Override
    public int getItemCount() {return questions.size();}

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ShortQuestionItemBinding binding;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        binding = ShortQuestionItemBinding.inflate(inflater, parent, false);

        /// Create a new view.

        return new ShortQuestionViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String question;
        ShortQuestionAdapter.ShortQuestionViewHolder binder = (ShortQuestionAdapter.ShortQuestionViewHolder) holder;
        question = questions.get(position).getQuestionText();
        //highlighting matching query chars in questions
        if (searchText!=null && searchText.length()>0) {
            // Matched on lower-cased copies but cut from the original text, so the match keeps its
            // casing. For "What is RAM?" and the query "ram", startPos is 8, endPos is 11 and
            // match is "RAM".
            int startPos = question.toLowerCase().indexOf(searchText.toLowerCase());
            int endPos = startPos + searchText.length();
            if (startPos != -1) {
                String match = question.substring(startPos,endPos);
                question = AppUtils.replaceWithWrapped("<font color='#FFEB3B'>", match, "</font>", question, match);
            }
        }
        AppUtils.setNumberText(position, 1, binder.binding.counterText);
        binder.binding.questionText.setText(HtmlCompat.fromHtml(question, HtmlCompat.FROM_HTML_MODE_COMPACT));
        // The answer is set as plain text and is not parsed as HTML.
        binder.binding.answerText.setText(questions.get(position).getAnswer());
        // The value ranges from 10000000 to 16666665, always eight digits, and is read as hex
        // AARRGGBB. The lowest value, "#10000000", becomes 0xFF000000, opaque black, after the OR
        // below.
        String colorName = "#" + (new Random().nextInt(6666666) + 10000000);
        // read as hex AARRGGBB, so the alpha is made opaque
        int color =Color.parseColor(colorName) | 0xFF000000;
        binder.binding.divider.setBackgroundColor(color);
        // Only a flag of exactly 1 shows the filled icon. Any other value shows the empty one.
        if (questions.get(position).getFavorite()==1) {
            binder.binding.favoriteIcon.setImageResource(R.drawable.ic_favorite_filled);
        }
        else {
            binder.binding.favoriteIcon.setImageResource(R.drawable.ic_favorite_empty);
        }
    }
    public class ShortQuestionViewHolder extends RecyclerView.ViewHolder {

        public ShortQuestionItemBinding binding;

        public ShortQuestionViewHolder(ShortQuestionItemBinding itemView) {
            super(itemView.rootView);
            binding = itemView;
            // Only the heart reacts to taps; the rest of the row has no listener.
            itemView.favoriteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is the row's place in the filtered list, so the tapped question
                    // is the one shown.
                    if (questions.get(getAdapterPosition()).getFavorite()==0) {
                        ShortQuestion q = questions.get(getAdapterPosition());
                        FavoriteQuestionEntity entity = new FavoriteQuestionEntity(
                                q.getQuestionId(),
                                q.getCategoryId(),
                                LocalDateTime.now()
                        );
                        FavoriteRepository repository = dependencies.repository;
                        // The insert runs on the repository's executor, while the flag and icon
                        // change at once without waiting for it. The entity records the question
                        // id, the category id and the current time.
                        repository.executor.execute(new InsertFavoriteTask(repository, entity));
                        q.setFavorite(1);
                        binding.favoriteIcon.setImageResource(R.drawable.ic_favorite_filled);
                    }
                    else {
                        ShortQuestion q = questions.get(getAdapterPosition());
                        int questionId = q.getQuestionId();
                        int categoryId = q.getCategoryId();
                        FavoriteRepository repository = dependencies.repository;
                        // Deletion is keyed by question id and category id together, the same pair
                        // the favorite loaders match on.
                        repository.executor.execute(new DeleteFavoriteTask(repository, questionId, categoryId));
                        q.setFavorite(0);
                        binding.favoriteIcon.setImageResource(R.drawable.ic_favorite_empty);
                    }
                }
            });
        }
    }

    @Override
    public Filter getFilter() {return filter;}
    public Filter filter = new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence charSequence) {
            List<ShortQuestion> filteredQuestions = new ArrayList<>();
            // An empty query restores all questions and turns highlighting off. A query of only
            // spaces trims to "", which every text contains, so all rows show and nothing is
            // highlighted.
            if (charSequence.toString().isEmpty()) {
                filteredQuestions.addAll(allQuestions);
                searchText = null;
            }
            else {
                // searchText keeps the trimmed query for highlighting, while matching below uses
                // the trimmed, lower-cased copy.
                searchText = charSequence.toString().trim();
                String s = charSequence.toString().toLowerCase().trim();

                for (ShortQuestion question : allQuestions) {
                    if (question.getQuestionText().toLowerCase().contains(s))
                        filteredQuestions.add(question);
                }
            }
            FilterResults results = new FilterResults();
            results.values = filteredQuestions;
            return results;
        }

        @Override
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Refilled in place so that the list shared with the fragment stays the same object.
            // notifyDataSetChanged then rebinds every row.
            questions.clear();
            questions.addAll((List) filterResults.values);
            ShortQuestionAdapter.this.notifyDataSetChanged();
        }
    };
}
