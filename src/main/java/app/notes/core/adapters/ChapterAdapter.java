/*
 * Binds an array of chapters to a RecyclerView, one row per element showing its image resource and
 * title. Each holder listens for taps on its whole row and navigates through the nav controller
 * found from the tapped view, passing the chapter's data in a Bundle.
 */
package app.notes.core.adapters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.notes.core.model.Chapter;

import com.garnero.computer_science_notes.R;

/**
 * Lists the chapters, each with its image and title. A tap opens the chapter's notes with
 * "path" and "category_name".
 */
public class ChapterAdapter extends RecyclerView.Adapter<ChapterAdapter.ChapterViewHolder> {
    public Chapter[] chapters;

    public class ChapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imageView;
        public TextView titleText;

        public ChapterViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_chapter);
            titleText = itemView.findViewById(R.id.tv_chapter_title);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read at tap time rather than bind time, so a reused holder opens the
            // chapter it currently shows.
            Chapter chapter = chapters[getAdapterPosition()];
            Bundle bundle = new Bundle();
            bundle.putString("path", chapter.path);
            bundle.putString("category_name", chapter.title);
            // The action must start at the current destination, or Navigation throws
            // IllegalArgumentException; null means no extra navigation options.
            Navigation.findNavController(view).navigate(R.id.action_chaptersFragment_to_detailFragment, bundle, null);
        }
    }

    public ChapterAdapter(Chapter[] chapters) {
        this.chapters = chapters;
    }

    @Override
    public int getItemCount() {
        // The row count is the array length, so the array must be set before the list asks for
        // items; the constructor takes it as given.
        return chapters.length;
    }

    @Override
    public ChapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_chapter, parent, false);
        return new ChapterViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ChapterViewHolder holder, int position) {
        holder.imageView.setImageResource(chapters[position].imageResource);
        holder.titleText.setText(chapters[position].title);
    }
}
