/*
 * Serializable wrapper for one outline string; it has no setter, so its value comes only from
 * deserialization.
 */
package com.garnero.computer_science_notes.outlines;

import java.io.Serializable;

public class ReviewOutline implements Serializable {

    private static final long serialVersionUID = 8712995092846931905L;
    private String outline;

    public String getOutline() {
        return outline;
    }
}
