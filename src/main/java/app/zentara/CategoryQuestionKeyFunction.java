/*
 * Turns a favorite into the text key "categoryId:questionId", so category 5 and question 12 give
 * "5:12", the format the question predicates look up.
 */
package app.zentara;

import app.favorites.entity.FavoriteQuestionEntity;

import java.util.function.Function;

public final class CategoryQuestionKeyFunction implements Function {
    public static final CategoryQuestionKeyFunction INSTANCE = new CategoryQuestionKeyFunction();
    @Override public Object apply(Object o) {
        FavoriteQuestionEntity e = (FavoriteQuestionEntity) o;
        return e.categoryId + ":" + e.questionId;
    }
}
