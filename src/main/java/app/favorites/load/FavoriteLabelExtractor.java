/*
 * Maps a FavoriteEntry to an "itemId:categoryId" string, which GlossaryLoadTask uses as the key
 * function when it builds the fragment's word index from favorite entries.
 */
package app.favorites.load;

import app.favorites.data.entity.FavoriteEntry;

import java.util.function.Function;

public final class FavoriteLabelExtractor implements Function {
    public static final FavoriteLabelExtractor labelExtractor = new FavoriteLabelExtractor();

    @Override
    public final Object apply(Object obj) {
        FavoriteEntry entry = (FavoriteEntry) obj;
        // Word-index key: itemId 12 in categoryId 3 gives "12:3".
        return entry.itemId + ":" + entry.categoryId;
    }
}
