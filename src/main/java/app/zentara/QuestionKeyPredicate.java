/*
 * Tests a question by building its "categoryId:questionId" key, for example "5:12", and checking
 * that the favorites map holds it. Map values are ignored, and the map is read on every test.
 */
package app.zentara;

import com.garnero.computer_science_notes.short_questions.ShortQuestion;

import java.util.Map;
import java.util.function.Predicate;

public final class QuestionKeyPredicate implements Predicate {
    public final Map favoriteKeys;

    @Override public boolean test(Object o) {
        Map favoriteKeyMap = this.favoriteKeys;
        ShortQuestion q = (ShortQuestion) o;
        String key = q.getCategoryId() + ":" + q.getQuestionId();
        return favoriteKeyMap.containsKey(key);
    }
    public QuestionKeyPredicate(Map favoriteKeys) {this.favoriteKeys = favoriteKeys;}

}
