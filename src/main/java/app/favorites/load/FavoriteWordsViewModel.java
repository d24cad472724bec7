/*
 * Holds the LiveData list of favorite entries shown on a screen, picking one of three DAO queries
 * by a numeric type.
 */
package app.favorites.load;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.data.WordFavoriteRepository;
import app.favorites.data.entity.FavoriteEntry;

import java.util.List;

public class FavoriteWordsViewModel extends AndroidViewModel {
    public LiveData<List<FavoriteEntry>> favorites;
    public WordFavoriteRepository repository;

    public FavoriteWordsViewModel(Application application) {
        super(application);
        this.repository = new WordFavoriteRepository(application);
    }

    /**
     * Types 1, 2 and 3 select allFavorites, secondTypeFavorites and thirdTypeFavorites. The chosen
     * LiveData is stored both here and on the repository, so both see the same list. Any other
     * value returns the last list loaded, which is null until a valid type has been passed.
     */
    public LiveData<List<FavoriteEntry>> loadFavoritesByType(int i) {
        if (i == 1) {
            LiveData<List<FavoriteEntry>> data = repository.dao.allFavorites();
            repository.favorites = data;
            this.favorites = data;
            return data;
        } else if (i == 2) {
            LiveData<List<FavoriteEntry>> data = repository.dao.secondTypeFavorites();
            repository.favorites = data;
            this.favorites = data;
            return data;
        } else if (i != 3) {
            return this.favorites;
        } else {
            LiveData<List<FavoriteEntry>> data = repository.dao.thirdTypeFavorites();
            repository.favorites = data;
            this.favorites = data;
            return data;
        }
    }
}
