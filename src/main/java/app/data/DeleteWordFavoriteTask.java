package app.data;

/** Unmarks a glossary term, found by its id and its page. */
public class DeleteWordFavoriteTask implements Runnable {
    public final FavoriteRepository2 repository;
    public final int itemId;
    public final int categoryId;

    public DeleteWordFavoriteTask(FavoriteRepository2 repository, int itemId, int categoryId) {
        this.repository = repository;
        this.itemId = itemId;
        this.categoryId = categoryId;
    }

    @Override
    public void run() {
        repository.dao.delete(itemId, categoryId);
    }
}
