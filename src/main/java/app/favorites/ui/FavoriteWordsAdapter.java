/*
 * Shows glossary terms in a RecyclerView, each with a heart that toggles its favourite state.
 * allTerms holds a copy of the given terms, shownTerms is what the list displays and what the
 * search filter swaps, and the favourites map records the marked terms in memory. A tap updates
 * the map first, queues the database write on the repository's executor, then redraws the row from
 * the map, so the icon changes without waiting for the write.
 */
package app.favorites.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.data.DeleteWordFavoriteTask;
import app.data.InsertWordFavoriteTask;
import app.favorites.data.entity.FavoriteEntry;
import app.favorites.load.FavoriteWordsViewModel;

import com.garnero.computer_science_notes.R;
import com.garnero.computer_science_notes.model.Glossary;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Glossary terms with their descriptions and a favourite icon. The favourites map is keyed
 * "id:categoryId"; a tap on the icon inserts or deletes the term's word_favorite row.
 */
public class FavoriteWordsAdapter extends RecyclerView.Adapter<FavoriteWordsAdapter.TermViewHolder> {
    /**
     * A copy, so changes to the caller's list do not alter the base the search runs against.
     */
    public List<Glossary> allTerms;
    /**
     * Starts as the same list as allTerms; each filter result replaces it with a new list, so
     * allTerms stays complete.
     */
    public List<Glossary> shownTerms;
    public FavoriteWordsViewModel viewModel;
    /**
     * The caller's map itself, so taps here change what the caller sees; only key presence is
     * read, and values put here are 0.
     */
    public Map<String, Integer> favorites;

    /** Narrows the terms to those whose term contains the query; an empty query shows all. */
    public Filter searchFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence query) {
            List<Glossary> found = new ArrayList<>();
            String text = query == null ? "" : query.toString().toLowerCase();
            for (Glossary glossary : allTerms) {
                if (glossary.getTerm().toLowerCase().contains(text)) {
                    found.add(glossary);
                }
            }
            FilterResults results = new FilterResults();
            results.values = found;
            return results;
        }

        @Override
        protected void publishResults(CharSequence query, FilterResults results) {
            // Filter calls this on the UI thread, so swapping the list and redrawing every row is
            // done there.
            shownTerms = (List<Glossary>) results.values;
            notifyDataSetChanged();
        }
    };

    public FavoriteWordsAdapter(List<Glossary> terms, FavoriteWordsViewModel viewModel, Map<String, Integer> favorites) {
        this.allTerms = new ArrayList<>(terms);
        this.shownTerms = allTerms;
        this.viewModel = viewModel;
        this.favorites = favorites;
    }

    /**
     * Builds keys such as 3:2 for id 3 on page 2; glossary ids restart at 1 on each page, so the
     * category keeps terms of different pages apart.
     */
    public static String key(Glossary glossary) {
        return glossary.getId() + ":" + glossary.getCategoryId();
    }

    public class TermViewHolder extends RecyclerView.ViewHolder {
        public TextView term;
        public TextView description;
        public ImageView favorite;

        public TermViewHolder(View view) {
            super(view);
            term = view.findViewById(R.id.text_view_term);
            description = view.findViewById(R.id.text_view_description);
            favorite = view.findViewById(R.id.image_view_favorite);
            favorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position indexes shownTerms, so after a search a tap reaches the
                    // filtered term, not the one at that index in allTerms.
                    Glossary glossary = shownTerms.get(getAdapterPosition());
                    String key = key(glossary);
                    if (favorites.containsKey(key)) {
                        favorites.remove(key);
                        viewModel.repository.executor.execute(new DeleteWordFavoriteTask(viewModel.repository,
                                glossary.getId(), glossary.getCategoryId()));
                    } else {
                        // the row id is not known yet; only the key is read
                        favorites.put(key, 0);
                        viewModel.repository.executor.execute(new InsertWordFavoriteTask(viewModel.repository,
                                new FavoriteEntry(glossary.getId(), glossary.getCategoryId(), LocalDateTime.now())));
                    }
                    // Redraws only this row, whose bind reads the map changed just above.
                    notifyItemChanged(getAdapterPosition());
                }
            });
        }
    }

    @NonNull
    @Override
    public TermViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TermViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_glossary_term, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TermViewHolder holder, int position) {
        Glossary glossary = shownTerms.get(position);
        holder.term.setText(glossary.getTerm());
        holder.description.setText(glossary.getDescription());
        holder.favorite.setImageResource(favorites.containsKey(key(glossary))
                ? R.drawable.ic_favorite_filled : R.drawable.ic_favorite_empty);
    }

    @Override
    public int getItemCount() {
        return shownTerms.size();
    }
}
