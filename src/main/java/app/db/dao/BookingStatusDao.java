/*
 * Saves and reads booking status rows in the booking_status table of an SQLCipher database.
 * insertAll maps each BookingStatusModel to column values through fillValues inside one
 * transaction, getAll turns each row back into a model through readRow, and deleteAll clears the
 * table. fillValues and readRow share the same eleven column names, so a column added to one must
 * be added to the other. Errors are logged rather than thrown, so callers get an empty or partial
 * list instead of an exception.
 */
package app.db.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.obmelor.models.BookingStatusModel;

import app.common.AppLogger;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * A DAO class to insert booking status data into database
 */

public class BookingStatusDao extends BaseDao {
    /**
     * Creates a new {@code BookingStatusDao} object.
     *
     * @param database reference to SQLite database
     */
    public BookingStatusDao(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Inserts booking status in SQLite database
     *
     * @param bookingStatusModels bookingStatusModel list
     * @return row id of the last inserted row
     */
    public long insertAll(List<BookingStatusModel> bookingStatusModels) {
        // All inserts share one transaction. If any step throws, setTransactionSuccessful is
        // skipped and endTransaction in the finally block rolls back every row from this call.
        database.beginTransaction();
        // Stays 0 for an empty list; otherwise it holds the id from the last insert that ran.
        long rowId = 0;
        try {
            // One ContentValues is reused for every model; fillValues puts all eleven keys each
            // time, so no value from the previous model carries over.
            ContentValues contentValues = new ContentValues();
            for (BookingStatusModel bookingStatusModel : bookingStatusModels) {
                fillValues(contentValues, bookingStatusModel);
                rowId = database.insert("booking_status", null, contentValues);
            }
            database.setTransactionSuccessful();
        } catch (Exception ex) {
            AppLogger.logError(ex.getMessage());
        } finally {
            database.endTransaction();
        }

        return rowId;
    }

    /**
     * Gets all booking status
     *
     * @return a list of booking status objects
     */
    public List<BookingStatusModel> getAll() {

        List<BookingStatusModel> bookingStatusModels = new ArrayList<>();
        try {
            // try-with-resources closes the cursor even when reading a row throws; rows read
            // before the failure stay in the returned list.
            try (Cursor cursor = database.query("booking_status", null,
                    null, null, null, null, null)) {
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        BookingStatusModel bookingStatusModel = readRow(cursor);
                        bookingStatusModels.add(bookingStatusModel);
                    }
                }
            }
        } catch (Exception ex) {
            AppLogger.logError(ex.getMessage());
        }
        return bookingStatusModels;
    }

    public final void fillValues(ContentValues values, BookingStatusModel bookingStatusModel) {
        values.put("id", bookingStatusModel.getId());
        values.put("created_at", bookingStatusModel.getBookStatusCreatedAt());
        values.put("created_by", bookingStatusModel.getBookStatusCreatedBy());
        values.put("updated_at", bookingStatusModel.getUpdatedAt());
        values.put("updated_by", bookingStatusModel.getBookStatusUpdatedBy());
        values.put("tenant_id", bookingStatusModel.getBookStatusTenantId());
        values.put("language", bookingStatusModel.getLanguage());
        values.put("booking_status", bookingStatusModel.getBookingStatus());
        // Booleans are stored as integers, and readRow reads them back as true when the value is
        // greater than 0.
        values.put("default_status", bookingStatusModel.isDefaultStatus());
        values.put("activated", bookingStatusModel.isActivated());
        values.put("status_name", bookingStatusModel.getStatusName());
    }

    public final BookingStatusModel readRow(Cursor cursor) {

        BookingStatusModel bookingStatusModel = new BookingStatusModel();
        // Each column is looked up by the name fillValues writes, so renaming a column in only one
        // of the two methods breaks the read.
        bookingStatusModel.setId(cursor.getString(cursor.getColumnIndex("id")));
        bookingStatusModel.setBookStatusCreatedAt(cursor.getLong(cursor.getColumnIndex("created_at")));
        bookingStatusModel.setUpdatedAt(cursor.getLong(cursor.getColumnIndex("updated_at")));
        bookingStatusModel.setBookStatusCreatedBy(cursor.getLong(cursor.getColumnIndex("created_by")));
        bookingStatusModel.setBookStatusUpdatedBy(cursor.getLong(cursor.getColumnIndex("updated_by")));
        bookingStatusModel.setBookStatusTenantId(cursor.getString(cursor.getColumnIndex("tenant_id")));
        bookingStatusModel.setLanguage(cursor.getString(cursor.getColumnIndex("language")));
        bookingStatusModel.setActivated(cursor.getInt(cursor.getColumnIndex("activated")) > 0);
        bookingStatusModel.setDefaultStatus(cursor.getInt(cursor.getColumnIndex("default_status")) > 0);
        bookingStatusModel.setBookingStatus(cursor.getInt(cursor.getColumnIndex("booking_status")));
        bookingStatusModel.setStatusName(cursor.getString(cursor.getColumnIndex("status_name")));

        return bookingStatusModel;
    }


    public void deleteAll() {

        long rowAffected;
        // A null where clause deletes every row; the returned count is only logged.
        rowAffected = database.delete("booking_status", null, null);
        AppLogger.logInfo("Row deleted :-->" + rowAffected);
    }

}
