/*
 * Lists question categories in a RecyclerView. Each row shows a running number, the title with the
 * current search match highlighted, and a divider in a randomly drawn colour. The filter narrows
 * the shown list, starting from a copy of the full list taken at construction, and stores the
 * query that the bind step highlights. Tapping a row passes the category id in a Bundle and
 * navigates to either the favorites-by-category screen or the questions screen, then records the
 * title in the activity's view model. The hosting context must be a MainActivity that also
 * implements CategorySelectionListener, because both casts rely on it.
 */
package app.zentara;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.text.HtmlCompat;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.common.text.helpers.AppUtils;
import app.databinding.CategoryItemBinding;

import com.garnero.computer_science_notes.MainActivity;
import com.garnero.computer_science_notes.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CategoryAdapter extends RecyclerView.Adapter implements Filterable {
    /**
     * This is the list passed to the constructor, held by reference. publishResults clears and
     * refills it in place, so the caller's list changes with each filter run.
     */
    public List<QuestionFileEntry> categories;
    /**
     * Every filter run starts from this snapshot, so a narrowed list can widen again when the
     * query gets shorter.
     */
    public List<QuestionFileEntry> allCategories;
    public CategorySelectionListener listener;
    public boolean favoritesMode;
    /**
     * Set in onCreateViewHolder, so it is null until the first row is created. The row click casts
     * it to MainActivity.
     */
    public Context context;
    /**
     * Trimmed query from the last filter run, or null after an empty query. onBindViewHolder reads
     * it to choose the text to highlight.
     */
    public String searchText;

    public CategoryAdapter(List<QuestionFileEntry> categoriesList, boolean favoritesMode){
        categories = categoriesList;
        allCategories = new ArrayList<>(categories);
        this.favoritesMode = favoritesMode;
    }
    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Throws ClassCastException if the parent's context does not implement
        // CategorySelectionListener.
        listener = (CategorySelectionListener) parent.getContext();
        View view = AppUtils.inflate(parent, R.layout.list_item_short_questions_category, parent, false);
        // the id of the first view that is missing from the inflated layout
        int missingId = R.id.dividerShortQuestionCategory;
        // Each required child is looked up in turn. missingId is advanced before each lookup, so
        // the exception below names the first view that was not found.
        View divider = view.findViewById(R.id.dividerShortQuestionCategory);
        if (divider != null) {
            missingId = R.id.tv_counter_short_questions_category;
            TextView counter = (TextView) view.findViewById(R.id.tv_counter_short_questions_category);
            if (counter != null) {
                missingId = R.id.tv_short_question_category;
                TextView title = (TextView) view.findViewById(R.id.tv_short_question_category);
                if (title != null) {
                    // The inflated root itself must be a CardView for this cast to hold.
                    CardView card = (CardView) view;
                    CategoryItemBinding binding = new CategoryItemBinding(card, divider, counter, title);

                    CategoryViewHolder vh = new CategoryViewHolder(binding);

                    return vh;
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String text;
        CategoryAdapter.CategoryViewHolder binder = (CategoryAdapter.CategoryViewHolder) holder;
        text = categories.get(position).title;
        if (searchText!=null && searchText.length()>0) {
            // Matching runs on lower-cased copies, but the substring is cut from the original
            // title, so the match keeps its own casing. For "Number Systems" and the query "sys",
            // startPos is 7, endPos is 10 and match is "Sys".
            int startPos = text.toLowerCase().indexOf(searchText.toLowerCase());
            int endPos = startPos + searchText.length();
            if (startPos != -1) {
                //highlighting matching query chars in category titles
                String match = text.substring(startPos,endPos);
                text = AppUtils.replaceWithWrapped("<font color='#FFEB3B'>", match, "</font>", text, match);
            }
        }

        AppUtils.setNumberText(position, 1, binder.binding.tvCounterZentaRaCategory);
        // The title is parsed as HTML so that the font tag added above renders as colour.
        binder.binding.tvShortQuestionCategory.setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT));
        // Gives a value from 10000000 to 12345677, always eight decimal digits, and a new one is
        // drawn on every bind. Read as hex AARRGGBB, its alpha is made opaque.
        String colorName = "#" + (new Random().nextInt(2345678) + 10000000);
        int color =Color.parseColor(colorName) | 0xFF000000;
        binder.binding.dividerShortQuestionCategory.setBackgroundColor(color);
    }
    public class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public CategoryItemBinding binding;

        public CategoryViewHolder(CategoryItemBinding itemView) {
            super(itemView.rootView);
            binding = itemView;
            itemView.rootView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Bundle bundle = new Bundle();
            // getAdapterPosition gives the row's place in the filtered list, so the id is that of
            // the tapped category.
            bundle.putInt("category_id", categories.get(getAdapterPosition()).categoryId);
            // In favorites mode only the category id is passed. Otherwise the category's asset
            // file name is added as well.
            if (favoritesMode) {
                Navigation.findNavController(view).navigate(R.id.favoriteQuestionsCategorywiseFragment, bundle, null);
            } else {
                bundle.putString("short_question_file_name", categories.get(getAdapterPosition()).fileName);
                Navigation.findNavController(view).navigate(R.id.action_zentaRaCategoryFragment_to_zentaRaFragment, bundle, null);
            }
            ((MainActivity) context).viewModel.categoryName.setValue(categories.get(getAdapterPosition()).title);
            ((MainActivity) context).onCategoryOpened();
        }
    }
    @Override
    public Filter getFilter() {return filter;}
    /**
     * Android runs performFiltering on a worker thread and publishResults on the main thread.
     * searchText is therefore written off the main thread and read later, when rows are bound.
     */
    public Filter filter = new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence charSequence) {
            List<QuestionFileEntry> filteredClasses = new ArrayList<>();
            // An empty query restores every entry and clears searchText, which turns highlighting
            // off. A query of only spaces is not empty: it trims to "", which every title
            // contains, so all rows show and bind skips highlighting because the length is 0.
            if (charSequence.toString().isEmpty()) {
                filteredClasses.addAll(allCategories);
                searchText = null;
            }
            else {
                // Highlighting uses this trimmed query, while matching uses the trimmed,
                // lower-cased copy.
                searchText = charSequence.toString().trim();
                String s = charSequence.toString().toLowerCase().trim();

                //filteredClasses holds the categories whose title matches
                for (QuestionFileEntry question : allCategories) {
                    if (question.title.toLowerCase().contains(s))
                        filteredClasses.add(question);
                }
            }
            FilterResults results = new FilterResults();
            results.values = filteredClasses;
            return results;
        }

        @Override
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // The list is refilled in place rather than replaced, keeping the caller's list in
            // step. notifyDataSetChanged then rebinds every row.
            categories.clear();
            categories.addAll((List) filterResults.values);
            CategoryAdapter.this.notifyDataSetChanged();
        }
    };
    /**
     * Declares no methods. The context only has to implement it for the cast in
     * onCreateViewHolder.
     */
    public interface CategorySelectionListener{}
}
