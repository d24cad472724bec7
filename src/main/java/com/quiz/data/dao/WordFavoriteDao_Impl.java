/*
 * Stores and reads favourite glossary terms through Room. Inserts and deletes each run as a
 * one-statement write transaction. The three reads share one helper and differ only in their ORDER
 * BY. Each read returns a LiveData tied to the word_favorite table, so an insert or delete through
 * this database reruns the query for active observers and hands them a newly mapped list.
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

import app.favorites.data.entity.FavoriteEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** WordFavoriteDao against Room's runtime, in the form Room generates. */
public final class WordFavoriteDao_Impl implements WordFavoriteDao {
    private final RoomDatabase __db;

    /**
     * Built once and reused for every insert; it binds one FavoriteEntry into the INSERT below.
     */
    private final EntityInsertionAdapter<FavoriteEntry> __insertionAdapterOfFavoriteEntry;

    /**
     * One compiled DELETE shared by every delete call: each call acquires it and must release it,
     * so the next call can reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public WordFavoriteDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFavoriteEntry = new EntityInsertionAdapter<FavoriteEntry>(__db) {
            @Override
            public String createQuery() {
                // nullif sends NULL in place of an id of 0, so an entry not yet stored never
                // writes 0 as its id; OR ABORT makes a constraint conflict throw, which skips
                // setTransactionSuccessful so endTransaction rolls back.
                return "INSERT OR ABORT INTO `word_favorite` (`id`,`word_id`,`category_id`,`creation_date_time`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FavoriteEntry value) {
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.itemId);
                stmt.bindLong(3, value.categoryId);
                // A missing time is bound as SQL NULL rather than given to bindString; in
                // thirdTypeFavorites such rows sort after every dated one, as SQLite ranks NULL
                // below any value.
                if (value.creationDateTime == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.creationDateTime);
                }
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM word_favorite WHERE word_id = ? AND category_id = ?";
            }
        };
    }

    @Override
    public void insert(final FavoriteEntry entry) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfFavoriteEntry.insert(entry);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final int itemId, final int categoryId) {
        __db.assertNotSuspendingTransaction();
        // Both keys must match, so deleting (7, 3) leaves (7, 4) in place; a pair with no row
        // deletes nothing and raises no error.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        _stmt.bindLong(1, itemId);
        _stmt.bindLong(2, categoryId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDelete.release(_stmt);
        }
    }

    @Override
    public LiveData<List<FavoriteEntry>> allFavorites() {
        return query("SELECT * FROM word_favorite ORDER BY id");
    }

    @Override
    public LiveData<List<FavoriteEntry>> secondTypeFavorites() {
        return query("SELECT * FROM word_favorite ORDER BY category_id, word_id");
    }

    @Override
    public LiveData<List<FavoriteEntry>> thirdTypeFavorites() {
        // The time is compared as text, so DESC is newest first only while stamps sort as strings,
        // as ISO-style ones do: 12:00, 11:00 and 10:00 on one day come back in that order.
        return query("SELECT * FROM word_favorite ORDER BY creation_date_time DESC");
    }

    /** The three queries differ only in their order. */
    private LiveData<List<FavoriteEntry>> query(final String _sql) {
        // No bind arguments. Each call makes its own statement and LiveData, and the statement
        // goes back to Room's pool in finalize once the callable is collected.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Room reruns call() on its query thread whenever word_favorite changes while the LiveData
        // has active observers; false means the query is not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"word_favorite"}, false, new Callable<List<FavoriteEntry>>() {
            @Override
            public List<FavoriteEntry> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are found by name on each run, so SELECT * works in any column
                    // order, and a missing column throws rather than filling the wrong field.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "word_id");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
                    final int _cursorIndexOfCreationDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date_time");
                    final List<FavoriteEntry> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final FavoriteEntry _item = new FavoriteEntry();
                        _item.id = _cursor.getInt(_cursorIndexOfId);
                        _item.itemId = _cursor.getInt(_cursorIndexOfItemId);
                        _item.categoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                        _item.creationDateTime = _cursor.getString(_cursorIndexOfCreationDateTime);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed even when mapping fails; an empty table yields an empty list, not
                    // null.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
