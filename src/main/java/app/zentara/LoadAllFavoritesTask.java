/*
 * Rebuilds the fragment's all-favorites list from a list of favorite entities. It first collects
 * the category ids that have favorites and a map keyed by "categoryId:questionId". For each
 * category file that has a favorite, it reads the asset, decrypts its sealed questions with a DES
 * cipher, and appends those whose key is in the map, marked as favorite, to the fragment's
 * filteredQuestions. The fragment's allQuestions serves as the buffer for each file. Once every
 * file is done, a new ShortQuestionAdapter over filteredQuestions is installed through the
 * fragment's handler and the progress bar is hidden.
 */
package app.zentara;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.garnero.computer_science_notes.short_questions.FavoriteQuestionsAllFragment;
import com.garnero.computer_science_notes.short_questions.FavoriteQuestionsAllFragment.AllFavoritesObserver;
import com.garnero.computer_science_notes.short_questions.ShortQuestion;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import app.favorites.entity.FavoriteQuestionEntity;
import app.security.CipherKeyProvider;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;

public class LoadAllFavoritesTask implements Runnable {
    public final AllFavoritesObserver host;
    public final List favorites;

    public LoadAllFavoritesTask(AllFavoritesObserver host, List favoritesList) {
        this.host = host;
        favorites = favoritesList;
    }

    @Override
    public void run() {
        AllFavoritesObserver host = this.host;
        // Emptied first so that a rerun does not append the same favorites twice.
        if (host.fragment.filteredQuestions.size()>0){
            host.fragment.filteredQuestions.clear();
        }
        Map categoriesMap = new HashMap<>();
        for (FavoriteQuestionEntity fav: (List<FavoriteQuestionEntity>) favorites) {
            // Only the keys are read later. Favorites in the same category overwrite each other's
            // value, so favorites in categories 3, 3 and 7 leave the keys 3 and 7.
            categoriesMap.put(fav.categoryId, fav.id);
        }
        // Collectors.toMap throws IllegalStateException if two favorites give the same key.
        Map<String,Integer> favoriteMap = (Map<String, Integer>) favorites.stream().collect
                (Collectors.toMap(CategoryQuestionKeyMapper.INSTANCE,FavoriteIdExtractor.INSTANCE));
        ArrayList<QuestionFileEntry> files = (ArrayList<QuestionFileEntry>) QuestionFileEntry.getQuestionFiles();
        for (QuestionFileEntry entry: files) {
            String fileName = entry.fileName;
            // Files of categories that have no favorites are never opened.
            if (categoriesMap.containsKey(entry.categoryId)){
                try {
                    FavoriteQuestionsAllFragment fragment = host.fragment;
                    String fileAssetName = fileName;
                    InputStream input = fragment.getContext().getAssets().open("short_questions_2/" + fileAssetName);
                    ObjectInputStream objInput = new ObjectInputStream(input);
                    // Each asset holds one serialized List of SealedObject.
                    List<SealedObject> sealedQuestions = (List<SealedObject>) objInput.readObject();

                    Cipher decipher = Cipher.getInstance("DES");
                    decipher.init(Cipher.DECRYPT_MODE, CipherKeyProvider.getKey());
                    List<ShortQuestion> questionList = new ArrayList<>();
                    for (SealedObject obj:sealedQuestions){
                        ShortQuestion question = (ShortQuestion) obj.getObject(decipher);
                        questionList.add(question);
                    }
                    // allQuestions is replaced only after every object has been decrypted, so on
                    // failure the catch below decides what it holds.
                    fragment.allQuestions.clear();
                    fragment.allQuestions.addAll(questionList);
                    objInput.close();
                    input.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    // a file that fails leaves no questions, not the previous category's
                    host.fragment.allQuestions.clear();
                }
                //Keep the favorite questions of this category
                List<ShortQuestion> currentFavorites = (List<ShortQuestion>) host.fragment.allQuestions.stream().filter(new QuestionKeyFilter(favoriteMap))
                        .collect(Collectors.toList());
                currentFavorites.stream().forEach(MarkAsFavoriteConsumer.INSTANCE);
                // Files are visited in catalogue order, so favorites come out grouped by ascending
                // category id.
                host.fragment.filteredQuestions.addAll(currentFavorites);
            }
        }

        // The new adapter wraps filteredQuestions itself, so its search filter later clears and
        // refills this same list.
        host.fragment.handler.post(new Runnable() {
            @Override
            public void run() {
                host.fragment.questionsAdapter = new ShortQuestionAdapter(host.fragment.filteredQuestions,host.fragment.viewModel);
                host.fragment.binding.recyclerView.setLayoutManager(new LinearLayoutManager(host.fragment.getActivity()));
                host.fragment.binding.recyclerView.setAdapter(host.fragment.questionsAdapter);
                host.fragment.binding.progressBar.setVisibility(View.GONE);
            }
        });
    }
}
