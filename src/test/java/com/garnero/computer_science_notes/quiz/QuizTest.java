/*
 * Robolectric tests that drive the app by taps through AppRule, along the path dashboard, MCQs,
 * default MCQs, an action card and a chapter row, then quiz settings, the confirm dialog, the
 * quiz, its summary pie and the saved scores. The helpers chain together: settings goes through
 * chapters, while select, answer, dialog and message read the widgets and dialogs the app shows.
 * Slices turns the summary chart's data into one comparable string. A QuizFragment only exists
 * once the settings dialog has been confirmed with its positive button.
 */
package com.garnero.computer_science_notes.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.garnero.computer_science_notes.AppRule;
import com.garnero.computer_science_notes.R;
import com.garnero.computer_science_notes.mcqs_quiz.McqCategoryFragment;
import com.garnero.computer_science_notes.mcqs_quiz.McqQuestion;
import com.garnero.computer_science_notes.mcqs_quiz.McqsPracticeFragment;
import com.garnero.computer_science_notes.mcqs_quiz.McqsSummaryFragment;
import com.garnero.computer_science_notes.mcqs_quiz.SolvedMcqsFragment;
import com.github.mikephil.charting.data.PieEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /**
     * JUnit 4 makes a new QuizTest object for each test method, so every test gets its own AppRule
     * instead of sharing one app.
     */
    final AppRule app = new AppRule();

    /** Dashboard -> MCQs -> Default MCQs -> the action's card. */
    McqCategoryFragment chapters(int actionCard) {
        app.tap(R.id.cardViewMcqs);
        app.tap(R.id.cardViewMcqsDefault);
        app.tap(actionCard);
        return app.current(McqCategoryFragment.class);
    }

    /** Quiz settings of a chapter: row 0 has 25 MCQs, row 1 has 12. */
    QuizSettingsFragment settings(int row) {
        app.tapRow(chapters(R.id.cardViewQuiz).recyclerView, row);
        return app.current(QuizSettingsFragment.class);
    }

    /**
     * Reads every adapter item in order, so a list can be compared as text, for example "[20, 21,
     * 22, 23, 24, 25]", and searched by value in select.
     */
    static List<Object> items(Spinner spinner) {
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            items.add(spinner.getAdapter().getItem(i));
        }
        return items;
    }

    static String slices(McqsSummaryFragment summary) {
        StringBuilder text = new StringBuilder();
        // Each slice becomes "label value;" with the value truncated to an int, so 12 correct
        // answers give "Correct 12;"; slices are taken in data set order, so the expected strings
        // also check that order.
        for (PieEntry entry : summary.pieChart.getData().dataSet.entries) {
            text.append(entry.getLabel()).append(' ').append((int) entry.getValue()).append(';');
        }
        return text.toString();
    }

    void select(Spinner spinner, Object item) {
        // Finds the item by equals, so the argument's boxed type must match the adapter's: 20
        // boxes to Integer and -0.25 to Double. Idling afterwards lets the app react to the
        // selection before the test reads mcqCount or the error text.
        spinner.setSelection(items(spinner).indexOf(item));
        app.idle();
    }

    AlertDialog dialog() {
        // Robolectric's record of the latest dialog shown, taken as the androidx AlertDialog the
        // app builds.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    String message() {
        // The framework id android.R.id.message names the text view that holds an AlertDialog's
        // message.
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Taps the quiz's right option, or another one. */
    void answer(QuizFragment quiz, boolean right) {
        // viewModel.position is the quiz's current step and mcqIndexes maps it to an index in
        // mcqs, so the right option is found for whichever question is showing, also after
        // rotation.
        McqQuestion mcq = quiz.mcqs.get(quiz.viewModel.mcqIndexes[quiz.viewModel.position]);
        int index = mcq.getOptions().indexOf(mcq.getAnswer());
        RadioGroup group = app.activity.findViewById(R.id.radio_group_quiz);
        // Assumes the group's children follow the option order and that there are four of them; a
        // wrong answer taps the next option, wrapping from the last to the first, so right index 3
        // taps 0.
        app.tap(group.getChildAt(right ? index : (index + 1) % 4));
    }

    @Test
    public void practiceCountsTheAnswersIntoThePie() {
        app.tapRow(chapters(R.id.cardViewPractice).recyclerView, 0);
        McqsPracticeFragment practice = app.current(McqsPracticeFragment.class);
        for (int i = 0; i < 17; i++) {
            McqQuestion mcq = practice.questions.get(i);
            int right = mcq.getOptions().indexOf(mcq.getAnswer());
            RadioGroup group = app.row(practice.recyclerView, i).findViewById(R.id.radio_group_all_favorite_mcqs);
            // Rows 0 to 11 get the right option and rows 12 to 16 the next one; rows 17 to 24 stay
            // untouched.
            app.tap(group.getChildAt(i < 12 ? right : (right + 1) % 4));
        }
        app.tap(R.id.button_finish_practice);
        McqsSummaryFragment summary = app.current(McqsSummaryFragment.class);
        // The chapter's 25 MCQs less the 17 tapped give 8 skipped; of the 17, 12 are right and 5
        // wrong.
        assertEquals("Correct 12;Skipped 8;Wrong 5;", slices(summary));
        assertEquals("Computer Fundamentals - 1", summary.pieChart.centerText.toString());
        // Back from the summary passes over the practice list and lands on the chapters.
        app.back();
        app.current(McqCategoryFragment.class);
    }

    @Test
    public void twentyOrFewerMcqsGiveNoCountChoice() {
        QuizSettingsFragment settings = settings(1);
        // 12 MCQs is at most 20, so neither a count spinner nor a range box is offered, only the
        // total.
        assertEquals(View.GONE, settings.binding.spinnerNumberOfMcqs.getVisibility());
        assertEquals(View.GONE, settings.binding.checkBoxQuizRange.getVisibility());
        assertEquals("12", settings.binding.tvTotalMcqs.getText().toString());
        // Time choices are a quarter, a half, three quarters and all of the MCQ count in minutes,
        // rounded down: 12 gives 3, 6, 9 and 12.
        assertEquals("[3, 6, 9, 12]", items(settings.binding.spinnerMinutes).toString());
    }

    @Test
    public void moreThanTwentyGiveCountsAndCheckedRanges() {
        QuizSettingsFragment settings = settings(0);
        Spinner count = settings.binding.spinnerNumberOfMcqs;
        // Counts run from 20 up to the chapter's 25, and 25 is preselected.
        assertEquals("[20, 21, 22, 23, 24, 25]", items(count).toString());
        assertEquals(25, count.getSelectedItem());
        assertEquals(View.GONE, settings.binding.tvTotalMcqs.getVisibility());
        select(count, 20);
        assertEquals(20, settings.mcqCount);
        assertEquals("[5, 10, 15, 20]", items(settings.binding.spinnerMinutes).toString());

        app.tap(settings.binding.checkBoxQuizRange);
        Spinner to = settings.binding.spinnerMCQsTo;
        // With the range box ticked, this spinner picks the first MCQ of the range; 5 is not among
        // 20 to 25, so its items change with the box.
        select(count, 5);
        select(to, 13);
        TextView error = settings.binding.textViewRangeError;
        assertEquals(View.VISIBLE, error.getVisibility());
        // MCQs 5 to 13 count as 9, under the minimum of 10, and mcqCount stays at all 25 while the
        // range is invalid.
        assertEquals("Minimum range cannot be lower than 10!", error.getText().toString());
        assertEquals(25, settings.mcqCount);
        // Confirming an invalid range repeats the message in a dialog; its positive button closes
        // it before the next selections.
        app.tap(settings.binding.btnConfirmSettings);
        assertEquals("Minimum range cannot be lower than 10!",
                message());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        select(count, 15);
        // A start after the end, 15 to 12, gives the other error.
        select(to, 12);
        assertEquals("Please select a valid range!", error.getText().toString());
        assertEquals(25, settings.mcqCount);

        // The range counts both ends, 24 - 15 + 1 = 10, which is allowed: the error hides, the
        // count becomes 10 and the times become 2, 5, 7 and 10, since 2.5 and 7.5 round down.
        select(to, 24);
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(10, settings.mcqCount);
        assertEquals("[2, 5, 7, 10]", items(settings.binding.spinnerMinutes).toString());
    }

    @Test
    public void aQuizIsScoredSummarisedAndSavedOnce() {
        QuizSettingsFragment settings = settings(0);
        // Ticking the range box without touching its spinners already gives a valid range, as the
        // dialog reports 10 MCQs.
        app.tap(settings.binding.checkBoxQuizRange);
        select(settings.binding.spinnerNegativeMarking, -0.25);
        app.tap(settings.binding.btnConfirmSettings);
        // The dialog pads its lines with tabs, so the check matches those exactly.
        assertTrue(message().contains("MCQs:\t\t\t\t\t\t\t\t10\n"));
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.idle();

        QuizFragment quiz = app.current(QuizFragment.class);
        // Step 3 is skipped and steps 5 and 8 are answered wrong, leaving 7 right, 1 skipped and 2
        // wrong.
        for (int i = 0; i < 10; i++) {
            if (i == 3) {
                app.tap(R.id.button_quiz_skip);
            } else {
                answer(quiz, i != 5 && i != 8);
            }
        }
        McqsSummaryFragment summary = app.current(McqsSummaryFragment.class);
        assertEquals("Correct 7;Skipped 1;Wrong 2;", slices(summary));
        // With a quarter mark taken per wrong answer and none for a skip, 7 - 2 × 0.25 = 6.5 of
        // 10, which gives 65.00%, grade C and the remark Average.
        assertEquals("6.5", summary.quizBinding.tvScore.getText().toString());
        assertEquals("65.00%", summary.quizBinding.tvPercentage.getText().toString());
        assertEquals("C", summary.viewModel.config.grade);
        assertEquals("Average", summary.quizBinding.tvRemarks.getText().toString());

        app.tap(R.id.buttonViewResults);
        QuizResultFragment results = app.current(QuizResultFragment.class);
        // Row 3 is the skipped step, shown in the results without an answer.
        String skippedRow = ((TextView) app.row(results.recyclerView, 3)).getText().toString();
        assertTrue(skippedRow, skippedRow.contains("Your answer: No answer"));
        app.back();

        // a new activity (as on rotation) makes the summary again: the result stays saved once
        app.rotate();
        assertEquals("Summary", app.title().toString());
        app.tap(R.id.buttonViewQuizDetails);
        QuizDetailsFragment details = app.current(QuizDetailsFragment.class);
        // Saved quizzes arrive only after a while, so the test waits for the first row and then
        // idles once more, so that a second save made by the rebuild would show in the count.
        app.await(() -> details.adapter.getItemCount() > 0);
        app.idle();
        assertEquals(1, details.adapter.getItemCount());
        assertTrue(details.adapter.rows.get(0).contains("Score: 6.5 (65.0%), grade C"));
    }

    /** Turning the device keeps the quiz's place, its counts and the time left. */
    @Test
    public void turningTheDeviceKeepsTheQuizPlaceCountsAndTime() {
        // Chapter row 1 has 12 MCQs, and its default settings are confirmed unchanged.
        app.tap(settings(1).binding.btnConfirmSettings);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.idle();
        QuizFragment quiz = app.current(QuizFragment.class);
        answer(quiz, true);
        answer(quiz, true);
        answer(quiz, false);
        app.tap(R.id.button_quiz_skip);
        // Moves the main looper's clock on by a minute so the countdown advances without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        String shown = quiz.questionText.getText().toString();

        app.rotate();
        QuizFragment again = app.current(QuizFragment.class);
        // Two right, one wrong and one skip make four steps, so step 5 shows in the new activity,
        // with the same question and a minute of the clock gone.
        assertEquals("MCQ 5 of 12", again.progressText.getText().toString());
        assertEquals(shown, again.questionText.getText().toString());
        assertEquals("Time left: 1:59", again.timerText.getText().toString());
        answer(again, true);
        app.tap(R.id.button_quiz_finish);
        // Finishing early gives 3 right, 1 wrong and 1 skipped, and the other 7 of 12 count as
        // un-attempted, a slice the fully answered quiz above does not get.
        assertEquals("Correct 3;Skipped 1;Wrong 1;Un-Attempted 7;", slices(app.current(McqsSummaryFragment.class)));

        app.tap(R.id.buttonViewQuizDetails);
        QuizDetailsFragment details = app.current(QuizDetailsFragment.class);
        app.await(() -> details.adapter.getItemCount() > 0);
        assertEquals(1, details.adapter.getItemCount());
        assertTrue(details.adapter.rows.get(0).contains("Right: 3, wrong: 1, skipped: 1, un-attempted: 7"));
    }

    @Test
    public void timeOutLeavesTheRestUnattemptedAndScoresFromTheTopLevelList() {
        QuizSettingsFragment settings = settings(1);
        app.tap(settings.binding.btnConfirmSettings);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.idle();
        answer(app.current(QuizFragment.class), true);
        // Idling three minutes outlasts the quiz's time, so the timer runs out and the app opens
        // the summary by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        app.idle();
        McqsSummaryFragment summary = app.current(McqsSummaryFragment.class);
        // The 11 questions never reached count as un-attempted, not as skipped.
        assertEquals("Correct 1;Skipped 0;Wrong 0;Un-Attempted 11;", slices(summary));
        assertEquals("Try Again!", summary.quizBinding.tvRemarks.getText().toString());
        // One right answer out of 12 fails, which shows as the failure icon that the trophy view
        // was loaded from.
        assertEquals(R.drawable.ic_failure,
                shadowOf(summary.quizBinding.imageViewTrophy.getDrawable()).getCreatedFromResId());

        // Three steps Back lead to the screen that holds the quiz scores card.
        for (int i = 0; i < 3; i++) {
            app.back();
        }
        app.tap(R.id.cardViewQuizScores);
        QuizTopLevelDetailsFragment scores = app.current(QuizTopLevelDetailsFragment.class);
        // Saved scores are grouped per chapter; Robolectric gives each test fresh app storage, so
        // only this test's quiz is there.
        app.await(() -> scores.adapter.getItemCount() == 1);
        assertEquals("Computer Fundamentals - 2 (quizzes: 1)", scores.adapter.rows.get(0));
        app.tapRow(scores.recyclerView, 0);
        QuizDetailsFragment details = app.current(QuizDetailsFragment.class);
        app.await(() -> details.adapter.getItemCount() == 1);
        assertTrue(details.adapter.rows.get(0).contains("un-attempted: 11"));
    }

    @Test
    public void theFavouriteQuizNeedsTenFavourites() {
        app.tapRow(chapters(R.id.cardViewSovled).recyclerView, 0);
        SolvedMcqsFragment solved = app.current(SolvedMcqsFragment.class);
        // Marks the first 10 solved MCQs as favourites; the tap after the loop takes row 0 away
        // again, leaving 9.
        for (int i = 0; i < 10; i++) {
            app.tap(app.row(solved.recyclerView, i).findViewById(R.id.iv_favorite_all_favorite_mcqs));
        }
        app.tap(app.row(solved.recyclerView, 0).findViewById(R.id.iv_favorite_all_favorite_mcqs));
        app.back();
        app.back();
        app.tap(R.id.cardViewQuizFavoriteMcqs);
        // Nine favourites are too few, so the card shows a dialog instead of opening the settings.
        assertTrue(message().contains("at least 10"));
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        app.tap(R.id.cardViewSovled);
        app.tapRow(app.current(McqCategoryFragment.class).recyclerView, 0);
        solved = app.current(SolvedMcqsFragment.class);
        // One more tap on row 0 makes it a favourite again, bringing the count back to 10 after a
        // fresh visit to the list.
        app.tap(app.row(solved.recyclerView, 0).findViewById(R.id.iv_favorite_all_favorite_mcqs));
        app.back();
        app.back();
        app.tap(R.id.cardViewQuizFavoriteMcqs);
        QuizSettingsFragment settings = app.current(QuizSettingsFragment.class);
        assertEquals("Favorite MCQs", settings.binding.tvMcqCategoryName.getText().toString());
        // Ten favourites are at most 20, so the settings show only their total, as they do for 12.
        assertEquals("10", settings.binding.tvTotalMcqs.getText().toString());
    }
}
