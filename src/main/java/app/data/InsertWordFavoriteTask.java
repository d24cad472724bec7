package app.data;

import app.favorites.data.entity.FavoriteEntry;

/** Marks a glossary term favourite. */
public class InsertWordFavoriteTask implements Runnable {
    public final FavoriteRepository2 repository;
    public final FavoriteEntry entry;

    public InsertWordFavoriteTask(FavoriteRepository2 repository, FavoriteEntry entry) {
        this.repository = repository;
        this.entry = entry;
    }

    @Override
    public void run() {
        repository.dao.insert(entry);
    }
}
