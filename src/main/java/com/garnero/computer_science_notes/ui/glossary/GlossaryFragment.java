package com.garnero.computer_science_notes.ui.glossary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import androidx.navigation.Navigation;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.garnero.computer_science_notes.R;
import app.glossary.ConstantInstanceHolder;
import app.glossary.GlossaryPagerAdapter;
import app.glossary.NoOpPageTransformer;

public class GlossaryFragment extends Fragment {


    public static final int DEFAULT_TAB = 0;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public int currentTab;
    public boolean restoreTabPending;
    public View rootView;
    public GlossaryPagerAdapter pagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_glossary,
                container, false);

        viewPager = rootView.findViewById(R.id.view_pager);
        viewPager.setPageTransformer(new NoOpPageTransformer());

        View dictionaryFavorites = rootView.findViewById(R.id.fabFavoriteWords);
        dictionaryFavorites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Navigation.findNavController(v).navigate(R.id.favoriteWordsFragment, null, null);
            }
        });

        tabLayout = rootView.findViewById(R.id.tabs);

        if (savedInstanceState != null) {
            // Without saved state, currentTab stays 0, the first page.
            currentTab = savedInstanceState.getInt("current_tab_position");
        }

        // -1 is ViewPager2's default offscreen limit, which leaves page caching to the
        // RecyclerView.
        viewPager.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        // Page indexes 0 to 26 match the indexes that GlossarySearchFragment.loadLetter
        // understands: 0 for the numbers file and 1 to 26 for the letters.
        pagerAdapter = new GlossaryPagerAdapter(this, 27);

        viewPager.setAdapter(pagerAdapter);

        // Link each tab to its pager page
        new TabLayoutMediator(tabLayout, viewPager, ConstantInstanceHolder.instance).attach();
        // Moves the tab indicator to the pager's current page with zero offset.
        tabLayout.setScrollPosition(viewPager.getCurrentItem(), 0.0F, true, true);

        // track the current tab position so it can be restored later
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                currentTab = position;

            }
        });

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // restoreTabPending is set only in onStop and cleared here. onResume therefore restores the tab only
        // when onStop has run and onPause has not run since.
        restoreTabPending = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (restoreTabPending) {
            viewPager.setCurrentItem(currentTab);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The position is captured before the view can change, so onResume can put it back.
        currentTab = viewPager.getCurrentItem();
        restoreTabPending = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //set to true so search opbox shows in menu
        setHasOptionsMenu(true);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {

        // replace any existing menu items with this fragment's menu
        menu.clear();

        menuInflater.inflate(R.menu.main, menu);

        MenuItem searchMenuItem = menu.findItem(R.id.menu_search_glossary);
        searchMenuItem.setVisible(true);

        searchMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {

                Bundle args = new Bundle();
                // GlossarySearchFragment reads this key with a default of 0 and passes it to
                // loadLetter.
                args.putInt("current_dictionary_letter", currentTab);
                Navigation.findNavController(rootView).navigate(R.id.glossarySearchFragment, args, null);
                return true;
            }
        });
    }

    //Saving the fragment state in case of rotation etc.
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Uses the same key that onCreateView reads back.
        outState.putInt("current_tab_position", currentTab);
    }

}
