/*
 * Chooses the app language, Arabic or English, from a saved preference or else the system locale,
 * saves that choice, and applies it to the default Locale and the application's resources.
 * currentLocale is static state written by setLocale and read by getLocale and
 * applyLocaleToConfiguration. initLocale is the one-call setup and sets currentLocale before
 * applying it.
 */
package app.ui;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.obmelor.models.GetContextModel;

import app.storage.PreferenceStore;

import java.util.Locale;

public class LocaleManager {

    /**
     * Null until setLocale or initLocale runs; applyLocaleToConfiguration copies whatever value it
     * holds.
     */
    public static Locale currentLocale;

    public static void setLocale(Locale locale) {
        currentLocale = locale;
        if (locale != null) {
            Locale.setDefault(locale);
        }
    }

    public static Locale getLocale() {
        return currentLocale;
    }

    public static void applyLocaleToConfiguration(Application application,
                                                  Configuration configuration) {
        // The configuration is copied so the caller's object is not changed.
        Configuration configurationCopy = new Configuration(configuration);
        configurationCopy.locale = currentLocale;
        Context context = application.getBaseContext();
        Resources resources = context.getResources();
        resources.updateConfiguration(configurationCopy, resources.getDisplayMetrics());
    }

    public static void initLocale(Application application) {
        String defaultLocal =  "";

        defaultLocal = PreferenceStore.getString(GetContextModel.getContextModel().getApplicationContext(),
                "LANGUAGE", "");

        Locale systemLocale = Resources.getSystem().getConfiguration().locale;
        Locale deviceLocale;
        // Examples: saved "" with system "ar_EG" gives "ar"; saved "en" with system "ar_EG" gives
        // "en", because a saved value overrides the system; any saved value without "ar" gives
        // "en".
        if ((!defaultLocal.isEmpty() && defaultLocal.contains("ar"))
                || (defaultLocal.isEmpty() && systemLocale.toString().contains("ar"))) {
            deviceLocale = new Locale("ar");
        } else {
            deviceLocale = new Locale("en");
        }

        // Saving the result means later launches read "ar" or "en" directly and no longer follow
        // the system locale.
        PreferenceStore.setString(GetContextModel.getContextModel().getApplicationContext(),
                "LANGUAGE", deviceLocale.toString());

        //setAppLocale
        Locale.setDefault(deviceLocale);
        Configuration config = new Configuration();
        config.locale = deviceLocale;
        setLocale(deviceLocale);

        // This must run after setLocale above, because applyLocaleToConfiguration reads
        // currentLocale.
        applyLocaleToConfiguration(application,application.getBaseContext().getResources().getConfiguration());
    }
}
