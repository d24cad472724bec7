/*
 * Pairs the mock test DAO of the process-wide QuizDatabase with a single-thread executor, so tasks
 * submitted to that executor run their DAO calls one at a time, in submission order.
 */
package com.garnero.computer_science_notes.database;

import android.content.Context;

import com.garnero.computer_science_notes.db.QuizDatabase;
import com.quiz.data.dao.MockTestDao;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Mock tests; writes run as tasks on the executor. */
public class MockTestRepository {
    public MockTestDao mockTestDao;
    public ExecutorService executor = Executors.newSingleThreadExecutor();

    public MockTestRepository(Context context) {
        mockTestDao = QuizDatabase.getInstance(context).mockTestDao();
    }
}
