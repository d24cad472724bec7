/*
 * Supplies one GlossaryFragment per ViewPager2 page and passes the page index as the "position"
 * argument, which the fragment uses to choose its glossary file.
 */
package app.glossary;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class GlossaryPagerAdapter extends FragmentStateAdapter {

    public int itemCount;

    public GlossaryPagerAdapter(@NonNull Fragment fragment, int size) {
        super(fragment);
        // The page count is fixed at construction.
        itemCount = size;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Fragment fragment = new GlossaryFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getItemCount() {
        return itemCount;
    }
}
