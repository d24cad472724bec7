/*
 * Serializable holder for one HTML string of notes, read and replaced through its getter and
 * setter.
 */
package com.garnero.computer_science_notes.model;

import java.io.Serializable;

public class Notes implements Serializable {

    public static final long serialVersionUID = 8607420496298507488L;
    private String notesHTML;

    public String getNotesHTML() {
        return notesHTML;
    }

    public void setNotesHTML(String notesHTML) {
        this.notesHTML = notesHTML;
    }
}
