package com.garnero.computer_science_notes;

import android.app.Activity;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.spec.SecretKeySpec;

/**
 * The app's small helper for the notes key and for checking that a screen's activity is still
 * usable.
 */
public class AppHelper {

    /** The AES key that the last call to deriveNotesKey derived. */
    public static SecretKeySpec notesKey;

    /** Derives the 128-bit AES key notesKey from the text: the first 16 bytes of its SHA-1 digest. */
    public static void deriveNotesKey(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            notesKey = new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** True while the activity exists and is not finishing. */
    public static boolean isAlive(Activity activity) {
        return activity != null && !activity.isFinishing();
    }
}
