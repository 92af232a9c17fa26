/*
 * Stores conflict types in the "conflict_type" table of a SQLCipher database passed in by the
 * caller, and reads them back. insertConflictTypes writes a whole list inside one transaction,
 * filling a single reused ContentValues through putConflictTypeValues for each item. The lookups
 * filter on the deleted or conflict_name column and map rows back through readConflictType or the
 * conflict_id column. Errors are caught and logged through AppLogger, so callers get an empty list
 * or -1 rather than an exception.
 */
package app.db.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.obmelor.models.ConflictType;

import app.common.AppLogger;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * This class is responsible for managing CRUD operations of 'Conflict Type'
 * table
 *
 */
public class ConflictTypeDao extends BaseDao {

	public ConflictTypeDao(SQLiteDatabase database) {
		this.database = database;
	}

	/**
	 * Insert a list of ConflictType objects in database
	 */
	public long insertConflictTypes(List<ConflictType> conflictTypes) {

		// Stays 0 for an empty list. Otherwise it holds the row id from the last insert, which is
		// -1 if that particular row failed without throwing.
		long id = 0;
		database.beginTransaction();
		try {
			// One instance is reused for every item. Each pass overwrites the same five keys, so
			// no value from an earlier item is left behind.
			ContentValues values = new ContentValues();
			for (ConflictType conflictType : conflictTypes) {
				putConflictTypeValues(values, conflictType);
				id = database.insert("conflict_type", null, values);
			}
			// This line is reached only when no exception occurred. Without it, endTransaction
			// rolls back every row inserted in the loop.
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
	 * Returns list of ConflictType objects matching the given deleted flag
	 */
	public List<ConflictType> findConflictTypesByDeleted(String deleted) {
		List<ConflictType> conflictTypes = new ArrayList<ConflictType>();
		String[] columns = null;
		String selection = "deleted =?";
		// The string concatenation turns a null flag into the text "null" instead of passing a
		// null argument.
		String[] selectionArgs = { "" + deleted };
		String groupBy = null;
		String having = null;
		String orderBy = null;

		try (Cursor cursor = database.query("conflict_type", columns, selection, selectionArgs,
				groupBy, having, orderBy)) {
			if (cursor != null) {
				while (cursor.moveToNext()) {
					ConflictType conflictType = readConflictType(cursor);
					conflictTypes.add(conflictType);
				}
			}
		} catch (Exception e) {
			String errorMsg = e.getMessage();
			AppLogger.logError(errorMsg);
		}
		return conflictTypes;
	}

	/**
	 * Converts a conflictType object into ContentValues
	 */
	public final void putConflictTypeValues(ContentValues values, ConflictType conflictType) {
		values.put("created_at", conflictType.getCreatedAt());
		values.put("updated_at", conflictType.getUpdatedAt());
		values.put("deleted", conflictType.getDeleted());
		values.put("conflict_name", conflictType.getConflictName());

		values.put("conflict_id", conflictType.getConflictId());
	}

	/**
	 * Get conflict id by conflict name
	 */
	public int getConflictIdByName(String conflictName) {
		String[] columns = null;
		String selection = "conflict_name =?";
		String[] selectionArgs = { conflictName };
		String groupBy = null;
		String having = null;
		String orderBy = null;
		// Returned unchanged when no row has this name or the query fails.
		int conflictId = -1;

		try (Cursor cursor = database.query("conflict_type", columns, selection, selectionArgs,
				groupBy, having, orderBy)) {
			if (cursor != null) {
				// If several rows share the name, only the first row the query returns is used.
				if (cursor.moveToFirst()) {
					conflictId = cursor.getInt(cursor.getColumnIndex("conflict_id"));
				}
				cursor.close();
			}
		} catch (Exception e) {
			String errorMsg = e.getMessage();
			AppLogger.logError(errorMsg);
		}

		return conflictId;
	}

	/**
	 * Converts a cursor object into its respective object
	 */
	public final ConflictType readConflictType(Cursor cursor) {
		ConflictType conflictType = new ConflictType();
		conflictType.setCreatedAt(cursor.getLong(cursor.getColumnIndex("created_at")));

		conflictType.setUpdatedAt(cursor.getLong(cursor.getColumnIndex("updated_at")));

		conflictType.setConflictName(cursor.getString(cursor.getColumnIndex("conflict_name")));

		conflictType.setConflictId(cursor.getInt(cursor.getColumnIndex("conflict_id")));

		int deleted = cursor.getInt(cursor.getColumnIndex("deleted"));

		// Any positive stored value counts as deleted. For example, 1 or 2 gives true and 0 gives
		// false.
		conflictType.setDeleted(deleted > 0);

		return conflictType;
	}

	public void deleteAll() {
		try {
			// Null where-clause arguments remove every row, and the logged count is the number of
			// rows removed.
			int rowDelete = database.delete("conflict_type", null, null);
			AppLogger.logInfo("Row deleted :-->" + rowDelete);
		} catch (Exception e) {
			AppLogger.logError(e.getMessage());
		}
	}
}
