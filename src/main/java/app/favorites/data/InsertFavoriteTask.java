/*
 * Inserts one FavoriteQuestionEntity through the repository's dao when run; it is meant to run on
 * the repository's executor rather than the main thread.
 */
package app.favorites.data;

import app.favorites.entity.FavoriteQuestionEntity;

/** Marks a short question favourite. */
public class InsertFavoriteTask implements Runnable {
    public final FavoriteRepository repository;
    public final FavoriteQuestionEntity entity;

    public InsertFavoriteTask(FavoriteRepository repository, FavoriteQuestionEntity entity) {
        this.repository = repository;
        this.entity = entity;
    }

    @Override
    public void run() {
        repository.dao.insert(entity);
    }
}
