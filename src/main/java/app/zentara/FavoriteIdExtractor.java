/*
 * Maps a favorite to its id. The all-favorites loader uses it for the values of its key map.
 */
package app.zentara;

import app.favorites.entity.FavoriteQuestionEntity;

import java.util.function.Function;

public final class FavoriteIdExtractor implements Function {
    public static final FavoriteIdExtractor INSTANCE = new FavoriteIdExtractor();
    @Override public Object apply(Object o) {return ((FavoriteQuestionEntity) o).id;}
}
