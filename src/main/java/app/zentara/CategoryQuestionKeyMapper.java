/*
 * Builds the "categoryId:questionId" key of a favorite, so category 3 and question 40 give "3:40".
 * It serves as the key of the favorites map.
 */
package app.zentara;

import app.favorites.entity.FavoriteQuestionEntity;

import java.util.function.Function;

public final class CategoryQuestionKeyMapper implements Function {
    public static final CategoryQuestionKeyMapper INSTANCE = new CategoryQuestionKeyMapper();
    @Override public Object apply(Object o) {
        FavoriteQuestionEntity e = (FavoriteQuestionEntity) o;
        return e.categoryId + ":" + e.questionId;
    }
}
