/*
 * Holds a list of MCQ entities and, when run, passes it in a single call to the DAO's insertAll.
 * The list is read at run time, so changes made to it before then are stored.
 */
package com.garnero.computer_science_notes.database;

import com.garnero.computer_science_notes.database.entity.McqEntity;

import java.util.List;

/** Stores the questions of a mock test. */
public class InsertMockQuestionsTask implements Runnable {
    public final MockQuestionRepository repository;
    public final List<McqEntity> mcqs;

    public InsertMockQuestionsTask(MockQuestionRepository repository, List<McqEntity> mcqs) {
        this.repository = repository;
        this.mcqs = mcqs;
    }

    @Override
    public void run() {
        repository.dao.insertAll(mcqs);
    }
}
