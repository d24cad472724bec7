package com.garnero.computer_science_notes.database;

import android.content.Context;

import com.garnero.computer_science_notes.db.QuizDatabase;
import com.quiz.data.dao.MockTestQuestionsDao;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The questions of mock tests; writes run as tasks on the executor. */
public class MockQuestionRepository {
    public MockTestQuestionsDao dao;
    public ExecutorService executor = Executors.newSingleThreadExecutor();

    public MockQuestionRepository(Context context) {
        dao = QuizDatabase.getInstance(context).mockTestQuestionsDao();
    }
}
