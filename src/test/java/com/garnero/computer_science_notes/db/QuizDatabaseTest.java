/*
 * Checks stored data through the repositories, tasks and view models the screens use. Each test
 * queues tasks on a repository's executor and blocks with flush until they have run. It then reads
 * back through a LiveData query with await, which drives the main looper until Room delivers a
 * matching value. keys turns a result list into one string, so a single assertEquals checks both
 * contents and order. After each test the shared database instance is closed and cleared.
 */
package com.garnero.computer_science_notes.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.data.DeleteWordFavoriteTask;
import app.data.InsertWordFavoriteTask;
import app.favorites.data.DeleteFavoriteTask;
import app.favorites.data.FavoriteRepository;
import app.favorites.data.InsertFavoriteTask;
import app.favorites.data.entity.FavoriteEntry;
import app.favorites.entity.FavoriteQuestionEntity;
import app.favorites.load.FavoriteWordsViewModel;
import app.notes.core.results.QuizRepository;
import app.notes.core.results.QuizResultData;
import app.notes.core.results.QuizSummaryViewModel;
import app.notes.core.results.SaveQuizResultTask;
import app.zentara.ShortQuestionViewModel;

import com.garnero.computer_science_notes.database.DeleteMockQuestionsTask;
import com.garnero.computer_science_notes.database.InsertMockQuestionsTask;
import com.garnero.computer_science_notes.database.InsertMockTestTask;
import com.garnero.computer_science_notes.database.MockQuestionRepository;
import com.garnero.computer_science_notes.database.MockTestRepository;
import com.garnero.computer_science_notes.database.UpdateMockTestCountTask;
import com.garnero.computer_science_notes.database.UpdateMockTestTitleTask;
import com.garnero.computer_science_notes.database.UpdateQuizTitleTask;
import com.garnero.computer_science_notes.database.entity.McqEntity;
import com.garnero.computer_science_notes.database.entity.MockTestEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.function.Function;
import java.util.function.Predicate;

