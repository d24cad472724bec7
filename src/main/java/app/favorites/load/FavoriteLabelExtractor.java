package app.favorites.load;

import app.data.entity.FavoriteEntry;

import java.util.function.Function;

public final class FavoriteLabelExtractor implements Function {
    public static final FavoriteLabelExtractor labelExtractor = new FavoriteLabelExtractor();

    @Override
    public final Object apply(Object obj) {
        FavoriteEntry entry = (FavoriteEntry) obj;
        // Word-index key: glossaryNumber 12 in category 3 gives "12:3".
        return entry.glossaryNumber + ":" + entry.category;
    }
}
