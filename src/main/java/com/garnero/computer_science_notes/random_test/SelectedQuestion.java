package com.garnero.computer_science_notes.random_test;

/**
 * One MCQ picked for a mock test: its chapter's id and its own id (as text, the mock test row's
 * keys) and its question text.
 */
public class SelectedQuestion {
    public String chapterKey;
    public String questionId;
    public String questionText;

    public SelectedQuestion(String chapterKey, String questionId, String questionText) {
        this.chapterKey = chapterKey;
        this.questionId = questionId;
        this.questionText = questionText;
    }
}
