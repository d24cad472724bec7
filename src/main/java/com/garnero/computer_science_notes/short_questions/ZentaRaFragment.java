/*
 * Shows the short questions of one asset file as a RecyclerView list, with favorite markers and a
 * search filter. onCreate reads the file name from the arguments and sets up the view model.
 * onCreateView binds the views, wires the button that goes to the favorites dashboard, and
 * observes the favorites. The favorites callback decrypts the file into zentaRa and builds the
 * adapter from that list and the favoriteIds map. The search view made in onCreateOptionsMenu
 * feeds each query to the adapter's filter, and onPause hides the keyboard and drops its focus
 * listener.
 */
package com.garnero.computer_science_notes.short_questions;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import app.favorites.entity.FavoriteQuestionEntity;
import app.notes.core.databinding.FragmentZentaRaBinding;
import app.zentara.FavoriteEntryIdMapper;
import app.zentara.QuestionCategoryKeyMapper;
import app.zentara.ShortQuestionAdapter2;
import app.zentara.ShortQuestionViewModel;
import app.security.CipherKeyProvider;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garnero.computer_science_notes.R;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;

/**
 * Lists the short questions read from an encrypted asset file, marks favorites through
 * favoriteIds, and filters the list from the search field in the menu.
 */
public class ZentaRaFragment extends Fragment {

    /**
     * Wraps the root FrameLayout and the two views found in onCreateView; onViewCreated and the
     * favorites callback reach the list through it.
     */
    public FragmentZentaRaBinding binding;

    /**
     * Starts empty in onCreate and is replaced by readEncryptedFile; it stays as it was if reading
     * fails, since the catch there leaves it untouched.
     */
    public List<ShortQuestion> zentaRa;

    public ShortQuestionAdapter2 adapter;

    /**
     * Maps a question key to a favorite entry id, as produced by the two mappers; stays an empty
     * map when no favorites are stored.
     */
    public Map<String, Integer> favoriteIds;

    public ShortQuestionViewModel viewModel;

    /**
     * Null until onCreateOptionsMenu runs, which is why onPause checks it.
     */
    public SearchView searchView;

    /**
     * Null when the fragment has no arguments or no such key; string concatenation then makes the
     * asset path end in the text null.
     */
    public String shortQuestionFileName;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu is never invoked, so the search view never
        // appears.
        setHasOptionsMenu(true);

        // Scoped to this fragment, so the view model outlives view recreation for as long as the
        // fragment lives.
        viewModel = new ViewModelProvider(this).get(ShortQuestionViewModel.class);

