package com.garnero.computer_science_notes.database.entity;

/**
 * A row of mock_test_questions: one MCQ of a mock test, as its chapter's id (category_id) and its
 * own id (question_id), both kept as text.
 */
public class McqEntity {
    public int id;
    public String chapterKey;
    public String mcqKey;
    public int mockTestId;

    public McqEntity() {
    }

    public McqEntity(String chapterKey, String mcqKey, int mockTestId) {
        this.chapterKey = chapterKey;
        this.mcqKey = mcqKey;
        this.mockTestId = mockTestId;
    }
}
