/*
 * Shows a list of strings as HTML-rendered text rows, with an optional tap callback that receives
 * the row position. Callers replace the whole list through setRows, which also redraws.
 */
package com.garnero.computer_science_notes.quiz;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.common.text.helpers.AppUtils;

import com.garnero.computer_science_notes.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;

/** Rows of HTML text for the score screens; onTap (may be null) gets the tapped position. */
public class TextRowsAdapter extends RecyclerView.Adapter<TextRowsAdapter.RowHolder> {
    /**
     * Starts empty so the count is zero until setRows is called.
     */
    public List<String> rows = new ArrayList<>();
    public final IntConsumer onTap;

    public TextRowsAdapter(IntConsumer onTap) {
        this.onTap = onTap;
    }

    public void setRows(List<String> rows) {
        // The given list is kept as the same object, and every row is redrawn.
        this.rows = rows;
        notifyDataSetChanged();
    }

    public class RowHolder extends RecyclerView.ViewHolder {
        public RowHolder(View view) {
            super(view);
            // With a null callback no click listener is set, so the rows ignore taps.
            if (onTap != null) {
                view.setOnClickListener(v -> onTap.accept(getAdapterPosition()));
            }
        }
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(AppUtils.inflate(parent, R.layout.list_item_quiz_text, parent, false));
    }

    /**
     * The row layout's root must be a TextView, since binding casts itemView to one and renders
     * the string as HTML.
     */
    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        ((TextView) holder.itemView).setText(
                HtmlCompat.fromHtml(rows.get(position), HtmlCompat.FROM_HTML_MODE_COMPACT));
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
