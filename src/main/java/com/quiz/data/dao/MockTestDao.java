package com.quiz.data.dao;

import androidx.lifecycle.LiveData;

import com.garnero.computer_science_notes.database.entity.McqEntity;
import com.garnero.computer_science_notes.database.entity.MockTestEntity;

import java.util.List;

/** Mock tests (table mock_test) and the questions of one (mock_test_questions). */
public interface MockTestDao {
    void insert(MockTestEntity mockTest);

    /** The highest mock test id, null while there is none. */
    LiveData<Integer> getMaxMockTestId();

    LiveData<Integer> getMockTestCount();

    LiveData<List<McqEntity>> getMockTestMcqs(int mockTestId);

    LiveData<List<MockTestEntity>> getAll();

    void updateTitle(String title, int id);

    void updateCount(int totalQuestions, int id);
}
