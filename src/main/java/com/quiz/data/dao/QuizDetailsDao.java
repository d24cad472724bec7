package com.quiz.data.dao;

import androidx.lifecycle.LiveData;

import app.notes.core.results.QuizResultData;

import java.util.List;

/** Results of finished quizzes (table quiz_details). */
public interface QuizDetailsDao {
    void insert(QuizResultData result);

    LiveData<List<QuizResultData>> getQuizzesOfType(int mcqCategoryType);

    LiveData<List<QuizResultData>> getQuizzes(int categoryId, int mcqCategoryType);

    /** Renames the quizzes of a category; a mock test's quizzes store its id as category_id. */
    void updateTitle(String title, int categoryId);
}
