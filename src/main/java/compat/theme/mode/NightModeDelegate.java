package compat.theme.mode;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * Night-mode switch; hands the mode (1 = light, 2 = dark) on to AppCompatDelegate.
 */
public class NightModeDelegate {

    public static void setDefaultNightMode(int mode) {
        AppCompatDelegate.setDefaultNightMode(mode);
    }
}
