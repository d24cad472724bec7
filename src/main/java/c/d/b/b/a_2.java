package c.d.b.b;

import android.app.Activity;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.spec.SecretKeySpec;

/**
 * The app's small helper for the notes key and for checking that a screen's activity is still
 * usable.
 */
public class a_2 {

    /** The AES key that the last call to O derived. */
    public static SecretKeySpec b_4;

    /** Derives the 128-bit AES key b_4 from the text: the first 16 bytes of its SHA-1 digest. */
    public static void O(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            b_4 = new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** True while the activity exists and is not finishing. */
    public static boolean e(Activity activity) {
        return activity != null && !activity.isFinishing();
    }
}
