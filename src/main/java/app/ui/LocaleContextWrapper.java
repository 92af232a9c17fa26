/*
 * Produces a context whose resources use a chosen locale, picking one of three mechanisms by API
 * level. The first two build a new configuration context; the oldest updates the given context's
 * resources in place.
 */
package app.ui;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import java.util.Locale;

public class LocaleContextWrapper extends ContextWrapper {
    public LocaleContextWrapper(Context base) {
        super(base);
    }

    public static LocaleContextWrapper wrap(Context context, Locale locale) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        if (BuildVersionUtils.isNougatOrAbove()) {
            configuration.setLocale(locale);

            LocaleList localeList = new LocaleList(locale);
            // Also sets the process-wide default LocaleList, which affects locale-dependent
            // formatting everywhere, not just in this context.
            LocaleList.setDefault(localeList);
            configuration.setLocales(localeList);

            context = context.createConfigurationContext(configuration);

        } else if (BuildVersionUtils.isJellyBeanMr1OrAbove()) {
            configuration.setLocale(locale);
            context = context.createConfigurationContext(configuration);

        } else {
            //noinspection deprecation
            configuration.locale = locale;
            // This path builds no new context, so the returned wrapper wraps the original context,
            // whose shared Resources now carry the locale.
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }

        return new LocaleContextWrapper(context);
    }
}
