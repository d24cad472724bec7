package com.quiz.data.dao;

import androidx.lifecycle.LiveData;

import app.favorites.data.entity.FavoriteEntry;

import java.util.List;

/** Favourite glossary terms (table word_favorite), in three orders. */
public interface WordFavoriteDao {
    /** In the order they were marked. */
    LiveData<List<FavoriteEntry>> allFavorites();

    /** By page, then by the term's id on its page. */
    LiveData<List<FavoriteEntry>> secondTypeFavorites();

    /** Newest first. */
    LiveData<List<FavoriteEntry>> thirdTypeFavorites();

    void insert(FavoriteEntry entry);

    void delete(int itemId, int categoryId);
}
