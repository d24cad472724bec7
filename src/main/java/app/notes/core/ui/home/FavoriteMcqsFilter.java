package app.notes.core.ui.home;

import app.mcq.favorites.ChapterInfo;

import com.garnero.computer_science_notes.ui.home.McqsFragment;

import java.util.function.Predicate;

/** Keeps the chapters whose part is the fragment's categoryType at call time. */
public final class FavoriteMcqsFilter implements Predicate<ChapterInfo> {
    public final McqsFragment fragment;

    public FavoriteMcqsFilter(McqsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean test(ChapterInfo chapter) {
        return chapter.part == fragment.categoryType;
    }
}
