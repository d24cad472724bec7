/*
 * Holds the dashboard's scrolling root and five cards, one each for glossary, important questions,
 * MCQs, mock tests and notes. It only stores what the constructor gets; the five CardView
 * parameters must come in field order, as the compiler cannot catch a swap.
 */
package app.notes.core.databinding;

import android.widget.ScrollView;

import androidx.cardview.widget.CardView;

/** Views of dashboard_design_two. */
public class DashboardBinding {
    public final ScrollView rootView;
    public final CardView cardViewGlossary;
    public final CardView cardViewImportantQuestions;
    public final CardView cardViewMcqs;
    public final CardView cardViewMockTests;
    public final CardView cardViewNotes;

    public DashboardBinding(ScrollView rootView, CardView cardViewGlossary, CardView cardViewImportantQuestions,
                            CardView cardViewMcqs, CardView cardViewMockTests, CardView cardViewNotes) {
        this.rootView = rootView;
        this.cardViewGlossary = cardViewGlossary;
        this.cardViewImportantQuestions = cardViewImportantQuestions;
        this.cardViewMcqs = cardViewMcqs;
        this.cardViewMockTests = cardViewMockTests;
        this.cardViewNotes = cardViewNotes;
    }
}
