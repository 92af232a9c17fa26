/*
 * Saves and queries category rows in the categories table of an SQLCipher database. insertAll
 * writes each CategoryModel through fillValues in one transaction. getCategories returns only the
 * rows whose activated column matches the given status, mapping each row inline, and deleteAll
 * empties the table. fillValues and the mapping in getCategories share sixteen column names and
 * must change together. Errors are logged rather than thrown, so callers get an empty or partial
 * list instead of an exception.
 */
package app.db.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.obmelor.models.customer.CategoryModel;

import app.common.AppLogger;
import app.common.NumberUtils;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * A DAO class to insert category data into database
 */
public class CategoryDao extends BaseDao {

    /**
     * Creates a new {@code CategoryDao} object.
     *
     * @param database reference to SQLite database
     */
    public CategoryDao(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Inserts list of category in SQLite database
     *
     * @param categoryModels category model list
     * @return row id of the last inserted row
     */
    public long insertAll(List<CategoryModel> categoryModels) {
        // One transaction covers the whole list. If any insert step throws, endTransaction runs
        // without setTransactionSuccessful and rolls back every row of the call.
        database.beginTransaction();
        // Returned as 0 for an empty list; otherwise it holds the id from the last insert that
        // ran.
        long rowId = 0;
        try {
            // Reused across models; every key is put on each pass, so no value from an earlier
            // category remains.
            ContentValues contentValues = new ContentValues();
            for (CategoryModel categoryModel : categoryModels) {
                fillValues(contentValues, categoryModel);
                rowId = database.insert("categories", null, contentValues);
            }
            database.setTransactionSuccessful();
        } catch (Exception ex) {
            AppLogger.logError(ex.getMessage());
        } finally {
            database.endTransaction();
        }

        return rowId;
    }

    public final void fillValues(ContentValues values, CategoryModel category) {
        values.put("id", category.getCategoryId());
        values.put("created_at", category.getCreatedAt());
        values.put("created_by", category.getCreatedBy());
        values.put("updated_at", category.getUpdatedAt());
        values.put("updated_by", category.getUpdatedBy());
        values.put("tenant_id", category.getTenantId());
        values.put("order_index", category.getOrderIndex());
        values.put("service_area_id", category.getServiceAreaId());
        values.put("image_name", category.getImageName());
        values.put("code", category.getCode());
        // Stored as 1 for true and 0 for false, which is what getCategories filters on and reads
        // back.
        values.put("activated", category.isActivated());
        values.put("category", category.getCategory());
        values.put("language", category.getLanguage());
        values.put("description", category.getDescription());
        // Resource values are stored as integers and read back with getInt in getCategories.
        values.put("image_resource", category.getCategoryImageResource());
        values.put("background_color_resource", category.getCategoryBgColor());
    }

    /**
     * Gets published/unpublished category list
     *
     * @param publishStatus publish status
     * @return a list of category objects
     */
    public List<CategoryModel> getCategories(int publishStatus) {
        List<CategoryModel> categories = new ArrayList<>();
        // Example: publishStatus 1 matches the rows fillValues saved with activated true, and 0
        // matches those saved with false. Rows written by fillValues hold no other value in this
        // column.
        String[] selectionArgs = new String[]{NumberUtils.integerToString(publishStatus)};
        // The status is bound through the ? placeholder rather than joined into the SQL text.
        String selection = "activated =?";
        try {
            try (Cursor cursor = database.query("categories", null,
                    selection, selectionArgs, null, null, null)) {
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        CategoryModel category = new CategoryModel();
                        category.setCategoryId(cursor.getString(cursor.getColumnIndex("id")));
                        category.setCreatedAt(cursor.getLong(cursor.getColumnIndex("created_at")));
                        category.setUpdatedAt(cursor.getLong(cursor.getColumnIndex("updated_at")));
                        category.setCreatedBy(cursor.getString(cursor.getColumnIndex("created_by")));
                        category.setUpdatedBy(cursor.getString(cursor.getColumnIndex("updated_by")));
                        category.setTenantId(cursor.getString(cursor.getColumnIndex("tenant_id")));
                        category.setOrderIndex(cursor.getInt(cursor.getColumnIndex("order_index")));
                        category.setServiceAreaId(cursor.getString(cursor.getColumnIndex("service_area_id")));
                        category.setImageName(cursor.getString(cursor.getColumnIndex("image_name")));
                        category.setCode(cursor.getString(cursor.getColumnIndex("code")));
                        // True only for exactly 1, which is what fillValues stores for true.
                        category.setActivated(cursor.getInt(cursor.getColumnIndex("activated")) == 1);
                        category.setCategory(cursor.getString(cursor.getColumnIndex("category")));
                        category.setLanguage(cursor.getString(cursor.getColumnIndex("language")));
                        category.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                        category.setCategoryImageResource(cursor.getInt(cursor.getColumnIndex("image_resource")));
                        category.setCategoryBgColor(cursor.getInt(cursor.getColumnIndex("background_color_resource")));
                        // No ORDER BY is applied, so rows keep the database's order; order_index
                        // is carried on each model but not used for sorting here.
                        categories.add(category);
                    }
                }
            }
        } catch (Exception ex) {
            AppLogger.logError(ex.getMessage());
        }
        return categories;
    }

    /**
     * Deletes all category data from Sqlite database
     */
    public void deleteAll() {

        long rawAffected;
        // A null where clause deletes every row; the count is only logged.
        rawAffected = database.delete("categories", null, null);
        AppLogger.logInfo("Row deleted :-->" + rawAffected);
    }
}
