package com.quiz.data.dao;

import com.garnero.computer_science_notes.database.entity.McqEntity;

import java.util.List;

/** Writes the questions of mock tests (table mock_test_questions). */
public interface MockTestQuestionsDao {
    void insertAll(List<McqEntity> mcqs);

    void deleteByMockTestId(int mockTestId);
}
