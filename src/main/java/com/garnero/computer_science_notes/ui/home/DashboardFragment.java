/*
 * Builds the home dashboard: it inflates the dashboard layout, checks that all five category cards
 * exist and wraps them in a DashboardBinding, then in onViewCreated gives each card a navigation
 * action. onCreateView must run first, because the click wiring reads the binding it stores. Every
 * card click navigates through the clicked view's NavController and then calls
 * onNavigationPerformed on the hosting MainActivity.
 */
package com.garnero.computer_science_notes.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import app.notes.core.databinding.DashboardBinding;

import com.garnero.computer_science_notes.MainActivity;
import com.garnero.computer_science_notes.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class DashboardFragment extends Fragment {

    /**
     * Set only in onCreateView, after every card lookup succeeds; it stays null if that method
     * throws, and onViewCreated uses it without a check.
     */
    public DashboardBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dashboard_design_two, container, false);
        // i always holds the ID about to be looked up, so when a lookup returns null the exception
        // below names that view; for example, a missing cardViewMcqs leaves i at
        // R.id.cardViewMcqs.
        int i = R.id.cardViewGlossary;
        CardView cardViewGlossary = (CardView) view.findViewById(R.id.cardViewGlossary);
        if (cardViewGlossary != null) {
            i = R.id.cardViewImportantQuestions;
            CardView cardViewImportantQuestions = (CardView) view.findViewById(R.id.cardViewImportantQuestions);
            if (cardViewImportantQuestions != null) {
                i = R.id.cardViewMcqs;
                CardView cardViewMcqs = (CardView) view.findViewById(R.id.cardViewMcqs);
                if (cardViewMcqs != null) {
                    i = R.id.cardViewMockTests;
                    CardView cardViewMockTests = (CardView) view.findViewById(R.id.cardViewMockTests);
                    if (cardViewMockTests != null) {
                        i = R.id.cardViewNotes;
                        CardView cardViewNotes = (CardView) view.findViewById(R.id.cardViewNotes);
                        if (cardViewNotes != null) {
                            // The cast assumes the layout's root is a ScrollView; any other root
                            // type throws ClassCastException.
                            ScrollView rootView = (ScrollView) view;
                            binding = new DashboardBinding(rootView, cardViewGlossary, cardViewImportantQuestions, cardViewMcqs, cardViewMockTests, cardViewNotes);
                            return rootView;
                        }
                    }
                }
            }
        }
        // Reached only when one of the five lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        binding.cardViewMockTests.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // getActivity() is cast at click time, so the host must be a MainActivity or the
                // click throws ClassCastException after the navigation has already run.
                Navigation.findNavController(view).navigate(R.id.action_dashboardFragment_to_mockTestsDashboardFragment, null, null);
                ((MainActivity) getActivity()).onNavigationPerformed();
            }
        });
        binding.cardViewMcqs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Navigates straight to the destination ID rather than through a dashboard action,
                // with no arguments.
                Navigation.findNavController(view).navigate(R.id.mcqTypeDashboardFragment, null, null);
                ((MainActivity) getActivity()).onNavigationPerformed();
            }
        });
        binding.cardViewGlossary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();

                Navigation.findNavController(view).navigate(R.id.action_dashboardFragment_to_glossaryFragment, bundle, null);
                ((MainActivity) getActivity()).onNavigationPerformed();
            }
        });
        binding.cardViewImportantQuestions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();

                Navigation.findNavController(view).navigate(R.id.action_dashboardFragment_to_zentaRaCategoryFragment, null, null);
                ((MainActivity) getActivity()).onNavigationPerformed();
            }
        });

        // The Notes card uses the listener field, which already exists here because field
        // initializers run during construction, before any lifecycle callback.
        binding.cardViewNotes.setOnClickListener(chaptersClickListener);


    }

    public View.OnClickListener chaptersClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Bundle bundle = new Bundle();
            // Sends the fixed "path" value "comp_science" to the chapters destination; no other
            // dashboard card passes a non-empty argument bundle.
            bundle.putString("path", "comp_science");
            Navigation.findNavController(view).navigate(R.id.action_dashboardFragment_to_chaptersFragment, bundle, null);
            ((MainActivity) getActivity()).onNavigationPerformed();
        }
    };
}
