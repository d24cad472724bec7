/*
 * Sets a question's favorite flag to 1, which ShortQuestionAdapter reads to draw the filled heart
 * icon.
 */
package app.zentara;

import com.garnero.computer_science_notes.short_questions.ShortQuestion;

import java.util.function.Consumer;

public final class MarkAsFavoriteConsumer implements Consumer {
    public static final MarkAsFavoriteConsumer INSTANCE = new MarkAsFavoriteConsumer();
    @Override public void accept(Object o) {((ShortQuestion) o).setFavorite(1);}
}
