/*
 * Leaves every ViewPager2 page untouched, so swiping adds no transform effect.
 */
package app.glossary;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

public class NoOpPageTransformer implements ViewPager2.PageTransformer {

    @Override
    public void transformPage(@NonNull View page, float position) {
    }
}
