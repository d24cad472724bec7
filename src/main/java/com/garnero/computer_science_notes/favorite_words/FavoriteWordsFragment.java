package com.garnero.computer_science_notes.favorite_words;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.favorites.data.entity.FavoriteEntry;
import app.favorites.load.FavoriteWordsViewModel;
import app.favorites.load.GlossaryLoadTask;
import app.favorites.ui.FavoriteWordsAdapter;
import app.security.CipherKeyProvider;

import com.garnero.computer_science_notes.model.Glossary;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;

/**
 * The favourite glossary terms, in the order they were marked. Each emission of the favourites
 * runs a GlossaryLoadTask on its own thread, which posts the new list back through the handler.
 */
public class FavoriteWordsFragment extends Fragment {

    public FragmentFavoriteWordsBinding binding;
    public FavoriteWordsViewModel viewModel;
    public FavoriteWordsAdapter adapter;
    public Map<String, Integer> wordIndex = new HashMap<>();
    public List<Glossary> filteredGlossaries = new ArrayList<>();
    public List<Glossary> allGlossaries = new ArrayList<>();
    public Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(FavoriteWordsViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentFavoriteWordsBinding.inflate(inflater, container, false);
        viewModel.loadFavoritesByType(1).observe(getViewLifecycleOwner(), new GlossaryObserver(this));
        return binding.getRoot();
    }

    /** Reads the sealed terms of glossary_2/fileName into the fragment's allGlossaries. */
    public static void loadGlossary(FavoriteWordsFragment fragment, String fileName) {
        List<Glossary> glossaries = new ArrayList<>();
        try {
            InputStream is = fragment.getContext().getAssets().open("glossary_2/" + fileName);
            ObjectInputStream ois = new ObjectInputStream(is);
            List<SealedObject> sealedObjects = (List<SealedObject>) ois.readObject();
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, CipherKeyProvider.getKey());
            for (SealedObject item : sealedObjects) {
                glossaries.add((Glossary) item.getObject(cipher));
            }
            fragment.allGlossaries = glossaries;
            ois.close();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Starts a load of the favourite terms for each list of favourites. */
    public static class GlossaryObserver implements Observer<List<FavoriteEntry>> {
        public FavoriteWordsFragment fragment;

        public GlossaryObserver(FavoriteWordsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onChanged(List<FavoriteEntry> entries) {
            // the task adds to the list, so each run starts from an empty one
            fragment.filteredGlossaries.clear();
            new Thread(new GlossaryLoadTask(this, entries)).start();
        }
    }
}
