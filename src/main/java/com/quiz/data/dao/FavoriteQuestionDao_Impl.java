/*
 * Implements the favourites DAO on Room. The constructor builds an insert adapter and a shared
 * delete statement tied to the given database. insert and delete each run synchronously inside
 * their own transaction. getAll returns LiveData that re-reads the whole favorite_question table
 * whenever Room's invalidation tracker reports a change to that table.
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

import app.favorites.entity.FavoriteQuestionEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** FavoriteQuestionDao against Room's runtime, in the form Room generates. */
public final class FavoriteQuestionDao_Impl implements FavoriteQuestionDao {
    private final RoomDatabase __db;

    /**
     * Compiles the insert once and binds the fields of each entity into it.
     */
    private final EntityInsertionAdapter<FavoriteQuestionEntity> __insertionAdapterOfFavoriteQuestionEntity;

    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public FavoriteQuestionDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFavoriteQuestionEntity = new EntityInsertionAdapter<FavoriteQuestionEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so an unsaved entity gets its key from
                // SQLite. OR ABORT makes a constraint violation throw and undoes this statement.
                return "INSERT OR ABORT INTO `favorite_question` (`id`,`question_id`,`category_id`,`creation_date_time`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FavoriteQuestionEntity value) {
                // Positions 1 to 4 follow the column order in the query above.
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.questionId);
                stmt.bindLong(3, value.categoryId);
                // bindString rejects null, so a null creationDateTime is stored as SQL NULL
                // instead.
                if (value.creationDateTime == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.creationDateTime);
                }
            }
        };
        // SharedSQLiteStatement reuses one compiled statement while it is free and compiles
        // another only when that one is in use.
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM favorite_question WHERE question_id = ? AND category_id = ?";
            }
        };
    }

    @Override
    public void insert(final FavoriteQuestionEntity entity) {
        // Room's check that this blocking call is not made from inside a suspending transaction on
        // another thread.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfFavoriteQuestionEntity.insert(entity);
            // If the insert throws, this line is skipped and endTransaction rolls the insert back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final int questionId, final int categoryId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        // Parameters are bound before the transaction opens. A row is removed only when both ids
        // match, so a pair with no row changes nothing.
        _stmt.bindLong(1, questionId);
        _stmt.bindLong(2, categoryId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Releasing in finally returns the statement for reuse even when the delete throws.
            __preparedStmtOfDelete.release(_stmt);
        }
    }

    @Override
    public LiveData<List<FavoriteQuestionEntity>> getAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM favorite_question", 0);
        // The false means the query does not run inside a transaction. Room runs the callable on
        // its query executor while the LiveData is active, and again after each change to
        // favorite_question.
        return __db.getInvalidationTracker().createLiveData(new String[]{"favorite_question"}, false, new Callable<List<FavoriteQuestionEntity>>() {
            @Override
            public List<FavoriteQuestionEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Each lookup throws if the result lacks the column, before any row is read.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "question_id");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
                    final int _cursorIndexOfCreationDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date_time");
                    // Sized to the row count. An empty table yields an empty list, never null.
                    final List<FavoriteQuestionEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final FavoriteQuestionEntity _item = new FavoriteQuestionEntity();
                        _item.id = _cursor.getInt(_cursorIndexOfId);
                        _item.questionId = _cursor.getInt(_cursorIndexOfQuestionId);
                        _item.categoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                        // getString returns null for a NULL column, which mirrors how insert
                        // stores a missing date.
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
                // The same query serves every re-run, so it returns to Room's pool only when the
                // callable itself is collected.
                _statement.release();
            }
        });
    }
}
