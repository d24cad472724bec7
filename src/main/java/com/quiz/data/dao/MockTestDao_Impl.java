/*
 * Implements the mock-test DAO on Room. The constructor prepares an insert adapter for mock_test
 * and two shared UPDATE statements. insert, updateTitle and updateCount each run synchronously
 * inside their own transaction. The four readers return LiveData that re-runs its query when the
 * observed table changes. getMaxMockTestId and getMockTestCount share the private single helper
 * for one-number results. getMockTestMcqs reads the question rows of one test, and getAll maps
 * every mock_test row to an entity.
 */
package com.quiz.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garnero.computer_science_notes.database.entity.McqEntity;
import com.garnero.computer_science_notes.database.entity.MockTestEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** MockTestDao against Room's runtime, in the form Room generates. */
public final class MockTestDao_Impl implements MockTestDao {
    private final RoomDatabase __db;

    /**
     * Compiles the mock_test insert once and binds five fields of each entity, in column order.
     */
    private final EntityInsertionAdapter<MockTestEntity> __insertionAdapterOfMockTestEntity;

    private final SharedSQLiteStatement __preparedStmtOfUpdateTitle;

    private final SharedSQLiteStatement __preparedStmtOfUpdateCount;

    public MockTestDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMockTestEntity = new EntityInsertionAdapter<MockTestEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif sends an id of 0 as NULL, so SQLite assigns the key. OR ABORT makes a
                // constraint clash throw and undoes only this statement.
                return "INSERT OR ABORT INTO `mock_test` (`id`,`mock_test_category_id`,`mock_test_title`,`total_questions`,`creation_date_time`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MockTestEntity value) {
                // Positions 1 to 5 must stay in step with the column list in the query.
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.mockTestCategoryId);
                // bindString rejects null, so a null title, and below a null date, go in as SQL
                // NULL.
                if (value.title == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.title);
                }
                stmt.bindLong(4, value.totalQuestions);
                if (value.creationDateTime == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.creationDateTime);
                }
            }
        };
        // Each update reuses its compiled statement; acquire builds a second one only while the
        // first is busy.
        this.__preparedStmtOfUpdateTitle = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE mock_test SET mock_test_title = ? WHERE id = ?";
            }
        };
        this.__preparedStmtOfUpdateCount = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE mock_test SET total_questions = ? WHERE id = ?";
            }
        };
    }

    @Override
    public void insert(final MockTestEntity mockTest) {
        // Room's check against blocking calls from within a suspending transaction on a foreign
        // thread.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfMockTestEntity.insert(mockTest);
            // Reached only when the insert succeeded. Otherwise endTransaction rolls it back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateTitle(final String title, final int id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTitle.acquire();
        // A null title is stored as SQL NULL rather than passed to bindString, which rejects null.
        if (title == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, title);
        }
        // The id fills the WHERE placeholder. An id with no row updates nothing and raises no
        // error.
        _stmt.bindLong(2, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Releasing in finally hands the shared statement back even when the update throws.
            __preparedStmtOfUpdateTitle.release(_stmt);
        }
    }

    @Override
    public void updateCount(final int totalQuestions, final int id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCount.acquire();
        // Binding order matches the two placeholders: updateCount(25, 3) sets total_questions to
        // 25 on the row whose id is 3.
        _stmt.bindLong(1, totalQuestions);
        _stmt.bindLong(2, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released in finally so the statement can be reused after a failure as well.
            __preparedStmtOfUpdateCount.release(_stmt);
        }
    }

    @Override
    public LiveData<Integer> getMaxMockTestId() {
        // For ids 1, 2 and 5 this emits 5. On an empty table MAX still returns one row, holding
        // NULL, which reaches observers as null.
        return single("SELECT MAX(id) FROM mock_test");
    }

    @Override
    public LiveData<Integer> getMockTestCount() {
        // COUNT(*) always yields one non-NULL row, so an empty table emits 0, not null.
        return single("SELECT COUNT(*) FROM mock_test");
    }

    /** A query of one number over mock_test; null when the result is NULL. */
    private LiveData<Integer> single(final String _sql) {
        // The SQL has no placeholders, so the argument count is 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Both one-number queries observe mock_test only, so every insert into it re-runs them.
        return __db.getInvalidationTracker().createLiveData(new String[]{"mock_test"}, false, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    // moveToFirst is false only when the query returns no rows; that case also
                    // gives null rather than 0.
                    if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                        _result = _cursor.getInt(0);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The query is kept for every re-run and goes back to the pool only when the
                // callable is collected.
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<McqEntity>> getMockTestMcqs(final int mockTestId) {
        // One placeholder, so the count is 1. mockTestId is bound once here, and every re-run
        // reuses that binding.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM mock_test_questions WHERE mock_test_id = ?", 1);
        _statement.bindLong(1, mockTestId);
        // Observes mock_test_questions, not mock_test, so only changes to question rows re-run
        // this query.
        return __db.getInvalidationTracker().createLiveData(new String[]{"mock_test_questions"}, false, new Callable<List<McqEntity>>() {
            @Override
            public List<McqEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    // category_id is read into chapterKey and question_id into mcqKey.
                    final int _cursorIndexOfChapterKey = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
                    final int _cursorIndexOfMcqKey = CursorUtil.getColumnIndexOrThrow(_cursor, "question_id");
                    final int _cursorIndexOfMockTestId = CursorUtil.getColumnIndexOrThrow(_cursor, "mock_test_id");
                    // Sized to the row count. A test without questions yields an empty list.
                    final List<McqEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final McqEntity _item = new McqEntity();
                        _item.id = _cursor.getInt(_cursorIndexOfId);
                        // getString returns the text form of an INTEGER value (12 becomes "12")
                        // and null for NULL.
                        _item.chapterKey = _cursor.getString(_cursorIndexOfChapterKey);
                        _item.mcqKey = _cursor.getString(_cursorIndexOfMcqKey);
                        _item.mockTestId = _cursor.getInt(_cursorIndexOfMockTestId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<MockTestEntity>> getAll() {
        // No placeholders, so the query is acquired with 0 arguments and re-run on each change to
        // mock_test.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM mock_test", 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"mock_test"}, false, new Callable<List<MockTestEntity>>() {
            @Override
            public List<MockTestEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfMockTestCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "mock_test_category_id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "mock_test_title");
                    final int _cursorIndexOfTotalQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "total_questions");
                    // Every lookup throws if its column is missing, before the first row is read.
                    final int _cursorIndexOfCreationDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date_time");
                    final List<MockTestEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final MockTestEntity _item = new MockTestEntity();
                        _item.id = _cursor.getInt(_cursorIndexOfId);
                        _item.mockTestCategoryId = _cursor.getInt(_cursorIndexOfMockTestCategoryId);
                        _item.title = _cursor.getString(_cursorIndexOfTitle);
                        _item.totalQuestions = _cursor.getInt(_cursorIndexOfTotalQuestions);
                        // getString yields null for a NULL date, matching how insert stores one.
                        _item.creationDateTime = _cursor.getString(_cursorIndexOfCreationDateTime);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Released to the pool only once the callable is collected, since every re-run
                // uses it.
                _statement.release();
            }
        });
    }
}
