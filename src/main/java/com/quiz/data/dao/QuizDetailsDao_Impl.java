/*
 * Implements the quiz-results DAO on Room. insert writes one 21-column QuizResultData row, and
 * updateTitle renames rows by category_id, each synchronously in its own transaction; both use
 * bindText for nullable strings. getQuizzesOfType and getQuizzes only build and bind their query,
 * then pass it to the private query helper. That helper returns LiveData that re-reads the
 * matching quiz_details rows after every change to that table.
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

import app.notes.core.results.QuizResultData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** QuizDetailsDao against Room's runtime, in the form Room generates. */
public final class QuizDetailsDao_Impl implements QuizDetailsDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<QuizResultData> __insertionAdapterOfQuizResultData;

    private final SharedSQLiteStatement __preparedStmtOfUpdateTitle;

    public QuizDetailsDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfQuizResultData = new EntityInsertionAdapter<QuizResultData>(__db) {
            @Override
            public String createQuery() {
                // nullif turns a quiz_id of 0 into NULL so SQLite assigns it. The 21 placeholders
                // pair with the 21 listed columns in order.
                return "INSERT OR ABORT INTO `quiz_details` (`quiz_id`,`category_id`,`title`,`category_file_name`,`quiz_type`,`is_random_mcqs`,`number_of_questions`,`quiz_time`,`negative_marks`,`difficulty`,`quiz_start_date_time`,`quiz_finish_date_time`,`attempted_questions`,`unattempted_questions`,`skipped_questions`,`questions_answered_right`,`questions_answered_wrong`,`score`,`percentage`,`grade`,`mcq_category_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, QuizResultData value) {
                // Each index must match its column's position in the list above. Adding or moving
                // a column means renumbering these binds to match.
                stmt.bindLong(1, value.quizId);
                stmt.bindLong(2, value.categoryId);
                bindText(stmt, 3, value.title);
                bindText(stmt, 4, value.categoryFileName);
                bindText(stmt, 5, value.quizType);
                // Stored as an integer column.
                stmt.bindLong(6, value.isRandomMcqs);
                stmt.bindLong(7, value.numberOfQuestions);
                stmt.bindLong(8, value.quizTime);
                // negativeMarks, score and percentage are bound as doubles.
                stmt.bindDouble(9, value.negativeMarks);
                bindText(stmt, 10, value.difficulty);
                bindText(stmt, 11, value.quizStartDateTime);
                bindText(stmt, 12, value.quizFinishDateTime);
                stmt.bindLong(13, value.attemptedQuestions);
                stmt.bindLong(14, value.unattemptedQuestions);
                stmt.bindLong(15, value.skippedQuestions);
                stmt.bindLong(16, value.questionsAnsweredRight);
                stmt.bindLong(17, value.questionsAnsweredWrong);
                stmt.bindDouble(18, value.score);
                stmt.bindDouble(19, value.percentage);
                bindText(stmt, 20, value.grade);
                stmt.bindLong(21, value.mcqCategoryType);
            }
        };
        this.__preparedStmtOfUpdateTitle = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE quiz_details SET title = ? WHERE category_id = ?";
            }
        };
    }

    /**
     * bindString rejects null, so this helper maps a null string to SQL NULL. It serves every text
     * column and the title update.
     */
    private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    @Override
    public void insert(final QuizResultData result) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfQuizResultData.insert(result);
            // Skipped when the insert throws, so endTransaction rolls the row back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateTitle(final String title, final int categoryId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTitle.acquire();
        // The title fills the SET placeholder first and the category id the WHERE placeholder
        // second.
        bindText(_stmt, 1, title);
        // Every row with this category_id takes the title, whatever its mcq_category_type. For
        // example, updateTitle("Test A", 7) renames all results stored under 7.
        _stmt.bindLong(2, categoryId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released in finally so the shared statement is reusable after a failure.
            __preparedStmtOfUpdateTitle.release(_stmt);
        }
    }

    @Override
    public LiveData<List<QuizResultData>> getQuizzesOfType(final int mcqCategoryType) {
        // One placeholder, so the count is 1, and the value bound here is reused on every re-run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM quiz_details WHERE mcq_category_type = ?", 1);
        _statement.bindLong(1, mcqCategoryType);
        return query(_statement);
    }

    @Override
    public LiveData<List<QuizResultData>> getQuizzes(final int categoryId, final int mcqCategoryType) {
        // Two placeholders, in order category_id then mcq_category_type, so the count is 2.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM quiz_details WHERE category_id = ? AND mcq_category_type = ?", 2);
        _statement.bindLong(1, categoryId);
        _statement.bindLong(2, mcqCategoryType);
        return query(_statement);
    }

    /** Both queries read whole rows. */
    private LiveData<List<QuizResultData>> query(final RoomSQLiteQuery _statement) {
        // Observes quiz_details only, so any insert or title change there re-runs whichever query
        // this LiveData wraps.
        return __db.getInvalidationTracker().createLiveData(new String[]{"quiz_details"}, false, new Callable<List<QuizResultData>>() {
            @Override
            public List<QuizResultData> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Sized to the row count. No matching rows gives an empty list.
                    final List<QuizResultData> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final QuizResultData _item = new QuizResultData();
                        // Columns are resolved by name on each row. A missing column throws at the
                        // first row, while an empty result never checks the columns.
                        _item.quizId = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "quiz_id"));
                        _item.categoryId = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "category_id"));
                        // getString gives null for a NULL text column, matching how bindText
                        // stores null.
                        _item.title = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "title"));
                        _item.categoryFileName = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "category_file_name"));
                        _item.quizType = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "quiz_type"));
                        _item.isRandomMcqs = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "is_random_mcqs"));
                        _item.numberOfQuestions = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "number_of_questions"));
                        _item.quizTime = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "quiz_time"));
                        _item.negativeMarks = _cursor.getDouble(CursorUtil.getColumnIndexOrThrow(_cursor, "negative_marks"));
                        _item.difficulty = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty"));
                        _item.quizStartDateTime = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "quiz_start_date_time"));
                        _item.quizFinishDateTime = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "quiz_finish_date_time"));
                        _item.attemptedQuestions = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "attempted_questions"));
                        _item.unattemptedQuestions = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "unattempted_questions"));
                        _item.skippedQuestions = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "skipped_questions"));
                        _item.questionsAnsweredRight = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "questions_answered_right"));
                        _item.questionsAnsweredWrong = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "questions_answered_wrong"));
                        _item.score = _cursor.getDouble(CursorUtil.getColumnIndexOrThrow(_cursor, "score"));
                        _item.percentage = _cursor.getDouble(CursorUtil.getColumnIndexOrThrow(_cursor, "percentage"));
                        _item.grade = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "grade"));
                        _item.mcqCategoryType = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "mcq_category_type"));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The query stays in use for every re-run and returns to the pool only when the
                // callable is collected.
                _statement.release();
            }
        });
    }
}
