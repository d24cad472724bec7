/*
 * Serializable glossary entry holding an id, term, description, category id and a favorite flag
 * stored as an int. Only the flag can change after construction, through setFavorite. The fixed
 * serialVersionUID keeps stored serialized entries readable.
 */
package com.garnero.computer_science_notes.model;

import java.io.Serializable;

public class Glossary implements Serializable {

    public static final long serialVersionUID = -7677671077194024769L;
    private int id;
    private String term;
    private String description;
    private int favorite;
    private int categoryId;

    public Glossary(int id, String term, String description, int favorite, int categoryId) {
        this.id = id;
        this.term = term;
        this.description = description;
        this.favorite = favorite;
        this.categoryId = categoryId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getDescription() {
        return description;
    }

    public int getFavorite() {
        return favorite;
    }

    public int getId() {
        return id;
    }

    public String getTerm() {
        return term;
    }

    public void setFavorite(int i) {
        this.favorite = i;
    }
}
