/*
 * Marks a question as a favorite by setting its flag to 1, so its row shows the filled icon.
 */
package app.zentara;

import com.garnero.computer_science_notes.short_questions.ShortQuestion;

import java.util.function.Consumer;

public final class SetFavoriteConsumer implements Consumer {
    public static final SetFavoriteConsumer INSTANCE = new SetFavoriteConsumer();
    @Override public void accept(Object o) {((ShortQuestion) o).setFavorite(1);}
}
