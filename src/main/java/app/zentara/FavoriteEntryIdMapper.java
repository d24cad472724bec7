/*
 * Maps a favorite entity to its id field, boxed as the Object that Function returns.
 */
package app.zentara;

import app.favorites.entity.FavoriteQuestionEntity;

import java.util.function.Function;

public final class FavoriteEntryIdMapper implements Function {
    public static final FavoriteEntryIdMapper INSTANCE = new FavoriteEntryIdMapper();
    @Override public Object apply(Object o) {return ((FavoriteQuestionEntity) o).id;}
}
