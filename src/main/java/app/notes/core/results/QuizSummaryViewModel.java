package app.notes.core.results;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

/** Hands the quiz summary its repository, which saves the result. */
public class QuizSummaryViewModel extends AndroidViewModel {
    public QuizRepository repository;

    public QuizSummaryViewModel(@NonNull Application application) {
        super(application);
        repository = new QuizRepository(application);
    }
}
