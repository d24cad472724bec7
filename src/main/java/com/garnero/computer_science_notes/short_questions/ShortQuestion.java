/*
 * Plain data holder. The constructor fixes both ids, the text and the answer, which the getters
 * then return. It is Serializable, so whole instances can be written to an object stream, for
 * example inside a Bundle.
 */
package com.garnero.computer_science_notes.short_questions;

import java.io.Serializable;

/**
 * One important (short) question with its answer; favorite is the only field that changes.
 */
public class ShortQuestion implements Serializable {

    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable as long as the fields
     * stay compatible.
     */
    private static final long serialVersionUID = 3305829573491602731L;
    private int questionId;
    private int categoryId;
    private String questionText;
    private String answer;
    /**
     * The constructor never sets this field, so every new instance starts at 0 until setFavorite
     * is called.
     */
    private int favorite;

    public ShortQuestion(int questionId, int categoryId, String questionText, String answer) {
        this.questionId = questionId;
        this.categoryId = categoryId;
        this.questionText = questionText;
        this.answer = answer;
    }

    public int getQuestionId() {
        return questionId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getQuestionText() {
        return questionText;
    }

    public String getAnswer() {
        return answer;
    }

    public int getFavorite() {
        return favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }
}
