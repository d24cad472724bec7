/*
 * Shows one chapter's MCQs at a time as checkboxes and records ticks in the activity-scoped
 * selection shared with the mock tests list. Changing the spinner reloads that chapter's MCQ file
 * and redraws the list. Each row's tick is derived from whether its key is in the selection map,
 * so picks from other chapters persist while browsing. Every change updates the count LiveData,
 * which relabels the Next button.
 */
package com.garnero.computer_science_notes.mock_tests;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mcq.favorites.ChapterInfo;
import app.notes.core.quiz.QuizSettingsViewModel;

import com.garnero.computer_science_notes.MainActivity;
import com.garnero.computer_science_notes.R;
import com.garnero.computer_science_notes.mcqs_quiz.McqQuestion;
import com.garnero.computer_science_notes.random_test.QuickRandomTestViewModel;
import com.garnero.computer_science_notes.random_test.SelectedQuestion;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the MCQs of a mock test: choose a chapter, tick its MCQs, then Next to the save screen.
 * The picks live in the activity-scoped QuickRandomTestViewModel.
 */
public class SelectMockQuestionsFragment extends Fragment {

    public QuickRandomTestViewModel viewModel;
    /**
     * Chapter list whose order matches the spinner's entries, so a spinner position indexes it
     * directly.
     */
    public List<ChapterInfo> chapters;
    /**
     * The chapter currently shown; setPicked and the adapter build keys from its id.
     */
    public ChapterInfo chapter;
    /**
     * Starts empty so the adapter can size itself before showChapter first runs.
     */
    public List<McqQuestion> mcqs = new ArrayList<>();
    public Spinner spinnerChapters;
    public RecyclerView recyclerView;
    public Button btnNext;

    /** The view model's key of a picked MCQ: "chapterKey_questionId". */
    public static String key(String chapterKey, String questionId) {
        // For example chapter 3, question 17 gives "3_17"; the separator keeps chapter 1 question
        // 23 apart from chapter 12 question 3.
        return chapterKey + "_" + questionId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_select_mock_questions, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(requireActivity()).get(QuickRandomTestViewModel.class);
        chapters = ChapterInfo.getChapters();

        recyclerView = view.findViewById(R.id.recyclerViewMockMcqs);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new McqAdapter());
        // Loads the first chapter right away so the list is filled before the spinner reports any
        // selection.
        showChapter(0);

        List<String> titles = new ArrayList<>();
        for (ChapterInfo info : chapters) {
            titles.add(info.title);
        }
        // Titles are added in chapter order, so spinner position i stands for chapters.get(i).
        ArrayAdapter<String> chapterAdapter = new ArrayAdapter<>(requireContext(),
                android.R.layout.simple_spinner_item, titles);
        chapterAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerChapters = view.findViewById(R.id.spinnerMockChapters);
        spinnerChapters.setAdapter(chapterAdapter);
        spinnerChapters.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                showChapter(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        btnNext = view.findViewById(R.id.btnNextMockTest);
        // The label shows the running count, e.g. after ticking two MCQs the mock_next string is
        // formatted with 2.
        viewModel.selectedQuestionCount.observe(getViewLifecycleOwner(),
                count -> btnNext.setText(getString(R.string.mock_next, count)));
        btnNext.setOnClickListener(v -> {
            Navigation.findNavController(v).navigate(R.id.saveMockTestFragment, null, null);
            ((MainActivity) getActivity()).onNavigationPerformed();
        });
    }

    /**
     * Reads the chosen chapter's file from the mcqs_2 folder and redraws every row; ticks survive
     * because binding checks the shared map.
     */
    public void showChapter(int position) {
        chapter = chapters.get(position);
        mcqs = QuizSettingsViewModel.readMcqs(requireContext(), "mcqs_2/" + chapter.fileName);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /** Ticks or unticks one MCQ of the shown chapter in the selection. */
    public void setPicked(McqQuestion mcq, boolean picked) {
        // Keys use the shown chapter's id, which is the ticked row's chapter because only the
        // shown chapter's rows are on screen.
        String chapterKey = String.valueOf(chapter.id);
        String questionId = String.valueOf(mcq.getId());
        String key = key(chapterKey, questionId);
        if (picked) {
            SelectedQuestion question = new SelectedQuestion(chapterKey, questionId, mcq.getQuestion());
            viewModel.selectedQuestions.put(key, question);
            viewModel.questionItems.add(question);
        } else {
            // Removing from the map returns the stored SelectedQuestion, which is then removed
            // from the list; a key that was not picked returns null and the list is left
            // unchanged.
            viewModel.questionItems.remove(viewModel.selectedQuestions.remove(key));
        }
        // Recounting from the map after either branch keeps the button label in step with the map.
        viewModel.selectedQuestionCount.setValue(viewModel.selectedQuestions.size());
    }

    public class McqAdapter extends RecyclerView.Adapter<McqAdapter.McqViewHolder> {

        public class McqViewHolder extends RecyclerView.ViewHolder {
            public CheckBox checkBox;

            public McqViewHolder(View view) {
                super(view);
                // The row layout's root is cast to CheckBox, so list_item_mock_mcq must have a
                // CheckBox as its root.
                checkBox = (CheckBox) view;
                // A click listener, not a checked-change listener, means the setChecked call in
                // onBindViewHolder never triggers setPicked; isChecked already holds the new state
                // when the click arrives.
                checkBox.setOnClickListener(v -> setPicked(mcqs.get(getAdapterPosition()), checkBox.isChecked()));
            }
        }

        @Override
        public McqViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new McqViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_mock_mcq, parent, false));
        }

        @Override
        public void onBindViewHolder(McqViewHolder holder, int position) {
            McqQuestion mcq = mcqs.get(position);
            holder.checkBox.setText(mcq.getQuestion());
            // Recycled checkboxes take their state from the map, not from whatever row they showed
            // before.
            holder.checkBox.setChecked(viewModel.selectedQuestions.containsKey(
                    key(String.valueOf(chapter.id), String.valueOf(mcq.getId()))));
        }

        @Override
        public int getItemCount() {
            return mcqs.size();
        }
    }
}
