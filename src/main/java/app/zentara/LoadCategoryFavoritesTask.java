/*
 * Fills the fragment's filteredQuestions with the favorites of the one category set on the
 * fragment. It narrows the favorite entities to that category and keys them as
 * "categoryId:questionId". It then finds that category's entry in the file catalogue, decrypts the
 * asset's sealed questions with a DES cipher into the fragment's allQuestions, and keeps those
 * whose key is present, marked as favorite. A new ShortQuestionAdapter over filteredQuestions is
 * then installed through the fragment's handler.
 */
package app.zentara;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.garnero.computer_science_notes.short_questions.FavoriteQuestionsCategorywiseFragment;
import com.garnero.computer_science_notes.short_questions.FavoriteQuestionsCategorywiseFragment.CategoryFavoritesObserver;
import com.garnero.computer_science_notes.short_questions.ShortQuestion;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import app.security.CipherKeyProvider;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;

public class LoadCategoryFavoritesTask implements  Runnable{
    public final CategoryFavoritesObserver host;
    public final List favorites;

    public LoadCategoryFavoritesTask(CategoryFavoritesObserver host, List favoritesList) {
        this.host = host;
        favorites = favoritesList;
    }

    @Override
    public void run() {
        CategoryFavoritesObserver host = this.host;
        // Cleared so that a rerun replaces the list instead of appending to it.
        if (host.fragment.filteredQuestions.size()>0) {host.fragment.filteredQuestions.clear();}
        // Only one category passes the filter, so keys cannot clash across categories. Two
        // favorites for the same question still make toMap throw IllegalStateException.
        Map<String,Integer> favoriteMap = (Map<String, Integer>) favorites.stream()
                .filter(new CategoryMatchPredicate(this))
                .collect(Collectors.toMap(CategoryQuestionKeyFunction.INSTANCE,FavoriteRowIdMapper.INSTANCE));
        ArrayList<QuestionFileEntry> files = (ArrayList<QuestionFileEntry>) QuestionFileEntry.getQuestionFiles();
        for (QuestionFileEntry entry: files) {
            // If no catalogue entry has this id, nothing is read and filteredQuestions stays
            // empty.
            if (entry.categoryId==this.host.fragment.categoryId){
                String fileName = entry.fileName;
                try {
                    FavoriteQuestionsCategorywiseFragment fragment = host.fragment;
                    String fileAssetName = fileName;
                    InputStream input = fragment.getContext().getAssets().open("short_questions_2/" + fileAssetName);
                    ObjectInputStream objInput = new ObjectInputStream(input);
                    List<SealedObject> sealedQuestions = (List<SealedObject>) objInput.readObject();

                    Cipher decipher = Cipher.getInstance("DES");
                    decipher.init(Cipher.DECRYPT_MODE, CipherKeyProvider.getKey());
                    List<ShortQuestion> questionList = new ArrayList<>();
                    for (SealedObject obj:sealedQuestions){
                        ShortQuestion question = (ShortQuestion) obj.getObject(decipher);
                        questionList.add(question);
                    }
                    fragment.allQuestions.clear();
                    fragment.allQuestions.addAll(questionList);
                    objInput.close();
                    input.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //Keep the favorite questions of this category
                List<ShortQuestion> currentFavorites = (List<ShortQuestion>) host.fragment.allQuestions.stream().filter(new QuestionKeyPredicate(favoriteMap))
                        .collect(Collectors.toList());
                currentFavorites.stream().forEach(SetFavoriteConsumer.INSTANCE);
                host.fragment.filteredQuestions.addAll(currentFavorites);
                // Category ids in the catalogue are distinct, so the first match is the only one.
                break;
            }
        }

        host.fragment.handler.post(new Runnable() {
            @Override
            public void run() {
                // The adapter keeps filteredQuestions by reference, so its search filter edits
                // this same list.
                host.fragment.questionsAdapter = new ShortQuestionAdapter(host.fragment.filteredQuestions,host.fragment.viewModel);
                host.fragment.binding.recyclerView.setLayoutManager(new LinearLayoutManager(host.fragment.getActivity()));
                host.fragment.binding.recyclerView.setAdapter(host.fragment.questionsAdapter);
            }
        });
    }
}
