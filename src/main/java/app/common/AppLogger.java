package app.common;

import android.util.Log;

public class AppLogger {

  // Only messages with a level of 1 or lower are written.
  public static void log(String message, int level) {
    // Levels above 1 are dropped, so only logError ever produces output.
    if (level > 1) {
      return;
    }
    Log.v("APP_LOG", message);
  }

  public static void logError(String message) {
    log(message, 1);
  }

  public static void logDebug(String message) {
    // Level 4 is above the threshold, so these messages are always dropped.
    log(message, 4);
  }

  public static void logInfo(String message) {
    log(message, 3);
  }
}
