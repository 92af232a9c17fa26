/*
 * Keeps payment modes in the payment_mode table of an SQLCipher database and reads them back as
 * PaymentTypeModel objects. insertAll writes a list in one transaction through bindValues. The two
 * finders run filtered queries and turn each row into a model with fromCursor. deleteAll empties
 * the table. Every method uses the database handle set in the constructor, and the finders log
 * query errors instead of throwing them.
 */
package app.db.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.obmelor.models.PaymentTypeModel;

import app.common.AppLogger;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

public class PaymentTypeDao extends BaseDao {


    public PaymentTypeDao(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * All inserts share one transaction. If an exception escapes the loop,
     * setTransactionSuccessful is skipped and endTransaction rolls back every row, but the method
     * still returns whatever id rowId held. An empty list commits nothing and returns 0.
     */
    public long insertAll(List<PaymentTypeModel> paymentTypeModelList) {
        database.beginTransaction();
        long rowId = 0;
        try {
            // One ContentValues is reused for every row, which works because bindValues puts the
            // same five keys each time and overwrites the previous row's values.
            ContentValues values = new ContentValues();
            for (PaymentTypeModel paymentTypeModel : paymentTypeModelList) {
                bindValues(values, paymentTypeModel);
                rowId = database.insert("payment_mode", null, values);

            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            AppLogger.logError(e.getMessage());

        } finally {
            database.endTransaction();
        }
        return rowId;
    }

    public final void bindValues(ContentValues values, PaymentTypeModel paymentTypeModel) {
        values.put("id", paymentTypeModel.getId());
        values.put("language", paymentTypeModel.getLanguage());
        values.put("payment_type", paymentTypeModel.getPaymentType());
        values.put("tenant_id", paymentTypeModel.getTenantId());
        values.put("activated", paymentTypeModel.isActivated());

    }

    public List<PaymentTypeModel> findByActivated(int activated) {
        List<PaymentTypeModel> paymentTypeModelList = new ArrayList();
        // The flag goes in as text, so activated 1 becomes the argument "1".
        String[] selectionArgs = {activated + ""};
        try {
            try (Cursor cursor = database.query("payment_mode", null, "activated =?", selectionArgs, null, null, null)) {
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        paymentTypeModelList.add(fromCursor(cursor));
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.logError(e.getMessage());
        }

        return paymentTypeModelList;

    }

    public List<PaymentTypeModel> findActivatedExcluding(int activated, String excludeId, String excludeId2) {
        List<PaymentTypeModel> paymentTypeModelList = new ArrayList();
        String[] selectionArgs = {activated + "",excludeId,excludeId2};
        try {
            try (Cursor cursor = database.query("payment_mode", null, "activated = ? AND id != ? AND id != ?", selectionArgs, null, null, null)) {
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        paymentTypeModelList.add(fromCursor(cursor));
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.logError(e.getMessage());
        }

        return paymentTypeModelList;

    }

    /**
     * Columns are found by name, so the cursor must include id, payment_type, language and
     * activated. Any activated value above 0 reads as true.
     */
    public final PaymentTypeModel fromCursor(Cursor cursor) {
        PaymentTypeModel paymentTypeModel = new PaymentTypeModel();

        paymentTypeModel.setId(cursor.getString(cursor.getColumnIndex("id")));
        paymentTypeModel.setPaymentType(cursor.getString(cursor.getColumnIndex("payment_type")));
        paymentTypeModel.setLanguage(cursor.getString(cursor.getColumnIndex("language")));
        paymentTypeModel.setActivated(cursor.getInt(cursor.getColumnIndex("activated")) > 0);

        return paymentTypeModel;
    }

    /**
     * There is no catch here, so a failing delete throws to the caller. The logged number is the
     * count of rows removed.
     */
    public void deleteAll() {
        long row = database.delete("payment_mode", null, null);
        AppLogger.logInfo("Row deleted :-->" + row);
    }

}
