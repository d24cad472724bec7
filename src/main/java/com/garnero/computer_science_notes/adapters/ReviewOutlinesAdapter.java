/*
 * Shows a list of review outlines, one row each. A view holder keeps the row's TextView, and
 * binding turns the outline's HTML into styled text. The adapter reads the list it was given on
 * every bind, so changes to that list need a notify call before they show.
 */
package com.garnero.computer_science_notes.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.common.text.helpers.AppUtils;

import com.garnero.computer_science_notes.R;
import com.garnero.computer_science_notes.outlines.ReviewOutline;

import java.util.List;

/** One row per outline, its HTML shown as text. */
public class ReviewOutlinesAdapter extends RecyclerView.Adapter<ReviewOutlinesAdapter.OutlineViewHolder> {

    public List<ReviewOutline> outlines;

    public ReviewOutlinesAdapter(List<ReviewOutline> outlines) {
        this.outlines = outlines;
    }

    public static class OutlineViewHolder extends RecyclerView.ViewHolder {
        public TextView outlineText;

        public OutlineViewHolder(View view) {
            super(view);
            outlineText = view.findViewById(R.id.text_view_review_outline);
        }
    }

    @Override
    public OutlineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OutlineViewHolder(AppUtils.inflate(parent, R.layout.list_item_review_outline, parent, false));
    }

    @Override
    public void onBindViewHolder(OutlineViewHolder holder, int position) {
        // Compact mode puts block elements such as paragraphs on single line breaks instead of
        // leaving blank lines between them.
        holder.outlineText.setText(HtmlCompat.fromHtml(outlines.get(position).getOutline(),
                HtmlCompat.FROM_HTML_MODE_COMPACT));
    }

    @Override
    public int getItemCount() {
        return outlines.size();
    }
}
