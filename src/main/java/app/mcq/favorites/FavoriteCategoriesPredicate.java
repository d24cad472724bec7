/*
 * Keeps only the ChapterInfo items whose part matches the mcqCategoryType that the favorite
 * categories fragment currently holds. The field is read fresh on every call to test.
 */
package app.mcq.favorites;

import com.garnero.computer_science_notes.mcqs_quiz.FavoriteCategoriesFragment;

import java.util.Objects;
import java.util.function.Predicate;

public final class FavoriteCategoriesPredicate implements Predicate {
    public final FavoriteCategoriesFragment fragment;

    @Override
    public final boolean test(Object obj) {
        FavoriteCategoriesFragment favoriteCategoriesFragment = this.fragment;
        ChapterInfo chapterInfo = (ChapterInfo) obj;
        // Passing a null fragment to the constructor is accepted; the failure shows up here, as
        // NullPointerException, when the predicate is first used.
        Objects.requireNonNull(favoriteCategoriesFragment);
        return chapterInfo.part == favoriteCategoriesFragment.mcqCategoryType;
    }

    public FavoriteCategoriesPredicate(FavoriteCategoriesFragment favoriteCategoriesFragment) {
        this.fragment = favoriteCategoriesFragment;
    }
}
