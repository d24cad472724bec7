package com.garnero.computer_science_notes.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import androidx.cardview.widget.CardView;

import com.garnero.computer_science_notes.AppRule;
import com.garnero.computer_science_notes.R;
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
}
