package app.db.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.obmelor.models.ChatMediaFileDetailsModel;

import app.common.AppLogger;

import net.sqlcipher.database.SQLiteDatabase;

public class FileDownloadLocationDao extends BaseDao {

    /**
     * The handle comes from the caller; this class never opens or closes it.
     */
    public FileDownloadLocationDao(SQLiteDatabase db) {
        database = db;
    }

    /**
     * Converts a ChatMediaFileDetailsModel object into ContentValues
     * @param model {@link ChatMediaFileDetailsModel}
     * @return {@link ContentValues}
     */
    public final ContentValues toContentValues(ChatMediaFileDetailsModel model) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", model.getFileId());
        contentValues.put("file_url", model.getFileUrl());
        contentValues.put("file_local_path", model.getFileLocation());
        return contentValues;
    }

    /**
     * Insert a ChatMediaFileDetailsModel object in database
     */
    public long insertOrReplace(ChatMediaFileDetailsModel model) {
        ContentValues values = toContentValues(model);
        // With CONFLICT_REPLACE, a row that clashes on a unique key is deleted and this one
        // inserted, so inserting the same id again updates its path.
        long rowId = database.insertWithOnConflict("FilesDownloadLocation", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        AppLogger.logInfo("FILES_DOWNLOAD_TABLE_NAME Row Updated: " + rowId);
        return rowId;
    }

    /**
     * Runs the given query and reads its first row into a model
     *
     * @param query {@link String}
     * @return {@link ChatMediaFileDetailsModel}, or null if no row could be read
     */
    public final ChatMediaFileDetailsModel readFileDetails(String query) {
        ChatMediaFileDetailsModel model = null;
        // Only the first row is read, and the cursor is always closed in finally.
        Cursor cursor = database.rawQuery(query, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    model = new ChatMediaFileDetailsModel();
                    model.setFileId(cursor.getString(cursor.getColumnIndex("id")));
                    model.setFileUrl(cursor.getString(cursor.getColumnIndex("file_url")));
                    model.setFileLocation(cursor.getString(cursor.getColumnIndex("file_local_path")));
                }
            } catch (Exception exception) {
                AppLogger.logInfo(exception.getMessage());
                // A read error is logged and reported as null, just like no row.
                model = null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return model;
    }

    /**
     * Get the already downloaded file location  by ID
     * @param fileId {@link String}
     * @return fileLocation {@link String}
     */
    public String getFileLocationById(String fileId) {
        StringBuffer query = new StringBuffer();

        query.append("SELECT ");
        query.append("*");

        query.append(" FROM ");
        query.append("FilesDownloadLocation");

        query.append(" WHERE ");
        query.append("id");
        // The id is written inside double quotes and any quote in it is doubled, so it stays one
        // value.
        query.append(" =\"");
        // double quotes inside the quoted value are escaped by doubling them
        query.append(String.valueOf(fileId).replace("\"", "\"\""));
        query.append("\"");

        // The empty string means no row was found or the stored path is null.
        String fileLocation = "";

        ChatMediaFileDetailsModel chatMediaModel = readFileDetails(query.toString());

        if (chatMediaModel != null && chatMediaModel.getFileLocation() != null) {
            fileLocation = chatMediaModel.getFileLocation();
        }

        return fileLocation;
    }
}
