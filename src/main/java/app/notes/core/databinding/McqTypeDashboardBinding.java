/*
 * Holds the views of fragment_mcq_type_dashboard: a ScrollView root and three CardView fields, set
 * once from views the caller has already found. Arguments follow field order, and because the
 * three cards share a type, a swap still compiles.
 */
package app.notes.core.databinding;

import android.widget.ScrollView;

import androidx.cardview.widget.CardView;

/** Views of fragment_mcq_type_dashboard. */
public class McqTypeDashboardBinding {
    public final ScrollView rootView;
    public final CardView cardViewMcqsCapron;
    public final CardView cardViewMcqsDefault;
    public final CardView cardViewMcqsPeter;

    public McqTypeDashboardBinding(ScrollView rootView, CardView cardViewMcqsCapron, CardView cardViewMcqsDefault,
                                   CardView cardViewMcqsPeter) {
        this.rootView = rootView;
        this.cardViewMcqsCapron = cardViewMcqsCapron;
        this.cardViewMcqsDefault = cardViewMcqsDefault;
        this.cardViewMcqsPeter = cardViewMcqsPeter;
    }
}
