package com.garnero.computer_science_notes;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.computer_science_notes.db.QuizDatabase;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

/**
 * Starts MainActivity as the launcher does and drives it the way a user does: taps views and
 * list rows, and reads the screen that is shown.
 */
public class AppRule {
    public final ActivityController<MainActivity> controller;
    public MainActivity activity;

    public AppRule() {
        // Each test has a fresh app and data folder: drop the database instance of an earlier test.
        if (QuizDatabase.instance != null) {
            QuizDatabase.instance.close();
            QuizDatabase.instance = null;
        }
        // AndroidViewModelFactory keeps the first test's Application in a static field, and would
        // hand its data folder (preferences, database) to the view models of later tests.
        try {
            Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            factory.setAccessible(true);
            factory.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    /** Runs what the main looper has queued, and gives background threads a moment to post. */
    public void idle() {
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Waits (up to a few seconds) until the condition holds, running the main looper meanwhile. */
    public void await(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            idle();
        }
    }

    public Fragment current() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @SuppressWarnings("unchecked")
    public <T extends Fragment> T current(Class<T> type) {
        Fragment fragment = current();
        if (!type.isInstance(fragment)) {
            throw new AssertionError("shown: " + fragment + ", expected " + type.getSimpleName());
        }
        return (T) fragment;
    }

    public void tap(int id) {
        View view = activity.findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + activity.getResources().getResourceName(id));
        }
        view.performClick();
        idle();
    }

    public void tap(View view) {
        view.performClick();
        idle();
    }

    /** Lays the list out and taps its row at the position. */
    public void tapRow(RecyclerView list, int position) {
        row(list, position).performClick();
        idle();
    }

    public View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position);
        }
        return holder.itemView;
    }

    /** Turns the device: the activity is made anew, and its view models stay. */
    public void rotate() {
        controller.recreate();
        activity = controller.get();
        idle();
    }

    public void back() {
        activity.onBackPressed();
        idle();
    }

    public CharSequence title() {
        return activity.toolbar.getTitle();
    }
}
