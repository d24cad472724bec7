/*
 * Robolectric tests for mock tests: creating one from picked questions, the checks on saving,
 * editing a saved test, and taking a saved or quick random test. Each test gets its own AppRule
 * from start() and reaches the screens through create(), next() and save(). confirm() handles the
 * success dialog and startQuiz() gets past the quiz settings. Stored results are read through the
 * Room DAO's LiveData with await(), which observes until a condition holds. Each test's questions
 * are compared as sorted "chapterKey_mcqKey" strings built by questions() and keys().
 */
package com.garnero.computer_science_notes.mocktests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.mcq.favorites.ChapterInfo;

import com.garnero.computer_science_notes.AppRule;
import com.garnero.computer_science_notes.R;
import com.garnero.computer_science_notes.database.entity.McqEntity;
import com.garnero.computer_science_notes.database.entity.MockTestEntity;
import com.garnero.computer_science_notes.db.QuizDatabase;
import com.garnero.computer_science_notes.mcqs_quiz.McqQuestion;
import com.garnero.computer_science_notes.mock_tests.MockTestsFragment;
import com.garnero.computer_science_notes.mock_tests.SaveMockTestFragment;
import com.garnero.computer_science_notes.mock_tests.SelectMockQuestionsFragment;
import com.garnero.computer_science_notes.quiz.QuizFragment;
import com.garnero.computer_science_notes.quiz.QuizSettingsFragment;
import com.quiz.data.dao.MockTestDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

@RunWith(RobolectricTestRunner.class)
public class MockTestsTest {

    /** Starts the app and opens the mock tests' dashboard. */
    private AppRule start() {
        AppRule app = new AppRule();
        app.tap(R.id.cardViewMockTests);
        return app;
    }

    /** Mock tests' dashboard -> create, then ticks the first rows of the chapter at that position. */
    private void create(AppRule app, int chapter, int rows) {
        app.tap(R.id.cardViewCreateMockTest);
        SelectMockQuestionsFragment picker = app.current(SelectMockQuestionsFragment.class);
        // Choosing the chapter in the spinner reloads the question list, and the idle call lets
        // that happen before rows are tapped.
        picker.spinnerChapters.setSelection(chapter);
        app.idle();
        for (int i = 0; i < rows; i++) {
            // Each tap toggles a row, so calling this on a list that is already picked would
            // unselect rows.
            app.tapRow(picker.recyclerView, i);
        }
    }

    private SaveMockTestFragment next(AppRule app) {
        app.tap(R.id.btnNextMockTest);
        return app.current(SaveMockTestFragment.class);
    }

    private void save(AppRule app, SaveMockTestFragment screen, String title) {
        screen.binding.etTitle.setText(title);
        app.tap(R.id.btnSave);
    }

    /** Waits for the success dialog, checks its message and taps OK. */
    private void confirm(AppRule app, String message) {
        // The dialog appears only after the save completes asynchronously, so the test waits until
        // the latest dialog is a shown AlertDialog.
        app.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.idle();
        // OK returns to the mock tests list, which the test expects as the current screen.
        app.current(MockTestsFragment.class);
    }

    /** Waits until the settings have loaded their MCQs, confirms them and returns the quiz. */
    private QuizFragment startQuiz(AppRule app) {
        QuizSettingsFragment settings = app.current(QuizSettingsFragment.class);
        // The confirm button is passed as a condition by method reference; it turns enabled once
        // the MCQs have loaded.
        app.await(settings.binding.btnConfirmSettings::isEnabled);
        app.tap(settings.binding.btnConfirmSettings);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The quiz opens only after the settings dialog's positive button is pressed.
        app.idle();
        return app.current(QuizFragment.class);
    }

    private <T> T await(AppRule app, LiveData<T> data, Predicate<T> done) {
        // LiveData delivers values only while observed; observeForever needs no lifecycle owner,
        // and removing the observer afterwards keeps it from receiving later updates.
        AtomicReference<T> value = new AtomicReference<>();
        Observer<T> observer = value::set;
        data.observeForever(observer);
        // The value must be non-null and pass the condition; a condition of count -> true accepts
        // the first value delivered.
        app.await(() -> value.get() != null && done.test(value.get()));
        data.removeObserver(observer);
        return value.get();
    }

    private MockTestDao dao(AppRule app) {
        return QuizDatabase.getInstance(app.activity).mockTestDao();
    }

    /** The stored questions of a test as "chapterKey_mcqKey". */
    private TreeSet<String> questions(AppRule app, int id, int count) {
        TreeSet<String> keys = new TreeSet<>();
        // Writes land asynchronously, so the stored list is read only once it holds the expected
        // number of questions.
        for (McqEntity mcq : await(app, dao(app).getMockTestMcqs(id), list -> list.size() == count)) {
            keys.add(mcq.chapterKey + "_" + mcq.mcqKey);
        }
        return keys;
    }

    private TreeSet<String> keys(int chapter, int from, int to) {
        TreeSet<String> keys = new TreeSet<>();
        // The range is inclusive: keys(1, 1, 10) gives "1_1" to "1_10", ordered as strings on both
        // sides of each comparison.
        for (int i = from; i <= to; i++) {
            keys.add(chapter + "_" + i);
        }
        return keys;
    }

