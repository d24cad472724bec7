/*
 * Presents the action cards for one MCQ category and routes each to its screen with the category
 * type and, for some cards, a mode flag. onCreateView binds seven cards, reads the category type
 * and toolbar title from the fragment arguments, and hides Review Outlines for type 1.
 * onViewCreated, which runs after it, builds one Bundle from that category type and gives each
 * card a listener. The favorite-quiz card is gated by countFavoriteMcqs, which sums stored counts
 * from per-chapter SharedPreferences files; below 10 it shows a blocking dialog instead of
 * navigating.
 */
package com.garnero.computer_science_notes.ui.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import app.notes.core.ChaptersViewModel;
import app.notes.core.databinding.McqsBinding;
import app.mcq.favorites.ChapterInfo;
import app.notes.core.ui.home.FavoriteMcqsFilter;

import com.garnero.computer_science_notes.MainActivity;
import com.garnero.computer_science_notes.R;

import java.util.ArrayList;
import java.util.stream.Collectors;

/**
 * Showcases different action options for existing MCQ categories which the user can proceed
 * with (e.g. go to quiz settings, practice solving MCQs for a particular category or aggregate
 * favorite MCQs, see solved MCQs aggregator, etc.)
 */
public class McqsFragment extends Fragment {

    /** MCQ category type. */
    public int categoryType;

    /**
     * Holds 0, the same value categoryType keeps when the fragment has no arguments.
     */
    public static final int NO_CATEGORY_TYPE;

    static {
        NO_CATEGORY_TYPE = 0;
    }

    public McqsBinding binding;
    public ChaptersViewModel viewModel;


