package app.glossary;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Names the glossary tabs; one shared instance serves every tab.
 */
public final class ConstantInstanceHolder implements TabLayoutMediator.TabConfigurationStrategy {
    public static final ConstantInstanceHolder instance = new ConstantInstanceHolder();

    /** Labels each tab after its page: "0-9" for the numbers file (page 0), then "A" to "Z". */
    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        tab.setText(position == 0 ? "0-9" : String.valueOf((char) ('A' + position - 1)));
    }
}