    @Test
    public void savingChecksTheCountAndTheTitleAndSavesNothingOnAFault() {
        AppRule app = start();
        // Nine rows from chapter position 0 is one short of the ten the save requires.
        create(app, 0, 9);
        SaveMockTestFragment nine = next(app);
        assertEquals(9, nine.binding.recyclerViewSelectedMockQuestions.getAdapter().getItemCount());
        save(app, nine, "Nine questions");
        assertEquals("Select at least 10 questions!", ShadowToast.getTextOfLatestToast());

        app.back();
        // Back on the picker the nine choices remain, so tapping row 9 makes ten.
        app.tapRow(app.current(SelectMockQuestionsFragment.class).recyclerView, 9);
        SaveMockTestFragment screen = next(app);
        // A title of spaces counts as empty, and "Abcd" has only 4 characters against a minimum of
        // 5.
        save(app, screen, "   ");
        assertEquals("Title field cannot be empty!", ShadowToast.getTextOfLatestToast());
        save(app, screen, "Abcd");
        assertEquals("Title must be minimum 5 characters in length!", ShadowToast.getTextOfLatestToast());

        // None of the faulty saves showed a dialog or stored a test.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, (int) await(app, dao(app).getMockTestCount(), count -> true));
    }

    @Test
    public void theFirstTestIs1001AndTheNextIs1002WithTheirQuestions() {
        AppRule app = start();
        create(app, 0, 10);
        save(app, next(app), "First test");
        confirm(app, "Mock Test Created Successfully!");
        // The first saved test gets id 1001, and chapter position 0 stores chapter key 1, one more
        // than the position.
        assertEquals(keys(1, 1, 10), questions(app, 1001, 10));

        // Back leaves the list so that create() can tap the create card again.
        app.back();
        create(app, 1, 10);
        save(app, next(app), "Second test");
        confirm(app, "Mock Test Created Successfully!");
        assertEquals(keys(2, 1, 10), questions(app, 1002, 10));

        List<MockTestEntity> tests = await(app, dao(app).getAll(), list -> list.size() == 2);
        // The second saved test sits at index 1 of the stored list.
        assertEquals("Second test", tests.get(1).title);
        assertEquals(10, tests.get(1).totalQuestions);
        MockTestsFragment list = app.current(MockTestsFragment.class);
        assertEquals("First test", ((TextView) app.row(list.recyclerView, 0)
                .findViewById(R.id.textViewMockTestTitle)).getText().toString());
    }

    @Test
    public void editingRewritesTitleCountAndQuestionsUnderTheSameId() {
        AppRule app = start();
        create(app, 0, 10);
        save(app, next(app), "First test");
        confirm(app, "Mock Test Created Successfully!");

        MockTestsFragment list = app.current(MockTestsFragment.class);
        app.await(() -> list.recyclerView.getAdapter().getItemCount() == 1);
        app.tap(app.row(list.recyclerView, 0).findViewById(R.id.btnEditMockTest));
        // The picker opens only after the edit tap has been handled, so the test waits for it
        // before reading the picker.
        app.await(() -> app.current() instanceof SelectMockQuestionsFragment);
        SelectMockQuestionsFragment picker = app.current(SelectMockQuestionsFragment.class);
        // The saved picks are rows 0 to 9, keys 1 to 10: unticking row 0 drops key 1, and ticking
        // rows 10 and 11 adds keys 11 and 12, giving the 11 keys 2 to 12.
        app.tapRow(picker.recyclerView, 0);
        app.tapRow(picker.recyclerView, 10);
        app.tapRow(picker.recyclerView, 11);
        SaveMockTestFragment screen = next(app);
        // The save screen starts with the test's saved title filled in.
        assertEquals("First test", screen.binding.etTitle.getText().toString());
        save(app, screen, "Edited test");
        confirm(app, "Mock test edited successfully!");

        // The update is asynchronous, so the read waits until the single stored test carries the
        // new title.
        List<MockTestEntity> tests = await(app, dao(app).getAll(),
                all -> all.size() == 1 && all.get(0).title.equals("Edited test"));
        // The edit kept id 1001 rather than storing a new test.
        assertEquals(1001, tests.get(0).id);
        assertEquals(11, tests.get(0).totalQuestions);
        assertEquals(keys(1, 2, 12), questions(app, 1001, 11));
    }

    @Test
    public void aSavedTestIsTakenWithItsOwnMcqs() {
        AppRule app = start();
        create(app, 1, 10);
        save(app, next(app), "Second chapter");
        confirm(app, "Mock Test Created Successfully!");
        MockTestsFragment list = app.current(MockTestsFragment.class);
        app.await(() -> list.recyclerView.getAdapter().getItemCount() == 1);
        app.tap(app.row(list.recyclerView, 0).findViewById(R.id.btnTakeMockTest));

        QuizFragment quiz = startQuiz(app);
        TreeSet<String> taken = new TreeSet<>();
        for (McqQuestion mcq : quiz.mcqs) {
            // A quiz MCQ's category and id match the stored chapter key and MCQ key, so both sides
            // use the same key form.
            taken.add(mcq.getCategory() + "_" + mcq.getId());
        }
        assertEquals(keys(2, 1, 10), taken);
        assertEquals("Second chapter", quiz.viewModel.config.title);
    }

    @Test
    public void theQuickRandomTestReachesTheQuiz() {
        AppRule app = start();
        app.tap(R.id.cardViewQuickRandomTest);
        QuizFragment quiz = startQuiz(app);
        // The quick random test holds as many MCQs as ChapterInfo lists chapters.
        assertEquals(ChapterInfo.getChapters().size(), quiz.mcqs.size());
        assertEquals("Quick Random Test", quiz.viewModel.config.title);
    }
}
