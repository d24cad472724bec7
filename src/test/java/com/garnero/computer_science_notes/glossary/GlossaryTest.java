/*
 * Robolectric tests that open the glossary from its dashboard card and check several things: the
 * letter tabs, the terms and descriptions on a letter's page, the favourite stars and their list
 * under favourite words, and the glossary search. glossary() opens the screen and page() jumps the
 * pager to a letter and waits for that page's term list. terms(), star() and icon() then read the
 * rows back: the term texts, the favourite icon, and the drawable resource the icon was made from.
 * Every test drives the screens through its own AppRule instance, since JUnit builds a new test
 * object for each test method.
 */
package com.garnero.computer_science_notes.glossary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnero.computer_science_notes.AppRule;
import com.garnero.computer_science_notes.R;
import com.garnero.computer_science_notes.favorite_words.FavoriteWordsFragment;
import com.garnero.computer_science_notes.ui.glossary.GlossaryFragment;
import com.garnero.computer_science_notes.ui.glossary.GlossarySearchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GlossaryTest {

    final AppRule app = new AppRule();

    /**
     * Taps the dashboard's glossary card and returns the screen now shown, typed as the glossary
     * fragment.
     */
    GlossaryFragment glossary() {
        app.tap(R.id.cardViewGlossary);
        return app.current(GlossaryFragment.class);
    }

    /** Shows the page of the index and returns its term list once it is filled. */
    RecyclerView page(GlossaryFragment glossary, int index) {
        // Passing false jumps straight to the page without a scroll animation, and the idle call
        // lets the pager lay out that page before its views are looked up.
        glossary.viewPager.setCurrentItem(index, false);
        app.idle();
        // The pager's first child is the RecyclerView that holds the pages, so the view holder at
        // the page's adapter position carries that letter's own term list.
        RecyclerView pages = (RecyclerView) glossary.viewPager.getChildAt(0);
        RecyclerView list = pages.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.recycler_glossary);
        // The term list gets its adapter only once the page's terms have loaded, so reading it
        // earlier would find no rows.
        app.await(() -> list.getAdapter() != null);
        return list;
    }

    /**
     * Collects the term text of every row in adapter order, so lists compare directly with
     * expected term lists.
     */
    List<String> terms(RecyclerView list) {
        List<String> terms = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            terms.add(((TextView) app.row(list, i).findViewById(R.id.text_view_term)).getText().toString());
        }
        return terms;
    }

    ImageView star(RecyclerView list, int position) {
        return app.row(list, position).findViewById(R.id.image_view_favorite);
    }

    /**
     * Robolectric records the resource id a drawable was created from, which lets the icon be
     * compared with R.drawable ids instead of pixels.
     */
    static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theTabsReadTheirLettersAndTabCListsItsTerms() {
        GlossaryFragment glossary = glossary();
        StringBuilder labels = new StringBuilder();
        for (int i = 0; i < glossary.tabLayout.getTabCount(); i++) {
            labels.append(glossary.tabLayout.getTabAt(i).getText()).append(' ');
        }
        // Each label is followed by a space, hence the trailing one; the first tab is "0-9" and
        // then one tab per letter.
        assertEquals("0-9 A B C D E F G H I J K L M N O P Q R S T U V W X Y Z ", labels.toString());
        // Tab index 3 is C, because index 0 holds "0-9", 1 is A and 2 is B.
        app.tap(glossary.tabLayout.getTabAt(3).view);
        assertEquals(3, glossary.viewPager.getCurrentItem());
        RecyclerView list = page(glossary, 3);
        assertEquals(Arrays.asList("Cache", "Compiler", "CPU"), terms(list));
        TextView description = app.row(list, 0).findViewById(R.id.text_view_description);
        assertEquals("Small fast memory near the processor", description.getText().toString());
        assertEquals(R.drawable.ic_favorite_empty, icon(star(list, 0)));
    }

    @Test
    public void pagesWithoutAFileShowThePlaceholderTerm() {
        // Counting from "0-9" at 0 and A at 1, page 24 is X, which shows one row with the
        // placeholder term.
        assertEquals(Collections.singletonList("N/A:"), terms(page(glossary(), 24)));
    }

    @Test
    public void favouritesOfTwoPagesListInFavouriteWordsUntilUnmarked() {
        GlossaryFragment glossary = glossary();
        // Bit and Compiler are both term 2 of their page: only the page tells them apart
        RecyclerView b = page(glossary, 2);
        // Row 1 of the B page is Bit, as the search test's order Binary, Bit, Byte, Browser shows.
        app.tap(star(b, 1));
        assertEquals(R.drawable.ic_favorite_filled, icon(star(b, 1)));
        RecyclerView c = page(glossary, 3);
        // The C page's row 1 must still be empty: marking Bit must not mark the row at the same
        // position on another page.
        assertEquals(R.drawable.ic_favorite_empty, icon(star(c, 1)));
        app.tap(star(c, 1));

        app.tap(R.id.fabFavoriteWords);
        FavoriteWordsFragment favorites = app.current(FavoriteWordsFragment.class);
        RecyclerView list = favorites.binding.recyclerView;
        // The favourites load asynchronously, so the test waits for both marked words before
        // reading the rows.
        app.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        List<String> shown = terms(list);
        // Sorting makes the check independent of the order in which the favourites are listed.
        Collections.sort(shown);
        assertEquals(Arrays.asList("Bit", "Compiler"), shown);
        assertEquals(View.GONE, favorites.binding.loadingIndicator.getVisibility());
        assertEquals(R.drawable.ic_favorite_filled, icon(star(list, 0)));

        // unmarking one reloads the list: the other stays, once
        app.tap(star(list, terms(list).indexOf("Bit")));
        // The unmarked word leaves the list after it reloads, and the wait stops at a count of
        // one, so a duplicate of Compiler would fail the next check.
        app.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(Collections.singletonList("Compiler"), terms(list));

        // Back on the glossary, Bit's star on page B is empty again, so unmarking from the
        // favourites list reaches the glossary page too.
        app.back();
        RecyclerView again = page(app.current(GlossaryFragment.class), 2);
        assertEquals(R.drawable.ic_favorite_empty, icon(star(again, 1)));
    }

    @Test
    public void searchLoadsTheFileOfTheFirstCharacterAndNarrowsIt() {
        glossary();
        // The glossary menu item opens the search screen; the query box is the action view of a
        // separate menu item, menu_search.
        app.activity.toolbar.getMenu().performIdentifierAction(R.id.menu_search_glossary, 0);
        app.idle();
        GlossarySearchFragment search = app.current(GlossarySearchFragment.class);
        RecyclerView list = search.binding.recyclerView;
        SearchView query = (SearchView) app.activity.toolbar.getMenu().findItem(R.id.menu_search).getActionView();

        // Passing false changes the text without submitting it, so the list has to update on text
        // change alone.
        query.setQuery("b", false);
        app.await(() -> list.getAdapter().getItemCount() == 4);
        // The B terms come in the file's order, not alphabetically, since Browser follows Byte.
        assertEquals(Arrays.asList("Binary", "Bit", "Byte", "Browser"), terms(list));
        query.setQuery("bi", false);
        app.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("Binary", "Bit"), terms(list));
        // y has no file: the b terms are gone, and the placeholder does not match "y"
        query.setQuery("y", false);
        app.await(() -> list.getAdapter().getItemCount() == 0);

        // "4" loads the digits file and keeps only 404 Error, as 3D Printing has no 4.
        query.setQuery("4", false);
        app.await(() -> terms(list).equals(Collections.singletonList("404 Error")));
        // With the query emptied, the list shows every term of the digits file unnarrowed.
        query.setQuery("", false);
        app.await(() -> terms(list).equals(Arrays.asList("3D Printing", "404 Error")));
    }
}
