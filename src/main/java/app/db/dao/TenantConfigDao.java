/*
 * Saves the tenant configuration as a row in the tenant_config table and loads it back as a
 * TenantConfigModel. insertConfig binds the model with bindValues and inserts it in a transaction.
 * getConfig reads the table through fromCursor, and deleteAll clears it. The two payment redirect
 * URLs are not copied from the model. bindValues chooses them itself, so the stored row and the
 * loaded model carry those values.
 */
package app.db.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.obmelor.models.TenantConfigModel;

import app.common.AppLogger;

import net.sqlcipher.database.SQLiteDatabase;

public class TenantConfigDao extends BaseDao {


    public TenantConfigDao(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Writes a single row inside a transaction. An exception is logged, the insert is rolled back
     * and the method returns 0.
     */
    public long insertConfig(TenantConfigModel tenantConfigModel) {
        database.beginTransaction();
        long rowId = 0;
        try {
            ContentValues values = new ContentValues();

            bindValues(values, tenantConfigModel);
            rowId = database.insert("tenant_config", null, values);

            database.setTransactionSuccessful();
        } catch (Exception e) {
            AppLogger.logError(e.getMessage());

        } finally {
            database.endTransaction();
        }
        return rowId;
    }

    /**
     * Takes the last row the unordered query yields, so with more than one stored row the result
     * depends on row order. Calling deleteAll before insertConfig keeps a single row. Null is
     * returned for an empty table or a query error.
     */
    public TenantConfigModel getConfig() {
        TenantConfigModel tenantConfigModel = null;
        try {
            try (Cursor cursor = database.query("tenant_config", null, null, null, null, null, null)) {
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        tenantConfigModel = fromCursor(cursor);
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.logError(e.getMessage());
        }
        return tenantConfigModel;
    }

    /**
     * Some columns differ from the model property names. default_max_months holds the default max
     * time, default_number the support contact number, and location_update_interval the delivery
     * agent location update time. fromCursor reads the same columns, so a rename must change both
     * methods.
     */
    public final void bindValues(ContentValues values, TenantConfigModel tenantConfigModel) {

        values.put("chat_supported_file_type", tenantConfigModel.getChatSupportedFileType());
        values.put("default_max_months", tenantConfigModel.getDefaultMaxTime());
        values.put("default_language", tenantConfigModel.getDefaultLanguage());
        values.put("default_currency", tenantConfigModel.getDefaultCurrency());
        values.put("default_country_code", tenantConfigModel.getDefaultCountryCode());
        values.put("default_time_format", tenantConfigModel.getDefaultTimeFormat());
        values.put("default_number", tenantConfigModel.getSupportContactNumber());
        values.put("default_radius", tenantConfigModel.getRadius());
        values.put("column_booking_document_applicable", tenantConfigModel.getBookingDocumentApplicable());
        values.put("location_update_interval", tenantConfigModel.getDeliveryagentlocationupdatetime());
        // The redirect URL pair written below is picked by this flag, not by any field of the
        // model.
        boolean isReleaseBuild = "release".toLowerCase().contains("release");
        values.put("payment_complete_url", isReleaseBuild
                ? "app.example/payment-redirect"
                : "staging.example/payment-redirect");
        values.put("payment_cancel_url", isReleaseBuild
                ? "app.example/payment-cancel"
                : "staging.example/payment-cancel");
    }

    /**
     * Every field is read as a String, including radius and the location update interval. The
     * redirect URLs come from the columns bindValues filled.
     */
    public final TenantConfigModel fromCursor(Cursor cursor) {
        TenantConfigModel tenantConfigModel = new TenantConfigModel();

        tenantConfigModel.setChatSupportedFileType(cursor.getString(cursor.getColumnIndex("chat_supported_file_type")));
        tenantConfigModel.setDefaultLanguage(cursor.getString(cursor.getColumnIndex("default_language")));
        tenantConfigModel.setDefaultMaxTime(cursor.getString(cursor.getColumnIndex("default_max_months")));
        tenantConfigModel.setDefaultCurrency(cursor.getString(cursor.getColumnIndex("default_currency")));
        tenantConfigModel.setDefaultCountryCode(cursor.getString(cursor.getColumnIndex("default_country_code")));
        tenantConfigModel.setDefaultTimeFormat(cursor.getString(cursor.getColumnIndex("default_time_format")));
        tenantConfigModel.setSupportContactNumber(cursor.getString(cursor.getColumnIndex("default_number")));
        tenantConfigModel.setRadius(cursor.getString(cursor.getColumnIndex("default_radius")));
        tenantConfigModel.setBookingDocumentApplicable(cursor.getString(cursor.getColumnIndex("column_booking_document_applicable")));
        tenantConfigModel.setDeliveryagentlocationupdatetime(cursor.getString(cursor.getColumnIndex("location_update_interval")));
        tenantConfigModel.setPaymentCompleteRedirectUrl(cursor.getString(cursor.getColumnIndex("payment_complete_url")));
        tenantConfigModel.setPaymentCancelRedirectUrl(cursor.getString(cursor.getColumnIndex("payment_cancel_url")));

        return tenantConfigModel;
    }

    /**
     * There is no catch here, so a failing delete throws to the caller.
     */
    public void deleteAll() {
        long row = database.delete("tenant_config", null, null);
        AppLogger.logInfo("Row deleted :-->" + row);
    }

}
