/*
 * Inserts one FavoriteEntry through the repository's dao when run; the adapter submits it to the
 * repository's single-thread executor, keeping the insert off the tapping thread.
 */
package app.data;

import app.favorites.data.entity.FavoriteEntry;

/** Marks a glossary term favourite. */
public class InsertWordFavoriteTask implements Runnable {
    public final WordFavoriteRepository repository;
    public final FavoriteEntry entry;

    public InsertWordFavoriteTask(WordFavoriteRepository repository, FavoriteEntry entry) {
        this.repository = repository;
        this.entry = entry;
    }

    @Override
    public void run() {
        repository.dao.insert(entry);
    }
}
