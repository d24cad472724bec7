/*
 * Collects quiz settings before a quiz starts: how many MCQs or which numbered range, the time
 * limit, the negative marking, the difficulty and random order. onCreateView builds the view
 * binding, hides the range widgets and copies the navigation arguments into the activity-scoped
 * QuizSettingsViewModel config. onViewCreated then loads the MCQs in one of four ways: from a
 * chapter asset file, from favorites, from a mock test's database rows on a background thread, or
 * as a quick random test. For the background loads the count spinner is built only once
 * progressVisibility turns GONE. The confirm button writes the choices into the config, asks for
 * confirmation, and on OK prepares the quiz and navigates to it.
 */
package com.garnero.computer_science_notes.quiz;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import com.garnero.computer_science_notes.database.entity.McqEntity;
import app.notes.core.databinding.FragmentQuizSettingsBinding;
import com.garnero.computer_science_notes.random_test.QuickRandomTestViewModel;
import app.notes.core.quiz.QuizLoadTask;
import app.notes.core.quiz.QuizSettingsViewModel;
import app.notes.core.quiz.RandomQuizLoadTask;

import com.garnero.computer_science_notes.R;
import com.garnero.computer_science_notes.db.QuizDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.IntStream;

public class QuizSettingsFragment extends Fragment {

    /**
     * Read from the "mcq_category_type" argument in onCreateView before readQuizArguments runs,
     * because readQuizArguments copies it into config.categoryType for favorite and default
     * quizzes.
     */
    public int mcqCategoryType;
    /**
     * The three mode flags are set in readQuizArguments; when all are false the quiz is a default
     * chapter quiz, and every later branch tests them in the order default, favorite, mock, quick.
     */
    public boolean isFavoriteQuiz;
    public boolean isMockTestQuiz;
    public boolean isQuickRandomTest;

    public FragmentQuizSettingsBinding binding;
    /**
     * Number of MCQs the quiz will use: setupTimeSpinner sets it in count mode and updateQuizRange
     * sets it in range mode, falling back to totalMcqs while the range is invalid.
     */
    public int mcqCount;
    public QuizSettingsViewModel viewModel;
    public QuickRandomTestViewModel quickTestViewModel;

    /**
     * Range bounds are 1-based and inclusive; the confirm handler passes them on as rangeStart - 1
     * and rangeEnd.
     */
    public int rangeStart;
    public int rangeEnd;
    /**
     * hasRangeError only blocks confirmation while isRangeMode is true; setupMcqCountSpinner
     * clears isRangeMode and hides the error text.
     */
    public boolean hasRangeError;
    public boolean isRangeMode;
    public String rangeErrorMessage;
    /**
     * Both range spinners start on their first option, so the initial range is 1 to 10, exactly
     * the minimum size updateQuizRange accepts.
     */
    public static final int defaultIndex = 0;

    /**
     * Used as the body of the progressVisibility observers, so the progress bar follows whatever
     * View visibility constant the view model posts.
     */
    public static void setProgressVisibility(QuizSettingsFragment fragment, Integer visibility) {
        fragment.binding.progressBar.setVisibility(visibility);
    }

