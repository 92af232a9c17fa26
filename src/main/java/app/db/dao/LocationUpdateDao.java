/*
 * Records GPS fixes in the "location_updates" table, lists them, prunes old ones and averages
 * recent speeds. insertLocation writes one GpsModel through toContentValues with
 * replace-on-conflict. getAllLocations maps only time, latitude and longitude back into new
 * models. getAverageSpeed runs its own raw SQL over the five newest speeds, and it and
 * getAllLocations log failures and fall back to 0 or the rows collected so far.
 */
package app.db.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.obmelor.models.GpsModel;

import app.common.AppLogger;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * This class is responsible for managing CRUD operations of 'location updates' table
 *
 */
public class LocationUpdateDao extends BaseDao {

	public LocationUpdateDao(SQLiteDatabase database) {
		this.database = database;
	}

	public void deleteAll() {
		int rowDelete = database.delete("location_updates",
				null, null);
		AppLogger.logInfo("Row deleted :-->" + rowDelete);
	}

	/**
	 * Inserts gps update into database
	 */
	public long insertLocation(GpsModel gpsModel) {
		long id = 0;

		ContentValues values = toContentValues(gpsModel);

		// With CONFLICT_REPLACE, a row that clashes on a unique constraint replaces the existing
		// row instead of failing. The result is the new row id, or -1.
		id = database.insertWithOnConflict("location_updates", null, values,
				SQLiteDatabase.CONFLICT_REPLACE);
		
		return id;
	}

	/**
	 * Converts GpsModel into its respective ContentValues
	 */
	public final ContentValues toContentValues(GpsModel gpsModel) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("accuracy", gpsModel.getAccuracy());
        contentValues.put("lat", gpsModel.getLat());
        contentValues.put("lng", gpsModel.getLng());
        contentValues.put("location_time", gpsModel.getLocationTime());

		contentValues.put("speed", gpsModel.getSpeed());
		contentValues.put("isValid", gpsModel.getIsValid());

		return contentValues;
	}

	/**
	 * Returns list of all gps locations
	 */
	public List<GpsModel> getAllLocations() {
        List<GpsModel> gpsList = new ArrayList<GpsModel>();
		String[] columns = null;
		String selection = null;
		String[] selectionArgs = null;
		String groupBy = null;
		String having = null;
		String orderBy = null;

		try (Cursor cursor = database.query("location_updates", columns, selection,
				selectionArgs, groupBy, having, orderBy)) {
			if (cursor != null) {
				while (cursor.moveToNext()) {
					// accuracy, speed and isValid are stored by toContentValues but not read here,
					// so they stay at the model's defaults.
					GpsModel gpsModel = new GpsModel();
					gpsModel.setLocationTime(cursor.getLong(cursor
							.getColumnIndex("location_time")));

					gpsModel.setLat(cursor.getString(cursor
							.getColumnIndex("lat")));
					gpsModel.setLng(cursor.getString(cursor
							.getColumnIndex("lng")));

					gpsList.add(gpsModel);
				}
			}
		} catch (Exception e) {
			String errorMsg = e.getMessage();
			AppLogger.logInfo(errorMsg);
		}

		return gpsList;
	}

	public void deleteOlderThan(long timeStamp) {

		// The timestamp is embedded as a quoted literal rather than a bound argument. For example,
		// 5000 gives the clause location_time<"5000".
		String whereClause = "location_time" + "<\"" + timeStamp
				+ "\"";
		String[] whereArgs = null;

		int rowDelete = database.delete("location_updates",
				whereClause, whereArgs);
		AppLogger.logInfo("Row deleted :-->" + rowDelete);
	}

	/**
	 * This will calculate the average speed based on last 5 stored speed
	 * 
	 * @return average speed
	 */
	public double getAverageSpeed() {
        double averageSpeed = 0;

		StringBuffer query = new StringBuffer();
		// The inner SELECT keeps the speeds of the five rows with the largest location_time. The
		// outer SELECT sums and counts them, and COUNT skips null speeds.
		query.append("SELECT sum(");
		query.append("speed");
		query.append(") as total,");
		query.append("COUNT(");
		query.append("speed");
		query.append(") as count");
		query.append(" FROM (");
		query.append("SELECT ");
		query.append("speed");
		query.append(" FROM ");
		query.append("LocationUpdates");
		query.append(" ORDER BY ");
		query.append("location_time");
		query.append(" DESC LIMIT 5) as avg");

		try (Cursor cursor = database.rawQuery(query.toString(), null)) {
			double totalSpeed = 0;
			double count = 0;
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					// Over zero rows SUM yields NULL, which getDouble reads as 0.
					totalSpeed = cursor.getDouble(0);
					count = cursor.getDouble(1);
				} else {
					// With no result row, the method returns 0.
					return averageSpeed;
				}

				// Guards the division. A count of 0 returns 0 instead of NaN.
				if (count <= 0) {
					return 0;
				}
				// Example: three stored speeds of 10, 20 and 30 give total 60 and count 3, so the
				// average is 20.
				averageSpeed = totalSpeed / count;
			}
		} catch (Exception e) {
			String errorMsg = e.getMessage();
			AppLogger.logInfo(errorMsg);
		}

		return averageSpeed;
	}
}
