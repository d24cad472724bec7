/*
 * Robolectric tests for the important questions: the category list and its search, a category's
 * questions with highlighted search matches, and favourite questions. Favourites are checked both
 * under all favourites and under their own category on the favourites dashboard. Tests open
 * categories with category(), mark questions through favorite(), and reach the favourites with the
 * fabFavoriteQuestions button and all(). searchNarrows() runs one query, a query with no match and
 * a cleared query on a list, and highlighted() reads the one coloured span of a row.
 */
package com.garnero.computer_science_notes.questions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnero.computer_science_notes.AppRule;
import com.garnero.computer_science_notes.R;
import com.garnero.computer_science_notes.short_questions.FavoriteQuestionsAllFragment;
import com.garnero.computer_science_notes.short_questions.FavoriteQuestionsCategorywiseFragment;
import com.garnero.computer_science_notes.short_questions.FavoriteQuestionsDashboardFragment;
import com.garnero.computer_science_notes.short_questions.ZentaRaCategoryFragment;
import com.garnero.computer_science_notes.short_questions.ZentaRaFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImportantQuestionsTest {

    final AppRule app = new AppRule();

    /**
     * Taps the dashboard's important questions card and returns the category list now shown.
     */
    ZentaRaCategoryFragment categories() {
        app.tap(R.id.cardViewImportantQuestions);
        return app.current(ZentaRaCategoryFragment.class);
    }

    /** Opens the category at the position from the category list, once its questions show. */
    ZentaRaFragment category(int position) {
        app.tapRow(app.current(ZentaRaCategoryFragment.class).recyclerView, position);
        ZentaRaFragment questions = app.current(ZentaRaFragment.class);
        // The questions fragment sets its adapter once the category's questions have loaded.
        app.await(() -> questions.adapter != null);
        return questions;
    }

    SearchView search() {
        // The query box is the action view of the toolbar's search item, shared by every screen
        // that offers search.
        return (SearchView) app.activity.toolbar.getMenu().findItem(R.id.menu_search).getActionView();
    }

    /**
     * Returns the text of the view with that id in the row at that position.
     */
    String text(RecyclerView list, int position, int id) {
        return ((TextView) app.row(list, position).findViewById(id)).getText().toString();
    }

    ImageView favorite(RecyclerView list, int position) {
        return app.row(list, position).findViewById(R.id.iv_favorite_short_question);
    }

    /**
     * The resource id the favourite icon's drawable was created from, to compare with R.drawable
     * ids.
     */
    int icon(RecyclerView list, int position) {
        return shadowOf(favorite(list, position).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theCategoriesShowAndSearchNarrowsThem() {
        ZentaRaCategoryFragment list = categories();
        // All 25 categories show before a search, and "data" narrows them to five.
        assertEquals(25, list.adapter.getItemCount());

        search().setQuery("data", false);
        app.await(() -> list.adapter.getItemCount() == 5);
        assertEquals("Data Communications", text(list.recyclerView, 0, R.id.tv_short_question_category));
    }

    @Test
    public void aCategoryListsItsOwnQuestionsAndSearchHighlightsTheMatch() {
        categories();
        // Position 17 of the category list is "Basics of Data", which has three questions.
        ZentaRaFragment questions = category(17);
        assertEquals("Basics of Data", app.title().toString());
        RecyclerView list = questions.binding.rvZentaRa;
        assertEquals(3, questions.adapter.getItemCount());
        assertEquals("What is meant by Basics of Data?", text(list, 0, R.id.tv_short_question));
        assertEquals("Basics of Data is a topic of computer science.", text(list, 0, R.id.tv_short_answer));

        search().setQuery("IMPORTANT", false);
        app.await(() -> questions.adapter.getItemCount() == 1);
        // After the upper-case query matches one question, the counter shows "1", its number
        // within the narrowed list.
        assertEquals("1", text(list, 0, R.id.tv_counter_short_question));
        assertEquals("important", highlighted(list, 0));
    }

    /** The one highlighted part of the row's question, in the highlight colour. */
    String highlighted(RecyclerView list, int position) {
        TextView question = app.row(list, position).findViewById(R.id.tv_short_question);
        Spanned shown = (Spanned) question.getText();
        ForegroundColorSpan[] spans = shown.getSpans(0, shown.length(), ForegroundColorSpan.class);
        // Exactly one span is expected, so a second highlighted match would fail.
        assertEquals(1, spans.length);
        assertEquals(0xFFFFEB3B, spans[0].getForegroundColor());
        // The highlighted part keeps the question's own case: the query "MEANT" highlights
        // "meant".
        return shown.subSequence(shown.getSpanStart(spans[0]), shown.getSpanEnd(spans[0])).toString();
    }

    /** The query narrows the list to the matches, the first highlighted; no match shows none; clearing shows all. */
    void searchNarrows(RecyclerView list, String query, int matches, String highlight, int all) {
        search().setQuery(query, false);
        app.await(() -> list.getAdapter().getItemCount() == matches);
        assertEquals(highlight, highlighted(list, 0));
        // "zzz" is used as a query that no question matches, so the list empties.
        search().setQuery("zzz", false);
        app.await(() -> list.getAdapter().getItemCount() == 0);
        search().setQuery("", false);
        app.await(() -> list.getAdapter().getItemCount() == all);
    }

    /** From the favourites dashboard, "All Favorite Questions", once its count of favourites shows. */
    FavoriteQuestionsAllFragment all(int count) {
        app.tap(R.id.cardViewAllFavoriteQuestions);
        FavoriteQuestionsAllFragment all = app.current(FavoriteQuestionsAllFragment.class);
        // The favourites load asynchronously, so the wait covers both the adapter and the expected
        // number of rows.
        app.await(() -> all.questionsAdapter != null && all.questionsAdapter.getItemCount() == count);
        return all;
    }

    /** The search of the favourites, all of them and a category's. */
    @Test
    public void searchNarrowsTheFavouritesOfAllAndOfACategory() {
        categories();
        RecyclerView first = category(0).binding.rvZentaRa;
        app.tap(favorite(first, 0));
        app.tap(favorite(first, 1));
        app.back();
        // Three favourites in all: rows 0 and 1 of category 0 and row 0 of category 1.
        app.tap(favorite(category(1).binding.rvZentaRa, 0));

        app.tap(R.id.fabFavoriteQuestions);
        // Two of the three favourites contain "meant"; the list returns to three when cleared.
        searchNarrows(all(3).binding.recyclerView, "MEANT", 2, "meant", 3);

        app.back();
        // Back on the favourites dashboard, the search item is hidden.
        assertFalse(app.activity.toolbar.getMenu().findItem(R.id.menu_search).isVisible());
        // Row 0 of the favourites dashboard is the first category, which holds two of the
        // favourites.
        app.tapRow(app.current(FavoriteQuestionsDashboardFragment.class).recyclerView, 0);
        FavoriteQuestionsCategorywiseFragment category = app.current(FavoriteQuestionsCategorywiseFragment.class);
        app.await(() -> category.questionsAdapter != null && category.questionsAdapter.getItemCount() == 2);
        // The lower-case "why" matches and highlights "Why" in one of the category's two
        // favourites.
        searchNarrows(category.binding.recyclerView, "why", 1, "Why", 2);
    }

    @Test
    public void favouritesShowUnderAllAndUnderTheirOwnCategory() {
        categories();
        // question 2 of category 1 and question 1 of category 2: the keys differ by their order
        app.tap(favorite(category(0).binding.rvZentaRa, 1));
        app.back();
        app.tap(favorite(category(1).binding.rvZentaRa, 0));

        app.tap(R.id.fabFavoriteQuestions);
        FavoriteQuestionsDashboardFragment dashboard = app.current(FavoriteQuestionsDashboardFragment.class);
        RecyclerView allList = all(2).binding.recyclerView;
        // The all favourites list shows category 1's question before category 2's.
        assertEquals("Why is Introduction to Computers important?", text(allList, 0, R.id.tv_short_question));
        assertEquals("What is meant by Computer Components?", text(allList, 1, R.id.tv_short_question));
        assertEquals(R.drawable.ic_favorite_filled, icon(allList, 0));

        app.back();
        app.tapRow(dashboard.recyclerView, 0);
        FavoriteQuestionsCategorywiseFragment first = app.current(FavoriteQuestionsCategorywiseFragment.class);
        app.await(() -> first.questionsAdapter != null && first.questionsAdapter.getItemCount() == 1);
        assertEquals("Why is Introduction to Computers important?", text(first.binding.recyclerView, 0, R.id.tv_short_question));
        app.tap(favorite(first.binding.recyclerView, 0));
        // Unmarking in the category's favourites removes the row, leaving that category with none.
        app.await(() -> first.questionsAdapter.getItemCount() == 0);

        app.back();
        // The all favourites list now holds only the second category's question.
        assertEquals("What is meant by Computer Components?", text(all(1).binding.recyclerView, 0, R.id.tv_short_question));

        // back on the category: its favourite shows marked
        app.back();
        // The two backs leave all favourites, then the dashboard, and land on the second
        // category's questions, where the marked row 0 shows filled and row 1 empty.
        app.back();
        ZentaRaFragment second = app.current(ZentaRaFragment.class);
        app.await(() -> second.adapter != null);
        assertEquals(R.drawable.ic_favorite_filled, icon(second.binding.rvZentaRa, 0));
        assertEquals(R.drawable.ic_favorite_empty, icon(second.binding.rvZentaRa, 1));
    }
}
