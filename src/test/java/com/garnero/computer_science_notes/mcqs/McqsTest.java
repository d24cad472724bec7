/*
 * Robolectric tests for the MCQ section, reached through dashboard, MCQs card, a type's card, then
 * a practice, solved or outlines card. chapters() walks that path to a chapter list, and
 * solvedFirstChapter() opens the default type's first solved chapter. The tests cover several
 * areas: the chapter counts per type, how a chosen answer is coloured and locked, favourites kept
 * in a per-chapter SharedPreferences file, search, outlines shown as a list or a web page, and
 * sharing a question. background() reads the drawable resource a view's background was created
 * from, so option states compare against R.drawable ids.
 */
package com.garnero.computer_science_notes.mcqs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnero.computer_science_notes.AppRule;
import com.garnero.computer_science_notes.R;
import com.garnero.computer_science_notes.mcqs_quiz.McqCategoryFragment;
import com.garnero.computer_science_notes.mcqs_quiz.McqQuestion;
import com.garnero.computer_science_notes.mcqs_quiz.SolvedMcqsFragment;
import com.garnero.computer_science_notes.outlines.ReviewOutlinesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class McqsTest {

    final AppRule app = new AppRule();

    /** Dashboard -> MCQs -> the type's card -> the action's card: the chapter list. */
    McqCategoryFragment chapters(int typeCard, int actionCard) {
        // The three taps pass through the MCQs screen and the type's screen before reaching the
        // chapter list, which is why callers need three back steps to reach the dashboard again.
        app.tap(R.id.cardViewMcqs);
        app.tap(typeCard);
        app.tap(actionCard);
        return app.current(McqCategoryFragment.class);
    }

    SolvedMcqsFragment solvedFirstChapter() {
        // Row 0 of the default type's solved chapters is "Computer Fundamentals - 1", with 25
        // questions.
        app.tapRow(chapters(R.id.cardViewMcqsDefault, R.id.cardViewSovled).recyclerView, 0);
        return app.current(SolvedMcqsFragment.class);
    }

    static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void eachTypeListsItsOwnChapters() {
        // The three arrays run in parallel by t: the type's card, its number of chapters and the
        // title of its first chapter.
        int[] cards = {R.id.cardViewMcqsDefault, R.id.cardViewMcqsPeter, R.id.cardViewMcqsCapron};
        int[] counts = {27, 14, 16};
        String[] first = {"Computer Fundamentals - 1", "Introducing Computer Systems", "Introduction to Computers"};
        for (int t = 0; t < 3; t++) {
            McqCategoryFragment list = chapters(cards[t], R.id.cardViewPractice);
            assertEquals(counts[t], list.recyclerView.getAdapter().getItemCount());
            TextView title = app.row(list.recyclerView, 0).findViewById(R.id.text_view_mcq_chapter_title);
            assertEquals(first[t], title.getText().toString());
            // The first back leaves the chapter list for the type's screen, which holds the
            // outlines card checked next.
            app.back();
            // the outlines card shows for types 2 and 3 only
            assertEquals(t == 0 ? View.GONE : View.VISIBLE,
                    app.activity.findViewById(R.id.cardViewReviewOutlines).getVisibility());
            // Two more backs return through the MCQs screen to the dashboard, so the next round's
            // chapters() starts from its first card.
            app.back();
            app.back();
        }
    }

    @Test
    public void aWrongAnswerIsMarkedWithTheRightOneAndLocksTheQuestion() {
        SolvedMcqsFragment solved = solvedFirstChapter();
        assertEquals("Computer Fundamentals - 1", app.title().toString());
        assertEquals(25, solved.adapter.getItemCount());
        McqQuestion question = solved.questions.get(0);
        RadioGroup group = app.row(solved.recyclerView, 0).findViewById(R.id.radio_group_all_favorite_mcqs);
        // The answer's index among the options; the wrong choice is the next option modulo 4, so
        // an answer at 3 gives a wrong choice at 0, for a question of four options.
        int right = question.getOptions().indexOf(question.getAnswer());
        int wrong = (right + 1) % 4;
        // The group has a fifth button, which stays hidden for a four-option question.
        assertEquals(View.GONE, group.getChildAt(4).getVisibility());

        app.tap(group.getChildAt(wrong));
        // and the lock survives a rebind of the row
        for (int pass = 0; pass < 2; pass++) {
            RadioButton wrongButton = (RadioButton) group.getChildAt(wrong);
            assertEquals(R.drawable.radio_flat_wrong, background(wrongButton));
            assertEquals(Color.WHITE, wrongButton.getCurrentTextColor());
            assertEquals(R.drawable.radio_flat_selected, background(group.getChildAt(right)));
            for (int i = 0; i < 4; i++) {
                // No option keeps a click listener after an answer, which is how the question is
                // locked.
                assertFalse(group.getChildAt(i).hasOnClickListeners());
            }
            // The rebind may hand the row a different view, so the group is looked up again before
            // the second pass.
            solved.adapter.notifyDataSetChanged();
            group = app.row(solved.recyclerView, 0).findViewById(R.id.radio_group_all_favorite_mcqs);
        }
        // Option (right + 2) % 4 is neither the right nor the chosen one; tapping it leaves its
        // regular background because the question is locked.
        app.tap(group.getChildAt((right + 2) % 4));
        assertEquals(R.drawable.radio_flat_regular, background(group.getChildAt((right + 2) % 4)));
    }

    @Test
    public void aRowReboundToAQuestionOfFewerOptionsHidesTheRest() {
        SolvedMcqsFragment solved = solvedFirstChapter();
        RadioGroup group = app.row(solved.recyclerView, 0).findViewById(R.id.radio_group_all_favorite_mcqs);
        assertEquals(View.VISIBLE, group.getChildAt(3).getVisibility());
        // the first MCQ becomes a two-option one that keeps its answer
        solved.questions.get(0).getOptions().subList(2, 4).clear();
        // The options list belongs to the question the adapter shows, so clearing indices 2 and 3
        // and then rebinding gives a two-option row.
        solved.adapter.notifyDataSetChanged();
        group = app.row(solved.recyclerView, 0).findViewById(R.id.radio_group_all_favorite_mcqs);
        assertEquals(View.VISIBLE, group.getChildAt(1).getVisibility());
        assertEquals(View.GONE, group.getChildAt(2).getVisibility());
        assertEquals(View.GONE, group.getChildAt(3).getVisibility());
    }

    @Test
    public void theFavouriteIconKeepsTheChaptersPreferenceAndCount() {
        SolvedMcqsFragment solved = solvedFirstChapter();
        // Favourites live in a preferences file named after the chapter's CSV file, keyed by
        // question number, with a running total under "total_mcqs_in_category".
        SharedPreferences prefs = app.activity.getSharedPreferences("comp_fund_1.csv", Context.MODE_PRIVATE);
        ImageView first = app.row(solved.recyclerView, 0).findViewById(R.id.iv_favorite_all_favorite_mcqs);
        ImageView second = app.row(solved.recyclerView, 1).findViewById(R.id.iv_favorite_all_favorite_mcqs);
        app.tap(first);
        app.tap(second);
        // A marked question is stored as 1 under its number, so the first two rows are keys "1"
        // and "2".
        assertEquals(1, prefs.getInt("1", 0));
        assertEquals(1, prefs.getInt("2", 0));
        assertEquals(2, prefs.getInt("total_mcqs_in_category", 0));
        assertEquals(R.drawable.ic_favorite_filled, shadowOf(first.getDrawable()).getCreatedFromResId());

        app.tap(first);
        // The default of 1 means this passes only if unmarking stores 0 under the key; a removed
        // key would return 1 and fail.
        assertEquals(0, prefs.getInt("1", 1));
        assertEquals(1, prefs.getInt("total_mcqs_in_category", 0));
        assertEquals(R.drawable.ic_favorite_empty, shadowOf(first.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void searchNarrowsTheSolvedMcqsAndClearingRestoresThem() {
        SolvedMcqsFragment solved = solvedFirstChapter();
        SearchView search = (SearchView) app.activity.toolbar.getMenu().findItem(R.id.menu_search).getActionView();
        // The upper-case query still finds two questions, so matching ignores case.
        search.setQuery("BYTE", false);
        app.await(() -> solved.adapter.getItemCount() == 2);
        TextView question = app.row(solved.recyclerView, 0).findViewById(R.id.tvQuestionAllFavoriteMcqs);
        // The row shows the chapter title and the question's number, 3, before the question text.
        assertEquals("Computer Fundamentals - 1 3: How many bits make a byte?", question.getText().toString());

        search.setQuery("", false);
        app.await(() -> solved.adapter.getItemCount() == 25);
    }

    @Test
    public void outlinesOfTypeTwoAreAListAndOfTypeThreeAWebPage() {
        app.tapRow(chapters(R.id.cardViewMcqsPeter, R.id.cardViewReviewOutlines).recyclerView, 0);
        ReviewOutlinesFragment outlines = app.current(ReviewOutlinesFragment.class);
        RecyclerView list = outlines.binding.recyclerViewReviewOutlines;
        // For type 2 the outlines show as a list and the web view is hidden.
        assertEquals(View.GONE, outlines.binding.webViewReviewOutlines.getVisibility());
        assertEquals(3, list.getAdapter().getItemCount());
        TextView row = (TextView) app.row(list, 0);
        assertTrue(row.getText().toString().startsWith("Introducing Computer Systems"));
        // The row's text starts with the chapter title and carries no raw h3 tag.
        assertFalse(row.getText().toString().contains("<h3>"));
        assertEquals("Introducing Computer Systems", app.title().toString());

        // Four backs go from the outlines through the chapter list, the type's screen and the MCQs
        // screen to the dashboard.
        for (int i = 0; i < 4; i++) {
            app.back();
        }
        app.tapRow(chapters(R.id.cardViewMcqsCapron, R.id.cardViewReviewOutlines).recyclerView, 1);
        outlines = app.current(ReviewOutlinesFragment.class);
        assertEquals(View.GONE, outlines.binding.recyclerViewReviewOutlines.getVisibility());
        // The shadow returns the data last passed to loadDataWithBaseURL, so the type 3 outline is
        // checked as the HTML the web view received.
        String page = shadowOf(outlines.binding.webViewReviewOutlines).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.startsWith("<h3>Applications Software</h3>"));
    }

    @Test
    public void shareSendsTheQuestionThroughAChooser() {
        SolvedMcqsFragment solved = solvedFirstChapter();
        McqQuestion question = solved.questions.get(1);
        app.tap(app.row(solved.recyclerView, 1).findViewById(R.id.iv_share_all_favorite_mcqs));
        // The share tap starts an activity, which Robolectric records instead of launching, so the
        // test reads back the intent it was given.
        Intent chooser = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent in its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text is the question, then each option on its own line labelled (a) to (d),
        // then "Answer: " and the answer.
        assertTrue(text, text.startsWith(question.getQuestion() + "\n(a) " + question.getOptions().get(0) + "\n"));
        assertTrue(text, text.contains("(d) " + question.getOptions().get(3) + "\nAnswer: " + question.getAnswer()));
    }
}
