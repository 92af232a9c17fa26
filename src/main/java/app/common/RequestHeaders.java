/*
 * Builds header maps for HTTP calls, each call returning a new HashMap. The language header is
 * "ar-SD" when the default locale tag contains "ar", for example "ar-EG", and "en-us" otherwise.
 * The auth variants read the stored token through the application context. They add
 * "Authorization: Bearer <token>" only when that token is not empty, so a logged-out user's
 * requests carry no such header.
 */
package app.common;

import android.text.TextUtils;

import com.obmelor.models.GetContextModel;

import app.storage.PreferenceStore;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class RequestHeaders {

  /**
   * The result holds a JSON content type and the language; it has no authorization.
   */
  public static Map<String, String> jsonHeaders() {
    Map<String, String> headers = new HashMap<>();
    String acceptLanguage;
    if (Locale.getDefault().toLanguageTag().contains("ar")) {
      //arabic
      acceptLanguage = "ar-SD";
    } else {
      //english
      acceptLanguage = "en-us";
    }
    headers.put("Content-Type", "application/json");
    headers.put("Accept-Language", acceptLanguage);
    return headers;
  }

  /**
   * The result holds only a text/html content type, with no language or authorization.
   */
  public static Map<String, String> htmlHeaders() {
    Map<String, String> headers = new HashMap<>();
    headers.put("Content-Type", "text/html");
    return headers;
  }

  /**
   * The result holds the language and, when a token is stored, authorization, but no Content-Type.
   */
  public static Map<String, String> authHeaders() {
    Map<String, String> headers = new HashMap<>();
    String acceptLanguage;
    //arabic
    //english
    acceptLanguage = Locale.getDefault().toLanguageTag().contains("ar") ? "ar-SD" : "en-us";
    headers.put("Accept-Language", acceptLanguage);

    String session_key = PreferenceStore
        .getString(GetContextModel.getContextModel().getApplicationContext(),
            "Authorization", "");
    if (!TextUtils.isEmpty(session_key)) {
        headers.put("Authorization", "Bearer " + session_key);

    }
    return headers;
  }

  /**
   * The result holds the JSON content type, the language and, when a token is stored,
   * authorization; only this variant logs that the key was set.
   */
  public static Map<String, String> authJsonHeaders() {
    Map<String, String> headers = new HashMap<>();
    String acceptLanguage;
    if (Locale.getDefault().toLanguageTag().contains("ar")) {
      //arabic
      acceptLanguage = "ar-SD";
    } else {
      //english
      acceptLanguage = "en-us";
    }

    headers.put("Content-Type", "application/json");
    headers.put("Accept-Language", acceptLanguage);

    String session_key = PreferenceStore
        .getString(GetContextModel.getContextModel().getApplicationContext(),
            "Authorization", "");
    if (!TextUtils.isEmpty(session_key)) {
        headers.put("Authorization", "Bearer " + session_key);
        AppLogger.logInfo("Session Key  set");

    }
    return headers;
  }

}
