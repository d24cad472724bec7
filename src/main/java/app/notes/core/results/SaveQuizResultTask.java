package app.notes.core.results;

/** Stores the result of a finished quiz as a new quiz_details row. */
public class SaveQuizResultTask implements Runnable {
    public final QuizRepository repository;
    public final QuizResultData data;

    public SaveQuizResultTask(QuizRepository repository, QuizResultData data) {
        this.repository = repository;
        this.data = data;
    }

    @Override
    public void run() {
        repository.dao.insert(data);
    }
}
