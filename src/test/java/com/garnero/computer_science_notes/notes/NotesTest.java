/*
 * Two Robolectric tests on the notes: the chapter list opened from the dashboard shows fifteen
 * titles in order, and opening the last chapter loads its notes into the web view with its title
 * in the toolbar.
 */
package com.garnero.computer_science_notes.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnero.computer_science_notes.AppRule;
import com.garnero.computer_science_notes.R;
import com.garnero.computer_science_notes.ui.chapters.ChaptersFragment;
import com.garnero.computer_science_notes.ui.detail.DetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    /**
     * Expected titles in list order, so TITLES[i] is the text of row i.
     */
    static final String[] TITLES = {"Introduction", "Computer Hardware", "Computer Software",
            "Data Structures & Algorithms", "Sorting Algorithms", "Operating System",
            "Data Processing", "File Processing", "Programming Basics", "Web Programming Basics",
            "Networking & Internet", "Database", "Memory Management",
            "Computer Security & Viruses", "Software Engineering"};

    @Test
    public void notesCardListsTheFifteenChaptersInOrder() {
        AppRule app = new AppRule();
        app.tap(R.id.cardViewNotes);
        app.current(ChaptersFragment.class);
        RecyclerView list = app.activity.findViewById(R.id.recycler_view_chapters);
        // The count is checked on its own so that an extra chapter after the fifteenth also fails.
        assertEquals(15, list.getAdapter().getItemCount());
        for (int i = 0; i < TITLES.length; i++) {
            TextView title = app.row(list, i).findViewById(R.id.tv_chapter_title);
            assertEquals(TITLES[i], title.getText().toString());
        }
    }

    /** Chapter 15 also checks that its path is not read as chapter 1's (comp_sci_ch1 prefix). */
    @Test
    public void openingAChapterShowsItsDecryptedNotesAndTitle() {
        AppRule app = new AppRule();
        app.tap(R.id.cardViewNotes);
        // Position 14 is the fifteenth chapter, Software Engineering.
        app.tapRow(app.activity.findViewById(R.id.recycler_view_chapters), 14);
        app.current(DetailFragment.class);
        WebView web = app.activity.findViewById(R.id.webview_detail);
        // The shadow returns the HTML last passed to loadDataWithBaseURL, so the notes are checked
        // as loaded text.
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<h2>Software Engineering</h2>"));
        assertTrue(html, html.contains("Notes of chapter 15"));
        assertEquals("Software Engineering", app.title().toString());
    }
}
