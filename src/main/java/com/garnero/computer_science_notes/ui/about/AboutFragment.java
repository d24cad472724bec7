package com.garnero.computer_science_notes.ui.about;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import b.t.f;
import b.t.i;
import b.t.j;

import com.garnero.computer_science_notes.R;

/**
 * To change preferences, change the corresponding preference XML file.
 */
public class AboutFragment extends f {

    /**
     * Builds the screen from R.xml.about_preferences. When s is given, the nested PreferenceScreen
     * with that key is shown instead of the root.
     */
    @Override
    public void K0(Bundle bundle, String s) {
        j preferenceManager = this.h0;
        if (preferenceManager == null) {
            throw new RuntimeException("This should be called after super.onCreate.");
        }
        Context context = l();
        preferenceManager.e = true;
        i preferenceInflater = new i(context, preferenceManager);
        XmlResourceParser parser = context.getResources().getXml(R.xml.about_preferences);
        Preference inflated;
        try {
            inflated = preferenceInflater.c(parser, null);
        } finally {
            // Closed in finally so the parser is released even if inflation throws.
            parser.close();
        }
        // The XML root must be a PreferenceScreen, or this cast throws ClassCastException.
        PreferenceScreen preferenceScreen = (PreferenceScreen) inflated;
        Preference rootPreference = preferenceScreen;
        rootPreference.q(preferenceManager);
        SharedPreferences.Editor editor = preferenceManager.d;
        if (editor != null) {
            editor.apply();
        }
        boolean screenChanged = false;
        preferenceManager.e = false;
        if(s != null) {
            rootPreference = preferenceScreen.J(s);
            if (!(rootPreference instanceof PreferenceScreen)) {
                throw new IllegalArgumentException(
                        "Preference object with key " + s + " is not a PreferenceScreen");
            }
        }
        PreferenceScreen targetScreen = (PreferenceScreen) rootPreference;
        j currentManager = this.h0;
        PreferenceGroup currentScreen = currentManager.g;
        // The screen is swapped only when it differs from the current one, and only then is
        // screenChanged set.
        if(targetScreen != currentScreen) {
            if (currentScreen != null)
                currentScreen.u();
            currentManager.g = targetScreen;
            screenChanged = true;
        }
        if (screenChanged && targetScreen != null) {
            j0 = true;
            if (k0 && !m0.hasMessages(1)) {
                m0.obtainMessage(1).sendToTarget();
            }
        }
        Preference versionPref = d("app_version");
        // Skipped when the XML has no app_version entry. The shown text comes from this literal,
        // not from package info.
        if (versionPref != null) {
            versionPref.G("7.2.3");
        }
    }
}
