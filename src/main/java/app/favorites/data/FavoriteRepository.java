/*
 * Holds the favorite_question dao from QuizDatabase.getInstance and a single-thread executor; the
 * insert and delete tasks read dao from here, and running them on that executor keeps writes in
 * submission order.
 */
package app.favorites.data;

import android.content.Context;

import androidx.lifecycle.LiveData;

import app.favorites.entity.FavoriteQuestionEntity;

import com.garnero.computer_science_notes.db.QuizDatabase;
import com.quiz.data.dao.FavoriteQuestionDao;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Favourite short questions; writes run as tasks on the executor. */
public class FavoriteRepository {
    public FavoriteQuestionDao dao;
    public ExecutorService executor = Executors.newSingleThreadExecutor();
    public LiveData<List<FavoriteQuestionEntity>> allFavorites;

    public FavoriteRepository(Context context) {
        dao = QuizDatabase.getInstance(context).favoriteQuestionDao();
    }
}
