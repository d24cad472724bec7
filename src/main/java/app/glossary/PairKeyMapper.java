/*
 * Builds the key "itemId:categoryId" from a FavoriteEntry; item 12 in category 3 gives "12:3".
 */
package app.glossary;

import app.favorites.data.entity.FavoriteEntry;

import java.util.function.Function;

public final class PairKeyMapper implements Function {
    public static final PairKeyMapper instance = new PairKeyMapper();

    @Override
    public final Object apply(Object obj1) {
        FavoriteEntry entry = (FavoriteEntry) obj1;
        return entry.itemId + ":" + entry.categoryId;
    }
}
