/*
 * Builds the favorites-map key "itemId:categoryId" from a FavoriteEntry, so item 12 in category 3
 * gives "12:3"; GlossaryFragment uses it as the key function.
 */
package app.glossary;

import app.favorites.data.entity.FavoriteEntry;

import java.util.function.Function;

public final class ColonKeyMapper implements Function {
    public static final ColonKeyMapper instance = new ColonKeyMapper();

    @Override
    public final Object apply(Object obj1) {
        FavoriteEntry entry = (FavoriteEntry) obj1;
        return entry.itemId + ":" + entry.categoryId;
    }
}
