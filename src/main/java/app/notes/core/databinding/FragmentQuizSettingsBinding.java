/*
 * Holds the views of the fragment_quiz_settings layout as final fields set once by the
 * constructor. There is no inflate here, so the caller finds each view and passes it in. The root
 * is typed FrameLayout, and labelTotalMcqs is a second name for the view passed as textView3.
 */
package app.notes.core.databinding;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

/** Views of fragment_quiz_settings. */
public class FragmentQuizSettingsBinding {
    public final FrameLayout rootView;
    public final Button btnConfirmSettings;
    public final CheckBox checkBoxQuizRange;
    public final TextView labelQuizRange;
    public final ProgressBar progressBar;
    public final Spinner spinnerDifficulty;
    public final Spinner spinnerMCQsTo;
    public final Spinner spinnerMinutes;
    public final Spinner spinnerNegativeMarking;
    public final Spinner spinnerNumberOfMcqs;
    /**
     * These generic fields keep the layout's ids as they stand, so check each one in the layout
     * before changing the code that uses it.
     */
    public final TextView textView12;
    public final TextView textView14;
    public final TextView textView15;
    public final TextView textView16;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textViewLabelFrom;
    public final TextView textViewLabelTo;
    public final TextView textViewRangeError;
    public final ToggleButton toggleButtonRandomMcqs;
    public final TextView tvMcqCategoryName;
    public final TextView tvTotalMcqs;
    /** The "Total MCQs" label beside tvTotalMcqs: textView3 of the layout. */
    public final TextView labelTotalMcqs;

    /**
     * Takes the views in field order. Many neighbouring parameters share a type (five Spinners,
     * then a long run of TextViews), so swapped arguments still compile and show up only at run
     * time, as the wrong view being changed. Match each argument to its id when editing a call.
     */
    public FragmentQuizSettingsBinding(FrameLayout rootView, Button btnConfirmSettings,
                                       CheckBox checkBoxQuizRange, TextView labelQuizRange,
                                       ProgressBar progressBar, Spinner spinnerDifficulty,
                                       Spinner spinnerMCQsTo, Spinner spinnerMinutes,
                                       Spinner spinnerNegativeMarking, Spinner spinnerNumberOfMcqs,
                                       TextView textView12, TextView textView14, TextView textView15,
                                       TextView textView16, TextView textView3, TextView textView4,
                                       TextView textViewLabelFrom, TextView textViewLabelTo,
                                       TextView textViewRangeError, ToggleButton toggleButtonRandomMcqs,
                                       TextView tvMcqCategoryName, TextView tvTotalMcqs) {
        this.rootView = rootView;
        this.btnConfirmSettings = btnConfirmSettings;
        this.checkBoxQuizRange = checkBoxQuizRange;
        this.labelQuizRange = labelQuizRange;
        this.progressBar = progressBar;
        this.spinnerDifficulty = spinnerDifficulty;
        this.spinnerMCQsTo = spinnerMCQsTo;
        this.spinnerMinutes = spinnerMinutes;
        this.spinnerNegativeMarking = spinnerNegativeMarking;
        this.spinnerNumberOfMcqs = spinnerNumberOfMcqs;
        this.textView12 = textView12;
        this.textView14 = textView14;
        this.textView15 = textView15;
        this.textView16 = textView16;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textViewLabelFrom = textViewLabelFrom;
        this.textViewLabelTo = textViewLabelTo;
        this.textViewRangeError = textViewRangeError;
        this.toggleButtonRandomMcqs = toggleButtonRandomMcqs;
        this.tvMcqCategoryName = tvMcqCategoryName;
        this.tvTotalMcqs = tvTotalMcqs;
        // labelTotalMcqs has no argument of its own: it is filled from textView3, so both fields
        // point at the same TextView and a change made through either shows in the other.
        this.labelTotalMcqs = textView3;
    }
}
