package com.garnero.computer_science_notes;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.notes.core.ChaptersViewModel;

import com.garnero.computer_science_notes.mcqs_quiz.McqQuestion;

/**
 * The one activity: a toolbar over the navigation host. Screens report through the hooks below,
 * and each hook refreshes the options menu so that it matches the screen shown.
 */
public class MainActivity extends AppCompatActivity
        implements app.zentara.CategoryAdapter.CategorySelectionListener, app.mcq.favorites.CategoryAdapter.CategoryActionListener {

    public Toolbar toolbar;
    public ChaptersViewModel viewModel;
    public boolean destinationShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        viewModel = new ViewModelProvider(this).get(ChaptersViewModel.class);
        // The action bar's setTitle, unlike the toolbar's, is not replaced by the activity's title
        // in onPostCreate, so a screen keeps its title when the device is turned.
        Observer<String> showTitle = title -> {
            if (title != null) {
                getSupportActionBar().setTitle(title);
            }
        };
        viewModel.toolbarTitle.observe(this, showTitle);
        viewModel.categoryName.observe(this, showTitle);
        // Each screen shows its label, and over it the name its screen writes from data. The
        // first call comes at once, for the screen already shown (again after turning the
        // device): the name it wrote stays. A later call is a new screen, where an earlier
        // screen's name must not come back.
        getNavController().addOnDestinationChangedListener((controller, destination, arguments) -> {
            if (destinationShown) {
                viewModel.toolbarTitle.setValue(null);
                viewModel.categoryName.setValue(null);
            }
            destinationShown = true;
            getSupportActionBar().setTitle(destination.getLabel());
        });
    }

    public NavController getNavController() {
        NavHostFragment host = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getNavController();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_about) {
            getNavController().navigate(R.id.aboutFragment);
            refreshToolbar();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Rebuilds the options menu, so search items show only on the screens that ask for them. */
    public void refreshToolbar() {
        invalidateOptionsMenu();
    }

    public void onNavigationPerformed() {
        refreshToolbar();
    }

    public void afterNavigation() {
        refreshToolbar();
    }

    public void onCategoryOpened() {
        refreshToolbar();
    }

    public void onCategorySelected() {
        refreshToolbar();
    }

    public void onPageCreated() {
        refreshToolbar();
    }

    public void onMockTestSaved() {
        refreshToolbar();
    }

    public void onSearchClosed() {
        refreshToolbar();
    }

    /** Shares the question, its options (a), (b)... and its answer as text through a chooser. */
    public void shareMcq(McqQuestion question) {
        StringBuilder text = new StringBuilder(question.getQuestion()).append("\n");
        for (int i = 0; i < question.getOptions().size(); i++) {
            text.append("(").append((char) ('a' + i)).append(") ").append(question.getOptions().get(i)).append("\n");
        }
        text.append("Answer: ").append(question.getAnswer());
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        startActivity(Intent.createChooser(intent, "Share MCQ"));
    }
}
