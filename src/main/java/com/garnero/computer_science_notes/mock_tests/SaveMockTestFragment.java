/*
 * Lets the user title the questions picked in the activity-wide QuickRandomTestViewModel and store
 * them as a mock test, either a new one or an edit of an existing one. The save button checks the
 * question count and the title first. An edit posts update, delete and insert tasks straight away.
 * A new test first reads the mock test count through duplicateCheckObserver, then possibly the
 * highest id through insertIdObserver, and only then calls saveMockTest. Each path ends in
 * showMessageDialog, whose OK button navigates to the mock test list. A non-null
 * viewModel.existingTitle is what marks edit mode throughout.
 */
package com.garnero.computer_science_notes.mock_tests;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.garnero.computer_science_notes.AppHelper;
import com.garnero.computer_science_notes.MainActivity;
import com.garnero.computer_science_notes.R;

import com.garnero.computer_science_notes.databinding.FragmentSaveMockTestBinding;

import com.garnero.computer_science_notes.database.InsertMockQuestionsTask;
import com.garnero.computer_science_notes.database.InsertMockTestTask;
import com.garnero.computer_science_notes.database.DeleteMockQuestionsTask;
import com.garnero.computer_science_notes.database.UpdateMockTestCountTask;
import com.garnero.computer_science_notes.database.UpdateMockTestTitleTask;
import com.garnero.computer_science_notes.database.UpdateQuizTitleTask;
import com.garnero.computer_science_notes.database.entity.McqEntity;
import com.garnero.computer_science_notes.database.entity.MockTestEntity;

import com.garnero.computer_science_notes.random_test.QuickRandomTestViewModel;
import com.garnero.computer_science_notes.random_test.SelectedQuestionsAdapter;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

public class SaveMockTestFragment extends Fragment {

    /**
     * Activity-scoped, so it holds the selection made on earlier screens, the ids, and lazily
     * created LiveData handles that are reused across taps.
     */
    public QuickRandomTestViewModel viewModel;
    public FragmentSaveMockTestBinding binding;

    public SaveMockTestFragment() {
    }

