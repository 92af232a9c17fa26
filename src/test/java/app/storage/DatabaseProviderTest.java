/*
 * Checks two start-up rules against the app instance from AppRunner: the database passphrase kept
 * in Key.txt, and the schema upgrade driven by DatabaseProvider's static key, version and database
 * fields, which the migration test swaps and restores.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.obmelor.AppRunner;
import com.obmelor.AppTest;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The rules the start rests on: the passphrase's round trip through the key files, and the scripted migration. */
public class DatabaseProviderTest extends AppTest {

    /**
     * Each call asks DatabaseProvider.getDatabase for the database, so the column check sees
     * whatever schema the version set at that moment produced.
     */
    private static boolean hasColumn(String table, String column) {
        try (Cursor c = DatabaseProvider.getDatabase(AppRunner.app()).rawQuery("PRAGMA table_info(" + table + ")", null)) {
            while (c.moveToNext()) {
                if (column.equals(c.getString(c.getColumnIndex("name")))) {
                    return true;
                }
            }
            return false;
        }
    }

    @Test
    public void passphraseRoundTripsThroughTheKeyFiles() throws Exception {
        File key = new File(AppRunner.app().getFilesDir(), "Key.txt");
        byte[] written = Files.readAllBytes(key.toPath());
        String passphrase = DatabaseKeyStore.getInstance().loadKey(AppRunner.app());
        assertNotNull(passphrase);
        assertFalse(passphrase.isEmpty());
        // Reads the key file's bytes as text and searches them for the passphrase, showing it is
        // not stored in the clear.
        assertFalse("the key file holds no plain passphrase", new String(written, StandardCharsets.UTF_8).contains(passphrase));

        // A later start keeps the files, and a new reader decrypts the same passphrase.
        DatabaseKeyStore later = new DatabaseKeyStore();
        later.init(AppRunner.app(), 2, "ObmeLorDb", "delivery_pulse_db_version_");
        assertTrue(java.util.Arrays.equals(written, Files.readAllBytes(key.toPath())));
        assertEquals(passphrase, later.loadKey(AppRunner.app()));

        // A changed ciphertext fails authentication instead of giving a wrong key.
        written[0] ^= 1;
        Files.write(key.toPath(), written);
        // loadKey reports the failed check as null rather than throwing, as this assertion
        // requires.
        assertNull(later.loadKey(AppRunner.app()));
    }

    @Test
    public void versionOneDatabaseMigratesToVersionTwo() {
        // Keeps the real database name for the finally block; the test works on a separate
        // MigrationDb.
        String name = DatabaseProvider.key;
        try {
            DatabaseProvider.key = "MigrationDb";
            // Clearing the handle at version 1 makes the first hasColumn create MigrationDb with
            // the old schema.
            DatabaseProvider.version = 1;
            DatabaseProvider.database = null;
            PreferenceStore.setString(AppRunner.app(), "LANGUAGE", "en");
            assertTrue(hasColumn("services", "service"));
            assertFalse(hasColumn("services", "cash_on_delivery"));
            assertFalse(hasColumn("FilesDownloadLocation", "file_url"));

            // Dropping the handle and raising the version makes the next hasColumn reopen
            // MigrationDb and run the upgrade.
            DatabaseProvider.database = null;
            DatabaseProvider.version = 2;
            assertTrue(hasColumn("services", "cash_on_delivery"));
            assertTrue(hasColumn("services", "include_goods_value"));
            assertTrue(hasColumn("tenant_config", "payment_complete_url"));
            assertTrue(hasColumn("FilesDownloadLocation", "file_local_path"));
            assertEquals("rows survive the migration", "en", PreferenceStore.getString(AppRunner.app(), "LANGUAGE", ""));
        } finally {
            // Restores all three statics so later tests open the normal database at version 2.
            DatabaseProvider.key = name;
            DatabaseProvider.version = 2;
            DatabaseProvider.database = null;
        }
    }
}
