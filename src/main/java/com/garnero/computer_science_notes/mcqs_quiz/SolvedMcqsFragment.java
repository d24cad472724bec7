/*
 * Lists the solved MCQs of one chapter and lets the user filter them with a search box. onCreate
 * gets the activity-scoped ChaptersViewModel and turns on the options menu. onCreateView publishes
 * the category name to that model, reads a serialized list of SealedObject from the asset
 * "mcqs_2/<chapter file>", unseals each with a DES cipher keyed by CipherKeyProvider, and hands
 * the list to FavoriteMcqsAdapter. onCreateOptionsMenu shows the search item, sends each text
 * change to the adapter's queryFilter, and opens or closes the keyboard on focus. onPause hides
 * the keyboard and detaches the focus listener.
 */
package com.garnero.computer_science_notes.mcqs_quiz;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.SearchView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.notes.core.ChaptersViewModel;
import app.mcq.favorites.FavoriteMcqsAdapter;

import com.garnero.computer_science_notes.R;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;

import app.security.CipherKeyProvider;

public class SolvedMcqsFragment extends Fragment {

    public RecyclerView recyclerView;
    public SearchView searchView;
    public FavoriteMcqsAdapter adapter;
    public List<McqQuestion> questions;
    public String chapterFileName;
    public ChaptersViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_solved_mcqs, container, false);
        // viewModel is assigned in onCreate and must already be set when this runs.
        if(getArguments() != null){
            // Updates the shared category name, which other observers of the activity-scoped model
            // can see.
            viewModel.categoryName.setValue(getArguments().getString("category_name"));
        }

        recyclerView = rootView.findViewById(R.id.recycler_view_solved_mcqs);

        // Without arguments the path becomes just "mcqs_2/". If the key is missing, getString
        // returns null and the path ends in "null".
        String chapterFileName = "";
        if (getArguments() != null) {
            chapterFileName = getArguments().getString("mcq_chapter_file_name");
        }
        this.chapterFileName = chapterFileName;

        String filePath = "mcqs_2/" + chapterFileName;
        // Any failure while opening, reading or unsealing is printed and swallowed. questions then
        // keeps its earlier value, null on first creation, and the adapter receives that.
        try {
            InputStream is = getContext().getAssets().open(filePath);
            ObjectInputStream ois = new ObjectInputStream(is);
            List<SealedObject> sealedQuestionsList = (List<SealedObject>) ois.readObject();
            // One cipher is set to decrypt mode before the loop and reused for every sealed entry,
            // so it must be initialized before any getObject call.
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, CipherKeyProvider.getKey());
            List<McqQuestion> decryptedQuestionsList = new ArrayList<>();
            for (SealedObject sealedQuestion : sealedQuestionsList) {
                McqQuestion decryptedQuestion =(McqQuestion) sealedQuestion.getObject(cipher);
                decryptedQuestionsList.add(decryptedQuestion);
            }
            questions = decryptedQuestionsList;
            ois.close();
            is.close();
        } catch (Exception e){
            e.printStackTrace();
        }
        // The adapter receives the field copy of the chapter file name, together with the
        // decrypted questions.
        adapter = new FavoriteMcqsAdapter(getActivity(),
                questions, this.chapterFileName);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hide the keyboard
        if (searchView != null) {
            InputMethodManager imm = ((InputMethodManager)
                    getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
            if (imm != null) {
                imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
            }
            // Detaching the listener stops later focus changes from clearing the query or toggling
            // the keyboard.
            searchView.setOnQueryTextFocusChangeListener(null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        viewModel = new ViewModelProvider(requireActivity()).get(ChaptersViewModel.class);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu_search item must already be in the menu, because this method only looks it up.
        MenuItem item = menu.findItem(R.id.menu_search);
        item.setVisible(true);
        searchView = (SearchView) item.getActionView();
        searchView.setIconifiedByDefault(false);
        searchView.setFocusable(true);
        searchView.setIconified(false);
        searchView.setFocusableInTouchMode(true);
        searchView.requestFocusFromTouch();
        searchView.setQueryHint("Search...");
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    // Open keyboard
                    InputMethodManager imm = ((InputMethodManager)
                            getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
                    if (imm != null) {
                        imm.showSoftInput(searchView, 0);
                    }
                } else {
                    // Close keyboard
                    searchView.setQuery("", false);
                    searchView.clearFocus();
                    InputMethodManager imm = ((InputMethodManager)
                            getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
                    }
                }
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView default.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The list is filtered on every keystroke, not only on submit.
                adapter.queryFilter.filter(newText);
                return false;
            }
        });
    }
}
