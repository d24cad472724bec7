/*
 * Filters ChapterInfo items down to those whose part equals the MCQ category fragment's current
 * mcqCategoryType, looked up anew on each test.
 */
package app.mcq.favorites;

import com.garnero.computer_science_notes.mcqs_quiz.McqCategoryFragment;

import java.util.Objects;
import java.util.function.Predicate;

public final class McqCategoryPredicate implements Predicate {
    public final McqCategoryFragment fragment;

    @Override
    public final boolean test(Object obj) {
        McqCategoryFragment mcqCategoryFragment = this.fragment;
        ChapterInfo chapterInfo = (ChapterInfo) obj;
        // A null fragment is caught only here, at test time, with NullPointerException.
        Objects.requireNonNull(mcqCategoryFragment);
        return chapterInfo.part == mcqCategoryFragment.mcqCategoryType;
    }

    public McqCategoryPredicate(McqCategoryFragment mcqCategoryFragment) {
        this.fragment = mcqCategoryFragment;
    }
}
