/*
 * Predicate over ChapterInfo items that keeps those whose part equals the fragment's
 * mcqCategoryType. It reads that field at each test, so a later change to it affects later
 * filtering.
 */
package app.mcq.favorites;

import com.garnero.computer_science_notes.mcqs_quiz.AllFavoriteMcqsFragment;

import java.util.Objects;
import java.util.function.Predicate;

public final class AllFavoriteMcqsPredicate implements Predicate {
    public final AllFavoriteMcqsFragment fragment;

    @Override
    public final boolean test(Object obj) {
        AllFavoriteMcqsFragment allFavoriteMcqsFragment = this.fragment;
        ChapterInfo chapterInfo = (ChapterInfo) obj;
        // A null fragment fails here with NullPointerException on the first test, not at
        // construction.
        Objects.requireNonNull(allFavoriteMcqsFragment);
        return chapterInfo.part == allFavoriteMcqsFragment.mcqCategoryType;
    }

    public AllFavoriteMcqsPredicate(AllFavoriteMcqsFragment allFavoriteMcqsFragment) {
        this.fragment = allFavoriteMcqsFragment;
    }
}
