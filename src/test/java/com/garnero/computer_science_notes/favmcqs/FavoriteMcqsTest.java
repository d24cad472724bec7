/*
 * Drives the MCQ favourite screens through AppRule as a user would. Favourites are first marked
 * from a chapter's solved list. Then a type's favourites menu is opened, and its lists, search,
 * answer marking and unfavouriting are checked both on screen and in the chapters' preference
 * files. favourite and favouritesThenOpen build the same starting state for each test.
 */
package com.garnero.computer_science_notes.favmcqs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnero.computer_science_notes.AppRule;
import com.garnero.computer_science_notes.R;
import com.garnero.computer_science_notes.mcqs_quiz.AllFavoriteMcqsFragment;
import com.garnero.computer_science_notes.mcqs_quiz.CategoryWiseFavoriteMcqsFragment;
import com.garnero.computer_science_notes.mcqs_quiz.FavoriteCategoriesFragment;
import com.garnero.computer_science_notes.mcqs_quiz.McqCategoryFragment;
import com.garnero.computer_science_notes.mcqs_quiz.McqQuestion;
import com.garnero.computer_science_notes.mcqs_quiz.SolvedMcqsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FavoriteMcqsTest {

    /**
     * JUnit makes a new instance for each test, so every test starts the app afresh.
     */
    final AppRule app = new AppRule();

    /** In the solved list of the type's chapter, taps the favourite icon of the given rows. */
    void favourite(int typeCard, int chapter, int... rows) {
        app.tap(R.id.cardViewMcqs);
        app.tap(typeCard);
        app.tap(R.id.cardViewSovled);
        app.tapRow(app.current(McqCategoryFragment.class).recyclerView, chapter);
        RecyclerView list = app.current(SolvedMcqsFragment.class).recyclerView;
        for (int row : rows) {
            app.tap(app.row(list, row).findViewById(R.id.iv_favorite_all_favorite_mcqs));
        }
        // Four screens were opened (menu, type, solved list, chapter), so four back presses return
        // to the starting screen for the next call.
        for (int i = 0; i < 4; i++) {
            app.back();
        }
    }

    /**
     * Favourites MCQs 1 and 2 of "Computer Fundamentals - 1", 4 of "... - 3" (default type) and 1
     * of a type 2 chapter, then opens the default type's favourites and its entry.
     */
    void favouritesThenOpen(int entryCard) {
        // Positions count from 0: chapter 0 rows 0 and 1 are MCQs 1 and 2 of the first chapter,
        // and chapter 2 row 3 is MCQ 4 of the third. The type 2 favourite must stay out of the
        // default type's lists below.
        favourite(R.id.cardViewMcqsDefault, 0, 0, 1);
        favourite(R.id.cardViewMcqsDefault, 2, 3);
        favourite(R.id.cardViewMcqsPeter, 0, 0);
        app.tap(R.id.cardViewMcqs);
        app.tap(R.id.cardViewMcqsDefault);
        app.tap(R.id.cardViewFavorite);
        app.tap(entryCard);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static int background(View view) {
        // The shadow gives the drawable resource the background was loaded from, for comparison
        // with R.drawable ids.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    AllFavoriteMcqsFragment all() {
        favouritesThenOpen(R.id.cardViewAllFavoriteMcqs);
        return app.current(AllFavoriteMcqsFragment.class);
    }

    @Test
    public void theChaptersWithFavouritesListOnlyTheirOwnFavourites() {
        favouritesThenOpen(R.id.cardViewFavoriteCategories);
        RecyclerView chapters = app.current(FavoriteCategoriesFragment.class).recyclerView;
        // Two chapters, not three: the type 2 chapter does not appear under the default type.
        assertEquals(2, chapters.getAdapter().getItemCount());
        assertEquals("Computer Fundamentals - 1", text(app.row(chapters, 0), R.id.tv_item_facts_category));
        assertEquals("Computer Fundamentals - 3", text(app.row(chapters, 1), R.id.tv_item_facts_category));

        app.tapRow(chapters, 1);
        CategoryWiseFavoriteMcqsFragment third = app.current(CategoryWiseFavoriteMcqsFragment.class);
        assertEquals("Computer Fundamentals - 3", app.title().toString());
        assertEquals(1, third.adapter.getItemCount());
        assertEquals("Computer Fundamentals - 3 4: Which memory loses its data when power is off?",
                text(app.row(third.recyclerView, 0), R.id.tvQuestionAllFavoriteMcqs));

        app.back();
        app.tapRow(app.current(FavoriteCategoriesFragment.class).recyclerView, 0);
        CategoryWiseFavoriteMcqsFragment first = app.current(CategoryWiseFavoriteMcqsFragment.class);
        assertEquals(2, first.adapter.getItemCount());
        SearchView search = (SearchView) app.activity.toolbar.getMenu().findItem(R.id.menu_search).getActionView();
        search.setQuery("device", false);
        // The filtered list reaches the adapter later, so the test waits for the count rather than
        // reading it at once.
        app.await(() -> first.adapter.getItemCount() == 1);
        assertEquals("Computer Fundamentals - 1 2: Which of these is an input device?",
                text(app.row(first.recyclerView, 0), R.id.tvQuestionAllFavoriteMcqs));
    }

    @Test
    public void allListsTheTypesFavouritesAndSearchNarrowsThem() {
        AllFavoriteMcqsFragment all = all();
        // Three favourites of the default type; row 2 holds the third chapter's, after the first
        // chapter's two.
        assertEquals(3, all.adapter.getItemCount());
        assertEquals("Computer Fundamentals - 3 4: Which memory loses its data when power is off?",
                text(app.row(all.recyclerView, 2), R.id.tvQuestionAllFavoriteMcqs));

        SearchView search = (SearchView) app.activity.toolbar.getMenu().findItem(R.id.menu_search).getActionView();
        // Upper case still matches the question's lower-case word; an empty query then brings back
        // all three.
        search.setQuery("MEMORY", false);
        app.await(() -> all.adapter.getItemCount() == 1);
        assertEquals("Computer Fundamentals - 3 4: Which memory loses its data when power is off?",
                text(app.row(all.recyclerView, 0), R.id.tvQuestionAllFavoriteMcqs));
        search.setQuery("", false);
        app.await(() -> all.adapter.getItemCount() == 3);
    }

    @Test
    public void anAnswerInAllIsMarkedAndLocked() {
        AllFavoriteMcqsFragment all = all();
        // Found through the keys the adapter shows, so this is the question bound to row 1.
        McqQuestion question = all.adapter.filteredQuestions.get(all.adapter.visibleKeys.get(1));
        int right = question.getOptions().indexOf(question.getAnswer());
        // With four options the wrong choice is the next one round: right 3 gives wrong 0.
        int wrong = (right + 1) % 4;
        RadioGroup group = app.row(all.recyclerView, 1).findViewById(R.id.radio_group_all_favorite_mcqs);
        app.tap(group.getChildAt(wrong));
        // and the marks survive a rebind of the row
        for (int pass = 0; pass < 2; pass++) {
            RadioButton wrongButton = (RadioButton) group.getChildAt(wrong);
            // The chosen wrong button is drawn as wrong with white text, the right one as
            // selected, and no option keeps a click listener, so the row cannot be answered again.
            assertEquals(R.drawable.radio_flat_wrong, background(wrongButton));
            assertEquals(Color.WHITE, wrongButton.getCurrentTextColor());
            assertEquals(R.drawable.radio_flat_selected, background(group.getChildAt(right)));
            for (int i = 0; i < 4; i++) {
                assertFalse(group.getChildAt(i).hasOnClickListeners());
            }
            // Rebinding and fetching the group again makes the second pass check what the adapter
            // restores, not what the old views kept.
            all.adapter.notifyDataSetChanged();
            group = app.row(all.recyclerView, 1).findViewById(R.id.radio_group_all_favorite_mcqs);
        }
        // the other rows stay open
        RadioGroup other = app.row(all.recyclerView, 0).findViewById(R.id.radio_group_all_favorite_mcqs);
        // The same index as row 1's answer, but row 0 is unanswered, so it keeps the regular look
        // and stays clickable.
        assertEquals(R.drawable.radio_flat_regular, background(other.getChildAt(right)));
        assertEquals(true, other.getChildAt(0).hasOnClickListeners());
    }

    @Test
    public void unfavouritingLowersTheChaptersCountButNeverBelowZero() {
        AllFavoriteMcqsFragment all = all();
        SharedPreferences first = app.activity.getSharedPreferences("comp_fund_1.csv", Context.MODE_PRIVATE);
        SharedPreferences third = app.activity.getSharedPreferences("comp_fund_3.csv", Context.MODE_PRIVATE);
        // a count out of step with its flags
        third.edit().putInt("total_mcqs_in_category", 0).commit();

        app.tap(app.row(all.recyclerView, 0).findViewById(R.id.iv_favorite_all_favorite_mcqs));
        app.tap(app.row(all.recyclerView, 2).findViewById(R.id.iv_favorite_all_favorite_mcqs));
        // Defaults of 1 and -1 differ from the expected values, so an unwritten key fails. Chapter
        // 1 goes from two favourites to one; chapter 3's count, already 0, stays 0 rather than -1,
        // while its MCQ 4 flag is still cleared.
        assertEquals(0, first.getInt("1", 1));
        assertEquals(1, first.getInt("total_mcqs_in_category", -1));
        assertEquals(0, third.getInt("4", 1));
        assertEquals(0, third.getInt("total_mcqs_in_category", -1));
        // Row 2 is still present after row 0 was unfavourited; it stays in the list with an empty
        // icon.
        assertEquals(R.drawable.ic_favorite_empty, shadowOf(((android.widget.ImageView) app.row(all.recyclerView, 2)
                .findViewById(R.id.iv_favorite_all_favorite_mcqs)).getDrawable()).getCreatedFromResId());

        // the emptied chapter leaves the chapter list
        app.back();
        app.tap(R.id.cardViewFavoriteCategories);
        // Only the first chapter still has a favourite left.
        assertEquals(1, app.current(FavoriteCategoriesFragment.class).recyclerView.getAdapter().getItemCount());
    }
}
