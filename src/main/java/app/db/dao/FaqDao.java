/*
 * Saves FAQ entries to the "faq" table and reads them back, either all at once or filtered by
 * type_id. Lists are inserted in one transaction through putFaqValues, and every read maps rows
 * through readFaq, which reads all seven columns as strings. Errors are logged through AppLogger
 * instead of being thrown. A failed insert rolls back the whole batch, and a failed read returns
 * whatever rows were already collected.
 */
package app.db.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.obmelor.models.Faq;

import app.common.AppLogger;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * This class is responsible for managing CRUD operations of 'Faq' table
 *
 */
public class FaqDao extends BaseDao {

	public FaqDao(SQLiteDatabase database) {
		this.database = database;
	}

	/**
	 * Insert a list of Faq objects in database
	 */
	public long insertFaqs(List<Faq> faqs) {
		// Stays 0 for an empty list. Otherwise it is the row id of the last insert.
		long id = 0;
		database.beginTransaction();
		try {
			// The seven keys are overwritten on each pass, so one instance serves the whole batch.
			ContentValues values = new ContentValues();
			for (Faq faq : faqs) {
				putFaqValues(values, faq);
				id = database.insert("faq", null, values);
			}
			// Skipped when an exception occurs. endTransaction then discards every row in the
			// batch instead of committing it.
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
	 * Returns list of Faq objects
	 */
	public List<Faq> getAllFaqs() {
		List<Faq> faqList = new ArrayList<Faq>();
		String[] columns = null;
		String selection = null;
		String[] selectionArgs = null;
		String groupBy = null;
		String having = null;
		String orderBy = null;

		// With no selection or ordering, this returns all rows in SQLite's natural order.
		try (Cursor cursor = database.query("faq", columns, selection, selectionArgs, groupBy,
				having, orderBy)) {
			if (cursor != null) {
				while (cursor.moveToNext()) {
					Faq faq = readFaq(cursor);
					faqList.add(faq);
				}
			}
		} catch (Exception e) {
			String errorMsg = e.getMessage();
			AppLogger.logError(errorMsg);
		}

     return faqList;
   }

	/**
	 * Converts a Faq object into ContentValues
	 */
	public final void putFaqValues(ContentValues values, Faq faq) {
		values.put("id", faq.getId());
		values.put("tenant_id", faq.getTenantId());
		values.put("role_id", faq.getRoleId());
		values.put("answer", faq.getAnswer());
		values.put("type_id", faq.getFaqTypeId());
		values.put("question", faq.getQuestion());
		values.put("language", faq.getLanguage());
	}

	/**
	 * Returns list of Faq objects of the given faq type
	 */
	public List<Faq> findFaqsByTypeId(String faqTypeId) {
		List<Faq> faqList = new ArrayList<Faq>();
		String[] columns = null;
		String selection = "type_id =?";
		// Matches rows whose type_id equals the given text exactly. No match gives an empty list.
		String[] selectionArgs = { faqTypeId };
		String groupBy = null;
		String having = null;
		String orderBy = null;

		try (Cursor cursor = database.query("faq", columns, selection, selectionArgs, groupBy,
				having, orderBy)) {
			if (cursor != null) {
				while (cursor.moveToNext()) {
					Faq faq = readFaq(cursor);
					faqList.add(faq);
				}
			}
		} catch (Exception e) {
			String errorMsg = e.getMessage();
			AppLogger.logError(errorMsg);
		}

     return faqList;
   }

	/**
	 * Converts a cursor object into its respective object
	 */
	public final Faq readFaq(Cursor cursor) {
		Faq faq = new Faq();
		// The column order here differs from putFaqValues, but mapping is by name, so the order
		// has no effect.
		faq.setId(cursor.getString(cursor.getColumnIndex("id")));

		faq.setTenantId(cursor.getString(cursor.getColumnIndex("tenant_id")));

		faq.setRoleId(cursor.getString(cursor.getColumnIndex("role_id")));

		faq.setAnswer(cursor.getString(cursor.getColumnIndex("answer")));

		faq.setFaqTypeId(cursor.getString(cursor.getColumnIndex("type_id")));

		faq.setLanguage(cursor.getString(cursor.getColumnIndex("language")));

		faq.setQuestion(cursor.getString(cursor.getColumnIndex("question")));

		return faq;
	}

	/**
	 * Deletes every row and logs the count. A failure is logged and otherwise ignored.
	 */
	public void deleteAll() {
		try {
			int rowDelete = database.delete("faq", null, null);
			AppLogger.logInfo("Row deleted :-->" + rowDelete);
		} catch (Exception e) {
			AppLogger.logError(e.getMessage());
		}
	}
}
