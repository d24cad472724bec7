package app.notes.core;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Activity-scoped titles: screens write them and MainActivity shows them in the toolbar.
 */
public class ChaptersViewModel extends ViewModel {
    public MutableLiveData<String> toolbarTitle = new MutableLiveData<>();
    public MutableLiveData<String> categoryName = new MutableLiveData<>();
}
