/*
 * Robolectric tests that each start a fresh AppRule on the dashboard and check it. The five cards
 * must be present and wired to clicks, and the About screen reached from the options menu must
 * show the version. Each screen's action bar title must be kept after Back and after turning the
 * device, which rebuilds the activity.
 */
package com.garnero.computer_science_notes.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import androidx.cardview.widget.CardView;

import com.garnero.computer_science_notes.AppRule;
import com.garnero.computer_science_notes.R;
import com.garnero.computer_science_notes.short_questions.ZentaRaCategoryFragment;
import com.garnero.computer_science_notes.ui.about.AboutFragment;
import com.garnero.computer_science_notes.ui.home.DashboardFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Test
    public void startsOnTheDashboardWithItsFiveCards() {
        AppRule app = new AppRule();
        app.current(DashboardFragment.class);
        int[] cards = {R.id.cardViewNotes, R.id.cardViewGlossary, R.id.cardViewImportantQuestions,
                R.id.cardViewMcqs, R.id.cardViewMockTests};
        for (int id : cards) {
            CardView card = app.activity.findViewById(id);
            assertNotNull(card);
            // hasOnClickListeners only shows that a listener was set; where each tap leads is
            // checked in the title test.
            assertEquals(true, card.hasOnClickListeners());
        }
        assertEquals("Computer Science Notes", app.title().toString());
    }

    @Test
    public void aboutFromTheMenuShowsTheVersion() {
        AppRule app = new AppRule();
        shadowOf(app.activity).clickMenuItem(R.id.menu_about);
        app.idle();
        AboutFragment about = app.current(AboutFragment.class);
        assertEquals("7.2.3", about.findPreference("app_version").getSummary().toString());
    }

    /** Each screen's own title, also after Back and after turning the device. */
    @Test
    public void eachScreenShowsItsOwnTitleAfterBackAndTurning() {
        AppRule app = new AppRule();
        int[] cards = {R.id.cardViewNotes, R.id.cardViewGlossary, R.id.cardViewImportantQuestions,
                R.id.cardViewMcqs, R.id.cardViewMockTests};
        String[] titles = {"Notes", "Glossary", "Important Questions", "MCQ Category Types", "Mock Tests"};
        // The two arrays pair each card with the title its screen must set, and Back must restore
        // the dashboard's title.
        for (int i = 0; i < cards.length; i++) {
            app.tap(cards[i]);
            assertEquals(titles[i], app.title().toString());
            app.back();
            assertEquals("Computer Science Notes", app.title().toString());
        }

        app.tap(R.id.cardViewNotes);
        // Row 11 of the chapter list opens the Database notes, whose title must survive the
        // rebuild.
        app.tapRow(app.activity.findViewById(R.id.recycler_view_chapters), 11);
        assertEquals("Database", app.title().toString());
        app.rotate();
        assertEquals("Database", app.title().toString());
        app.back();
        assertEquals("Notes", app.title().toString());
        app.back();
        // Turning the device while on the dashboard must keep the dashboard's own title.
        app.rotate();
        assertEquals("Computer Science Notes", app.title().toString());

        // a name that only a tap wrote (the category's) stays on turning, and goes on Back
        app.tap(R.id.cardViewImportantQuestions);
        // Row 17 of the category list has the name Basics of Data, which becomes the title.
        app.tapRow(app.current(ZentaRaCategoryFragment.class).recyclerView, 17);
        app.rotate();
        assertEquals("Basics of Data", app.title().toString());
        app.back();
        assertEquals("Important Questions", app.title().toString());

        // The menu route, not only a card, must set the title.
        shadowOf(app.activity).clickMenuItem(R.id.menu_about);
        app.idle();
        assertEquals("About", app.title().toString());
    }
}
