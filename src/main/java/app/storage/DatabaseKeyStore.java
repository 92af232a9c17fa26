/*
 * Creates the passphrase for the SQLCipher database once and reads it back later, keeping it in
 * files under the directory that FileFactory gives for the context. init stores the version and
 * two strings on DatabaseProvider, loads the SQLCipher native libraries, then writes the key. On
 * API level M (23) and later it writes a KeyCipher-encrypted passphrase plus an IV file; on
 * earlier levels it writes a LegacyKeyCodec-encoded random key. loadKey takes the same API-level
 * branch to read and decode that key. A process-wide singleton holds one lazily built KeyCipher
 * that both branches share. Any exception is logged rather than thrown.
 */
package app.storage;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import app.common.AppLogger;

import app.storage.crypto.KeyCipher;
import app.storage.crypto.LegacyKeyCodec;

import net.sqlcipher.database.SQLiteDatabase;

public class DatabaseKeyStore {
    /**
     * Set lazily by getInstance; the public constructor can still make separate instances.
     */
    public static DatabaseKeyStore instance;

    /**
     * Built on first need by ensureCipher and then reused for both writing and reading the key.
     */
    public KeyCipher cipher;

    public DatabaseKeyStore() {
        AppLogger.logInfo("default constructor");
    }

    /**
     * Synchronized on the class, so concurrent first calls build only one instance.
     */
    public synchronized static DatabaseKeyStore getInstance() {
        if (instance == null) {
            instance = new DatabaseKeyStore();
        }
        return instance;
    }

    public final void ensureCipher() {
        if (cipher == null) {
            cipher = new KeyCipher();
        }
    }

    /**
     * Runs only while Key.txt is absent, so an existing key is never replaced. A fresh passphrase
     * is encrypted and written, then Iv.txt is written if it is also absent. A null or empty
     * encryption result writes no key file, so the next call tries again.
     */
    public final void saveKeysAndIv(Context context) {
        try {
            if (!FileFactory.exists(FileFactory.getDirectory(context) + "/Key.txt")) {
                ensureCipher();

                String passcode = PassphraseGenerator.generate();
                byte[] encryptedPassphrase = cipher.encrypt(passcode);
                if (encryptedPassphrase != null && encryptedPassphrase.length > 0) {
                    FileFactory.writeBytes(
                            encryptedPassphrase,
                            FileFactory.getDirectory(context),
                            "Key.txt");
                }
                // The IV is only created together with a new key.
                if (!FileFactory.exists(FileFactory.getDirectory(context) + "/Iv.txt")) {
                    byte[] iv = cipher.generateIv();
                    if (iv != null && iv.length > 0) {
                        FileFactory.writeBytes(
                                iv,
                                FileFactory.getDirectory(context),
                                "Iv.txt");
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.logInfo(e.getMessage());
        }
    }

    /**
     * Pre-M path. Random key bytes are Base64-encoded and trimmed, because Base64.DEFAULT adds a
     * trailing newline. The result goes through LegacyKeyCodec and is written as text; no IV file
     * is made.
     */
    public final void saveKeyLegacy(Context context) {
        try {
            if (!FileFactory.exists(FileFactory.getDirectory(context) + "/Key.txt")) {
                byte[] bytes = LegacyKeyCodec.generateKey();
                String base64 = Base64.encodeToString(bytes, Base64.DEFAULT).trim();
                String encoded = LegacyKeyCodec.encodeKey(base64).trim();
                if (!TextUtils.isEmpty(encoded)) {
                    FileFactory.writeString(
                            encoded,
                            FileFactory.getDirectory(context),
                            "Key.txt");
                }
            }
        } catch (Exception e) {
            AppLogger.logInfo(e.getMessage());
        }
    }

    /**
     * The DatabaseProvider fields are set before any key work, so they are in place even if
     * writing the key fails. loadLibs runs before any SQLCipher database use.
     */
    public void init(Context context, int version, String name, String folderName) {
        DatabaseProvider.version = version;
        DatabaseProvider.key = name;
        DatabaseProvider.iv = folderName;
        SQLiteDatabase.loadLibs(context);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            saveKeysAndIv(context);
        } else {
            saveKeyLegacy(context);
        }
    }

    /**
     * Returns the plain passphrase. On the M+ branch it returns null when either file reads back
     * null or empty. It also returns null when decryption gives null, or when any step throws; the
     * error is logged.
     */
    public String loadKey(Context context) {
        String keyStr = null;
        try {
            ensureCipher();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                byte[] encryptedPassphrase = FileFactory.readBytes(
                        FileFactory.getDirectory(context)
                                + "/Key.txt");
                byte[] iv = FileFactory.readBytes(
                        FileFactory.getDirectory(context)
                                + "/Iv.txt");
                if (encryptedPassphrase != null && encryptedPassphrase.length > 0
                        && iv != null && iv.length > 0) {

                    keyStr = cipher.decrypt(encryptedPassphrase, iv);
                }
            } else {
                byte[] encoded = FileFactory.readBytes(
                        FileFactory.getDirectory(context)
                                + "/Key.txt");
                keyStr = LegacyKeyCodec.decodeKey(encoded);
            }
        } catch (Exception e) {
            AppLogger.logError(e.getMessage());
        }
        return keyStr;
    }


}
