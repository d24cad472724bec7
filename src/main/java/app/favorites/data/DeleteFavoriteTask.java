package app.favorites.data;

/** Unmarks a short question, found by its id and its category's id. */
public class DeleteFavoriteTask implements Runnable {
    public final FavoriteRepository repository;
    public final int questionId;
    public final int categoryId;

    public DeleteFavoriteTask(FavoriteRepository repository, int questionId, int categoryId) {
        this.repository = repository;
        this.questionId = questionId;
        this.categoryId = categoryId;
    }

    @Override
    public void run() {
        repository.dao.delete(questionId, categoryId);
    }
}
