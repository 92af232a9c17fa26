/*
 * Writes each OkHttp log line under the tag OkHttp, pretty-printing lines that start with "{" as
 * JSON and writing the raw line when parsing fails.
 */
package app.common;

import android.util.Log;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLogger implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        if (!message.startsWith("{")) {
            Log.d("OkHttp", message);
            return;
        }
        try {
            Log.d("OkHttp", new GsonBuilder().setPrettyPrinting().create().toJson(new JsonParser().parse(message)));
        } catch (Exception e) {
            Log.d("OkHttp", message);
        }
    }
}
