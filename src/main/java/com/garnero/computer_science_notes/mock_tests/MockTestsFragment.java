/*
 * Lists every saved mock test from the database and gives each row two ways out. Take opens quiz
 * settings with the test's id and title in the arguments. Edit rebuilds the question picker's
 * selection and then navigates to the picker. The list field is replaced whole on each emission of
 * the database query, and the adapter reads it by position, so rows follow the latest emission.
 * Both paths share the activity-scoped QuickRandomTestViewModel with the picker, which is why
 * editing fills that view model's selection instead of passing arguments.
 */
package com.garnero.computer_science_notes.mock_tests;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mcq.favorites.ChapterInfo;
import app.notes.core.quiz.QuizSettingsViewModel;

import com.garnero.computer_science_notes.MainActivity;
import com.garnero.computer_science_notes.R;
import com.garnero.computer_science_notes.database.entity.McqEntity;
import com.garnero.computer_science_notes.database.entity.MockTestEntity;
import com.garnero.computer_science_notes.mcqs_quiz.McqQuestion;
import com.garnero.computer_science_notes.random_test.QuickRandomTestViewModel;
import com.garnero.computer_science_notes.random_test.SelectedQuestion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The saved mock tests: title and number of questions, each with Take (quiz settings) and Edit
 * (the picker, preloaded with the test's questions).
 */
public class MockTestsFragment extends Fragment {

    /**
     * Obtained from the activity's ViewModelProvider in onViewCreated, so it is the same instance
     * the picker screen reads.
     */
    public QuickRandomTestViewModel viewModel;
    /**
     * Starts empty so the adapter can count zero rows before the first database emission arrives.
     */
    public List<MockTestEntity> mockTests = new ArrayList<>();
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mock_tests, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Scoping to requireActivity() rather than this fragment lets the selection built by edit
        // survive navigation to the picker.
        viewModel = new ViewModelProvider(requireActivity()).get(QuickRandomTestViewModel.class);
        recyclerView = view.findViewById(R.id.recyclerViewMockTests);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new MockTestAdapter());
        // Observing with the view lifecycle owner stops updates once the view is destroyed; each
        // emission replaces the list and redraws every row.
        viewModel.mockTestRepository.mockTestDao.getAll().observe(getViewLifecycleOwner(), tests -> {
            mockTests = tests;
            recyclerView.getAdapter().notifyDataSetChanged();
        });
    }

    /**
     * Opens quiz settings in mock-test mode: the flag, id and title travel in the bundle, and the
     * category type is given as -1.
     */
    public void take(View view, MockTestEntity mockTest) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_quiz_for_mock_tests", true);
        bundle.putInt("mock_test_id", mockTest.id);
        bundle.putString("mock_test_title", mockTest.title);
        bundle.putInt("mcq_category_type", -1);
        Navigation.findNavController(view).navigate(R.id.quizSettingsFragment, bundle, null);
        ((MainActivity) getActivity()).onNavigationPerformed();
    }

    /** Loads the test's questions (texts from their chapter files) into the picker's selection. */
    public void edit(MockTestEntity mockTest) {
        // The query can emit again whenever the table changes, so the observer below unregisters
        // itself on its first emission; otherwise a later change would rebuild the selection and
        // navigate a second time.
        LiveData<List<McqEntity>> stored = viewModel.mockTestRepository.mockTestDao.getMockTestMcqs(mockTest.id);
        stored.observe(getViewLifecycleOwner(), new Observer<List<McqEntity>>() {
            @Override
            public void onChanged(List<McqEntity> items) {
                stored.removeObserver(this);
                List<ChapterInfo> chapters = ChapterInfo.getChapters();
                // Caches each chapter's parsed MCQ file by file name, so a test with many
                // questions from one chapter reads that file once.
                Map<String, List<McqQuestion>> chapterMcqs = new HashMap<>();
                // Clearing both collections first makes the test's own questions replace any
                // earlier picks instead of adding to them.
                viewModel.selectedQuestions.clear();
                viewModel.questionItems.clear();
                for (McqEntity item : items) {
                    // Chapter ids run from 1, in list order.
                    String fileName = chapters.get(Integer.parseInt(item.chapterKey) - 1).fileName;
                    // For example a row with chapterKey "3" uses the third chapter's file, read
                    // from the mcqs_2 folder on first use.
                    if (!chapterMcqs.containsKey(fileName)) {
                        chapterMcqs.put(fileName, QuizSettingsViewModel.readMcqs(requireContext(), "mcqs_2/" + fileName));
                    }
                    // The stored mcqKey is text, so each MCQ id is turned into text before
                    // comparing; a stored row whose id matches nothing in the file adds nothing.
                    for (McqQuestion mcq : chapterMcqs.get(fileName)) {
                        if (String.valueOf(mcq.getId()).equals(item.mcqKey)) {
                            SelectedQuestion question = new SelectedQuestion(item.chapterKey, item.mcqKey, mcq.getQuestion());
                            viewModel.selectedQuestions.put(
                                    SelectMockQuestionsFragment.key(item.chapterKey, item.mcqKey), question);
                            viewModel.questionItems.add(question);
                        }
                    }
                }
                // Taken from the map's size, so the count is the number of matched questions,
                // which can be below the test's stored total.
                viewModel.selectedQuestionCount.setValue(viewModel.selectedQuestions.size());
                // Setting the title and id marks the picker's session as an edit of this test
                // rather than a new one.
                viewModel.existingTitle = mockTest.title;
                viewModel.mockTestId = mockTest.id;
                // No clicked view is at hand inside the callback, so the fragment's own view finds
                // the nav controller.
                Navigation.findNavController(requireView()).navigate(R.id.selectMockQuestionsFragment, null, null);
                ((MainActivity) getActivity()).onNavigationPerformed();
            }
        });
    }

    /**
     * Binds each test's title and question count and routes the Take and Edit buttons back to the
     * fragment's methods.
     */
    public class MockTestAdapter extends RecyclerView.Adapter<MockTestAdapter.MockTestViewHolder> {

        public class MockTestViewHolder extends RecyclerView.ViewHolder {
            public TextView titleText;
            public TextView countText;

            public MockTestViewHolder(View view) {
                super(view);
                titleText = view.findViewById(R.id.textViewMockTestTitle);
                countText = view.findViewById(R.id.textViewMockTestCount);
                // getAdapterPosition() is read at click time, so a recycled holder acts on
                // whichever test it currently shows.
                view.findViewById(R.id.btnTakeMockTest).setOnClickListener(
                        v -> take(v, mockTests.get(getAdapterPosition())));
                view.findViewById(R.id.btnEditMockTest).setOnClickListener(
                        v -> edit(mockTests.get(getAdapterPosition())));
            }
        }

        @Override
        public MockTestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MockTestViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_mock_test, parent, false));
        }

        @Override
        public void onBindViewHolder(MockTestViewHolder holder, int position) {
            MockTestEntity mockTest = mockTests.get(position);
            holder.titleText.setText(mockTest.title);
            // The count shown is the totalQuestions stored on the row, formatted through the
            // mock_question_count string.
            holder.countText.setText(getString(R.string.mock_question_count, mockTest.totalQuestions));
        }

        @Override
        public int getItemCount() {
            return mockTests.size();
        }
    }
}