    /**
     * One-shot observer of the mock test count: a positive count hands off to the max-id query,
     * while zero picks the fixed first id and saves at once.
     */
    public Observer<Integer> duplicateCheckObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer count) {
            if (count > 0) {
                // Mock tests exist already: derive the new id from the highest one
                if (viewModel.maxMockTestId == null) {
                    viewModel.maxMockTestId = viewModel.mockTestRepository.mockTestDao.getMaxMockTestId();
                }
                viewModel.maxMockTestId.observe(getViewLifecycleOwner(), insertIdObserver);
            } else {
                // No mock tests yet: start with the first id
                viewModel.mockTestId = 1001;
                saveMockTest();
            }
            // The click handler normally sets this before observing; the null check only
            // guarantees there is a LiveData to detach from.
            if (viewModel.mockTestCount == null) {
                viewModel.mockTestCount = viewModel.mockTestRepository.mockTestDao.getMockTestCount();
            }
            // Detaching after the first value means later count changes, such as the insert this
            // triggers, do not start another save.
            viewModel.mockTestCount.removeObserver(this);
        }
    };

    /**
     * One-shot observer of the highest stored id; for example, a max of 1004 gives the new test id
     * 1005.
     */
    public Observer<Integer> insertIdObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer id) {

            // Next id after the highest existing one
            viewModel.mockTestId = id + 1;

            saveMockTest();

            // Stop observing once the id has been used
            if (viewModel.maxMockTestId == null) {
                viewModel.maxMockTestId = viewModel.mockTestRepository.mockTestDao.getMaxMockTestId();
            }
            // Removed after use so any later value from the max-id query does not save a second
            // copy.
            viewModel.maxMockTestId.removeObserver(this);
        }
    };

    /**
     * Writes the test row and one question row per selected question, then shows the success
     * dialog. An id of 0 means no id has been chosen yet, so nothing is written. The title is
     * trimmed, the count comes from selectedQuestionCount and the time is the current local time.
     * The two inserts are queued on their repositories' executors and not awaited.
     */
    public void saveMockTest() {

        if (viewModel.mockTestId != 0) {
            MockTestEntity mockTest = new MockTestEntity(viewModel.mockTestId,
                    binding.etTitle.getText().toString().trim(),
                    viewModel.selectedQuestionCount.getValue(),
                    LocalDateTime.now());

            // INSERT mockTest in database
            viewModel.mockTestRepository.executor.execute(
                    new InsertMockTestTask(viewModel.mockTestRepository, mockTest));

            // INSERT mcqForMockTest objects in database
            List<McqEntity> selectedMcqList = new ArrayList<>();

            // The stored chapter and question ids come from the map values; the keys are only used
            // for lookup.
            for (String questionId : viewModel.selectedQuestions.keySet()) {
                // Each row ties a chapter key and question id to the new test id, so selecting a
                // question twice under different keys would store it twice.
                selectedMcqList.add(new McqEntity(
                        viewModel.selectedQuestions.get(questionId).chapterKey,
                        viewModel.selectedQuestions.get(questionId).questionId,
                        viewModel.mockTestId));
            }

            viewModel.mockQuestionRepository.executor.execute(
                    new InsertMockQuestionsTask(viewModel.mockQuestionRepository, selectedMcqList));

            // Show message dialog
            showMessageDialog("Mock Test Created Successfully!");
        }
    }

    /**
     * Builds a non-cancelable dialog, so OK is the only way out. OK navigates, tells MainActivity
     * the test was saved, and the action bar is made visible again.
     */
    public final void showMessageDialog(String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.app_name);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("OK", (dialog, which) -> {
            NavController controller = Navigation.findNavController(binding.getRoot());
            // popUpTo with inclusive false trims the back stack down to the dashboard, which
            // stays, then pushes the list. Back from the list therefore returns to the dashboard,
            // not to this save screen.
            controller.navigate(
                    R.id.mockTestsFragment, null, new NavOptions.Builder()
                    .setPopUpTo(R.id.mockTestsDashboardFragment,
                            false).build());

            ((MainActivity) getActivity()).onMockTestSaved();
        });

        AlertDialog dialog = builder.create();
        dialog.show();

        // ActionBar
        if (((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the same activity as the screens that built the selection, otherwise
        // selectedQuestions and the counts would be empty.
        viewModel = new ViewModelProvider(requireActivity()).get(QuickRandomTestViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSaveMockTestBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        // RecyclerView
        binding.recyclerViewSelectedMockQuestions.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerViewSelectedMockQuestions.setAdapter(new SelectedQuestionsAdapter(viewModel.questionItems));

        // Title field, prefilled when editing
        if (viewModel.existingTitle != null) {
            // Prefilled only in edit mode, which is also how the save handler tells editing from
            // creating.
            binding.etTitle.setText(viewModel.existingTitle, TextView.BufferType.EDITABLE);
        }

        // Save Button
        binding.btnSave.setOnClickListener(v -> {

            // Hide keyboard from SCREEN
            if (binding.etTitle.hasFocus()) {
                InputMethodManager mgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                mgr.hideSoftInputFromWindow(binding.getRoot().getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
            }

            if (!AppHelper.isAlive(getActivity())) {
                return;
            }

            // Checks run in order: count, then empty title, then length after trimming. For
            // example, 12 questions with the title "  abc " trim to "abc" (3 characters) and give
            // the minimum-length toast.
            String toastString;

            // Check for 10 questions min
            if (viewModel.selectedQuestionCount.getValue() < 10) {
                toastString = "Select at least 10 questions!";
            } else if (binding.etTitle.getText().toString().trim().length() == 0) {
                toastString = "Title field cannot be empty!";
            } else if (binding.etTitle.getText().toString().trim().length() < 5) {
                toastString = "Title must be minimum 5 characters in length!";
            } else {

                // Editing an existing test
                if (viewModel.existingTitle != null) {

                    String newTitle = binding.etTitle.getText().toString().trim();

                    // Update database if title changed
                    if (!viewModel.existingTitle.equals(newTitle)) {
                        // Edit mode relies on viewModel.mockTestId already holding the edited
                        // test's id; the title is changed in both the quiz and mock test tables
                        // under that id.
                        viewModel.quizRepository.executor.execute(
                                new UpdateQuizTitleTask(viewModel.quizRepository, newTitle, viewModel.mockTestId));
                        viewModel.mockTestRepository.executor.execute(
                                new UpdateMockTestTitleTask(viewModel.mockTestRepository, newTitle, viewModel.mockTestId));
                    }

                    // The question count is updated even when the title is unchanged, since the
                    // selection may have changed.
                    viewModel.mockTestRepository.executor.execute(
                            new UpdateMockTestCountTask(viewModel.mockTestRepository,
                                    viewModel.selectedQuestionCount.getValue(), viewModel.mockTestId));

                    // The old question rows are deleted and the current selection is inserted,
                    // replacing the whole set rather than diffing it; both tasks go to the same
                    // executor in this order.
                    viewModel.mockQuestionRepository.executor.execute(
                            new DeleteMockQuestionsTask(viewModel.mockQuestionRepository, viewModel.mockTestId));

                    // INSERT MockQuestions for mockTest in database
                    List<McqEntity> selectedMcqList = new ArrayList<>();

                    for (String questionId : viewModel.selectedQuestions.keySet()) {
                        selectedMcqList.add(new McqEntity(
                                viewModel.selectedQuestions.get(questionId).chapterKey,
                                viewModel.selectedQuestions.get(questionId).questionId,
                                viewModel.mockTestId));
                    }

                    viewModel.mockQuestionRepository.executor.execute(
                            new InsertMockQuestionsTask(viewModel.mockQuestionRepository, selectedMcqList));

                    // Show message dialog
                    showMessageDialog("Mock test edited successfully!");

                    // Skips both the new-id path and the toast.
                    return;
                }

                // Count existing mock tests to pick the new test's id
                if (viewModel.mockTestCount == null) {
                    viewModel.mockTestCount = viewModel.mockTestRepository.mockTestDao.getMockTestCount();
                }
                // Id selection and the save continue asynchronously once the count arrives; see
                // duplicateCheckObserver.
                viewModel.mockTestCount.observe(getViewLifecycleOwner(), duplicateCheckObserver);

                return;
            }

            Toast toast = Toast.makeText(getContext(), toastString, Toast.LENGTH_SHORT);
            // The toast is shown at the bottom centre, raised 250 pixels from the edge.
            toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 250);
            toast.show();
        });
    }
}
