/*
 * Stores delivery services in the services table of an SQLCipher database and maps them to and
 * from ServiceModel. insertAll writes a batch inside one transaction using bindValues.
 * findActiveByCategory and findById query rows and build models through fromCursor, and deleteAll
 * clears the table. All methods work on the database handle given to the constructor. The query
 * and delete paths log exceptions instead of throwing them, so callers see empty, partial or null
 * results rather than errors.
 */
package app.db.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.obmelor.models.ServiceModel;

import app.common.AppLogger;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

public class ServiceDao extends BaseDao {
    public ServiceDao(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * The whole list is inserted in one transaction. An exception skips setTransactionSuccessful,
     * so endTransaction rolls back every row written so far, while the method still returns the
     * last id stored in rowId. An empty list returns 0.
     */
    public long insertAll(List<ServiceModel> serviceModelList) {
        database.beginTransaction();
        long rowId = 0;
        try {
            // Reusing one ContentValues is sound only because bindValues sets all nineteen keys on
            // every call. A key set only for some rows would carry over to later ones.
            ContentValues values = new ContentValues();
            for (ServiceModel serviceModel : serviceModelList) {
                bindValues(values, serviceModel);
                rowId = database.insert("services", null, values);

            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            AppLogger.logError(e.getMessage());
        } finally {
            database.endTransaction();
        }
        return rowId;
    }

    /**
     * Boolean fields are put as Boolean values, and fromCursor reads them back with getInt and
     * compares with 1. Columns written here and columns read there must stay in step.
     */
    public final void bindValues(ContentValues values, ServiceModel serviceModel) {
        values.put("id", serviceModel.getId());
        values.put("created_at", serviceModel.getCreatedAt());
        values.put("updated_at", serviceModel.getUpdatedAt());
        values.put("created_by", serviceModel.getCreatedBy());
        values.put("updated_by", serviceModel.getUpdatedBy());
        values.put("tenant_id", serviceModel.getTenantId());
        values.put("category_id", serviceModel.getCategoryId());
        values.put("order_index", serviceModel.getOrderIndex());
        values.put("code", serviceModel.getCode());
        values.put("base_fare", serviceModel.getBaseFare());
        values.put("popular", serviceModel.isPopular());
        values.put("activated", serviceModel.isActivated());
        values.put("document_required", serviceModel.isDocumentRequired());
        values.put("service", serviceModel.getService());
        values.put("language", serviceModel.getLanguage());
        values.put("description", serviceModel.getDescription());
        values.put("image_name", serviceModel.getImageName());
        values.put("cash_on_delivery", serviceModel.isCashOnDelivery());
        values.put("include_goods_value", serviceModel.isIncludeGoodsValue());
    }

    public List<ServiceModel> findActiveByCategory(String categoryId, int activated) {
        List<ServiceModel> serviceList = new ArrayList<>();
        // The category and the flag go in as bound arguments; for example, activated 1 is passed
        // as the text "1".
        String selection = "category_id =? AND activated =?";
        String[] selectionArgs = {categoryId, activated + ""};
        try {
            try (Cursor cursor = database.query("services", null, selection, selectionArgs, null, null, null)) {
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        ServiceModel serviceModel = fromCursor(cursor);
                        // After the SQL filter, a row is kept only if fromCursor reads its
                        // activated column as exactly 1.
                        if (serviceModel.isActivated()) {
                            serviceList.add(serviceModel);
                        }
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.logError(e.getMessage());
        }


        return serviceList;

    }


    /**
     * If several rows share the id, the loop keeps the last one. Null is returned when no row
     * matches or the query throws.
     */
    public ServiceModel findById(String serviceId) {
        String selection = "id =?";
        String[] selectionArgs = {serviceId};
        ServiceModel serviceModel = null;
        try {
            try (Cursor cursor = database.query("services", null, selection, selectionArgs, null, null, null)) {
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        serviceModel = fromCursor(cursor);
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.logError(e.getMessage());
        }


        return serviceModel;

    }


    /**
     * Each boolean column is true only when it holds exactly 1, so a stored 2 reads as false. The
     * timestamps come back as long and base_fare as double.
     */
    public final ServiceModel fromCursor(Cursor cursor) {
        ServiceModel eventModel = new ServiceModel();

        eventModel.setId(cursor.getString(cursor.getColumnIndex("id")));
        eventModel.setCreatedAt(cursor.getLong(cursor.getColumnIndex("created_at")));
        eventModel.setUpdatedAt(cursor.getLong(cursor.getColumnIndex("updated_at")));
        eventModel.setCreatedBy(cursor.getString(cursor.getColumnIndex("created_by")));
        eventModel.setUpdatedBy(cursor.getString(cursor.getColumnIndex("updated_by")));
        eventModel.setTenantId(cursor.getString(cursor.getColumnIndex("tenant_id")));
        eventModel.setCategoryId(cursor.getString(cursor.getColumnIndex("category_id")));
        eventModel.setOrderIndex(cursor.getInt(cursor.getColumnIndex("order_index")));
        eventModel.setCode(cursor.getString(cursor.getColumnIndex("code")));
        eventModel.setBaseFare(cursor.getDouble(cursor.getColumnIndex("base_fare")));
        eventModel.setPopular(cursor.getInt(cursor.getColumnIndex("popular")) == 1);
        eventModel.setActivated(cursor.getInt(cursor.getColumnIndex("activated")) == 1);
        eventModel.setDocumentRequired(cursor.getInt(cursor.getColumnIndex("document_required")) == 1);
        eventModel.setService(cursor.getString(cursor.getColumnIndex("service")));
        eventModel.setLanguage(cursor.getString(cursor.getColumnIndex("language")));
        eventModel.setDescription(cursor.getString(cursor.getColumnIndex("description")));
        eventModel.setImageName(cursor.getString(cursor.getColumnIndex("image_name")));
        eventModel.setCashOnDelivery(cursor.getInt(cursor.getColumnIndex("cash_on_delivery")) == 1);
        eventModel.setIncludeGoodsValue(cursor.getInt(cursor.getColumnIndex("include_goods_value")) == 1);

        return eventModel;
    }


    /**
     * A failing delete is logged and not thrown, so the caller is not told.
     */
    public void deleteAll() {
        try {
            long row = database.delete("services", null, null);
            AppLogger.logInfo("Row deleted :-->" + row);
        } catch (Exception e) {
            AppLogger.logError(e.getMessage());

        }
    }

}
