/*
 * Persists FAQ types in the "faq_type" table and returns the ones whose activated column matches a
 * given value. Batches are written in a single transaction through putFaqTypeValues. Rows are
 * rebuilt by readFaqType, which turns the stored activated integer back into a boolean. Errors are
 * logged through AppLogger rather than thrown, so a failed batch is rolled back and a failed query
 * yields the rows read so far.
 */
package app.db.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.obmelor.models.FaqType;

import app.common.AppLogger;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * This class is responsible for managing CRUD operations of 'Faq Type' table
 *
 */
public class FaqTypeDao extends BaseDao {

	public FaqTypeDao(SQLiteDatabase database) {
		this.database = database;
	}

	/**
	 * Insert a list of FaqType objects in database
	 */
	public long insertFaqTypes(List<FaqType> faqTypes) {
		// Stays 0 when the list is empty. Otherwise it is the id returned by the final insert.
		long id = 0;
		database.beginTransaction();
		try {
			// Reused for each item. All ten keys are put again on every pass.
			ContentValues values = new ContentValues();
			for (FaqType faqtype : faqTypes) {
				putFaqTypeValues(values, faqtype);
				id = database.insert("faq_type", null, values);
			}
			// Reached only if every insert ran without an exception. Otherwise endTransaction
			// rolls back the whole batch.
			database.setTransactionSuccessful();
		} catch (Exception e) {
			String errorMsg = e.getMessage();
			AppLogger.logError(errorMsg);
		} finally {
			database.endTransaction();
		}
		return id;
	}

	/**
	 * Converts a FaqType object into ContentValues
	 */
	public final void putFaqTypeValues(ContentValues values, FaqType faqType) {
		values.put("id", faqType.getId());
		values.put("created_at", faqType.getCreatedAt());
		values.put("updated_at", faqType.getUpdatedAt());
		values.put("created_by", faqType.getCreatedBy());
		values.put("updated_by", faqType.getUpdatedBy());
		values.put("tenant_id", faqType.getTenantId());
		values.put("role_id", faqType.getRoleId());
		values.put("language", faqType.getLanguage());
		values.put("type", faqType.getType());
		// ContentValues binds a boolean as 1 or 0, which readFaqType later compares against 1.
		values.put("activated", faqType.isActivated());
	}

	/**
	 * Returns list of FaqType objects matching the given activated flag
	 */
	public List<FaqType> findFaqTypesByActivated(String activated) {
		List<FaqType> faqtypes = new ArrayList<FaqType>();
		String[] columns = null;
		String selection = "activated =?";
		// The caller passes the activated value as text, and it is bound as given in the equality
		// test on the activated column.
		String[] selectionArgs = { activated };
		String groupBy = null;
		String having = null;
		String orderBy = null;

		try (Cursor cursor = database.query("faq_type", columns, selection, selectionArgs,
				groupBy, having, orderBy)) {
			if (cursor != null) {
				while (cursor.moveToNext()) {
					FaqType faqType = readFaqType(cursor);
					faqtypes.add(faqType);
				}
			}
		} catch (Exception e) {
			String errorMsg = e.getMessage();
			AppLogger.logError(errorMsg);
		}
		return faqtypes;
	}

	/**
	 * Converts a cursor object into its respective object
	 */
	public final FaqType readFaqType(Cursor cursor) {
		FaqType faqType = new FaqType();
		faqType.setId(cursor.getString(cursor.getColumnIndex("id")));

		faqType.setCreatedAt(cursor.getLong(cursor.getColumnIndex("created_at")));

		faqType.setUpdatedAt(cursor.getLong(cursor.getColumnIndex("updated_at")));

		faqType.setCreatedBy(cursor.getLong(cursor.getColumnIndex("created_by")));

		faqType.setUpdatedBy(cursor.getLong(cursor.getColumnIndex("updated_by")));

		faqType.setTenantId(cursor.getString(cursor.getColumnIndex("tenant_id")));

		faqType.setRoleId(cursor.getString(cursor.getColumnIndex("role_id")));

		faqType.setType(cursor.getString(cursor.getColumnIndex("type")));

		int activated = cursor.getInt(cursor.getColumnIndex("activated"));

		// Only exactly 1 counts as activated. For example, a stored 2 reads as false, unlike the
		// positive test used for ConflictType's deleted flag.
		faqType.setActivated(activated == 1);

		faqType.setLanguage(cursor.getString(cursor.getColumnIndex("language")));

		return faqType;
	}

	public void deleteAll() {
		try {
			int rowDelete = database.delete("faq_type", null, null);
			// A null where-clause clears the table, and the removed-row count is logged.
			AppLogger.logInfo("Row deleted :-->" + rowDelete);
		} catch (Exception e) {
			AppLogger.logError(e.getMessage());
		}
	}
}
