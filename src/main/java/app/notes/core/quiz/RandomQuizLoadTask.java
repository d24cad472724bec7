/*
 * Builds the quick random test on a worker thread. For each chapter in ChapterInfo order it reads
 * the chapter's MCQs and adds one chosen by an unseeded Random, so out gains one MCQ per chapter
 * and each run can differ. The count goes to totalMcqs and the list to viewModel.mcqs, but the
 * hidden progress bar is posted to the quick test's view model.
 */
package app.notes.core.quiz;

import android.view.View;

import app.mcq.favorites.ChapterInfo;

import com.garnero.computer_science_notes.mcqs_quiz.McqQuestion;
import com.garnero.computer_science_notes.random_test.QuickRandomTestViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/** Loads the quick random test off the main thread: one random MCQ from every chapter. */
public class RandomQuizLoadTask implements Runnable {
    public final QuizSettingsViewModel viewModel;
    public final QuickRandomTestViewModel quickTestViewModel;
    public final ArrayList<McqQuestion> out;

    public RandomQuizLoadTask(QuizSettingsViewModel viewModel,
                              QuickRandomTestViewModel quickTestViewModel, ArrayList<McqQuestion> out) {
        this.viewModel = viewModel;
        this.quickTestViewModel = quickTestViewModel;
        this.out = out;
    }

    @Override
    public void run() {
        Random random = new Random();
        for (ChapterInfo chapter : ChapterInfo.getChapters()) {
            List<McqQuestion> questions = QuizSettingsViewModel.readMcqs(viewModel.getApplication(),
                    "mcqs_2/" + chapter.fileName);
            // nextInt needs a positive bound, so a chapter file that reads as empty ends the run
            // with an exception before anything is posted.
            out.add(questions.get(random.nextInt(questions.size())));
        }
        viewModel.totalMcqs = out.size();
        viewModel.mcqs.postValue(out);
        quickTestViewModel.progressVisibility.postValue(View.GONE);
    }
}
