/*
 * Saves and reads cancellation reason rows in the cancellation_reasons table of an SQLCipher
 * database. insertAll writes each CancellationReasonModel through fillValues, getAll rebuilds
 * models row by row through readRow, and deleteAll empties the table. The two mapping methods
 * share the same nine column names and must change together. Failures are logged and swallowed
 * rather than thrown, so callers see an empty or partial list instead of an exception.
 */
package app.db.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.obmelor.models.CancellationReasonModel;

import app.common.AppLogger;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * A DAO class to insert cancellation reason data into database
 */

public class CancellationReasonDao extends BaseDao {
    /**
     * Creates a new {@code CancellationReasonDao} object.
     *
     * @param database reference to SQLite database
     */
    public CancellationReasonDao(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Inserts cancellation reasons in SQLite database
     *
     * @param cancellationReasonModels cancellation reason model list
     * @return row id of the last inserted row
     */
    public long insertAll(List<CancellationReasonModel> cancellationReasonModels) {

        // Returned as 0 when the list is empty; otherwise it holds the id from the last insert
        // that ran.
        long rowId = 0;
        try {
            // Reused for every model; fillValues overwrites all nine keys on each pass, so nothing
            // leaks from the previous model.
            ContentValues contentValues = new ContentValues();
            for (CancellationReasonModel cancellationReasonModel : cancellationReasonModels) {
                fillValues(contentValues, cancellationReasonModel);
                rowId = database.insert("cancellation_reasons", null, contentValues);
            }
            database.setTransactionSuccessful();
        } catch (Exception ex) {
            AppLogger.logError(ex.getMessage());
        }
        return rowId;
    }

    /**
     * Gets all cancellation reason list
     *
     * @return a list of cancellation reason objects
     */
    public List<CancellationReasonModel> getAll() {

        List<CancellationReasonModel> cancellationReasonModels = new ArrayList<>();
        try {
            // No selection or ordering is given, so every row is returned in the order the
            // database yields them.
            try (Cursor cursor = database.query("cancellation_reasons", null,
                    null, null, null, null, null)) {
                if (cursor != null) {
                    // moveToNext starts before the first row, so the loop visits each row once,
                    // and an empty table gives an empty list.
                    while (cursor.moveToNext()) {
                        CancellationReasonModel cancellationReasonModel = readRow(cursor);
                        cancellationReasonModels.add(cancellationReasonModel);
                    }
                }
            }
        } catch (Exception ex) {
            AppLogger.logError(ex.getMessage());
        }
        return cancellationReasonModels;
    }


    /**
     * The timestamp columns are read back with getLong, and created_by and updated_by with
     * getString, so the stored values must fit those types.
     */
    public final void fillValues(ContentValues values, CancellationReasonModel cancellationReasonModel) {
        values.put("id", cancellationReasonModel.getCancelId());
        values.put("created_at", cancellationReasonModel.getCancelCreatedAt());
        values.put("created_by", cancellationReasonModel.getCancelCreatedBy());
        values.put("updated_at", cancellationReasonModel.getCancelUpdatedAt());
        values.put("updated_by", cancellationReasonModel.getCancelUpdatedBy());
        values.put("tenant_id", cancellationReasonModel.getTenantId());
        values.put("language", cancellationReasonModel.getLanguage());
        values.put("reason", cancellationReasonModel.getCancelReason());
        values.put("type", cancellationReasonModel.getCancelType());
    }

    public final CancellationReasonModel readRow(Cursor cursor) {

        CancellationReasonModel cancellationReasonModel = new CancellationReasonModel();
        // Each column is looked up by the name fillValues writes; a name changed in only one of
        // the two methods breaks this read.
        cancellationReasonModel.setCancelId(cursor.getString(cursor.getColumnIndex("id")));
        cancellationReasonModel.setCancelCreatedAt(cursor.getLong(cursor.getColumnIndex("created_at")));
        cancellationReasonModel.setCancelUpdatedAt(cursor.getLong(cursor.getColumnIndex("updated_at")));
        cancellationReasonModel.setCancelCreatedBy(cursor.getString(cursor.getColumnIndex("created_by")));
        cancellationReasonModel.setCancelUpdatedBy(cursor.getString(cursor.getColumnIndex("updated_by")));
        cancellationReasonModel.setTenantId(cursor.getString(cursor.getColumnIndex("tenant_id")));
        cancellationReasonModel.setCancelReason(cursor.getString(cursor.getColumnIndex("reason")));
        cancellationReasonModel.setCancelType(cursor.getString(cursor.getColumnIndex("type")));
        cancellationReasonModel.setLanguage(cursor.getString(cursor.getColumnIndex("language")));


        return cancellationReasonModel;
    }


    public void deleteAll() {

        long rowAffected;
        // A null where clause removes every row; the count is only logged.
        rowAffected = database.delete("cancellation_reasons", null, null);
        AppLogger.logInfo("Row deleted :-->" + rowAffected);
    }
}
