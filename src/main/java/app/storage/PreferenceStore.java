/*
 * Key-value settings stored as text in the db_preference table of the database from
 * DatabaseProvider. The typed setters turn values into strings and call put, which inserts with
 * CONFLICT_REPLACE so a conflicting row is replaced. The typed getters read the string through
 * getValue and parse it. When the database is null, writes are dropped and reads fall back to the
 * caller's default.
 */
package app.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import net.sqlcipher.database.SQLiteDatabase;

public class PreferenceStore {
    /**
     * Returns the value column of the first matching row. It returns an empty string when the
     * database is null or no row matches. Try-with-resources closes the cursor.
     */
    public static String getValue(Context context, String key) {
        SQLiteDatabase database = DatabaseProvider.getDatabase(context);
        String ret = "";

        if (database != null) {
            String query = "key =?";
            String[] selectionArgs = new String[]{key};

            try (Cursor cursor = database.query(
                    "db_preference",
                    null,
                    query,
                    selectionArgs,
                    null,
                    null,
                    null)) {

                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex("value");
                    ret = cursor.getString(index);
                }
            }
        }

        return ret;
    }

    /**
     * Nothing is written when the database is null.
     */
    public static void put(Context context, String key, String value) {
        SQLiteDatabase database = DatabaseProvider.getDatabase(context);

        ContentValues cv = new ContentValues();
        cv.put("key", key);
        cv.put("value", value);

        if (database != null) {
            database.insertWithOnConflict(
                    "db_preference",
                    null,
                    cv,
                    SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    public static void setString(Context context, String key, String value) {
        put(context, key, value);
    }

    public static void setLong(Context context, String key, long value) {
        put(context, key, String.valueOf(value));
    }

    public static void setBoolean(Context context, String key, boolean value) {
        put(context, key, String.valueOf(value));
    }

    public static void remove(Context context, String key) {
        SQLiteDatabase database = DatabaseProvider.getDatabase(context);
        if (database != null) {
            String query = "key =?";
            String[] selectionArgs = new String[]{key};

            database.delete("db_preference", query, selectionArgs);
        }
    }

    /**
     * An empty stored value counts as missing, so a stored empty string reads back as defaultVal.
     */
    public static String getString(Context context, String key, String defaultVal) {
        String value = getValue(context, key);
        return TextUtils.isEmpty(value) ? defaultVal : value;
    }

    public static long getLong(Context context, String key, long defaultVal) {
        String value = getValue(context, key);
        // Text that is not a number makes parseLong throw NumberFormatException. For example,
        // "true" saved by setBoolean throws here.
        return TextUtils.isEmpty(value) ? defaultVal : Long.parseLong(value);
    }

    public static int getInt(Context context, String key, int defaultVal) {
        String value = getValue(context, key);
        // setLong writes the values that getInt reads. A stored value outside int range, such as
        // 3000000000, makes parseInt throw NumberFormatException.
        return TextUtils.isEmpty(value) ? defaultVal : Integer.parseInt(value);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultVal) {
        String value = getValue(context, key);
        // parseBoolean gives true only for "true" in any case. Any other non-empty text, such as
        // "1", reads as false, not as defaultVal.
        return TextUtils.isEmpty(value) ? defaultVal : Boolean.parseBoolean(value);
    }
}
