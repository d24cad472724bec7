/*
 * Holds the views of one favourite MCQ row so code can reach them by field: the card root,
 * favourite and share icons, six option buttons A to F, the group holding the answers, a counter
 * and the question text. The class stores references only.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/** Views of list_item_all_favorite_mcqs. */
public class McqItemBinding {
    public final CardView root;
    public final ImageView favoriteIcon;
    public final ImageView shareIcon;
    public final RadioButton radioA;
    public final RadioButton radioB;
    public final RadioButton radioC;
    public final RadioButton radioD;
    public final RadioButton radioE;
    public final RadioButton radioF;
    public final RadioGroup answersGroup;
    public final TextView counterText;
    public final TextView questionText;

    /**
     * Stores each view as given and checks nothing, so a null passed here only shows up when that
     * view is used; ten of the arguments are views of the same kinds, so their order must match
     * the field names.
     */
    public McqItemBinding(CardView root, ImageView favoriteIcon, ImageView shareIcon, RadioButton radioA,
                          RadioButton radioB, RadioButton radioC, RadioButton radioD, RadioButton radioE,
                          RadioButton radioF, RadioGroup answersGroup, TextView counterText, TextView questionText) {
        this.root = root;
        this.favoriteIcon = favoriteIcon;
        this.shareIcon = shareIcon;
        this.radioA = radioA;
        this.radioB = radioB;
        this.radioC = radioC;
        this.radioD = radioD;
        this.radioE = radioE;
        this.radioF = radioF;
        this.answersGroup = answersGroup;
        this.counterText = counterText;
        this.questionText = questionText;
    }
}
