/*
 * Builds a mock test's MCQ list on a worker thread and hands it back through the view model:
 * totalMcqs gets the count, mcqs gets the list by postValue, and the progress bar is posted
 * hidden. Both maps serve only for their keys. The list keeps chapter order, and file order within
 * each chapter.
 */
package app.notes.core.quiz;

import android.view.View;

import app.mcq.favorites.ChapterInfo;

import com.garnero.computer_science_notes.mcqs_quiz.McqQuestion;

import java.util.ArrayList;
import java.util.Map;

/**
 * Loads a mock test's MCQs off the main thread: from each chapter whose id is a key of
 * uniqueChapterKeys, the MCQs whose "chapterKey_mcqKey" is a key of chapterNamesKeys.
 */
public class QuizLoadTask implements Runnable {
    public final QuizSettingsViewModel viewModel;
    public final Map<String, String> uniqueChapterKeys;
    public final Map<String, String> chapterNamesKeys;
    public final ArrayList<McqQuestion> out;

    public QuizLoadTask(QuizSettingsViewModel viewModel, Map<String, String> uniqueChapterKeys,
                        Map<String, String> chapterNamesKeys, ArrayList<McqQuestion> out) {
        this.viewModel = viewModel;
        this.uniqueChapterKeys = uniqueChapterKeys;
        this.chapterNamesKeys = chapterNamesKeys;
        this.out = out;
    }

    @Override
    public void run() {
        for (ChapterInfo chapter : ChapterInfo.getChapters()) {
            String chapterKey = String.valueOf(chapter.id);
            if (!uniqueChapterKeys.containsKey(chapterKey)) {
                continue;
            }
            for (McqQuestion question : QuizSettingsViewModel.readMcqs(viewModel.getApplication(),
                    "mcqs_2/" + chapter.fileName)) {
                // For chapter id 3 and question id 17, the key looked up is "3_17".
                if (chapterNamesKeys.containsKey(chapterKey + "_" + question.getId())) {
                    out.add(question);
                }
            }
        }
        // out is only appended to, so any items it held before run stay in it and are counted
        // here.
        viewModel.totalMcqs = out.size();
        // postValue, not setValue, because this runs off the main thread. viewModel.mcqs must
        // already hold a MutableLiveData, since nothing here creates one.
        viewModel.mcqs.postValue(out);
        viewModel.progressVisibility.postValue(View.GONE);
    }
}
