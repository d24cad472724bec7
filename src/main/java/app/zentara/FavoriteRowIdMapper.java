/*
 * Maps a favorite to its id, which the category loader stores as the value beside each key.
 */
package app.zentara;

import app.favorites.entity.FavoriteQuestionEntity;

import java.util.function.Function;

public final class FavoriteRowIdMapper implements Function {
    public static final FavoriteRowIdMapper INSTANCE = new FavoriteRowIdMapper();
    @Override public Object apply(Object o) {return ((FavoriteQuestionEntity) o).id;}
}
