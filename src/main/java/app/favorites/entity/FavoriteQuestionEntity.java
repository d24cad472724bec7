package app.favorites.entity;

import java.time.LocalDateTime;

/** A row of favorite_question: a short question marked favourite, by question and category id. */
public class FavoriteQuestionEntity {
    public int id;
    public int questionId;
    public int categoryId;
    public String creationDateTime;

    public FavoriteQuestionEntity() {
    }

    public FavoriteQuestionEntity(int questionId, int categoryId, LocalDateTime created) {
        this.questionId = questionId;
        this.categoryId = categoryId;
        this.creationDateTime = created.toString();
    }
}