    /**
     * Calculates how many MCQs the user has marked as Favorite in this screen's category type.
     *
     * @return The count of the user's favorite MCQs selections as {@code int}.
     */
    public final int countFavoriteMcqs() {

        // Two passes: first collect the file names of chapters accepted by a FavoriteMcqsFilter
        // built from this fragment, then read one preference file per name.
        ArrayList<String> fileNames = new ArrayList<>();
        for (ChapterInfo chapter : ChapterInfo.getChapters()
                .stream()
                .filter(new FavoriteMcqsFilter(this))
                .collect(Collectors.toList())) {
            fileNames.add(chapter.fileName);
        }

        // Count MCQs marked as Favorite
        int count = 0;
        for (String fileName : fileNames) {
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences(fileName,
                    Context.MODE_PRIVATE);
            // Reads the int under "total_mcqs_in_category" from that chapter's private preference
            // file; a missing file or key yields the default 0.
            int favoriteCount = sharedPreferences.getInt("total_mcqs_in_category", 0);

            // Zero or negative stored values are skipped, so they never lower the total; e.g.
            // stored values 4, 0 and 7 give 11.
            if (favoriteCount > 0)
                count += favoriteCount;
        }

        return count;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtained in onCreate so it exists before onCreateView writes the toolbar title.
        viewModel = new ViewModelProvider(requireActivity()).get(ChaptersViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_mcqs, container, false);
        // i tracks the ID being looked up, so the exception below names the first missing card;
        // e.g. a missing Solved card leaves i at R.id.cardViewSovled.
        int i = R.id.cardViewFavorite;
        CardView cardViewFavorite = (CardView) view.findViewById(R.id.cardViewFavorite);

        if (cardViewFavorite != null) {

            i = R.id.cardViewPractice;
            CardView cardViewPractice = (CardView) view.findViewById(R.id.cardViewPractice);

            if (cardViewPractice != null) {

                i = R.id.cardViewQuiz;
                CardView cardViewQuiz = (CardView) view.findViewById(R.id.cardViewQuiz);

                if (cardViewQuiz != null) {

                    i = R.id.cardViewQuizFavoriteMcqs;
                    CardView cardViewQuizFavoriteMcqs = (CardView) view.findViewById(R.id.cardViewQuizFavoriteMcqs);

                    if (cardViewQuizFavoriteMcqs != null) {

                        i = R.id.cardViewQuizScores;
                        CardView cardViewQuizScores = (CardView) view.findViewById(R.id.cardViewQuizScores);

                        if (cardViewQuizScores != null) {

                            i = R.id.cardViewReviewOutlines;
                            CardView cardViewReviewOutlines = (CardView) view.findViewById(R.id.cardViewReviewOutlines);

                            if (cardViewReviewOutlines != null) {

                                i = R.id.cardViewSovled;
                                CardView cardViewSovled = (CardView) view.findViewById(R.id.cardViewSovled);

                                if (cardViewSovled != null) {

                                    // The cast assumes the layout's root is a NestedScrollView;
                                    // any other root type throws ClassCastException.
                                    NestedScrollView nestedScrollView = (NestedScrollView) view;
                                    binding = new McqsBinding(nestedScrollView, cardViewFavorite, cardViewPractice,
                                            cardViewQuiz, cardViewQuizFavoriteMcqs, cardViewQuizScores,
                                            cardViewReviewOutlines, cardViewSovled);

                                    // Without arguments, categoryType stays 0, the toolbar title
                                    // is not written and the Review Outlines card stays visible.
                                    Bundle bundle = getArguments();

                                    if (bundle != null) {

                                        // getInt returns 0 when the key is absent, which equals
                                        // NO_CATEGORY_TYPE.
                                        categoryType = bundle.getInt("mcq_category_type");
                                        // A missing "toolbar_title" yields null, which is then
                                        // set and leaves the screen's label as the title.
                                        viewModel.toolbarTitle.setValue(bundle.getString("toolbar_title"));

                                        // Hide the 'Review Outlines' card for the Default category.
                                        if (categoryType == 1)
                                            binding.cardViewReviewOutlines.setVisibility(View.GONE);
                                    }

                                    return view;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when one of the seven lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(
                view.getResources().getResourceName(i)));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // Listen clicks and go to the features (child) screens.
        final Bundle bundle = new Bundle();
        // categoryType is already set because onCreateView runs before onViewCreated; every
        // listener below passes this same Bundle instance, and flags put into it by one click
        // remain in it for the life of this view.
        bundle.putInt("mcq_category_type", categoryType);


        binding.cardViewReviewOutlines.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Review Outlines, Practice, Solved and Quiz all use the one action to the MCQ
                // category screen; they differ only by the flag each adds: this one, none for
                // Practice, "is_solved_mcqs" and "is_quiz_mcqs".
                bundle.putBoolean("is_review_outlines_request", true);
                Navigation.findNavController(view).navigate(R.id.action_mcqsFragment_to_mcqCategoryFragment, bundle, null);
                ((MainActivity) getActivity()).onNavigationPerformed();
            }
        });

        binding.cardViewQuizFavoriteMcqs.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The count is recomputed from storage on each click; 10 or more navigates, while
                // 9 shows the dialog.
                if (countFavoriteMcqs() >= 10) {

                    bundle.putBoolean("is_quiz_for_favorite_mcqs", true);
                    // setPopUpTo with inclusive false removes every destination above this screen
                    // but keeps this screen, then pushes quiz settings on top of it.
                    Navigation.findNavController(view).navigate(R.id.quizSettingsFragment, bundle,
                            new NavOptions.Builder().
                                    setPopUpTo(R.id.mcqsFragment, false).
                                    build());

                    ((MainActivity) getActivity()).onNavigationPerformed();

                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(R.string.app_name);
                    builder.setIcon(R.mipmap.ic_launcher);
                    builder.setMessage("In order to start the Quiz for Favorite MCQs, you must have at least 10" +
                            " questions set as favorite!");
                    // Not cancelable, so back or an outside touch does not dismiss it; only the OK
                    // button closes it.
                    builder.setCancelable(false);

                    // Set up the buttons
                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // OK only closes the dialog; on this path there is no navigation and
                            // no activity callback.
                            dialog.cancel();
                        }
                    };

                    builder.setPositiveButton("OK", listener);

                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            }
        });

        binding.cardViewQuizScores.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Navigates by destination ID rather than an action, passing the category type
                // along with any flags already in the shared bundle.
                Navigation.findNavController(view).navigate(R.id.quizTopLevelDetailsFragment, bundle, null);
                ((MainActivity) getActivity()).onNavigationPerformed();
            }
        });


        binding.cardViewPractice.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Navigation.findNavController(view).navigate(R.id.action_mcqsFragment_to_mcqCategoryFragment, bundle, null);
                ((MainActivity) getActivity()).onNavigationPerformed();
            }
        });

        binding.cardViewSovled.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                bundle.putBoolean("is_solved_mcqs", true);
                Navigation.findNavController(view).navigate(R.id.action_mcqsFragment_to_mcqCategoryFragment, bundle, null);
                ((MainActivity) getActivity()).onNavigationPerformed();
            }
        });

        binding.cardViewFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Favorites opens the favorites list without adding a flag of its own.
                Navigation.findNavController(view).navigate(R.id.action_mcqsFragment_to_favoriteMcqsFragment, bundle, null);
                ((MainActivity) getActivity()).onNavigationPerformed();
            }
        });


        binding.cardViewQuiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bundle.putBoolean("is_quiz_mcqs", true);
                Navigation.findNavController(view).navigate(R.id.action_mcqsFragment_to_mcqCategoryFragment, bundle, null);
                ((MainActivity) getActivity()).onNavigationPerformed();
            }
        });
    }
}
