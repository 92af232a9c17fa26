/*
 * Switches the status bar between the dark-theme color with light icons and a white bar with dark
 * icons. Both methods do nothing below API 23, where the light status bar flag is not available.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

import com.obmelor.R;

public class StatusBarHelper {

    public static void setStatusBarDark(View decor,
                                   Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        // Clearing every system UI flag removes the light-status-bar flag, giving light icons, but
        // it also clears any other flags set on the decor.
        decor.setSystemUiVisibility(0);
        activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.dark_theme_primary_color));
    }

    public static void setStatusBarLight(View decor,
                                       Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        // The flag is ORed in so flags already set on the decor are kept.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        activity.getWindow().setStatusBarColor(Color.WHITE);
    }
}
