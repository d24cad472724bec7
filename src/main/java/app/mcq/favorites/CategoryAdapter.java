/*
 * Lists favorite MCQ categories as numbered rows with a randomly colored divider, and tapping a
 * row navigates to that category's favorite questions. titles and chapterNames are parallel lists
 * read at the same adapter position: titles for the visible text, chapterNames as the navigation
 * argument. The hosting context must be a MainActivity that also implements
 * CategoryActionListener, because onCreateViewHolder casts it to the listener and onClick casts it
 * to MainActivity.
 */
package app.mcq.favorites;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.common.text.helpers.AppUtils;

import com.garnero.computer_science_notes.MainActivity;
import com.garnero.computer_science_notes.R;

import java.util.List;
import java.util.Random;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<String> titles;
    public Context context;
    public List<String> chapterNames;

    public class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView counterText;
        public TextView titleText;
        public View divider;

        public CategoryViewHolder(View itemView) {
            super(itemView);

            counterText = itemView.findViewById(R.id.tv_item_facts_category_counter);
            titleText = itemView.findViewById(R.id.tv_item_facts_category);
            divider = itemView.findViewById(R.id.divider_facts_category);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            Bundle b = new Bundle();
            // The chapter name, not the shown title, is passed under "mcq_chapter_name"; the shown
            // title goes to the view model's categoryName just after.
            b.putString("mcq_chapter_name", chapterNames.get(getAdapterPosition()));
            Navigation.findNavController(view).navigate(R.id.action_favoriteCategoriesFragment_to_categoryWiseFavoriteMcqsFragment, b, null);
            ((MainActivity) context).viewModel.categoryName.setValue(titleText.getText().toString());
            // listener and context are set in onCreateViewHolder, which creates every holder in
            // this adapter, so they are set by the time a row is tapped.
            listener.onCategorySelected();
            ((MainActivity) context).refreshToolbar();

        }
    }

    public interface CategoryActionListener {
        void onCategorySelected();
    }

    public CategoryActionListener listener;

    /**
     * The lists are held, not copied; changes made through them show once the adapter is notified.
     */
    public CategoryAdapter(List<String> titles, List<String> chapterNames) {
        this.titles = titles;
        this.chapterNames = chapterNames;
    }

    @Override
    public int getItemCount() {
        // Row count comes from titles alone, so chapterNames needs at least as many entries or a
        // tap on a later row fails.
        return titles.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // The cast throws ClassCastException if the context does not implement
        // CategoryActionListener.
        listener = (CategoryActionListener) parent.getContext();
        View v = AppUtils.inflate(parent, R.layout.list_item_mcqs_category, parent, false);
        CategoryViewHolder vh = new CategoryViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppUtils.setNumberText(position, 1, ((CategoryViewHolder) holder).counterText);
        ((CategoryViewHolder) holder).titleText.setText(titles.get(position));
        // random divider color built as "#" followed by the number
        int colorInt = (new Random().nextInt(2345678))+10000000;
        // nextInt gives 0..2345677, so colorInt is 10000000..12345677, always eight decimal
        // digits. parseColor reads those digits as hex AARRGGBB, and digit-only input always
        // parses; the alpha is then made opaque, as "10".."12" would leave the divider almost
        // transparent. A fresh Random on every bind gives a new color on each rebind.
        String color = "#" + colorInt;
        ((CategoryViewHolder) holder).divider.setBackgroundColor(Color.parseColor(color) | 0xFF000000);
    }
}
