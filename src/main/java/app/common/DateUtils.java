/*
 * Turns epoch milliseconds or Date values into strings using caller-supplied patterns, and
 * converts milliseconds to whole minutes.
 */
package app.common;

import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Returns null for a null date instead of formatting it.
     */
    public static String formatWithPattern(String dateFormat, Date value) {
        if (value == null) return null;
        return DateFormat.format(dateFormat, value).toString();
    }

    public static Date toDate(long timeInMillis) {
        return new Date(timeInMillis);
    }

    /**
     * Prepends "dd MMM yyyy " to the caller's pattern and formats in English. Any exception, such
     * as one from an invalid pattern, is logged and yields an empty string.
     */
    public static String formatDateEnglish(long timestamp, String format) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy " + format, Locale.ENGLISH);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timestamp);
            return sdf.format(calendar.getTime());
        } catch (Exception e) {
            AppLogger.logError(e.getMessage());
        }
        return "";
    }

    public static String formatDate(Date date) {
        return formatWithPattern("dd/MM/yyyy", date);
    }

    /**
     * Formats in the device's default locale, unlike formatDateEnglish.
     */
    public String formatEpoch(long epochValue, String dateFormat) {
        final Date date = toDate(epochValue);
        final SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        return sdf.format(date);
    }

    /**
     * Truncates toward zero, so 90000 ms gives "1".
     */
    public static String toMinutes(long timeInMillis) {
        final int minutes = (int) ( (timeInMillis) / (60 * 1000));
        return minutes+"";
    }

    public String formatEpochWithPattern(long epochValue, String patternName) {
        final Date date = toDate(epochValue);
        final SimpleDateFormat sdf = new SimpleDateFormat(patternName);

        return sdf.format(date);
    }
}
