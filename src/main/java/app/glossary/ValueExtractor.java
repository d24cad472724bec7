/*
 * Maps a FavoriteEntry to its id; GlossaryFragment uses it as the toMap value function.
 */
package app.glossary;

import app.favorites.data.entity.FavoriteEntry;

import java.util.function.Function;

public final class ValueExtractor implements Function {
    public static final ValueExtractor instance = new ValueExtractor();

    @Override
    public final Object apply(Object obj1) {
        return ((FavoriteEntry) obj1).id;
    }
}
