/*
 * Shows favourite questions from all categories. onCreateView inflates the binding, gets a
 * ShortQuestionViewModel scoped to this fragment and observes fetchFavorites(1) for as long as the
 * view lives. Each emitted list goes through AllFavoritesObserver into a LoadAllFavoritesTask
 * running on its own thread. The public binding, lists, handler, adapter and view model are the
 * fragment's shared state, reachable through the observer's fragment field. handler is bound to
 * the main looper, so anything posted to it runs on the UI thread.
 */
package com.garnero.computer_science_notes.short_questions;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.common.text.helpers.AppUtils;
import app.favorites.entity.FavoriteQuestionEntity;
import app.notes.core.databinding.FavoriteQuestionsAllBinding;
import app.zentara.LoadAllFavoritesTask;
import app.zentara.ShortQuestionAdapter;
import app.zentara.ShortQuestionViewModel;

import java.util.ArrayList;
import java.util.List;

/** The favourite questions of every category; the list reloads whenever the favourites change. */
public class FavoriteQuestionsAllFragment extends Fragment {

    public FavoriteQuestionsAllBinding binding;
    public List<ShortQuestion> filteredQuestions = new ArrayList<>();
    public List<ShortQuestion> allQuestions = new ArrayList<>();
    public Handler handler = new Handler(Looper.getMainLooper());
    public ShortQuestionAdapter questionsAdapter;
    public ShortQuestionViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu is never invoked and no search action appears.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FavoriteQuestionsAllBinding.inflate(inflater, container, false);
        viewModel = new ViewModelProvider(this).get(ShortQuestionViewModel.class);
        // Observing with getViewLifecycleOwner stops updates once the view is destroyed, and each
        // recreated view attaches a fresh observer.
        viewModel.fetchFavorites(1).observe(getViewLifecycleOwner(), new AllFavoritesObserver(this));
        return binding.getRoot();
    }

    /** Each load of the favourites makes a new adapter: the search filters the one shown. */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The lambda reads questionsAdapter when it is invoked, not when the menu is built. It
        // therefore hands over whichever adapter exists at that moment, and null before the first
        // load.
        AppUtils.showSearch(menu, () -> questionsAdapter == null ? null : questionsAdapter.getFilter());
    }

    /** Loads the favourite questions on a thread each time the favourites arrive. */
    public static class AllFavoritesObserver implements Observer<List<FavoriteQuestionEntity>> {
        /**
         * Public and final, so code holding the observer can reach this fragment's public fields.
         */
        public final FavoriteQuestionsAllFragment fragment;

        public AllFavoritesObserver(FavoriteQuestionsAllFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onChanged(List<FavoriteQuestionEntity> favorites) {
            // onChanged is called on the main thread. A new thread is started for every emission
            // and none is reused; the task receives this observer and, through it, the fragment.
            new Thread(new LoadAllFavoritesTask(this, favorites)).start();
        }
    }
}
