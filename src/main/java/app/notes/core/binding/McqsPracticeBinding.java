/*
 * Holds the practice summary's root layout and its pie chart as passed in; it stores the two
 * references and does nothing else.
 */
package app.notes.core.binding;

import android.widget.LinearLayout;

import com.github.mikephil.charting.charts.PieChart;

/** Views of fragment_mcqs_summary (the practice summary). */
public class McqsPracticeBinding {
    public final LinearLayout rootView;
    public final PieChart mcqsPracticePiechart;

    public McqsPracticeBinding(LinearLayout rootView, PieChart mcqsPracticePiechart) {
        this.rootView = rootView;
        this.mcqsPracticePiechart = mcqsPracticePiechart;
    }
}
