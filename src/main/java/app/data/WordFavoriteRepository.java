/*
 * Holds the word_favorite dao from QuizDatabase.getInstance and one single-thread executor; the
 * insert and delete tasks read dao from here, and that executor runs their writes one at a time in
 * submission order.
 */
package app.data;

import android.content.Context;

import androidx.lifecycle.LiveData;

import app.favorites.data.entity.FavoriteEntry;

import com.garnero.computer_science_notes.db.QuizDatabase;
import com.quiz.data.dao.WordFavoriteDao;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Favourite glossary terms; writes run as tasks on the executor. */
public class WordFavoriteRepository {
    public WordFavoriteDao dao;
    public LiveData<List<FavoriteEntry>> favorites;
    public ExecutorService executor = Executors.newSingleThreadExecutor();

    public WordFavoriteRepository(Context context) {
        dao = QuizDatabase.getInstance(context).wordFavoriteDao();
    }
}
