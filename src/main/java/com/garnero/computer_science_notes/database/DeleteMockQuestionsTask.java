/*
 * A Runnable that deletes the question rows of one mock test id through the repository's DAO. The
 * database work happens only when it runs, so it can be queued off the main thread.
 */
package com.garnero.computer_science_notes.database;

/** Removes all questions of a mock test. */
public class DeleteMockQuestionsTask implements Runnable {
    public final MockQuestionRepository repository;
    public final int mockTestId;

    public DeleteMockQuestionsTask(MockQuestionRepository repository, int mockTestId) {
        this.repository = repository;
        this.mockTestId = mockTestId;
    }

    @Override
    public void run() {
        repository.dao.deleteByMockTestId(mockTestId);
    }
}
