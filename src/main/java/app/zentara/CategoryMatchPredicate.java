/*
 * Keeps only the favorites whose category id equals the category id of the fragment reached
 * through the task's host. The id is read on every test, so it uses the fragment's current value.
 */
package app.zentara;

import app.favorites.entity.FavoriteQuestionEntity;

import java.util.function.Predicate;

public final class CategoryMatchPredicate implements Predicate {
    public final LoadCategoryFavoritesTask instance;
    @Override public boolean test(Object o) {
        LoadCategoryFavoritesTask task = instance;
        FavoriteQuestionEntity entry = (FavoriteQuestionEntity) o;
        return entry.categoryId == task.host.fragment.categoryId;
    }
    public CategoryMatchPredicate(LoadCategoryFavoritesTask loadCategoryFavoritesTask) {
        instance = loadCategoryFavoritesTask;
    }
}
