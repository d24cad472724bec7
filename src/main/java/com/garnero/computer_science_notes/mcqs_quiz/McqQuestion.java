/*
 * Serializable holder of one MCQ; the constructor stores the options list by reference and
 * getOptions returns that same list, while favorite changes only through setFavorite.
 */
package com.garnero.computer_science_notes.mcqs_quiz;

import java.io.Serializable;
import java.util.List;

/**
 * One MCQ of a chapter: its options and the right one's text. category is the chapter's id.
 */
public class McqQuestion implements Serializable {

    /**
     * A fixed id lets serialized instances keep deserializing after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = -2186437350263925213L;
    private int id;
    private String question;
    private List<String> options;
    private String answer;
    private int category;
    /**
     * Not set by the constructor, so it is 0 until setFavorite is called.
     */
    private int favorite;

    public McqQuestion(int id, String question, List<String> options, String answer, int category) {
        this.id = id;
        this.question = question;
        this.options = options;
        this.answer = answer;
        this.category = category;
    }

    public int getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public List<String> getOptions() {
        return options;
    }

    public String getAnswer() {
        return answer;
    }

    public int getCategory() {
        return category;
    }

    public int getFavorite() {
        return favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }
}
