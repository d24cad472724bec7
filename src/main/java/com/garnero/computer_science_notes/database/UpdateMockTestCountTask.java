/*
 * Defers setting a mock test's question count: the constructor keeps the count and row id, and run
 * passes them, count first, to the DAO's updateCount.
 */
package com.garnero.computer_science_notes.database;

/** Sets the number of questions of a mock test. */
public class UpdateMockTestCountTask implements Runnable {
    public final MockTestRepository repository;
    public final int count;
    public final int id;

    public UpdateMockTestCountTask(MockTestRepository repository, int count, int id) {
        this.repository = repository;
        this.count = count;
        this.id = id;
    }

    @Override
    public void run() {
        repository.mockTestDao.updateCount(count, id);
    }
}
