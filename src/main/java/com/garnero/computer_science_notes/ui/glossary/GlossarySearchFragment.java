/*
 * Lets the user search glossary terms by the first character of a query. The term list for the
 * "current_dictionary_letter" argument is loaded first and shown through a FavoriteWordsAdapter
 * together with a map built from favorite entries. A new list is loaded when the query's first
 * character switches to another letter or to a digit. loadLetter maps an index to an asset file,
 * and loadGlossaryFile unseals that file's objects into glossaryTerms, the list every new adapter
 * is built from. onCreate must run first, because it creates the view model and the initial empty
 * list that onCreateView uses.
 */
package com.garnero.computer_science_notes.ui.glossary;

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
import android.widget.FrameLayout;
import android.widget.SearchView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.garnero.computer_science_notes.MainActivity;
import com.garnero.computer_science_notes.R;
import com.garnero.computer_science_notes.model.Glossary;
import app.favorites.ui.FavoriteWordsAdapter;
import app.security.CipherKeyProvider;
import app.favorites.data.entity.FavoriteEntry;
import com.notes.app.databinding.GlossarySearchBinding;
import app.favorites.load.FavoriteWordsViewModel;
import app.glossary.IdExtractor;
import app.glossary.PairKeyMapper;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;

public class GlossarySearchFragment extends Fragment {

    public GlossarySearchBinding binding;
    public SearchView searchView;

