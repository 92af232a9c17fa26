/*
 * Two static checks of the running platform's API level. Each returns true on the named release
 * and on every later one.
 */
package app.ui;

import android.os.Build;

/**
 * Platform level checks for LocaleContextWrapper.
 */
public class BuildVersionUtils {

    public static boolean isNougatOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static boolean isJellyBeanMr1OrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }
}
