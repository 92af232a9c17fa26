package app.storage.crypto;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Encrypts the database passphrase with AES/GCM under a key kept in the Android keystore (API 23
 * and later). The IV of the last encryption is kept so it can be stored next to the ciphertext.
 */
public class KeyCipher {
    public static final String KEY_STORE = "AndroidKeyStore";
    public static final String KEY_ALIAS = "database_passphrase_key";
    public static final String TRANSFORMATION = "AES/GCM/NoPadding";

    public byte[] iv;

    /**
     * The keystore key, created on first use.
     */
    public final SecretKey getKey() throws GeneralSecurityException, java.io.IOException {
        KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
        // The Android keystore must be loaded with null, since it takes no stream or password.
        keyStore.load(null);
        // The key is generated once. Later calls return the stored key, so earlier ciphertexts
        // stay decryptable.
        if (!keyStore.containsAlias(KEY_ALIAS)) {
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE);
            // GCM with no padding must match TRANSFORMATION, or cipher init with this key fails.
            keyGenerator.init(new KeyGenParameterSpec.Builder(KEY_ALIAS,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .build());
            return keyGenerator.generateKey();
        }
        return (SecretKey) keyStore.getKey(KEY_ALIAS, null);
    }

    public byte[] encrypt(String text) throws GeneralSecurityException, java.io.IOException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // No IV is passed, so the keystore chooses a fresh random one for this encryption.
        cipher.init(Cipher.ENCRYPT_MODE, getKey());
        // Each encrypt overwrites iv, so store it with the ciphertext before encrypting again.
        iv = cipher.getIV();
        return cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The IV the cipher generated for the last encryption.
     */
    public byte[] generateIv() {
        return iv;
    }

    public String decrypt(byte[] data, byte[] iv) throws GeneralSecurityException, java.io.IOException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // A 128-bit tag matches what encrypt produced. A wrong IV or altered data makes doFinal
        // throw instead of returning text.
        cipher.init(Cipher.DECRYPT_MODE, getKey(), new GCMParameterSpec(128, iv));
        return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
    }
}
