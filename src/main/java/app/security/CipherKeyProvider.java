package app.security;

import java.nio.charset.StandardCharsets;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * The DES key that the list assets (glossary, questions, MCQs, outlines) are sealed with.
 */
public class CipherKeyProvider {
    private static final byte[] KEY = "csNotes7".getBytes(StandardCharsets.US_ASCII);

    public static SecretKey getKey() {
        return new SecretKeySpec(KEY, "DES");
    }
}
