/*
 * Gives the quiz result tasks their DAO, taken from the app's QuizDatabase, and a single-thread
 * executor, so tasks submitted to one repository run one at a time in submission order.
 */
package app.notes.core.results;

import android.content.Context;

import com.garnero.computer_science_notes.db.QuizDatabase;
import com.quiz.data.dao.QuizDetailsDao;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Quiz results; writes run as tasks on the executor. */
public class QuizRepository {
    public QuizDetailsDao dao;
    public ExecutorService executor = Executors.newSingleThreadExecutor();

    public QuizRepository(Context context) {
        dao = QuizDatabase.getInstance(context).quizDetailsDao();
    }
}
