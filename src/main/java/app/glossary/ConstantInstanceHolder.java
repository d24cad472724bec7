package app.glossary;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * A single shared instance; the class declares no members of its own.
 */
public final class ConstantInstanceHolder implements TabLayoutMediator.TabConfigurationStrategy {
    public static final ConstantInstanceHolder instance = new ConstantInstanceHolder();

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
    }
}
