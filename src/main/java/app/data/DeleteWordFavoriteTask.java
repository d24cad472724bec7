package app.data;

/** Unmarks a glossary term, found by its id and its page. */
public class DeleteWordFavoriteTask implements Runnable {
    public final WordFavoriteRepository repository;
    public final int itemId;
    public final int categoryId;

    public DeleteWordFavoriteTask(WordFavoriteRepository repository, int itemId, int categoryId) {
        this.repository = repository;
        this.itemId = itemId;
        this.categoryId = categoryId;
    }

    @Override
    public void run() {
        repository.dao.delete(itemId, categoryId);
    }
}
