package app.storage;

import android.util.Base64;

import java.security.SecureRandom;

/**
 * Random passphrase for the database: 32 random bytes as Base64 text.
 */
public class PassphraseGenerator {

    public static String generate() {
        byte[] bytes = new byte[32];
        new SecureRandom().nextBytes(bytes);
        // 32 bytes give 44 Base64 characters, and NO_WRAP keeps them on one line.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
