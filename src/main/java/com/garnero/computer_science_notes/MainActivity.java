package com.garnero.computer_science_notes;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.notes.core.ChaptersViewModel;

/**
 * The one activity: a toolbar over the navigation host. Screens report through the hooks below,
 * and each hook refreshes the options menu so that it matches the screen shown.
 */
public class MainActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public ChaptersViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        viewModel = new ViewModelProvider(this).get(ChaptersViewModel.class);
        viewModel.toolbarTitle.observe(this, title -> toolbar.setTitle(title));
        viewModel.categoryName.observe(this, title -> toolbar.setTitle(title));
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

    @Override
    public boolean onSupportNavigateUp() {
        return getNavController().navigateUp() || super.onSupportNavigateUp();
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
}
