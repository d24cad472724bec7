/*
 * Maps a FavoriteEntry to its id as a raw Function; any other input fails the cast.
 */
package app.glossary;

import app.favorites.data.entity.FavoriteEntry;

import java.util.function.Function;

public final class IdExtractor implements Function {
    public static final IdExtractor instance = new IdExtractor();

    @Override
    public final Object apply(Object obj1) {
        return ((FavoriteEntry) obj1).id;
    }
}