    /**
     * With 20 or fewer MCQs there is no choice: the total is shown and used as the count, and the
     * range checkbox stays hidden. With more, the spinner offers 20 up to the total, e.g. a total
     * of 35 gives 16 options (20 to 35) with the last one, 35, preselected. Also called when the
     * range checkbox is unchecked, to restore count mode.
     */
    public final void setupMcqCountSpinner() {
        isRangeMode = false;
        binding.textViewRangeError.setVisibility(View.GONE);

        if (viewModel.totalMcqs <= 20) {
            binding.textViewLabelFrom.setVisibility(View.GONE);
            binding.spinnerNumberOfMcqs.setVisibility(View.GONE);
            binding.tvTotalMcqs.setText(String.valueOf(viewModel.totalMcqs));
            // This branch sets mcqCount directly, since the count spinner is hidden and never
            // reports a selection.
            setupTimeSpinner(viewModel.totalMcqs);
        } else {
            binding.tvTotalMcqs.setVisibility(View.GONE);
            binding.labelTotalMcqs.setVisibility(View.GONE);
            binding.labelQuizRange.setVisibility(View.VISIBLE);
            binding.checkBoxQuizRange.setVisibility(View.VISIBLE);

            // IntStream.range excludes its upper bound, hence the + 1 so that the full total is an
            // option.
            Integer[] countOptions = IntStream
                    .range(20, viewModel.totalMcqs + 1).boxed().toArray(Integer[]::new);
            ArrayAdapter<Integer> mcqCount_Adapter = new ArrayAdapter<>(getActivity(),
                    android.R.layout.simple_spinner_item, countOptions);
            mcqCount_Adapter.setDropDownViewResource(
                    android.R.layout.simple_spinner_dropdown_item);
            binding.spinnerNumberOfMcqs.setAdapter(mcqCount_Adapter);
            binding.spinnerNumberOfMcqs.setSelection(countOptions.length - 1);
            // In this branch mcqCount is set only through this listener, which passes the chosen
            // count to setupTimeSpinner.
            binding.spinnerNumberOfMcqs.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view,
                                           int position, long id) {

                    setupTimeSpinner(countOptions[position]);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
        // onViewCreated disables the button, so a quiz can be confirmed only after this method has
        // set up a count.
        binding.btnConfirmSettings.setEnabled(true);
    }

    /**
     * Switches to range mode by giving spinnerNumberOfMcqs a new "from" adapter (1 to total) and
     * filling spinnerMCQsTo with "to" values. Each listener passes only its own spinner's value,
     * and updateQuizRange reads the other spinner's current selection to complete the pair.
     */
    public final void setupRangeSpinners() {
        isRangeMode = true;

        Integer[] startOptions = IntStream
                .range(1, viewModel.totalMcqs + 1).boxed().toArray(Integer[]::new);
        ArrayAdapter<Integer> quizRangeFromAdapter
                = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, startOptions);
        quizRangeFromAdapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item);
        binding.spinnerNumberOfMcqs.setAdapter(quizRangeFromAdapter);
        // Passing false means no selection animation; the first option, 1, becomes the start
        // value.
        binding.spinnerNumberOfMcqs.setSelection(defaultIndex, false);
        binding.spinnerNumberOfMcqs.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The 0 is ignored, because triggerFromStart = true makes updateQuizRange take the
                // end from spinnerMCQsTo.
                updateQuizRange(QuizSettingsFragment.this, startOptions[position], 0, true);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Ends start at 10 because the smallest valid range, 1 to 10, already needs an end of 10.
        Integer[] endOptions = IntStream
                .range(10, viewModel.totalMcqs + 1).boxed().toArray(Integer[]::new);
        ArrayAdapter<Integer> quizRangeToAdapter
                = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, endOptions);
        quizRangeToAdapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item);
        binding.spinnerMCQsTo.setAdapter(quizRangeToAdapter);
        binding.spinnerMCQsTo.setSelection(defaultIndex, false);
        binding.spinnerMCQsTo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                updateQuizRange(QuizSettingsFragment.this, 0, endOptions[position], false);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Static, and works on the fragment passed in. Validates the pair: an end not greater than the
     * start is rejected, then fewer than 10 MCQs is rejected. For example, 5 to 12 gives 8 MCQs
     * (error), 5 to 14 gives 10 (accepted, mcqCount = 10), and 20 to 20 fails the first check. It
     * then rebuilds the minutes spinner from mcqCount by itself rather than calling
     * setupTimeSpinner, which would overwrite mcqCount with its argument.
     */
    public static void updateQuizRange(QuizSettingsFragment fragment,
                                       Integer start, Integer end, boolean triggerFromStart) {
        if (triggerFromStart) {
            fragment.rangeStart = start;
            fragment.rangeEnd = (Integer) fragment.binding.spinnerMCQsTo.getSelectedItem();
        } else {
            fragment.rangeStart = (Integer) fragment.binding.spinnerNumberOfMcqs.getSelectedItem();
            fragment.rangeEnd = end;
        }

        if (fragment.rangeStart >= fragment.rangeEnd) {
            fragment.hasRangeError = true;
            fragment.rangeErrorMessage = "Please select a valid range!";
            // On an invalid range mcqCount reverts to the full total, which keeps the time options
            // meaningful; the confirm button still refuses while hasRangeError is set.
            fragment.mcqCount = fragment.viewModel.totalMcqs;
        } else {
            int quizRangeMin = 10;

            if (fragment.rangeEnd - fragment.rangeStart + 1 < quizRangeMin) {
                fragment.hasRangeError = true;
                fragment.rangeErrorMessage = "Minimum range cannot be lower than 10!";
                fragment.mcqCount = fragment.viewModel.totalMcqs;
            } else {
                fragment.hasRangeError = false;
                // The error text is hidden only on success; on failure the block below shows it
                // with the current message.
                fragment.binding.textViewRangeError.setVisibility(View.GONE);
                fragment.mcqCount = fragment.rangeEnd - fragment.rangeStart + 1;
            }
        }

        if (fragment.hasRangeError) {
            fragment.binding.textViewRangeError.setVisibility(View.VISIBLE);
            fragment.binding.textViewRangeError.setText(fragment.rangeErrorMessage);
        }

        // Minute options are a quarter, half, three quarters and all of mcqCount, truncated: 30
        // MCQs gives 7, 15, 22 and 30.
        double mcqCount = fragment.mcqCount;
        Integer[] time = new Integer[]{
                (int) (mcqCount * (double) 1 / 4),
                (int) (mcqCount * (double) 2 / 4),
                (int) (mcqCount * (double) 3 / 4),
                (int) (mcqCount)};

        ArrayAdapter<Integer> timeAdapter = new ArrayAdapter<>(fragment.getActivity(),
                android.R.layout.simple_spinner_item, time);
        timeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fragment.binding.spinnerMinutes.setAdapter(timeAdapter);
    }

    /**
     * The quick-test flag comes from the activity-scoped QuickRandomTestViewModel, not from the
     * argument, so only the presence of the "is_quick_random_test" key matters here. When that key
     * is absent the action bar is shown. The settings view model is activity-scoped, so the config
     * written here persists across fragments of the same activity.
     */
    public final void readQuizArguments() {
        if (getArguments() != null && getArguments().containsKey("is_quick_random_test")) {
            quickTestViewModel = new ViewModelProvider(requireActivity())
                    .get(QuickRandomTestViewModel.class);
            isQuickRandomTest = quickTestViewModel.isQuickRandomTest;
        } else {
            if (((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
                ((AppCompatActivity) getActivity()).getSupportActionBar().show();
            }
        }

        viewModel = new ViewModelProvider(requireActivity())
                .get(QuizSettingsViewModel.class);

        // The favorite key wins: when it is present, the mock-test key is not read at all.
        if (getArguments() != null && getArguments().containsKey("is_quiz_for_favorite_mcqs")) {
            isFavoriteQuiz = getArguments().getBoolean("is_quiz_for_favorite_mcqs");
        } else if (getArguments() != null && getArguments().containsKey("is_quiz_for_mock_tests")) {
            isMockTestQuiz = getArguments().getBoolean("is_quiz_for_mock_tests");
        }

        // Favorite quizzes get id 0 and the saved category type; mock tests take their id and
        // title from the arguments; quick tests use id -2. Mock and quick tests both set
        // categoryType to -1.
        if (getArguments() != null && (isFavoriteQuiz || isMockTestQuiz || isQuickRandomTest)) {
            if (isFavoriteQuiz) {
                viewModel.config.id = 0;
                viewModel.config.title = "Favorite MCQs";
                viewModel.config.fileName = "None";
                viewModel.config.categoryType = mcqCategoryType;
            } else if (isMockTestQuiz) {
                viewModel.config.id = getArguments().getInt("mock_test_id");
                viewModel.config.title = getArguments().getString("mock_test_title");
                viewModel.config.fileName = getArguments().getString("None");
                viewModel.config.categoryType = -1;
            } else {
                viewModel.config.id = -2;
                viewModel.config.title = "Quick Random Test";
                viewModel.config.fileName = getArguments().getString("None");
                viewModel.config.categoryType = -1;
            }

        } else if (getArguments() != null) {
            viewModel.config.id = getArguments().getInt("category_id");
            viewModel.config.title = getArguments().getString("category_name");
            viewModel.config.fileName = getArguments().getString("mcq_chapter_file_name");
            viewModel.config.categoryType = mcqCategoryType;
        }
    }

    /**
     * The order matters: binding first, then hiding the range widgets, then reading the category
     * type, and finally readQuizArguments, because onViewCreated relies on viewModel and the mode
     * flags already being set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_quiz_settings, container, false);

        // Look up every view of the layout; the first missing one is reported below
        int id;
        // Each lookup stores its resource id in id before testing it, so a break out of this
        // labeled block leaves the missing view's id for the exception below; the block returns
        // only when every view was found.
        missingId:
        {
            id = R.id.btnConfirmSettings;
            Button btnConfirmSettings = view.findViewById(id);
            if (btnConfirmSettings == null) {
                break missingId;
            }
            id = R.id.checkBoxQuizRange;
            CheckBox checkBoxQuizRange = view.findViewById(id);
            if (checkBoxQuizRange == null) {
                break missingId;
            }
            id = R.id.labelQuizRange;
            TextView labelQuizRange = view.findViewById(id);
            if (labelQuizRange == null) {
                break missingId;
            }
            id = R.id.progressBar;
            ProgressBar progressBar = view.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.spinnerDifficulty;
            Spinner spinnerDifficulty = view.findViewById(id);
            if (spinnerDifficulty == null) {
                break missingId;
            }
            id = R.id.spinnerMCQsTo;
            Spinner spinnerMCQsTo = view.findViewById(id);
            if (spinnerMCQsTo == null) {
                break missingId;
            }
            id = R.id.spinnerMinutes;
            Spinner spinnerMinutes = view.findViewById(id);
            if (spinnerMinutes == null) {
                break missingId;
            }
            id = R.id.spinnerNegativeMarking;
            Spinner spinnerNegativeMarking = view.findViewById(id);
            if (spinnerNegativeMarking == null) {
                break missingId;
            }
            id = R.id.spinnerNumberOfMcqs;
            Spinner spinnerNumberOfMcqs = view.findViewById(id);
            if (spinnerNumberOfMcqs == null) {
                break missingId;
            }
            id = R.id.textView12;
            TextView textView12 = view.findViewById(id);
            if (textView12 == null) {
                break missingId;
            }
            id = R.id.textView14;
            TextView textView14 = view.findViewById(id);
            if (textView14 == null) {
                break missingId;
            }
            id = R.id.textView15;
            TextView textView15 = view.findViewById(id);
            if (textView15 == null) {
                break missingId;
            }
            id = R.id.textView16;
            TextView textView16 = view.findViewById(id);
            if (textView16 == null) {
                break missingId;
            }
            id = R.id.textView3;
            TextView textView3 = view.findViewById(id);
            if (textView3 == null) {
                break missingId;
            }
            id = R.id.textView4;
            TextView textView4 = view.findViewById(id);
            if (textView4 == null) {
                break missingId;
            }
            id = R.id.textViewLabelFrom;
            TextView textViewLabelFrom = view.findViewById(id);
            if (textViewLabelFrom == null) {
                break missingId;
            }
            id = R.id.textViewLabelTo;
            TextView textViewLabelTo = view.findViewById(id);
            if (textViewLabelTo == null) {
                break missingId;
            }
            id = R.id.textViewRangeError;
            TextView textViewRangeError = view.findViewById(id);
            if (textViewRangeError == null) {
                break missingId;
            }
            id = R.id.toggleButtonRandomMcqs;
            ToggleButton toggleButtonRandomMcqs = view.findViewById(id);
            if (toggleButtonRandomMcqs == null) {
                break missingId;
            }
            id = R.id.tvMcqCategoryName;
            TextView tvMcqCategoryName = view.findViewById(id);
            if (tvMcqCategoryName == null) {
                break missingId;
            }
            id = R.id.tvTotalMcqs;
            TextView tvTotalMcqs = view.findViewById(id);
            if (tvTotalMcqs == null) {
                break missingId;
            }

            binding = new FragmentQuizSettingsBinding((FrameLayout) view, btnConfirmSettings,
                    checkBoxQuizRange, labelQuizRange, progressBar,
                    spinnerDifficulty, spinnerMCQsTo, spinnerMinutes, spinnerNegativeMarking,
                    spinnerNumberOfMcqs, textView12, textView14, textView15, textView16,
                    textView3, textView4, textViewLabelFrom, textViewLabelTo, textViewRangeError,
                    toggleButtonRandomMcqs, tvMcqCategoryName, tvTotalMcqs);
            // The range controls start hidden; setupMcqCountSpinner shows the checkbox and its
            // label only when there are more than 20 MCQs.
            binding.checkBoxQuizRange.setVisibility(View.GONE);
            binding.textViewLabelTo.setVisibility(View.GONE);
            binding.spinnerMCQsTo.setVisibility(View.GONE);
            binding.textViewRangeError.setVisibility(View.GONE);
            binding.labelQuizRange.setVisibility(View.GONE);

            if (getArguments() != null) {
                mcqCategoryType = getArguments().getInt("mcq_category_type");
            }

            readQuizArguments();

            return binding.rootView;
        }
        // Reaching this point means a break fired, so id is the resource that findViewById could
        // not find.
        String missingName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    /**
     * Disables confirmation until a count spinner is ready, then starts the load that matches the
     * quiz mode. It wires the range checkbox, the fixed option spinners and the confirm dialog.
     */
    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        binding.tvMcqCategoryName.setText(viewModel.config.title);
        binding.btnConfirmSettings.setEnabled(false);

        // Default path: the MCQs are read from the assets folder "mcqs_2/" plus the chapter file
        // name. The total is read right after the call, so this path requires mcqs to hold its
        // list when loadMcqsFromAssets returns. mcqIndexes is sized to that total.
        if (!isFavoriteQuiz && !isMockTestQuiz && !isQuickRandomTest) {
            String mcqChapterFileName = viewModel.config.fileName;
            if (viewModel.mcqs != null) {
                viewModel.mcqs = null;
            }
            // A fresh LiveData replaces any list left from an earlier quiz in this shared view
            // model.
            viewModel.mcqs = new MutableLiveData<>();
            viewModel.loadMcqsFromAssets("mcqs_2/" + mcqChapterFileName);
            viewModel.totalMcqs = viewModel.mcqs.getValue().size();
            viewModel.mcqIndexes = new Integer[viewModel.totalMcqs];
        } else if (isFavoriteQuiz) {
            // Favorite path: the progress bar follows progressVisibility, but unlike the mock and
            // quick paths the count spinner is not built in the observer; it is built by the call
            // after the checkbox listener.
            viewModel.progressVisibility.setValue(View.VISIBLE);

            viewModel.progressVisibility.observe(getViewLifecycleOwner(), o -> setProgressVisibility(this, o));

            viewModel.loadFavoriteMcqs(mcqCategoryType);
        } else if (isMockTestQuiz) {
            viewModel.progressVisibility.setValue(View.VISIBLE);

            // For mock tests, progressVisibility turning GONE is what signals that the load has
            // finished, so that is the moment the count spinner is built.
            viewModel.progressVisibility.observe(getViewLifecycleOwner(), o -> {
                setProgressVisibility(this, o);

                if (o == View.GONE) {
                    setupMcqCountSpinner();
                }
            });

            ExecutorService executor = Executors.newSingleThreadExecutor();
            Application application = getActivity().getApplication();
            QuizDatabase db = QuizDatabase.getInstance(application);

            // Each emission of the mock test's MCQ rows rebuilds the lookup maps and starts a new
            // QuizLoadTask thread. chapterNamesKeys maps "chapterKey_mcqKey" to mcqKey, and
            // uniqueChapterKeys collapses repeated chapters. For example, rows (ch1,a), (ch1,b)
            // and (ch2,a) give three keys and the chapters {ch1, ch2}.
            db.mockTestDao().getMockTestMcqs(viewModel.config.id)
                    .observe(getViewLifecycleOwner(), mockQuizMcqs -> {

                        if (viewModel.mcqs != null) {
                            viewModel.mcqs = null;
                        }
                        viewModel.mcqs = new MutableLiveData<>();
                        HashMap<String, String> chapterNamesKeys = new HashMap<>();
                        for (McqEntity item : mockQuizMcqs) {
                            chapterNamesKeys.put(item.chapterKey + "_" + item.mcqKey, item.mcqKey);
                        }

                        HashMap<String, String> uniqueChapterKeys = new HashMap<>();
                        for (McqEntity item : mockQuizMcqs) {
                            uniqueChapterKeys.put(item.chapterKey, item.chapterKey);
                        }
                        ArrayList randomMocks = new ArrayList<>();
                        Thread thread = new Thread(new QuizLoadTask(viewModel, uniqueChapterKeys,
                                chapterNamesKeys, randomMocks));
                        thread.start();
                    });
        } else if (isQuickRandomTest) {
            // quickTestViewModel is non-null here, because isQuickRandomTest is set only after
            // readQuizArguments has fetched it.
            quickTestViewModel.progressVisibility.setValue(View.VISIBLE);

            quickTestViewModel.progressVisibility.observe(getViewLifecycleOwner(), o -> {
                setProgressVisibility(this, o);

                if (o == View.GONE) {
                    setupMcqCountSpinner();
                }
            });

            if (viewModel.mcqs != null) {
                viewModel.mcqs = null;
            }
            viewModel.mcqs = new MutableLiveData<>();
            ArrayList quickTestMcqs = new ArrayList<>();
            // RandomQuizLoadTask gets both view models and is expected to report completion
            // through quickTestViewModel.progressVisibility, which the observer above watches.
            Thread thread = new Thread(
                    new RandomQuizLoadTask(viewModel, quickTestViewModel, quickTestMcqs));
            thread.start();
        }

        // Checking the box switches the first spinner to "Range From" and shows the "to" spinner.
        // Unchecking it restores count mode, and both setup methods replace spinnerNumberOfMcqs'
        // adapter and listener.
        binding.checkBoxQuizRange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((CheckBox) v).isChecked()) {
                    binding.textViewLabelFrom.setText("Range From");
                    binding.textViewLabelTo.setVisibility(View.VISIBLE);
                    binding.spinnerMCQsTo.setVisibility(View.VISIBLE);
                    setupRangeSpinners();
                } else {
                    binding.textViewLabelFrom.setText("MCQs");
                    binding.textViewLabelTo.setVisibility(View.GONE);
                    binding.spinnerMCQsTo.setVisibility(View.GONE);
                    setupMcqCountSpinner();
                }
            }
        });

        // Default and favorite quizzes build the count spinner right away; mock and quick quizzes
        // wait for their observers.
        if (!isMockTestQuiz && !isQuickRandomTest) {
            setupMcqCountSpinner();
        }


        // Spinner options for negative marking; with no explicit selection the first value, 0.0,
        // is the one read at confirmation.
        Double[] negativeValues = new Double[]{0.0, -0.25, -0.5, -0.75, -1.0};

        ArrayAdapter<Double> negativesAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, negativeValues);
        negativesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinnerNegativeMarking.setAdapter(negativesAdapter);

        // Difficulty Level
        String[] difficulty = new String[]{"Easy", "Difficult"};
        ArrayAdapter<String> difficultyLevelAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, difficulty);
        difficultyLevelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinnerDifficulty.setAdapter(difficultyLevelAdapter);

        // config.isRandom follows every toggle, so the summary dialog reports the current state.
        binding.toggleButtonRandomMcqs.setOnCheckedChangeListener(
                (buttonView, isChecked) -> viewModel.config.isRandom = isChecked);

        // A range error in range mode produces only an error dialog. Otherwise the quiz type is
        // chosen in the same flag order, the count and the spinner choices are copied into config,
        // and a summary dialog offers OK or Cancel. Neither dialog can be dismissed by tapping
        // outside it.
        binding.btnConfirmSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alert;

                if (isRangeMode && hasRangeError) {
                    StringBuilder errorMessage = new StringBuilder();
                    errorMessage.append(rangeErrorMessage);
                    alert = new AlertDialog.Builder(getActivity());

                    AlertDialog.Builder message = alert
                            .setTitle("Invalid Quiz Range")
                            .setIcon(R.mipmap.ic_launcher)
                            .setMessage(errorMessage.toString())
                            .setCancelable(false)
                            .setPositiveButton("OK",
                                    (dialog, id) -> dialog.cancel());
                } else {
                    if (!isFavoriteQuiz && !isMockTestQuiz && !isQuickRandomTest) {
                        viewModel.config.quizType = "default";
                    } else if (isFavoriteQuiz) {
                        viewModel.config.quizType = "favorite";
                    } else if (isMockTestQuiz) {
                        viewModel.config.quizType = "mock";
                    } else if (isQuickRandomTest) {
                        viewModel.config.quizType = "quick";
                    }

                    // mcqCount is either the spinner count or the validated range size.
                    viewModel.config.mcqCount = mcqCount;
                    // duration
                    viewModel.config.minutes = (Integer) binding.spinnerMinutes.getSelectedItem();
                    // negative marking
                    viewModel.config.negativeMarking = (Double) binding.spinnerNegativeMarking.getSelectedItem();
                    // difficulty level
                    viewModel.config.difficulty = (String) binding.spinnerDifficulty.getSelectedItem();

                    // Generate alert dialog
                    StringBuilder message = new StringBuilder();
                    message.append("Are you sure, you want to proceed with the following settings?"
                    ).append("\n\n").append("MCQs:\t\t\t\t\t\t\t\t").append(viewModel.config.mcqCount) // MCQs
                            .append("\n").append("Minutes:\t\t\t\t\t\t").append(viewModel.config.minutes) // Minutes
                            .append("\n").append("Negative:\t\t\t\t\t\t").append(viewModel.config.negativeMarking) // Negative
                            .append("\n").append("Difficulty:\t\t\t\t\t\t").append(viewModel.config.difficulty) // Difficulty
                            .append("\n").append("Random MCQs:\t").append((viewModel.config.isRandom ? "Yes" : "No")) // RandomMcqs
                            .append("\n");

                    alert = new AlertDialog.Builder(getActivity());
                    AlertDialog.Builder ask_message = alert
                            .setTitle("Confirm Settings:")
                            .setIcon(R.mipmap.ic_launcher)
                            .setMessage(message.toString())
                            .setCancelable(false)
                            .setPositiveButton("OK",
                                    (dialog, id) -> {
                                        // The 1-based inclusive range becomes a zero-based start
                                        // with an unchanged end: 5 to 14 is passed as (4, 14), a
                                        // half-open span of 10 MCQs.
                                        if (!isFavoriteQuiz && !isMockTestQuiz && !isQuickRandomTest) {
                                            viewModel.prepareDefaultQuiz(isRangeMode, rangeStart - 1, rangeEnd);
                                        } else if (isFavoriteQuiz) {
                                            viewModel.prepareFavoriteQuiz(isRangeMode, rangeStart - 1, rangeEnd);
                                        } else if (isMockTestQuiz) {
                                            viewModel.prepareMockQuiz(isRangeMode, rangeStart - 1, rangeEnd);
                                        } else if (isQuickRandomTest) {
                                            viewModel.prepareQuickQuiz(isRangeMode, rangeStart - 1, rangeEnd);
                                        }
                                        // Default quizzes follow the navigation action. Favorite
                                        // quizzes clear the back stack down to mcqsFragment, and
                                        // mock and quick quizzes down to
                                        // mockTestsDashboardFragment, keeping that screen (false =
                                        // not inclusive) so that Back from the quiz returns there.
                                        if (viewModel.config.quizType.equals("default")) {
                                            Navigation.findNavController(binding.rootView).navigate(
                                                    R.id.action_quizSettingsFragment_to_quizFragment,
                                                    null, null);
                                        } else if (viewModel.config.quizType.equals("favorite")) {
                                            Navigation.findNavController(binding.rootView).navigate(
                                                    R.id.quizFragment, null,
                                                    new NavOptions.Builder().setPopUpTo(
                                                            R.id.mcqsFragment, false)
                                                            .build());
                                        } else if (viewModel.config.quizType.equals("mock") || viewModel.config.quizType.equals("quick")) {
                                            Navigation.findNavController(binding.rootView).navigate(
                                                    R.id.quizFragment, null,
                                                    new NavOptions.Builder().setPopUpTo(
                                                            R.id.mockTestsDashboardFragment, false)
                                                            .build());
                                        }
                                    })
                            .setNegativeButton("Cancel",
                                    (dialog, id) -> dialog.cancel());

                }
                // alert always holds a builder here, since both branches assign it.
                AlertDialog finalAlert = alert.create();
                finalAlert.show();
            }
        });

    }

    /**
     * Sets mcqCount and rebuilds the minute options as quarters of it: 20 MCQs gives 5, 10, 15 and
     * 20. Used by the count spinner and by the small-total case.
     */
    public final void setupTimeSpinner(Integer maxCount) {
        mcqCount = maxCount;

        Integer[] time = new Integer[]{
                (int) (maxCount * (double) 1 / 4),
                (int) (maxCount * (double) 2 / 4),
                (int) (maxCount * (double) 3 / 4),
                (int) (maxCount)};

        ArrayAdapter<Integer> timeAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, time);
        timeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinnerMinutes.setAdapter(timeAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
