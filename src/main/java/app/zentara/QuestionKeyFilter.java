/*
 * Accepts a question when the key "categoryId:questionId" built from it is present in the given
 * map. Only the keys matter; the values are never read.
 */
package app.zentara;

import com.garnero.computer_science_notes.short_questions.ShortQuestion;

import java.util.Map;
import java.util.function.Predicate;

public final class QuestionKeyFilter implements Predicate {
    public final Map favoriteKeys;

    @Override public boolean test(Object o) {
        Map map = favoriteKeys;
        ShortQuestion q = (ShortQuestion) o;
        return map.containsKey(q.getCategoryId() + ":" + q.getQuestionId());
    }

    public QuestionKeyFilter(Map map) { favoriteKeys = map; }
}
