/*
 * Lenient number conversions that log each failure through AppLogger and return a fallback instead
 * of throwing: 0 for parsing, "0.00" for formatting, and null for boxed-to-string conversion.
 */
package app.common;

import java.math.BigDecimal;

public class NumberUtils {
    /**
     * BigDecimal.valueOf works from the double's shortest decimal form, so 2.345 rounds half up to
     * "2.35". NaN or infinity throws inside and yields "0.00".
     */
    public static String formatTwoDecimals(double value) {
        String val = "0.00";
        try {
            val = BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (Exception e) {
            AppLogger.logError(e.getMessage());
        }
        return val;
    }

    /**
     * Null, blank, padded or out-of-range text all return 0, which cannot be told apart from a
     * parsed "0". parseLong and parseDouble behave the same way.
     */
    public static int parseInt(String str) {
        int result = 0;
        try {
            result = Integer.valueOf(str);
        }catch (Exception e){
            AppLogger.logError(e.getMessage());
        }

        return result;
    }

    public static long parseLong(String str) {
        long result = 0;
        try {
            result = Long.valueOf(str);
        }catch (Exception e){
            AppLogger.logError(e.getMessage());
        }

        return result;
    }

    public static double parseDouble(String str) {
        double doubleNum = 0;
        try {
            doubleNum = Double.valueOf(str);
        }catch (Exception e){
            AppLogger.logError(e.getMessage());
        }
        return doubleNum;
    }

    /**
     * A null argument fails on unboxing, is logged, and returns null; doubleToString and
     * longToString do the same.
     */
    public static String integerToString(Integer i) {
        String result = null;
        try {
            result = Integer.toString(i);
        }catch (Exception e){
            AppLogger.logError(e.getMessage());
        }
        return result;
    }

    public static String doubleToString(Double i) {
        String result = null;
        try {
            result = Double.toString(i);
        }catch (Exception e){
            AppLogger.logError(e.getMessage());
        }
        return result;
    }

    public static String longToString(Long i) {
        String result = null;
        try {
            result = Long.toString(i);
        }catch (Exception e){
            AppLogger.logError(e.getMessage());
        }
        return result;
    }

}
