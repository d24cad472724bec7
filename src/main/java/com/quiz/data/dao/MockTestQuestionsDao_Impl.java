/*
 * Implements the mock-test-questions DAO on Room. insertAll writes a whole list of McqEntity rows
 * inside one transaction, so a failure on any row rolls back all of them. deleteByMockTestId
 * removes all question rows of one test through a shared, reused statement.
 */
package com.quiz.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garnero.computer_science_notes.database.entity.McqEntity;

import java.util.List;

/** MockTestQuestionsDao against Room's runtime, in the form Room generates. */
public final class MockTestQuestionsDao_Impl implements MockTestQuestionsDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<McqEntity> __insertionAdapterOfMcqEntity;

    private final SharedSQLiteStatement __preparedStmtOfDeleteByMockTestId;

    public MockTestQuestionsDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMcqEntity = new EntityInsertionAdapter<McqEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif stores an id of 0 as NULL so SQLite assigns the key. OR ABORT makes a
                // constraint clash throw, which ends insertAll's transaction without committing.
                return "INSERT OR ABORT INTO `mock_test_questions` (`id`,`category_id`,`question_id`,`mock_test_id`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, McqEntity value) {
                // Positions 1 to 4 follow the order of the column list above.
                stmt.bindLong(1, value.id);
                // The keys are text; SQLite stores numeric text as INTEGER in these columns.
                if (value.chapterKey == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.chapterKey);
                }
                if (value.mcqKey == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.mcqKey);
                }
                // The link to the owning mock test, stored as a number.
                stmt.bindLong(4, value.mockTestId);
            }
        };
        this.__preparedStmtOfDeleteByMockTestId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM mock_test_questions WHERE mock_test_id = ?";
            }
        };
    }

    @Override
    public void insertAll(final List<McqEntity> mcqs) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter binds and runs the compiled insert once per element in list order. An
            // empty list writes nothing.
            __insertionAdapterOfMcqEntity.insert(mcqs);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteByMockTestId(final int mockTestId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByMockTestId.acquire();
        // Bound before the transaction opens. An id with no question rows deletes nothing.
        _stmt.bindLong(1, mockTestId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released in finally so the shared statement is returned even when the delete throws.
            __preparedStmtOfDeleteByMockTestId.release(_stmt);
        }
    }
}