    /**
     * Holds two encodings. After the argument it is an index from 0 to 26; after a typed letter it
     * is that lowercase character's code, such as 99 for 'c'; after a digit it is 0.
     */
    public int currentLetter = -1;
    public FavoriteWordsViewModel viewModel;
    public FavoriteWordsAdapter adapter;
    /**
     * Built from the favorite entries by PairKeyMapper and IdExtractor, and handed to every
     * adapter. It stays an empty map when there are no favorites.
     */
    public Map<String, Integer> termIndex;
    public List<Glossary> glossaryTerms;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_glossary_search, container, false);

        int ID = R.id.recyclerViewGlossarySearch;
        View view = rootView;
        RecyclerView recyclerView = view.findViewById(ID);
        // The binding is made by hand, so a layout without the RecyclerView fails at once and
        // names the missing resource.
        if (recyclerView == null) {
            String missingId = view.getResources().getResourceName(ID);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The layout root must be a FrameLayout, or this cast throws.
        binding = new GlossarySearchBinding((FrameLayout) view, recyclerView);

        Bundle args = getArguments();
        // With the key missing, the default 0 selects the numbers file.
        currentLetter = args.getInt("current_dictionary_letter", 0);
        // The file is read synchronously before the observer below can fire, so the first adapter
        // is built with this letter's terms.
        loadLetter(currentLetter);

        termIndex = new HashMap<>();
        // Only favorites of type 1 are requested. The observer is tied to the view lifecycle, so
        // it stops when the view is destroyed.
        viewModel.loadFavoritesByType(1)
                .observe(getViewLifecycleOwner(),
                        new Observer<List<FavoriteEntry>>() {
                            @Override
                            public void onChanged(List<FavoriteEntry> favoriteWords) {
                                if (favoriteWords != null && favoriteWords.size() > 0) {
                                    // Collectors.toMap throws IllegalStateException if two entries
                                    // map to the same key.
                                    termIndex = (Map<String, Integer>) favoriteWords.stream().collect(Collectors.toMap(PairKeyMapper.instance, IdExtractor.instance));
                                }
                                adapter = new FavoriteWordsAdapter(glossaryTerms, viewModel, termIndex);
                                binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                                binding.recyclerView.setAdapter(adapter);
                                // the observer is only needed once
                                viewModel.favorites.removeObserver(this);
                            }
                        });
        return binding.root;
    }

    // hide the keyboard and stop listening to search focus changes
    @Override
    public void onPause() {
        super.onPause();
        if (searchView != null) {
            // The keyboard is hidden with the SearchView's window token, so it closes even when
            // the search box still has focus.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
            }
            // Detaches the focus listener so its close handling no longer runs; it is set again
            // only when onCreateOptionsMenu runs.
            searchView.setOnQueryTextFocusChangeListener(null);
        }
    }

    /**
     * Index 0 is the numbers file and 1 to 26 are the letters a to z. 24, 25 and anything outside
     * 0 to 26 have no file and get one placeholder term instead.
     */
    public final void loadLetter(int whichEntry) {

        // Every file name below is resolved under this assets folder. For example, index 3 opens
        // "glossary_2/c_gl.txt".
        final String comp_science = "glossary_2/";

        switch (whichEntry) {

            case 1:

                loadGlossaryFile(comp_science + "a_gl.txt");

                break;

            case 2:

                loadGlossaryFile(comp_science + "b_gl.txt");

                break;

            case 3:

                loadGlossaryFile(comp_science + "c_gl.txt");

                break;

            case 4:

                loadGlossaryFile(comp_science + "d_gl.txt");

                break;

            case 5:

                loadGlossaryFile(comp_science + "e_gl.txt");

                break;

            case 6:

                loadGlossaryFile(comp_science + "f_gl.txt");

                break;

            case 7:

                loadGlossaryFile(comp_science + "g_gl.txt");

                break;

            case 8:

                loadGlossaryFile(comp_science + "h_gl.txt");

                break;

            case 9:

                loadGlossaryFile(comp_science + "i_gl.txt");

                break;

            case 10:

                loadGlossaryFile(comp_science + "j_gl.txt");

                break;

            case 11:

                loadGlossaryFile(comp_science + "k_gl.txt");

                break;

            case 12:

                loadGlossaryFile(comp_science + "l_gl.txt");

                break;

            case 13:

                loadGlossaryFile(comp_science + "m_gl.txt");

                break;

            case 14:

                loadGlossaryFile(comp_science + "n_gl.txt");

                break;

            case 15:

                loadGlossaryFile(comp_science + "o_gl.txt");

                break;

            case 16:

                loadGlossaryFile(comp_science + "p_gl.txt");

                break;

            case 17:

                loadGlossaryFile(comp_science + "q_gl.txt");

                break;

            case 18:

                loadGlossaryFile(comp_science + "r_gl.txt");

                break;

            case 19:

                loadGlossaryFile(comp_science + "s_gl.txt");

                break;

            case 20:

                loadGlossaryFile(comp_science + "t_gl.txt");

                break;

            case 21:

                loadGlossaryFile(comp_science + "u_gl.txt");

                break;

            case 22:

                loadGlossaryFile(comp_science + "v_gl.txt");

                break;

            case 23:

                loadGlossaryFile(comp_science + "w_gl.txt");

                break;

            case 26:

                loadGlossaryFile(comp_science + "z_gl.txt");

                break;

            case 0:

                loadGlossaryFile(comp_science + "num_gl.txt");

                break;

            default:

                // Because 24 and 25 have no case, they fall through to this placeholder along with
                // out-of-range indexes.
                Glossary gl = new Glossary(0, "N/A:", "No glossary terms found for this letter!", 0, 0);
                // the placeholder replaces the terms of an earlier letter
                glossaryTerms = new ArrayList<>();
                glossaryTerms.add(gl);
        }


    }

    public final void loadGlossaryFile(String filename) {
        // Terms are collected in a local list and assigned only after every object has been
        // unsealed. An exception partway leaves glossaryTerms holding the previous list.
        List<Glossary> allTerms = new ArrayList<>();
        try {
            InputStream is;
            ObjectInputStream ois;
            is = getContext().getAssets().open(filename);
            ois = new ObjectInputStream(is);
            // The asset must hold one serialized List of SealedObject.
            List<SealedObject> mySealedObjects = (List<SealedObject>) ois.readObject();

            // One cipher is initialised once and reused for every object. Each getObject call runs
            // a complete decryption and leaves the cipher ready for the next.
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, CipherKeyProvider.getKey());

            for (SealedObject sealedObject : mySealedObjects) {
                Glossary myObject = (Glossary) sealedObject.getObject(cipher);
                allTerms.add(myObject);
            }
            // Assigned before the streams are closed, so a failure while closing still keeps the
            // new list.
            glossaryTerms = allTerms;
            ois.close();
            is.close();

        } catch (Exception e) {
            // Errors are only printed, and the fragment keeps showing whatever list it had.
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //set to true so search opbox shows in menu
        setHasOptionsMenu(true);
        // Scoped to this fragment, so the favorites view model is not shared with other screens.
        viewModel = new ViewModelProvider(this)
                .get(FavoriteWordsViewModel.class);
        // Created here so the adapter always has a list, even when the first file fails to load.
        glossaryTerms = new ArrayList<>();
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {

        // replace any existing menu items with this fragment's menu
        menu.clear();

        menuInflater.inflate(R.menu.main, menu);

        MenuItem searchMenuItem = menu.findItem(R.id.menu_search);
        searchMenuItem.setVisible(true);

        searchView = (SearchView) searchMenuItem.getActionView();

        // These calls show the search box expanded and focused as soon as the menu is built,
        // instead of as an icon.
        searchView.setIconifiedByDefault(false);
        searchView.setFocusable(true);
        searchView.setIconified(false);
        searchView.setFocusableInTouchMode(true);
        searchView.requestFocusFromTouch();
        searchView.setQueryHint("Search...");
        // The keyboard shows a Done action instead of a search action.
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);

        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(searchView, 0);
                    }
                } else {
                    // On losing focus, the query is emptied, the keyboard hidden and MainActivity
                    // told that search closed. The activity must be a MainActivity, or the cast
                    // throws.
                    searchView.setQuery("", false);
                    searchView.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
                    }
                    ((MainActivity) getActivity()).onSearchClosed();

                }
            }

        });


        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {

                // reload the term list when the first character of the query changes
                if (query != null) {
                    if (query.length() > 0 && Character.isLetter(query.charAt(0))) {
                        // Example: typing "Cache" gives 'c', code 99, so whichEntry is 99 - 96 = 3
                        // and c_gl.txt loads. A letter outside a to z, such as 'é' (233), gives
                        // 137 and falls to the placeholder.
                        int letter = query.toLowerCase().charAt(0);
                        // After the initial argument currentLetter holds an index from 0 to 26,
                        // which never equals a lowercase letter's code. The first letter typed
                        // therefore always reloads.
                        if (currentLetter != letter) {
                            currentLetter = letter;
                            int whichEntry = currentLetter - 96;
                            loadLetter(whichEntry);
                            // Clearing the adapter first detaches the old one before the list
                            // built from the new glossaryTerms is attached.
                            binding.recyclerView.setAdapter(null);
                            adapter = new FavoriteWordsAdapter(glossaryTerms, viewModel, termIndex);
                            binding.recyclerView.setAdapter(adapter);
                        }
                    } else if (query != null && query.length() > 0 && Character.isDigit(query.charAt(0))) {
                        // Digits all share index 0. When the argument was already 0, typing a
                        // digit loads nothing and only filters.
                        if (0 != currentLetter) {
                            currentLetter = 0;
                            loadLetter(0);
                            binding.recyclerView.setAdapter(null);
                            adapter = new FavoriteWordsAdapter(glossaryTerms, viewModel, termIndex);
                            binding.recyclerView.setAdapter(adapter);
                        }
                    }
                }
                // Filters on every change, even when the first character is the same and no file
                // was loaded, once an adapter has been built.
                if (adapter != null) {
                    adapter.searchFilter.filter(query);
                }
                // Returning false leaves SearchView's default handling of text changes in place.
                return false;

            }

            @Override
            public boolean onQueryTextSubmit(String query) {


                // Submitting does nothing extra here, because filtering already ran in
                // onQueryTextChange.
                return false;
            }
        });

    }

}
