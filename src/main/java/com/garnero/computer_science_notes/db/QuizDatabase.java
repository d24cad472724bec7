package com.garnero.computer_science_notes.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.quiz.data.dao.FavoriteQuestionDao;
import com.quiz.data.dao.MockTestDao;
import com.quiz.data.dao.MockTestQuestionsDao;
import com.quiz.data.dao.QuizDetailsDao;
import com.quiz.data.dao.WordFavoriteDao;

/**
 * The app's Room database "quiz_database": favourites, quiz results and mock tests. Its one
 * implementation is QuizDatabase_Impl, which Room finds by name.
 */
public abstract class QuizDatabase extends RoomDatabase {
    /** The one instance; tests close it and clear this between tests. */
    public static QuizDatabase instance;

    public abstract FavoriteQuestionDao favoriteQuestionDao();

    public abstract MockTestDao mockTestDao();

    public abstract MockTestQuestionsDao mockTestQuestionsDao();

    public abstract QuizDetailsDao quizDetailsDao();

    public abstract WordFavoriteDao wordFavoriteDao();

    /** The one database of the process, built on first use. */
    public static synchronized QuizDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), QuizDatabase.class,
                    "quiz_database").build();
        }
        return instance;
    }

    /** Empties the five tables, as RoomDatabase requires of every database. */
    @Override
    public void clearAllTables() {
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            db.execSQL("DELETE FROM `quiz_details`");
            db.execSQL("DELETE FROM `mock_test`");
            db.execSQL("DELETE FROM `mock_test_questions`");
            db.execSQL("DELETE FROM `word_favorite`");
            db.execSQL("DELETE FROM `favorite_question`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }
}
