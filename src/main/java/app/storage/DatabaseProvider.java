package app.storage;

import android.content.Context;

import app.common.AppLogger;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * Opens the app's encrypted database. DatabaseKeyStore.init sets the version, the database name
 * (key) and the prefix of the migration scripts (iv); the scripts are the assets
 * "&lt;iv&gt;&lt;n&gt;.sql", one statement a line.
 */
public class DatabaseProvider {
    public static int version;
    public static String key;
    public static String iv;

    public static SQLiteDatabase database;

    /**
     * Returns the open database, opening (creating or migrating) it on first use; null when the
     * passphrase cannot be read.
     */
    public static synchronized SQLiteDatabase getDatabase(Context context) {
        // It also reopens when the cached handle was closed, not only on first use.
        if (database == null || !database.isOpen()) {
            String passphrase = DatabaseKeyStore.getInstance().loadKey(context);
            // database stays null here, so the next call tries again.
            if (passphrase == null) {
                AppLogger.logError("Database key not available");
                return null;
            }
            // The application context keeps the static database from holding on to an activity.
            database = new ScriptOpenHelper(context.getApplicationContext()).getWritableDatabase(passphrase);
        }
        return database;
    }

    /**
     * Creates the database by running scripts 1 to version, and migrates an older one by running
     * the scripts after its version.
     */
    public static class ScriptOpenHelper extends SQLiteOpenHelper {
        public final Context context;

        public ScriptOpenHelper(Context context) {
            // key, iv and version are read here, so DatabaseKeyStore.init must have set them
            // before the first getDatabase.
            super(context, key, null, version);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // oldVersion 0 makes a new database run every script from 1 up to version.
            runScripts(db, 0, version);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            runScripts(db, oldVersion, newVersion);
        }

        public final void runScripts(SQLiteDatabase db, int oldVersion, int newVersion) {
            ScriptResult result = new SqlScriptRunner(db, context, iv, ".sql").migrate(oldVersion, newVersion);
            // A null result counts as success. Throwing stops getWritableDatabase, so a database
            // whose scripts failed is never cached.
            if (result != null && result.getCode() != 1) {
                AppLogger.logError(result.getMessage());
                throw new IllegalStateException(result.getMessage());
            }
        }
    }
}
