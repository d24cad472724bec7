/*
 * Maps a FavoriteEntry to its id, serving as the value function for the word index that
 * GlossaryLoadTask builds.
 */
package app.favorites.load;

import app.favorites.data.entity.FavoriteEntry;

import java.util.function.Function;

public final class FavoriteIdExtractor implements Function {
    public static final FavoriteIdExtractor idExtractor = new FavoriteIdExtractor();

    @Override
    public final Object apply(Object obj) {
        return ((FavoriteEntry) obj).id;
    }
}
