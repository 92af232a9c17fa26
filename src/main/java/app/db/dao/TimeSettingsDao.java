/*
 * Keeps the booking time settings as a row in the settings table and maps it to and from
 * TimeSettingsModel. insertSettings binds the model with bindValues and inserts it in a
 * transaction. getSettings reads it back through fromCursor, and deleteAll clears the table. All
 * of them use the database handle passed to the constructor.
 */
package app.db.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.obmelor.models.TimeSettingsModel;

import app.common.AppLogger;

import net.sqlcipher.database.SQLiteDatabase;

public class TimeSettingsDao extends BaseDao {
    public TimeSettingsDao(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Inserts one row in a transaction. An exception is logged, rolls the insert back and leaves
     * the return value at 0.
     */
    public long insertSettings(TimeSettingsModel timeSettingsModel) {
        database.beginTransaction();
        long rowId = 0;
        try {
            ContentValues values = new ContentValues();

            bindValues(values, timeSettingsModel);
            rowId = database.insert("settings", null, values);

            database.setTransactionSuccessful();
        } catch (Exception e) {
            AppLogger.logError(e.getMessage());

        } finally {
            database.endTransaction();
        }
        return rowId;
    }

    /**
     * Returns the last row the query yields, or null for an empty table or a query error. Clearing
     * with deleteAll before insertSettings keeps the result to one row.
     */
    public TimeSettingsModel getSettings() {
        TimeSettingsModel timeSettingsModel = null;
        try {
            try (Cursor cursor = database.query("settings", null, null, null, null, null, null)) {
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        timeSettingsModel = fromCursor(cursor);
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.logError(e.getMessage());
        }
        return timeSettingsModel;
    }

    /**
     * Column names differ from the model's names. booking_regret_after_time holds the booking
     * start time, time_to_reprocess_booking the booking end time and book_accept_maximum_time the
     * delivery agent accept time. fromCursor uses the same pairing, so both methods must change
     * together.
     */
    public final void bindValues(ContentValues values, TimeSettingsModel timeSettingsModel) {

        values.put("booking_regret_after_time", timeSettingsModel.getBookingStartTime());
        values.put("book_later_minimum_time", timeSettingsModel.getBookLaterMinimumTime());
        values.put("book_later_maximum_time", timeSettingsModel.getBookLaterMaximumTime());
        values.put("time_to_reprocess_booking", timeSettingsModel.getBookingEndTime());
        values.put("book_accept_maximum_time", timeSettingsModel.getTimeToAcceptDeliveryAgent());
    }

    public final TimeSettingsModel fromCursor(Cursor cursor) {
        TimeSettingsModel timeSettingsModel = new TimeSettingsModel();

        timeSettingsModel.setBookingStartTime(cursor.getString(cursor.getColumnIndex("booking_regret_after_time")));
        timeSettingsModel.setBookLaterMinimumTime(cursor.getString(cursor.getColumnIndex("book_later_minimum_time")));
        timeSettingsModel.setBookLaterMaximumTime(cursor.getString(cursor.getColumnIndex("book_later_maximum_time")));
        timeSettingsModel.setBookingEndTime(cursor.getString(cursor.getColumnIndex("time_to_reprocess_booking")));
        timeSettingsModel.setTimeToAcceptDeliveryAgent(cursor.getString(cursor.getColumnIndex("book_accept_maximum_time")));
        return timeSettingsModel;
    }

    /**
     * There is no catch here, so a failing delete throws to the caller. The logged number is the
     * count of rows removed.
     */
    public void deleteAll() {
        long row = database.delete("settings", null, null);
        AppLogger.logInfo("Row deleted :-->" + row);
    }
}