/** The database as the screens use it: through repositories, tasks and view models. */
@RunWith(RobolectricTestRunner.class)
public class QuizDatabaseTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void closeDatabase() {
        // The instance is static and would otherwise carry over to the next test, still opened on
        // this test's application.
        QuizDatabase.instance.close();
        QuizDatabase.instance = null;
    }

    @Test
    public void favouriteQuestionIsDeletedByQuestionAndCategory() throws Exception {
        ShortQuestionViewModel model = new ShortQuestionViewModel(app);
        FavoriteRepository repo = model.repository;
        // One question under two categories, so the delete below shows a row is matched by both
        // keys together.
        repo.executor.execute(new InsertFavoriteTask(repo, new FavoriteQuestionEntity(7, 3, LocalDateTime.now())));
        repo.executor.execute(new InsertFavoriteTask(repo, new FavoriteQuestionEntity(7, 4, LocalDateTime.now())));
        flush(repo.executor);
        LiveData<List<FavoriteQuestionEntity>> all = model.fetchFavorites(1);
        // The same LiveData is awaited again after the delete; Room reruns its query when the
        // table changes, so the second await sees the shorter list.
        assertEquals("[7:3, 7:4]", keys(await(all, l -> l.size() == 2), e -> e.questionId + ":" + e.categoryId));

        repo.executor.execute(new DeleteFavoriteTask(repo, 7, 3));
        flush(repo.executor);
        assertEquals("[7:4]", keys(await(all, l -> l.size() == 1), e -> e.questionId + ":" + e.categoryId));
    }

    @Test
    public void wordFavouritesInTheirThreeOrdersAndDeleted() throws Exception {
        FavoriteWordsViewModel model = new FavoriteWordsViewModel(app);
        // Fixed times an hour apart give an order that does not depend on when the test runs.
        LocalDateTime t = LocalDateTime.of(2024, 1, 1, 10, 0);
        insertWord(model, new FavoriteEntry(5, 2, t));
        insertWord(model, new FavoriteEntry(1, 2, t.plusHours(2)));
        insertWord(model, new FavoriteEntry(3, 1, t.plusHours(1)));
        Function<FavoriteEntry, String> key = e -> e.itemId + ":" + e.categoryId;
        // Type 1 keeps insertion order. Type 2 sorts by category, then item: 3:1 is in category 1,
        // then 1:2 and 5:2 in category 2. Type 3 is newest first: 12:00, 11:00, 10:00.
        assertEquals("[5:2, 1:2, 3:1]", keys(await(model.loadFavoritesByType(1), l -> l.size() == 3), key));
        assertEquals("[3:1, 1:2, 5:2]", keys(await(model.loadFavoritesByType(2), l -> l.size() == 3), key));
        assertEquals("[1:2, 3:1, 5:2]", keys(await(model.loadFavoritesByType(3), l -> l.size() == 3), key));

        model.repository.executor.execute(new DeleteWordFavoriteTask(model.repository, 5, 2));
        flush(model.repository.executor);
        assertEquals("[1:2, 3:1]", keys(await(model.loadFavoritesByType(1), l -> l.size() == 2), key));
    }

    @Test
    public void quizResultIsSavedAndReadBackByCategoryAndType() throws Exception {
        QuizRepository repo = new QuizSummaryViewModel(app).repository;
        // The two results for category 4 differ only in type (2 and 3), so reading category 4 with
        // type 2 must return exactly one row.
        repo.executor.execute(new SaveQuizResultTask(repo, result(4, "Chapter 4", 2)));
        repo.executor.execute(new SaveQuizResultTask(repo, result(4, "Chapter 4", 3)));
        flush(repo.executor);

        QuizResultData r = await(repo.dao.getQuizzes(4, 2), l -> l.size() == 1).get(0);
        // result() sets no quizId, so a positive value shows the database assigned one.
        assertTrue(r.quizId > 0);
        // Boxed lists are compared with equals, so each literal must have its field's Java type: 1
        // equals an int field but not a long one, and 0.25 needs a double.
        assertEquals(Arrays.asList(4, "Chapter 4", "mcqs_ch4", "Quiz", 1, 10, 5, 0.25, "Easy",
                        "2024-01-01T10:00", "2024-01-01T10:05", 9, 1, 2, 7, 2, 6.5, 65.0, "B", 2),
                Arrays.asList(r.categoryId, r.title, r.categoryFileName, r.quizType, r.isRandomMcqs,
                        r.numberOfQuestions, r.quizTime, r.negativeMarks, r.difficulty,
                        r.quizStartDateTime, r.quizFinishDateTime, r.attemptedQuestions,
                        r.unattemptedQuestions, r.skippedQuestions, r.questionsAnsweredRight,
                        r.questionsAnsweredWrong, r.score, r.percentage, r.grade, r.mcqCategoryType));
        assertEquals(3, await(repo.dao.getQuizzesOfType(3), l -> l.size() == 1).get(0).mcqCategoryType);
    }

    @Test
    public void mockTestIsSavedRenamedRecountedAndItsQuestionsDeleted() throws Exception {
        MockTestRepository tests = new MockTestRepository(app);
        MockQuestionRepository questions = new MockQuestionRepository(app);
        QuizRepository quizzes = new QuizRepository(app);
        tests.executor.execute(new InsertMockTestTask(tests, new MockTestEntity(1001, "Mock A", 2, LocalDateTime.now())));
        tests.executor.execute(new InsertMockTestTask(tests, new MockTestEntity(1002, "Mock B", 1, LocalDateTime.now())));
        questions.executor.execute(new InsertMockQuestionsTask(questions, Arrays.asList(
                new McqEntity("3", "12", 1001), new McqEntity("5", "7", 1001))));
        questions.executor.execute(new InsertMockQuestionsTask(questions, Arrays.asList(new McqEntity("3", "1", 1002))));
        // Saved under category 1001 with type 4, so the quiz title rename is read back through
        // getQuizzes(1001, 4).
        quizzes.executor.execute(new SaveQuizResultTask(quizzes, result(1001, "Mock A", 4)));
        // Each repository has its own executor, so each is flushed in turn.
        flush(tests.executor);
        flush(questions.executor);
        flush(quizzes.executor);
        // A check that accepts everything takes the first non-null value await sees.
        assertEquals(1002, (int) await(tests.mockTestDao.getMaxMockTestId(), n -> true));
        assertEquals(2, (int) await(tests.mockTestDao.getMockTestCount(), n -> true));
        Function<McqEntity, String> key = m -> m.chapterKey + "_" + m.mcqKey;
        assertEquals("[3_12, 5_7]", keys(await(tests.mockTestDao.getMockTestMcqs(1001), l -> l.size() == 2), key));

        quizzes.executor.execute(new UpdateQuizTitleTask(quizzes, "Mock C", 1001));
        tests.executor.execute(new UpdateMockTestTitleTask(tests, "Mock C", 1001));
        tests.executor.execute(new UpdateMockTestCountTask(tests, 3, 1001));
        questions.executor.execute(new DeleteMockQuestionsTask(questions, 1001));
        flush(tests.executor);
        flush(questions.executor);
        flush(quizzes.executor);
        Function<MockTestEntity, String> row = m -> m.id + " " + m.title + " " + m.totalQuestions + " " + m.mockTestCategoryId;
        // The constructor is given no category id, and both rows read -1.
        assertEquals("[1001 Mock C 3 -1, 1002 Mock B 1 -1]", keys(await(tests.mockTestDao.getAll(), l -> l.size() == 2), row));
        assertEquals("Mock C", await(quizzes.dao.getQuizzes(1001, 4), l -> l.size() == 1).get(0).title);
        assertEquals(0, await(tests.mockTestDao.getMockTestMcqs(1001), l -> true).size());
        // Deleting by mock test id removes only 1001's questions, and 1002 keeps its 3_1.
        assertEquals("[3_1]", keys(await(tests.mockTestDao.getMockTestMcqs(1002), l -> true), key));
    }

    /**
     * Only category, title and type vary; every other field is the fixed value listed in the
     * assertion above.
     */
    private static QuizResultData result(int categoryId, String title, int type) {
        return new QuizResultData(categoryId, title, "mcqs_ch4", "Quiz", 1, 10, 5, 0.25, "Easy",
                "2024-01-01T10:00", "2024-01-01T10:05", 9, 1, 2, 7, 2, 6.5, 65.0, "B", type);
    }

    private static void insertWord(FavoriteWordsViewModel model, FavoriteEntry entry) throws Exception {
        model.repository.executor.execute(new InsertWordFavoriteTask(model.repository, entry));
        flush(model.repository.executor);
    }

    private static void flush(ExecutorService executor) throws Exception {
        // Blocks on the Future of an empty task, so the test goes on only once the executor has
        // reached it; tasks queued earlier on an executor that runs them in order are done by
        // then.
        executor.submit(() -> { }).get();
    }

    /** Observes until a value passes the check (the query runs on Room's own thread). */
    private static <T> T await(LiveData<T> data, Predicate<T> check) {
        // Every delivered value is kept and all are checked each round, so a match is found even
        // after a later emission has replaced it.
        List<T> seen = new ArrayList<>();
        Observer<T> observer = seen::add;
        // observeForever makes the LiveData active without a lifecycle owner, which is what starts
        // Room's query.
        data.observeForever(observer);
        long end = System.currentTimeMillis() + 5000;
        try {
            while (true) {
                // Room posts results to the main thread, and under Robolectric they are delivered
                // only when the main looper is idled here.
                ShadowLooper.idleMainLooper();
                for (T value : seen) {
                    if (value != null && check.test(value)) {
                        return value;
                    }
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("last seen: " + seen);
                }
                Thread.sleep(10);
            }
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        } finally {
            // Removing the observer stops Room requerying for this LiveData once await returns or
            // throws.
            data.removeObserver(observer);
        }
    }

    private static <T> String keys(List<T> list, Function<T, String> key) {
        List<String> out = new ArrayList<>();
        for (T item : list) {
            out.add(key.apply(item));
        }
        // List.toString gives "[a, b]", so the comparisons depend on order.
        return out.toString();
    }
}
