package com.obmelor.utils.mediachat;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.obmelor.models.ChatMediaFileDetailsModel;
import com.obmelor.models.ChatRequestModel;
import com.obmelor.networking.EndPoints;

import app.common.AppLogger;
import app.common.RequestHeaders;
import app.db.dao.FileDownloadLocationDao;
import app.network2.RetrofitClient;
import app.storage.DatabaseProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import net.sqlcipher.database.SQLiteDatabase;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Downloads the file of one chat message (extra CHAT_UPLOADED_MEDIA_JSON, the message as JSON),
 * saves it under the app's external files dir in ChatMedia/, records its path in
 * FilesDownloadLocation under the file id, and broadcasts
 * "com.saridelivery.customer.MediaChatDownloadBroadCast" with CHAT_DOWNLOADED_MEDIA_JSON (the
 * same message). The broadcast is also sent when the download fails, so the row stops waiting;
 * it then has no stored path and offers the download again.
 */
public class DownloadChatMediaIntentService extends IntentService {

    /**
     * IntentService handles one intent at a time on a worker thread, so the blocking execute()
     * below stays off the main thread.
     */
    public DownloadChatMediaIntentService() {
        super("DownloadChatMediaIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String mediaJson = intent.getStringExtra("CHAT_UPLOADED_MEDIA_JSON");
        // A missing or empty extra ends the work without any broadcast.
        if (TextUtils.isEmpty(mediaJson)) {
            return;
        }
        ChatRequestModel requestModel = new Gson().fromJson(mediaJson, ChatRequestModel.class);
        // Without a file id nothing is downloaded, but the broadcast below still goes out.
        if (requestModel != null && !TextUtils.isEmpty(requestModel.getFileId())) {
            download(requestModel);
        }
        // The broadcast carries the JSON exactly as received, not a re-serialised model.
        Intent result = new Intent("com.saridelivery.customer.MediaChatDownloadBroadCast");
        // Restricted to this app's own receivers.
        result.setPackage(getPackageName());
        result.putExtra("CHAT_DOWNLOADED_MEDIA_JSON", mediaJson);
        sendBroadcast(result);
    }

    /**
     * The message's fileUrl when it lies under the file server's address, otherwise the file
     * server's address of its file id.
     */
    public final String getDownloadUrl(ChatRequestModel requestModel) {
        // The system property, when set, replaces the file server address.
        String baseUrl = System.getProperty("file.base.url", "https://api.service.example/api/T003/secure/file/");
        // A fileUrl under any other address is not requested and the URL is rebuilt from the file
        // id instead. For example, a fileId of 42 gives the base address followed by 42.
        if (!TextUtils.isEmpty(requestModel.getFileUrl()) && requestModel.getFileUrl().startsWith(baseUrl)) {
            return requestModel.getFileUrl();
        }
        return baseUrl
                + requestModel.getFileId();
    }

    public final void download(ChatRequestModel requestModel) {
        String url = getDownloadUrl(requestModel);
        try {
            Response<ResponseBody> response = RetrofitClient.getRetrofit().create(EndPoints.class)
                    .downloadChatMedia(RequestHeaders.authJsonHeaders(), url).execute();
            // On failure nothing is stored, so the row shows the download offer again.
            if (!response.isSuccessful() || response.body() == null) {
                AppLogger.logError("Chat media download failed: " + response.code());
                return;
            }
            File directory = new File(getExternalFilesDir(null), "ChatMedia");
            if (!directory.exists()) {
                directory.mkdirs();
            }
            // The name depends only on the file id and extension, so downloading again overwrites
            // the same file. For example, a voice note with id 42 becomes 42.3gpp.
            File file = new File(directory, requestModel.getFileId() + "." + getExtension(requestModel));
            // The body and both streams are closed even when the copy throws.
            try (ResponseBody body = response.body();
                 InputStream in = body.byteStream();
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            // The path is recorded only after the whole file has been written. insertOrReplace
            // keeps one row per file id.
            ChatMediaFileDetailsModel fileDetails = new ChatMediaFileDetailsModel();
            fileDetails.setFileId(requestModel.getFileId());
            fileDetails.setFileUrl(url);
            fileDetails.setFileLocation(file.getAbsolutePath());
            SQLiteDatabase db = DatabaseProvider.getDatabase(this);
            // With no database the file stays on disk but has no stored path, so it counts as not
            // downloaded.
            if (db != null) {
                new FileDownloadLocationDao(db).insertOrReplace(fileDetails);
            }
        } catch (Exception e) {
            AppLogger.logError("Chat media download failed: " + e.getMessage());
        }
    }

    /**
     * The extension the file details give, else "3gpp" for voice notes and "jpg" for images.
     */
    public final String getExtension(ChatRequestModel requestModel) {
        ChatMediaFileDetailsModel details = requestModel.getChatMediaFileDetailsModel();
        if (details != null && !TextUtils.isEmpty(details.getFileExension())) {
            return details.getFileExension();
        }
        // The constant is compared first, so a null file type gives "jpg".
        return "audio".equalsIgnoreCase(requestModel.getFileType()) ? "3gpp" : "jpg";
    }
}
