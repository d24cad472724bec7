/*
 * Fills the about screen from the about_preferences XML and sets the app_version entry's summary
 * to a version string written in the code, if that entry exists.
 */
package com.garnero.computer_science_notes.ui.about;

import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.garnero.computer_science_notes.R;

/**
 * To change preferences, change the corresponding preference XML file.
 */
public class AboutFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle bundle, String s) {
        setPreferencesFromResource(R.xml.about_preferences, s);
        Preference versionPref = findPreference("app_version");
        if (versionPref != null) {
            versionPref.setSummary("7.2.3");
        }
    }
}
