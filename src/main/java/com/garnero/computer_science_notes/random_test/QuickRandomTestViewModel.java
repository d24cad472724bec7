package com.garnero.computer_science_notes.random_test;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.notes.core.results.QuizRepository;

import com.garnero.computer_science_notes.database.MockQuestionRepository;
import com.garnero.computer_science_notes.database.MockTestRepository;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity-scoped state of building or editing a mock test, and of the quick random test.
 */
public class QuickRandomTestViewModel extends AndroidViewModel {
    public MockTestRepository mockTestRepository;
    public MockQuestionRepository mockQuestionRepository;
    public QuizRepository quizRepository;

    /** Picked MCQs keyed "chapterKey_questionId", in picking order. */
    public Map<String, SelectedQuestion> selectedQuestions = new LinkedHashMap<>();
    /** The picked MCQs as the save screen lists them. */
    public List<SelectedQuestion> questionItems = new ArrayList<>();
    public MutableLiveData<Integer> selectedQuestionCount = new MutableLiveData<>(0);

    /** Set while an existing mock test is edited; null when a new one is made. */
    public String existingTitle;
    public int mockTestId;
    public LiveData<Integer> maxMockTestId;
    public LiveData<Integer> mockTestCount;

    public boolean isQuickRandomTest;
    public MutableLiveData<Integer> progressVisibility = new MutableLiveData<>();

    public QuickRandomTestViewModel(@NonNull Application application) {
        super(application);
        mockTestRepository = new MockTestRepository(application);
        mockQuestionRepository = new MockQuestionRepository(application);
        quizRepository = new QuizRepository(application);
    }
}
