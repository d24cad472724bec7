/*
 * Plain row holder for a mock test; the full constructor leaves mockTestCategoryId at -1 and
 * stores created as the ISO-8601 text LocalDateTime.toString gives, so created must not be null.
 */
package com.garnero.computer_science_notes.database.entity;

import java.time.LocalDateTime;

/** A row of mock_test; the id is given by the caller (1001, 1002 ...). */
public class MockTestEntity {
    public int id;
    public int mockTestCategoryId = -1;
    public String title;
    public int totalQuestions;
    public String creationDateTime;

    public MockTestEntity() {
    }

    public MockTestEntity(int id, String title, int totalQuestions, LocalDateTime created) {
        this.id = id;
        this.title = title;
        this.totalQuestions = totalQuestions;
        this.creationDateTime = created.toString();
    }
}
