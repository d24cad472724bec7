package app.notes.core.quiz;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.mcq.favorites.ChapterInfo;
import app.security.CipherKeyProvider;

import com.garnero.computer_science_notes.mcqs_quiz.McqQuestion;

import java.io.ObjectInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;

/**
 * Activity-scoped state of one quiz, shared by the settings, the quiz and the summary screens:
 * the config, the MCQs it draws from and, once prepared, the indexes of the quiz's MCQs.
 */
public class QuizSettingsViewModel extends AndroidViewModel {
    public QuizConfig config = new QuizConfig();
    public MutableLiveData<List<McqQuestion>> mcqs;
    public int totalMcqs;
    /** Indexes into mcqs of the quiz's MCQs, in quiz order. */
    public Integer[] mcqIndexes;
    /** The option text given for each quiz MCQ, by quiz position; null when none was given. */
    public String[] givenAnswers;
    public MutableLiveData<Integer> progressVisibility = new MutableLiveData<>();
    /** Set once the summary has queued this quiz's result. */
    public boolean isSaved;
    /**
     * The quiz screen's state, kept here so that a re-created screen goes on with it: the quiz
     * position of the MCQ shown, the counts so far, when the time runs out (in
     * SystemClock.elapsedRealtime() milliseconds) and whether the results are filled.
     */
    public int position;
    public int correct;
    public int wrong;
    public int skipped;
    public long timeUpAt;
    public boolean finished;

    public QuizSettingsViewModel(@NonNull Application application) {
        super(application);
    }

    /** The MCQs of a chapter file (path under the assets), in file order; empty if unreadable. */
    public static List<McqQuestion> readMcqs(Context context, String path) {
        List<McqQuestion> questions = new ArrayList<>();
        try (ObjectInputStream ois = new ObjectInputStream(context.getAssets().open(path))) {
            List<SealedObject> sealed = (List<SealedObject>) ois.readObject();
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, CipherKeyProvider.getKey());
            for (SealedObject item : sealed) {
                questions.add((McqQuestion) item.getObject(cipher));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return questions;
    }

    public void loadMcqsFromAssets(String path) {
        mcqs.setValue(readMcqs(getApplication(), path));
    }

    /**
     * The MCQs of the chapter asset mcqs_2/chapterFileName whose id is stored as 1 in the
     * preferences named after that file (see FavoriteMcqsAdapter), in file order.
     */
    public static List<McqQuestion> readFavoriteMcqs(Context context, String chapterFileName) {
        SharedPreferences prefs = context.getSharedPreferences(chapterFileName, Context.MODE_PRIVATE);
        List<McqQuestion> favorites = new ArrayList<>();
        for (McqQuestion question : readMcqs(context, "mcqs_2/" + chapterFileName)) {
            if (prefs.getInt(String.valueOf(question.getId()), 0) == 1) {
                favorites.add(question);
            }
        }
        return favorites;
    }

    /** The favourite MCQs of the chapters of the type. */
    public void loadFavoriteMcqs(int mcqCategoryType) {
        List<McqQuestion> favorites = new ArrayList<>();
        for (ChapterInfo chapter : ChapterInfo.getChapters()) {
            if (chapter.part == mcqCategoryType) {
                favorites.addAll(readFavoriteMcqs(getApplication(), chapter.fileName));
            }
        }
        mcqs = new MutableLiveData<>(favorites);
        totalMcqs = favorites.size();
        progressVisibility.setValue(View.GONE);
    }

    public void prepareDefaultQuiz(boolean isRangeMode, int start, int end) {
        prepareQuiz(isRangeMode, start, end);
    }

    public void prepareFavoriteQuiz(boolean isRangeMode, int start, int end) {
        prepareQuiz(isRangeMode, start, end);
    }

    public void prepareMockQuiz(boolean isRangeMode, int start, int end) {
        prepareQuiz(isRangeMode, start, end);
    }

    public void prepareQuickQuiz(boolean isRangeMode, int start, int end) {
        prepareQuiz(isRangeMode, start, end);
    }

    /**
     * Picks config.mcqCount MCQs: the range start (zero-based) to end (exclusive) in range mode,
     * else from all; in order, or shuffled when config.isRandom. A new quiz starts now, at its
     * first MCQ, and is not saved yet.
     */
    public void prepareQuiz(boolean isRangeMode, int start, int end) {
        List<Integer> indexes = new ArrayList<>();
        for (int i = isRangeMode ? start : 0; i < (isRangeMode ? end : totalMcqs); i++) {
            indexes.add(i);
        }
        if (config.isRandom) {
            Collections.shuffle(indexes);
        }
        mcqIndexes = indexes.subList(0, config.mcqCount).toArray(new Integer[0]);
        givenAnswers = new String[config.mcqCount];
        isSaved = false;
        position = correct = wrong = skipped = 0;
        finished = false;
        config.quizStartDateTime = now();
        timeUpAt = SystemClock.elapsedRealtime() + config.minutes * 60000L;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
