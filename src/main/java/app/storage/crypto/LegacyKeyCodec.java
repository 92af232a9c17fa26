package app.storage.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

/**
 * Key format used before API 23, where no keystore key is available: the passphrase (Base64 of
 * random bytes) is stored Base64-encoded once more in Key.txt.
 */
public class LegacyKeyCodec {

    public static byte[] generateKey() {
        byte[] bytes = new byte[32];
        new SecureRandom().nextBytes(bytes);
        return bytes;
    }

    public static String encodeKey(String key) {
        // NO_WRAP writes one line; decodeKey reverses this.
        return Base64.encodeToString(key.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * Returns null for a missing file.
     */
    public static String decodeKey(byte[] encoded) {
        if (encoded == null) {
            return null;
        }
        // DEFAULT accepts line breaks in the input, and trim drops whitespace around the decoded
        // passphrase.
        return new String(Base64.decode(encoded, Base64.DEFAULT), StandardCharsets.UTF_8).trim();
    }
}
