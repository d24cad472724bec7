package com.garnero.computer_science_notes.mock_tests;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.garnero.computer_science_notes.MainActivity;
import com.garnero.computer_science_notes.R;
import com.garnero.computer_science_notes.random_test.QuickRandomTestViewModel;

/**
 * Mock tests: create one, list the saved ones, or start a quick random test.
 */
public class MockTestsDashboardFragment extends Fragment {

    public QuickRandomTestViewModel quickTestViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mock_tests_dashboard, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        quickTestViewModel = new ViewModelProvider(requireActivity()).get(QuickRandomTestViewModel.class);

        view.findViewById(R.id.cardViewCreateMockTest).setOnClickListener(v -> {
            // A new test starts from an empty selection, outside edit mode.
            quickTestViewModel.selectedQuestions.clear();
            quickTestViewModel.questionItems.clear();
            quickTestViewModel.selectedQuestionCount.setValue(0);
            quickTestViewModel.existingTitle = null;
            // The count and max id of an earlier save are stale by now; the save screen fetches
            // fresh ones when these are null.
            quickTestViewModel.mockTestCount = null;
            quickTestViewModel.maxMockTestId = null;
            open(v, R.id.selectMockQuestionsFragment, null);
        });

        view.findViewById(R.id.cardViewMyMockTests).setOnClickListener(
                v -> open(v, R.id.mockTestsFragment, null));

        view.findViewById(R.id.cardViewQuickRandomTest).setOnClickListener(v -> {
            quickTestViewModel.isQuickRandomTest = true;
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_quick_random_test", true);
            open(v, R.id.quizSettingsFragment, bundle);
        });
    }

    public void open(View view, int destination, Bundle bundle) {
        Navigation.findNavController(view).navigate(destination, bundle, null);
        ((MainActivity) getActivity()).onNavigationPerformed();
    }
}
