/*
 * Gives summary code named fields for the quiz summary's views: two buttons, three cards for
 * percentage, remarks and total score, a trophy image, a results layout, a pie chart and three
 * texts. The constructor only stores the twelve references.
 */
package app.notes.core.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.github.mikephil.charting.charts.PieChart;

/** Views of fragment_quiz_summary. */
public class McqsQuizBinding {
    public final RelativeLayout rootView;
    public final Button buttonViewQuizDetails;
    public final Button buttonViewResults;
    public final CardView cardViewPercentage;
    public final CardView cardViewRemarks;
    public final CardView cardViewTotalScore;
    public final ImageView imageViewTrophy;
    public final LinearLayout linearLayoutResults;
    public final PieChart mcqsQuizPiechart;
    public final TextView tvPercentage;
    public final TextView tvRemarks;
    public final TextView tvScore;

    /**
     * Arguments follow the field order, and several share a type (two Buttons, three CardViews,
     * three TextViews), so swapping two of one type compiles but binds the wrong view.
     */
    public McqsQuizBinding(RelativeLayout rootView, Button buttonViewQuizDetails,
                           Button buttonViewResults, CardView cardViewPercentage,
                           CardView cardViewRemarks, CardView cardViewTotalScore,
                           ImageView imageViewTrophy, LinearLayout linearLayoutResults,
                           PieChart mcqsQuizPiechart, TextView tvPercentage, TextView tvRemarks,
                           TextView tvScore) {
        this.rootView = rootView;
        this.buttonViewQuizDetails = buttonViewQuizDetails;
        this.buttonViewResults = buttonViewResults;
        this.cardViewPercentage = cardViewPercentage;
        this.cardViewRemarks = cardViewRemarks;
        this.cardViewTotalScore = cardViewTotalScore;
        this.imageViewTrophy = imageViewTrophy;
        this.linearLayoutResults = linearLayoutResults;
        this.mcqsQuizPiechart = mcqsQuizPiechart;
        this.tvPercentage = tvPercentage;
        this.tvRemarks = tvRemarks;
        this.tvScore = tvScore;
    }
}
