package app.favorites.load;

import java.util.function.Function;

/**
 * Sort key of the favourite words: a term's position in the favourites list.
 */
public final class GlossarySortKeyExtractor implements Function {
    public static final GlossarySortKeyExtractor instance = new GlossarySortKeyExtractor();

    @Override
    public final Object apply(Object obj) {
        return ((GlossaryLoadTask.SortableGlossary) obj).position;
    }
}
