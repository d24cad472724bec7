/*
 * Creates a FavoriteRepository from the application and hands out favorite questions as LiveData
 * read through its dao.
 */
package app.zentara;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.favorites.data.FavoriteRepository;
import app.favorites.entity.FavoriteQuestionEntity;

import java.util.List;

public class ShortQuestionViewModel extends AndroidViewModel {

    public FavoriteRepository repository;
    /**
     * Null until fetchFavorites(1) runs; any other code before that returns null.
     */
    public LiveData<List<FavoriteQuestionEntity>> favoritesLiveData;

    public ShortQuestionViewModel(@NonNull Application application) {
        super(application);
        repository = new FavoriteRepository(getApplication());
    }

    // Code 1 reloads the favorites from the repository; otherwise the cached data is returned
    public LiveData<List<FavoriteQuestionEntity>> fetchFavorites(int code) {
        if (code == 1) {
            LiveData<List<FavoriteQuestionEntity>> data = repository.dao.getAll();
            // The same LiveData is stored both in the repository and here, so both refer to one
            // query result.
            repository.allFavorites = data;
            favoritesLiveData = data;
            return data;
        }
        return favoritesLiveData;
    }
}
