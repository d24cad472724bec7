/*
 * Shows a pie-chart summary for either an MCQ practice run or a finished quiz, chosen by the
 * "is_quiz_summary" argument. For a quiz, onCreate takes the activity-scoped QuizSettingsViewModel
 * and queues one save of its config as a QuizResultData, using viewModel.isSaved so the save
 * happens only once. onCreateView inflates one of two layouts, builds the matching binding and
 * calls setupChart. It then fills the chart from argument counts (practice) or config counts
 * (quiz), and for a quiz also sets remarks, trophy, score, percentage and the navigation buttons.
 * Both setupChart and onCreateView depend on isQuizSummary and viewModel having been set in
 * onCreate first.
 */
package com.garnero.computer_science_notes.mcqs_quiz;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import app.notes.core.binding.McqsPracticeBinding;
import app.notes.core.binding.McqsQuizBinding;
import app.notes.core.quiz.QuizSettingsViewModel;
import app.notes.core.results.QuizRepository;
import app.notes.core.results.QuizResultData;
import app.notes.core.results.QuizSummaryViewModel;
import app.notes.core.results.SaveQuizResultTask;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.garnero.computer_science_notes.MainActivity;
import com.garnero.computer_science_notes.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

public class McqsSummaryFragment extends Fragment {

    public QuizSettingsViewModel viewModel;
    public McqsPracticeBinding practiceBinding;
    public McqsQuizBinding quizBinding;
    public boolean isQuizSummary;
    public PieChart pieChart;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the "is_quiz_summary" key, isQuizSummary stays false and viewModel stays null,
        // so the practice path must not touch viewModel.
        if(getArguments() != null && getArguments().containsKey("is_quiz_summary")){
            viewModel = new ViewModelProvider(requireActivity()).get(QuizSettingsViewModel.class);
            isQuizSummary = getArguments().getBoolean("is_quiz_summary");
            // The view model is scoped to the activity, so isSaved outlives this fragment
            // instance, and recreating the fragment in the same activity does not queue a second
            // save.
            if(!viewModel.isSaved){
                // This view model is scoped to the fragment and is used only to reach its
                // repository.
                QuizSummaryViewModel model = new ViewModelProvider(this).get(QuizSummaryViewModel.class);
                // Arguments follow the QuizResultData constructor order, and isRandom is stored as
                // 1 or 0. For example, a score of 7.456 formats as "7.46" and is saved as 7.46;
                // "##.##" drops trailing zeros, so 7.5 stays 7.5.
                QuizResultData data = new QuizResultData(
                        viewModel.config.id,
                        viewModel.config.title,
                        viewModel.config.fileName,
                        viewModel.config.quizType,
                        viewModel.config.isRandom ? 1 : 0,
                        viewModel.config.mcqCount,
                        viewModel.config.minutes,
                        viewModel.config.negativeMarking,
                        viewModel.config.difficulty,

                        viewModel.config.quizStartDateTime,
                        viewModel.config.quizFinishDateTime,
                        viewModel.config.attemptedQuestions,
                        viewModel.config.unattemptedQuestions,
                        viewModel.config.skippedQuestions,
                        viewModel.config.correctAnswers,
                        viewModel.config.wrongAnswers,

                        // Rounded with a fixed decimal separator so parseDouble can read it back in every locale
                        Double.parseDouble(new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US))
                                .format(viewModel.config.score)),
                        Double.parseDouble(new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US))
                                .format(viewModel.config.percentage)),
                        viewModel.config.grade,
                        viewModel.config.categoryType
                );
                QuizRepository repository = model.repository;
                // The save runs on the repository's executor, and onCreate returns without waiting
                // for it.
                repository.executor.execute(new SaveQuizResultTask(repository, data));
                // The flag is set as soon as the task is queued, not when the write finishes, so a
                // failed write is not retried here.
                viewModel.isSaved = true;
            }

        }
    }

    /**
     * Suppresses the lint warning for the locale-less String.format used for the percentage text.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;

        // Practice layout: the only required view is the pie chart.
        if (!isQuizSummary) {
            rootView = inflater.inflate(R.layout.fragment_mcqs_summary, container, false);
            PieChart mcqsPracticePiechart = rootView.findViewById(R.id.mcqs_practice_piechart);
            if (mcqsPracticePiechart == null) {
                String missingId = rootView.getResources().getResourceName(R.id.mcqs_practice_piechart);
                // The message carries the resource name of the missing ID, taken from the
                // resources.
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
            practiceBinding = new McqsPracticeBinding((LinearLayout) rootView, mcqsPracticePiechart);
            pieChart = rootView.findViewById(R.id.mcqs_practice_piechart);
        } else {
           rootView = inflater.inflate(R.layout.fragment_quiz_summary, container, false);
           // Before each null check, the current ID is recorded in id. "break missingId" therefore
           // lands on the throw with the first missing view's ID, and "break bound" skips the
           // throw once every view is found.
           bound: {
               int id;
               missingId: {
                   id = R.id.buttonViewQuizDetails;
                   Button buttonViewQuizDetails = rootView.findViewById(id);
                   if (buttonViewQuizDetails == null) {
                       break missingId;
                   }

                   id = R.id.buttonViewResults;
                   Button buttonViewResults = rootView.findViewById(id);
                   if (buttonViewResults == null) {
                       break missingId;
                   }

                   id = R.id.cardViewPercentage;
                   CardView cardViewPercentage = rootView.findViewById(id);
                   if (cardViewPercentage == null) {
                       break missingId;
                   }

                   id = R.id.cardViewRemarks;
                   CardView cardViewRemarks = rootView.findViewById(id);
                   if (cardViewRemarks == null) {
                       break missingId;
                   }

                   id = R.id.cardViewTotalScore;
                   CardView cardViewTotalScore = rootView.findViewById(id);
                   if (cardViewTotalScore == null) {
                       break missingId;
                   }

                   id = R.id.imageViewTrophy;
                   ImageView imageViewTrophy = rootView.findViewById(id);
                   if (imageViewTrophy == null) {
                       break missingId;
                   }

                   id = R.id.linearLayoutResults;
                   LinearLayout linearLayoutResults = rootView.findViewById(id);
                   if (linearLayoutResults == null) {
                       break missingId;
                   }

                   id = R.id.mcqs_quiz_piechart;
                   PieChart mcqsQuizPiechart = rootView.findViewById(id);
                   if (mcqsQuizPiechart == null) {
                       break missingId;
                   }

                   id = R.id.tvPercentage;
                   TextView tvPercentage = rootView.findViewById(id);
                   if (tvPercentage == null) {
                       break missingId;
                   }

                   id = R.id.tvRemarks;
                   TextView tvRemarks = rootView.findViewById(id);
                   if (tvRemarks == null) {
                       break missingId;
                   }

                   id = R.id.tvScore;
                   TextView tvScore = rootView.findViewById(id);
                   if (tvScore == null) {
                       break missingId;
                   }

                   // The quiz layout's root must be a RelativeLayout for this cast to succeed.
                   quizBinding = new McqsQuizBinding((RelativeLayout) rootView, buttonViewQuizDetails,
                           buttonViewResults, cardViewPercentage, cardViewRemarks, cardViewTotalScore,
                           imageViewTrophy, linearLayoutResults, mcqsQuizPiechart, tvPercentage, tvRemarks,
                           tvScore);
                   break bound;
               }
               String missingId = rootView.getResources().getResourceName(id);
               throw new NullPointerException("Missing required view with ID: ".concat(missingId));
           }
           // This finds the same chart instance that the binding holds; the field lets the shared
           // chart code below serve both layouts.
           pieChart = rootView.findViewById(R.id.mcqs_quiz_piechart);
        }

        // Must come after pieChart is assigned, because setupChart configures it and reads the
        // center text from arguments or the config title.
        setupChart();

        // Data
        int total = 0, correct = 0, wrong = 0, skipped = 0;
        if(!isQuizSummary){
            Bundle bundle = getArguments();
            total = bundle.getInt("total_questions");
            correct = bundle.getInt("correct_questions");
            wrong = bundle.getInt("wrong_questions");
            // Skipped is whatever is neither correct nor wrong: for total 10, correct 6 and wrong
            // 3, skipped is 1. Missing keys read as 0.
            skipped = total - (correct + wrong);
        }
        ArrayList<PieEntry> entries = new ArrayList<>();
        // Slice order is Correct, Skipped, Wrong in both modes.
        if(!isQuizSummary){
            entries.add(new PieEntry(correct, "Correct"));
            entries.add(new PieEntry(skipped, "Skipped"));
            entries.add(new PieEntry(wrong, "Wrong"));
        } else {
            entries.add(new PieEntry(viewModel.config.correctAnswers, "Correct"));
            entries.add(new PieEntry(viewModel.config.skippedQuestions, "Skipped"));
            entries.add(new PieEntry(viewModel.config.wrongAnswers, "Wrong"));
            // An "Un-Attempted" slice is added only when the count is positive. For example, 0
            // gives three slices and 2 gives a fourth.
            if(viewModel.config.unattemptedQuestions > 0){
                entries.add(new PieEntry(viewModel.config.unattemptedQuestions, "Un-Attempted"));
            }
        }

        ArrayList<Integer> colors = new ArrayList<>();
        for (int color : ColorTemplate.b) {
            colors.add(color);
        }
        for (int color : ColorTemplate.a) {
            colors.add(color);
        }
        // The label depends on the mode.
        PieDataSet dataSet = new PieDataSet(entries,
                isQuizSummary ? "Quiz Summary" : "MCQs Summary"); // add entries to dataset
        dataSet.a = colors;
        PieData pie_data = new PieData(dataSet);
        pie_data.f(true);
        // Works with setUsePercentValues(true) from setupChart, so slice values appear as
        // percentages.
        pie_data.setValueFormatter(new PercentFormatter(pieChart));
        pie_data.setValueTextSize(12f);
        pie_data.setValueTextColor(Color.BLACK);
        pieChart.setData(pie_data);
        // invalidate redraws the chart with the data just set.
        pieChart.invalidate(); // refresh
        pieChart.a(1400, Easing.a);

        if(isQuizSummary){
            // Any grade other than "A+", "A", "B" or "C" falls to the default, which also turns
            // the remark text red.
            switch (viewModel.config.grade) {
                case "A+":
                    quizBinding.tvRemarks.setText("Remarkable");
                    quizBinding.imageViewTrophy.setImageResource(R.drawable.ic_best);
                    break;
                case "A":
                    quizBinding.tvRemarks.setText("Excellent");
                    quizBinding.imageViewTrophy.setImageResource(R.drawable.ic_gold_cup);
                    break;
                case "B":
                    quizBinding.tvRemarks.setText("Good");
                    quizBinding.imageViewTrophy.setImageResource(R.drawable.ic_silver_cup);
                    break;
                case "C":
                    quizBinding.tvRemarks.setText("Average");
                    quizBinding.imageViewTrophy.setImageResource(R.drawable.ic_bronze_cup);
                    break;
                default:
                    quizBinding.tvRemarks.setText("Try Again!");
                    quizBinding.tvRemarks.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.holo_red_light));
                    quizBinding.imageViewTrophy.setImageResource(R.drawable.ic_failure);
                    break;
            }

            // A score of zero or below turns both the score and percentage texts red.
            if(viewModel.config.score <= 0){
                quizBinding.tvScore.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.holo_red_light));
                quizBinding.tvPercentage.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.holo_red_light));
            }
            // The score is shown as String.valueOf renders it, without the two-decimal rounding
            // applied to the saved copy.
            quizBinding.tvScore.setText(String.valueOf(viewModel.config.score));
            // Uses the default locale, so 66.666 becomes "66.67%" or, in a comma-decimal locale,
            // "66,67%".
            String percentage = String.format("%.2f", viewModel.config.percentage) + "%";
            quizBinding.tvPercentage.setText(percentage);

            quizBinding.buttonViewResults.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The cast requires the object returned by getActivity() to be a MainActivity, and
                    // requireNonNull throws if it is null. afterNavigation runs only after
                    // navigate returns.
                    Navigation.findNavController(quizBinding.rootView).navigate(R.id.action_mcqsSummaryFragment_to_quizResultFragment, null, null);
                    ((MainActivity) Objects.requireNonNull(getActivity())).afterNavigation();
                }
            });

            // Opens quiz details for this category, marked as completed, passing the category ID
            // and type read by the destination.
            quizBinding.buttonViewQuizDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("category_id", viewModel.config.id);
                    bundle.putBoolean("is_quiz_completed", true);
                    bundle.putInt("mcq_category_type", viewModel.config.categoryType);
                    Navigation.findNavController(quizBinding.rootView).navigate(R.id.action_mcqsSummaryFragment_to_quizDetailsFragment, bundle, null);
                    ((MainActivity) Objects.requireNonNull(getActivity())).afterNavigation();
                }
            });

        }
        return rootView;
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Configures the chart shown by either layout. It requires pieChart to be assigned, and for a
     * quiz summary it requires viewModel.
     */
    public final void setupChart() {
        String categoryName;
        if(!isQuizSummary){
            categoryName = getArguments().getString("category_name");
        } else {
           categoryName = viewModel.config.title;
        }
        pieChart.setDrawHoleEnabled(true);
        // Makes slices show percentages; the PercentFormatter set on the data formats these
        // values.
        pieChart.setUsePercentValues(true);
        pieChart.setEntryLabelTextSize(14);
        pieChart.setEntryLabelColor(Color.BLACK);
        // The center text is the category name from the arguments for practice, or the quiz config
        // title.
        pieChart.setCenterText(categoryName);
        pieChart.setCenterTextSize(18);
        pieChart.getDescription().a = false;
        Legend l = pieChart.getLegend();

        // The legend fields get different values in portrait and landscape. getActivity must
        // return an activity here.
        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            l.g = 2;
            l.i = 1;
        } else {
            l.h = 1;
            l.g = 3;
            l.i = 2;
        }
        l.j = false;
        l.a = true;
    }

}
