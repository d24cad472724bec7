package com.garnero.computer_science_notes.mcqs_quiz;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mcq.favorites.FavoriteMcqsAdapter;
import app.security.CipherKeyProvider;

import com.garnero.computer_science_notes.R;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;

/**
 * One chapter's favourite MCQs (argument "mcq_chapter_name", the chapter file): answerable,
 * searchable from the options menu, and unfavourite-able.
 */
public class CategoryWiseFavoriteMcqsFragment extends Fragment {

    public RecyclerView recyclerView;
    public FavoriteMcqsAdapter adapter;
    public List<McqQuestion> questions;

    /**
     * The MCQs of the chapter asset mcqs_2/chapterFileName whose id is stored as 1 in the
     * preferences named after that file, in file order. Empty when the asset cannot be read.
     */
    public static List<McqQuestion> loadFavorites(Context context, String chapterFileName) {
        List<McqQuestion> favorites = new ArrayList<>();
        SharedPreferences prefs = context.getSharedPreferences(chapterFileName, Context.MODE_PRIVATE);
        try (InputStream is = context.getAssets().open("mcqs_2/" + chapterFileName);
             ObjectInputStream ois = new ObjectInputStream(is)) {
            List<SealedObject> sealedQuestions = (List<SealedObject>) ois.readObject();
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, CipherKeyProvider.getKey());
            for (SealedObject sealedQuestion : sealedQuestions) {
                McqQuestion question = (McqQuestion) sealedQuestion.getObject(cipher);
                if (prefs.getInt(String.valueOf(question.getId()), 0) == 1) {
                    favorites.add(question);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return favorites;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_category_wise_favorite_mcqs, container, false);
        String chapterFileName = getArguments().getString("mcq_chapter_name");
        questions = loadFavorites(getActivity(), chapterFileName);
        adapter = new FavoriteMcqsAdapter(getActivity(), questions, chapterFileName);

        recyclerView = rootView.findViewById(R.id.recycler_view_category_wise_favorite_mcqs);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem item = menu.findItem(R.id.menu_search);
        item.setVisible(true);
        SearchView searchView = (SearchView) item.getActionView();
        searchView.setQueryHint("Search...");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                adapter.getFilter().filter(newText);
                return false;
            }
        });
    }
}
