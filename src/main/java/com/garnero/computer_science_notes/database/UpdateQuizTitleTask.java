package com.garnero.computer_science_notes.database;

import app.notes.core.results.QuizRepository;

/** Renames the stored quiz results of a mock test, whose id they keep as category id. */
public class UpdateQuizTitleTask implements Runnable {
    public final QuizRepository repository;
    public final String title;
    public final int id;

    public UpdateQuizTitleTask(QuizRepository repository, String title, int id) {
        this.repository = repository;
        this.title = title;
        this.id = id;
    }

    @Override
    public void run() {
        repository.dao.updateTitle(title, id);
    }
}
