/*
 * Shows the MCQ category picker: three cards, each mapped to an integer category type and a
 * toolbar title that are passed to the MCQs screen. onCreate fetches the activity-scoped
 * ChaptersViewModel, which onCreateView needs for the toolbar title, so that order matters.
 * onCreateView checks and binds the cards, sets the title and attaches the one shared
 * categoryClickListener to all three cards; the listener tells the cards apart by view ID.
 */
package com.garnero.computer_science_notes.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import app.notes.core.ChaptersViewModel;
import app.notes.core.databinding.McqTypeDashboardBinding;

import com.garnero.computer_science_notes.MainActivity;
import com.garnero.computer_science_notes.R;

/**
 * Entry point to access MCQ categories.
 */
public class McqTypeDashboardFragment extends Fragment {

    public McqTypeDashboardBinding binding;
    /**
     * Scoped to the activity, so other fragments of that activity that request ChaptersViewModel
     * the same way get this instance; this screen writes its toolbarTitle.
     */
    public ChaptersViewModel viewModel;

    /**
     * Clicking on one of the MCQ category type card triggers this listener.
     */
    public View.OnClickListener categoryClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {

            Bundle bundle = new Bundle();
            String toolbarTitle;

            // Card to category type: Default gives 1, Peter gives 2, Capron gives 3; McqsFragment
            // reads this int under "mcq_category_type" and hides its Review Outlines card when it
            // is 1.
            switch (view.getId()) {

                case R.id.cardViewMcqsDefault:
                    bundle.putInt("mcq_category_type", 1);
                    toolbarTitle = "Default MCQs";
                    bundle.putString("toolbar_title", toolbarTitle);
                    Navigation.findNavController(view).navigate(R.id.mcqsFragment, bundle, null);
                    break;

                case R.id.cardViewMcqsCapron:
                    bundle.putInt("mcq_category_type", 3);
                    toolbarTitle = "Comp. Science MCQs 3";
                    bundle.putString("toolbar_title", toolbarTitle);
                    Navigation.findNavController(view).navigate(R.id.mcqsFragment, bundle, null);
                    break;

                case R.id.cardViewMcqsPeter:
                    bundle.putInt("mcq_category_type", 2);
                    toolbarTitle = "Comp. Science MCQs 2";
                    bundle.putString("toolbar_title", toolbarTitle);
                    Navigation.findNavController(view).navigate(R.id.mcqsFragment, bundle, null);
                    break;

                // Any other view ID puts nothing in the bundle and navigates nowhere; the activity
                // callback below still runs.
                default:
                    break;
            }

            ((MainActivity) getActivity()).onNavigationPerformed();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so viewModel is ready when the title is set there.
        viewModel = new ViewModelProvider(requireActivity()).get(ChaptersViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_mcq_type_dashboard, container, false);

        // i tracks the ID being looked up, so the exception below names whichever card is missing;
        // e.g. a missing Peter card leaves i at R.id.cardViewMcqsPeter.
        int i = R.id.cardViewMcqsCapron;
        CardView cardViewMcqsCapron = (CardView) view.findViewById(R.id.cardViewMcqsCapron);

        if (cardViewMcqsCapron != null) {

            i = R.id.cardViewMcqsDefault;
            CardView cardViewMcqsDefault = (CardView) view.findViewById(R.id.cardViewMcqsDefault);

            if (cardViewMcqsDefault != null) {

                i = R.id.cardViewMcqsPeter;
                CardView cardViewMcqsPeter = (CardView) view.findViewById(R.id.cardViewMcqsPeter);

                if (cardViewMcqsPeter != null) {

                    binding = new McqTypeDashboardBinding((ScrollView) view, cardViewMcqsCapron,
                            cardViewMcqsDefault, cardViewMcqsPeter);

                    // Written on every view creation rather than once in onCreate, so the title is
                    // set again whenever this screen's view is rebuilt.
                    viewModel.toolbarTitle.setValue("MCQ Category Types");

                    // Click listeners
                    binding.cardViewMcqsDefault.setOnClickListener(categoryClickListener);
                    binding.cardViewMcqsPeter.setOnClickListener(categoryClickListener);
                    binding.cardViewMcqsCapron.setOnClickListener(categoryClickListener);

                    return binding.rootView;
                }
            }
        }

        // Reached only when one of the three lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(
                view.getResources().getResourceName(i)));
    }
}