        Bundle bundle = getArguments();
        if (bundle != null) {
            shortQuestionFileName = bundle.getString("short_question_file_name");
        }
        zentaRa = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                               Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_short_questions, container, false);

        // Bind the required views; the id of the first missing one is reported
        int missingId = R.id.fabFavoriteQuestions;
        FloatingActionButton fabFavoriteQuestions = (FloatingActionButton) root.findViewById(R.id.fabFavoriteQuestions);
        if (fabFavoriteQuestions != null) {
            missingId = R.id.recycler_view_short_questions;
            RecyclerView rvZentaRa = (RecyclerView) root.findViewById(R.id.recycler_view_short_questions);
            if (rvZentaRa != null) {
                // Assumes the inflated root is a FrameLayout; any other root type fails here with
                // ClassCastException.
                FrameLayout rootLayout = (FrameLayout) root;
                binding = new FragmentZentaRaBinding(rootLayout, fabFavoriteQuestions, rvZentaRa);

                // popUpTo this fragment, not inclusive, clears whatever sits above it on the back
                // stack, so Back from the dashboard returns here.
                fabFavoriteQuestions.setOnClickListener(v -> Navigation.findNavController(v)
                        .navigate(R.id.favoriteQuestionsDashboardFragment, null,
                                new NavOptions.Builder().setPopUpTo(R.id.zentaRaFragment, false).build()));

                // Reset for each new view; the callback below replaces it only when at least one
                // favorite exists.
                favoriteIds = new HashMap<>();
                // Reading the file and building the adapter and layout manager happen in this
                // callback, which removes itself after the first emission, so they run once for
                // each view.
                viewModel.fetchFavorites(1)
                        .observe(getViewLifecycleOwner(), new Observer<List<FavoriteQuestionEntity>>() {
                    @Override
                    public void onChanged(List<FavoriteQuestionEntity> favoriteQuestionEntities) {
                        // Collectors.toMap throws IllegalStateException if two entities map to the
                        // same key, so keys must be unique across the favorites.
                        if(favoriteQuestionEntities != null && favoriteQuestionEntities.size() > 0)
                            favoriteIds = (Map<String, Integer>) favoriteQuestionEntities.stream().collect(Collectors.toMap(QuestionCategoryKeyMapper.INSTANCE, FavoriteEntryIdMapper.INSTANCE));

                        // Must run before the adapter is built, because it replaces zentaRa
                        // with a new list rather than filling the old one.
                        readEncryptedFile("short_questions_2/" + shortQuestionFileName);

                        // A new adapter is made on each emission that reaches this point,
                        // replacing the one onViewCreated set on the list.
                        adapter = new ShortQuestionAdapter2(zentaRa, viewModel, favoriteIds);

                        // Replaces the layout manager that onViewCreated set, this time with the
                        // activity as context.
                        binding.rvZentaRa.setLayoutManager(new LinearLayoutManager(getActivity()));
                        binding.rvZentaRa.setAdapter(adapter);

                        viewModel.fetchFavorites(0).removeObserver(this);
                    }
                });

                return rootLayout;
            }
        }
        // missingId names the first of the two required views that findViewById could not find,
        // e.g. the recycler id when only the button exists.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @SuppressWarnings("unchecked")
    private void readEncryptedFile(String fileName) {
        try {
            // getContext() is null once the fragment is detached; the NullPointerException that
            // follows is caught below like any other failure.
            InputStream inputStream = getContext().getAssets().open(fileName);
            ObjectInputStream objectInputStream = new ObjectInputStream(inputStream);

            List<SealedObject> encryptedObjectList = (List<SealedObject>) objectInputStream.readObject();

            Cipher cipher = Cipher.getInstance("DES");
            // One cipher in decrypt mode serves every sealed object in the loop.
            cipher.init(Cipher.DECRYPT_MODE, CipherKeyProvider.getKey());

            List<ShortQuestion> shortQuestionList = new ArrayList<>();
            for (SealedObject so : encryptedObjectList) {
                shortQuestionList.add((ShortQuestion) so.getObject(cipher));
            }
            // Assigned only after every item has decrypted, so a failure midway leaves no partial
            // list in zentaRa.
            zentaRa = shortQuestionList;
            objectInputStream.close();
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Hide the keyboard and drop the focus listener on fragment exit
        if(searchView != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null)
                inputMethodManager.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
            // Focus changes no longer reach this fragment's handler once it has paused.
            searchView.setOnQueryTextFocusChangeListener(null);
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Nothing is inflated here, so the menu must already hold menu_search; if findItem returns
        // null, setVisible throws NullPointerException.
        MenuItem menuItem = menu.findItem(R.id.menu_search);
        menuItem.setVisible(true);

        searchView = (SearchView) menuItem.getActionView();
        // Shown expanded rather than as an icon, and focus is requested so the keyboard can open
        // as soon as the menu appears.
        searchView.setIconifiedByDefault(false);
        searchView.setFocusable(true);
        searchView.setIconified(false);
        searchView.setFocusableInTouchMode(true);
        searchView.requestFocusFromTouch();
        searchView.setQueryHint("Search...");
        // Puts a Done key on the keyboard in place of the default search action.
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);

        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Opens the keyboard for the search field whenever it gains focus.
                if(hasFocus) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null)
                        inputMethodManager.showSoftInput(searchView, 0);
                }
                else {
                    // Losing focus empties the query without submitting it; the text change also
                    // reaches onQueryTextChange with an empty string, so the adapter filters
                    // again.
                    searchView.setQuery("", false);
                    searchView.clearFocus();

                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null)
                        inputMethodManager.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
                }
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false lets SearchView carry out its default action on submit.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Each keystroke refilters through the adapter's filter, once the first
                // favorites emission has built it.
                if (adapter != null) {
                    adapter.filter.filter(s);
                }
                return false;
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Runs right after onCreateView returns, before the favorites callback has built this
        // view's adapter. The adapter is therefore null on a first view, or the previous view's
        // adapter on a recreated one, until the callback replaces both.
        binding.rvZentaRa.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvZentaRa.setAdapter(adapter);
    }
}
