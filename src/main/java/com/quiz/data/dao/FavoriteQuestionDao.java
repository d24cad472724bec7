/*
 * Declares reading every favourite row as observable LiveData, inserting one row, and deleting by
 * a pair of question and category ids.
 */
package com.quiz.data.dao;

import androidx.lifecycle.LiveData;

import app.favorites.entity.FavoriteQuestionEntity;

import java.util.List;

/** Favourite short questions (table favorite_question). */
public interface FavoriteQuestionDao {
    LiveData<List<FavoriteQuestionEntity>> getAll();

    void insert(FavoriteQuestionEntity entity);

    void delete(int questionId, int categoryId);
}
