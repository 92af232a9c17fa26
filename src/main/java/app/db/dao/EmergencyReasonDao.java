/*
 * Keeps emergency reasons in the "emergency_reasons" table: it inserts a list, reads every row
 * back, and clears the table. putEmergencyReasonValues and readEmergencyReason map the four
 * columns id, reason, type and language to and from EmergencyReasonModel. Insert and read failures
 * are logged rather than thrown, so a failed read gives an empty list. deleteAll has no catch, so
 * its exceptions reach the caller.
 */
package app.db.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.obmelor.models.deliveryagent.EmergencyReasonModel;

import app.common.AppLogger;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

public class EmergencyReasonDao extends BaseDao {

    public EmergencyReasonDao(SQLiteDatabase db) {
        database = db;
    }

    /**
     * Insert a list of EmergencyReason objects in database
     */
    public void insertEmergencyReasons(List<EmergencyReasonModel> EmergencyReasonList) {
        // No transaction wraps these inserts. Each row is committed on its own, so rows written
        // before an exception stay in the table.
        try {
            // Reused across items. Each pass overwrites all four keys, so nothing from the
            // previous model carries over.
            ContentValues values = new ContentValues();
            for (EmergencyReasonModel model : EmergencyReasonList) {
                putEmergencyReasonValues(values, model);
                // The returned row id is ignored here. A row that fails with -1 instead of an
                // exception goes unnoticed, and the loop continues.
                database.insert("emergency_reasons", null, values);
            }
        } catch (Exception e) {
            String errorMsg = e.getMessage();
            AppLogger.logError(errorMsg);
        }
    }

    /**
     * Returns list of EmergencyReason objects
     *
     * @return {@link List} of {@link EmergencyReasonModel}
     */
    public List<EmergencyReasonModel> getAllEmergencyReasons() {
        List<EmergencyReasonModel> emergencyReasonList = new ArrayList<EmergencyReasonModel>();
        String[] columns = null;
        String selection = null;
        String[] selectionArgs = null;
        String groupBy = null;
        String having = null;
        String orderBy = null;

        // All arguments are null, so this returns every column of every row. No ORDER BY is given,
        // so the list order is whatever SQLite returns.
        try (Cursor cursor = database.query("emergency_reasons", columns,
                selection, selectionArgs, groupBy, having, orderBy)) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    EmergencyReasonModel emergency = readEmergencyReason(cursor);
                    emergencyReasonList.add(emergency);
                }
            }
        } catch (Exception e) {
            String errorMsg = e.getMessage();
            AppLogger.logError(errorMsg);
        }

        return emergencyReasonList;
    }

    /**
     * Converts a EmergencyReason object into ContentValues
     *
     * @param values          {@link ContentValues}
     * @param emergencyReason {@link EmergencyReasonModel}
     */
    public final void putEmergencyReasonValues(ContentValues values, EmergencyReasonModel emergencyReason) {
        values.put("id", emergencyReason.getEmergencyId());
        values.put("reason", emergencyReason.getEmergencyReason());
        values.put("type", emergencyReason.getEmergencyType());
        values.put("language", emergencyReason.getEmergencyLanguage());
    }

    /**
     * Converts a cursor object into its respective object
     *
     * @param cursor {@link Cursor}
     * @return {@link EmergencyReasonModel}
     */
    public final EmergencyReasonModel readEmergencyReason(Cursor cursor) {
        EmergencyReasonModel emergencyReason = new EmergencyReasonModel();

        // Every column is read as a string, whatever type the model's getters supplied when the
        // row was written.
        emergencyReason.setEmergencyId(cursor.getString(cursor.getColumnIndex("id")));

        emergencyReason.setEmergencyReason(cursor.getString(cursor.getColumnIndex("reason")));

        emergencyReason.setEmergencyType(cursor.getString(cursor.getColumnIndex("type")));

        emergencyReason.setEmergencyLanguage(cursor.getString(cursor.getColumnIndex("language")));

        return emergencyReason;
    }

    /**
     * Delete all the rows of emergency reasons table
     */
    public void deleteAll() {
        // Unlike the other methods here, this has no try/catch, so a database error propagates to
        // the caller.
        int rowDelete = database.delete("emergency_reasons",
                null, null);
        AppLogger.logInfo("Row deleted :-->" + rowDelete);
    }

}
