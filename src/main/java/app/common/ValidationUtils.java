package app.common;

import android.text.TextUtils;
import android.util.Patterns;

/**
 * Checks of the values typed into the account and address forms. Callers trim where they need to.
 */
public class ValidationUtils {

    /**
     * A mobile number without country code or leading "+": 9 to 15 digits only.
     */
    public static boolean isValidMobile(String mobile) {
        // matches() requires the whole string to fit, so "+", spaces or dashes fail. For example,
        // 10 digits pass and 8 fail.
        return mobile != null && mobile.matches("\\d{9,15}");
    }

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Letters of any alphabet, with spaces, dots, apostrophes and hyphens between them; it must
     * start with a letter.
     */
    public static boolean isValidName(String name) {
        // \p{L} accepts letters of any script. A name starting with a space, dot or hyphen fails.
        return name != null && name.matches("\\p{L}[\\p{L} .'-]*");
    }

    /**
     * At least 6 characters.
     */
    public static boolean isValidPassword(String password) {
        return password != null && password.length() >= 6;
    }
}
