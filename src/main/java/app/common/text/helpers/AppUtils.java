package app.common.text.helpers;

import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.garnero.computer_science_notes.R;
import com.garnero.computer_science_notes.mcqs_quiz.McqQuestion;

/**
 * Small text and view helpers that the lists share.
 */
public class AppUtils {

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }

    /** Shows a row's number: position 0 with offset 1 reads "1". */
    public static void setNumberText(int position, int offset, TextView textView) {
        textView.setText(String.valueOf(position + offset));
    }

    /** Replaces every occurrence of target in text by match wrapped in prefix and suffix. */
    public static String replaceWithWrapped(String prefix, String match, String suffix, String text, String target) {
        return text.replace(target, prefix + match + suffix);
    }

    /** True when the option's shown text is the shown text of the question's answer. */
    public static boolean isCorrectAnswer(McqQuestion question, int htmlFlags, String shownOption) {
        return HtmlCompat.fromHtml(question.getAnswer(), htmlFlags).toString().equals(shownOption);
    }

    /** Shows the menu's search field; each change of its text filters the list, once it has a filter. */
    public static void showSearch(Menu menu, Filterable list) {
        MenuItem item = menu.findItem(R.id.menu_search);
        item.setVisible(true);
        SearchView searchView = (SearchView) item.getActionView();
        searchView.setQueryHint("Search...");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                Filter filter = list.getFilter();
                if (filter != null) {
                    filter.filter(newText);
                }
                return false;
            }
        });
    }
}
