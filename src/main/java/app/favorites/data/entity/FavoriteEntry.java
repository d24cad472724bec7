package app.favorites.data.entity;

import java.time.LocalDateTime;

/** A row of word_favorite: a glossary term marked favourite, by its id and its page. */
public class FavoriteEntry {
    public int id;
    public int itemId;
    public int categoryId;
    public String creationDateTime;

    public FavoriteEntry() {
    }

    public FavoriteEntry(int itemId, int categoryId, LocalDateTime created) {
        this.itemId = itemId;
        this.categoryId = categoryId;
        this.creationDateTime = created.toString();
    }
}
