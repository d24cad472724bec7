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

import b.n.a_2;

import com.google.android.material.tabs.TabLayout;
import com.garnero.computer_science_notes.R;
import app.glossary.ConstantInstanceHolder;
import app.glossary.GlossaryPagerAdapter;
import app.glossary.NoOpPageChangeCallback;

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
        viewPager.setPageTransformer(new NoOpPageChangeCallback());

        View dictionaryFavorites = rootView.findViewById(R.id.fabFavoriteWords);
        dictionaryFavorites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                a_2.c(v).f(R.id.favoriteWordsFragment, null, null);
            }
        });

        tabLayout = rootView.findViewById(R.id.tabs);

        if (savedInstanceState != null) {
            // Without saved state, currentTab stays 0, the first page.
            currentTab = savedInstanceState.getInt("current_tab_position");
        }

        // -1 is ViewPager2's default offscreen limit, which leaves page caching to the
        // RecyclerView.
        viewPager.setOffscreenPageLimit(-1);
        // Page indexes 0 to 26 match the indexes that GlossarySearchFragment.loadLetter
        // understands: 0 for the numbers file and 1 to 26 for the letters.
        pagerAdapter = new GlossaryPagerAdapter(this, 27);

        viewPager.setAdapter(pagerAdapter);

        // Link each tab to its pager page
        c.d.b.b.c0.e mediator = new c.d.b.b.c0.e(tabLayout, viewPager, ConstantInstanceHolder.instance);
        // Attaching twice would register duplicate callbacks, so a second attach throws.
        if (mediator.d) {
            throw new IllegalStateException("TabLayoutMediator is already attached");
        }
        mediator.c_4 = viewPager.getAdapter();
        if (mediator.c_4 == null) {
            throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
        }
        mediator.d = true;
        mediator.e = new c.d.b.b.c0.e.c_2(tabLayout);
        viewPager.b(mediator.e);
        c.d.b.b.c0.e.d tabSelectedListener = new c.d.b.b.c0.e.d(viewPager, true);
        mediator.f = tabSelectedListener;
        // The contains check keeps a second attach from adding the same listener twice.
        if (!tabLayout.R.contains(tabSelectedListener)) {
            tabLayout.R.add(tabSelectedListener);
        }
        c.d.b.b.c0.e.a_2 adapterObserver = (c.d.b.b.c0.e.a_2) (mediator.g = mediator.new a_2());
        mediator.c_4.k.registerObserver(adapterObserver);
        // Builds the tabs from the adapter's current item count.
        mediator.a();
        // Moves the tab indicator to the pager's current page with zero offset.
        tabLayout.l(viewPager.getCurrentItem(), 0.0F, true, true);

        // track the current tab position so it can be restored later
        viewPager.m.a.add(new ViewPager2.e() {
            @Override
            public void c(int position) {
                currentTab = position;

            }
        });

        return rootView;
    }

    @Override
    public void g0() {
        super.g0();
        // restoreTabPending is set only in o0 and cleared here. l0 therefore restores the tab only
        // when o0 has run and g0 has not run since.
        restoreTabPending = false;
    }

    @Override
    public void l0() {
        super.l0();
        if (restoreTabPending) {
            viewPager.setCurrentItem(currentTab);
        }
    }

    @Override
    public void o0() {
        super.o0();
        // The position is captured before the view can change, so l0 can put it back.
        currentTab = viewPager.getCurrentItem();
        restoreTabPending = true;
    }

    @Override
    public void R(Bundle savedInstanceState) {
        super.R(savedInstanceState);
        //set to true so search opbox shows in menu
        E0(true);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {

        // replace any existing menu items with this fragment's menu
        menu.clear();

        menuInflater.inflate(R.menu.main, menu);

        Menu menu1 = menu;
        MenuItem searchMenuItem = menu1.findItem(R.id.menu_search_glossary);
        searchMenuItem.setVisible(true);

        searchMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {

                Bundle args = new Bundle();
                // GlossarySearchFragment reads this key with a default of 0 and passes it to
                // loadLetter.
                args.putInt("current_dictionary_letter", currentTab);
                a_2.c(rootView).f(R.id.glossarySearchFragment, args, null);
                return true;
            }
        });
    }

    //Saving the fragment state in case of rotation etc.
    @Override
    public void m0(Bundle outState) {
        // Uses the same key that onCreateView reads back.
        outState.putInt("current_tab_position", currentTab);
    }

}
