/*
 * Defers one insert of a mock test row: the constructor only keeps the repository and entity, and
 * run performs the DAO insert on whatever thread executes it.
 */
package com.garnero.computer_science_notes.database;

import com.garnero.computer_science_notes.database.entity.MockTestEntity;

/** Stores a new mock test under its given id. */
public class InsertMockTestTask implements Runnable {
    public final MockTestRepository repository;
    public final MockTestEntity mockTest;

    public InsertMockTestTask(MockTestRepository repository, MockTestEntity mockTest) {
        this.repository = repository;
        this.mockTest = mockTest;
    }

    @Override
    public void run() {
        repository.mockTestDao.insert(mockTest);
    }
}
