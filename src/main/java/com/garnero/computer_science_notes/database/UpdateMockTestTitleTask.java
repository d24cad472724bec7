/*
 * Defers renaming a mock test: the constructor keeps the new title and row id, and run hands both,
 * title first, to the DAO's updateTitle.
 */
package com.garnero.computer_science_notes.database;

/** Renames a mock test. */
public class UpdateMockTestTitleTask implements Runnable {
    public final MockTestRepository repository;
    public final String title;
    public final int id;

    public UpdateMockTestTitleTask(MockTestRepository repository, String title, int id) {
        this.repository = repository;
        this.title = title;
        this.id = id;
    }

    @Override
    public void run() {
        repository.mockTestDao.updateTitle(title, id);
    }
}
