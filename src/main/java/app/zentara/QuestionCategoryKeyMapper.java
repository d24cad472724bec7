/*
 * Builds a key with the question id first, "questionId:categoryId", so question 12 in category 5
 * gives "12:5".
 */
package app.zentara;

import app.favorites.entity.FavoriteQuestionEntity;

import java.util.function.Function;

public final class QuestionCategoryKeyMapper implements Function {
    public static final QuestionCategoryKeyMapper INSTANCE = new QuestionCategoryKeyMapper();
    @Override public Object apply(Object o) {
        FavoriteQuestionEntity e = (FavoriteQuestionEntity) o;
        return e.questionId + ":" + e.categoryId;
    }
}
