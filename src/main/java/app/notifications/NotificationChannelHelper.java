/*
 * Registers the app's one notification channel with the system. The app name serves as both the
 * channel's name and its description, and launcher badges are turned off. getInstance lazily
 * builds one shared helper from the application context. ensureChannel is the guarded entry point:
 * it does nothing below API 26, where the NotificationChannel class used by createChannel does not
 * exist.
 */
package app.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.obmelor.R;
import com.obmelor.models.GetContextModel;

public class NotificationChannelHelper {

    public Context context;
    /**
     * Filled on the first getInstance call and reused after that; it stays null until then.
     */
    public static NotificationChannelHelper instance;

    /**
     * Creates a helper bound to the given context
     *
     * @param context the context
     */
    public NotificationChannelHelper(Context context) {
        this.context = context;
    }

    /**
     * Singleton
     *
     * @return the instance
     */
    public static NotificationChannelHelper getInstance() {
        if (instance == null) {
            instance = new NotificationChannelHelper(GetContextModel.getContextModel().
                    getApplicationContext());
        }
        return instance;
    }

    /**
     * Create a Notification channel for application
     */
    public final void createChannel() {
        String name = context.getString(R.string.app_name);
        String description = context.getString(R.string.app_name);

        // This id must equal the one NotificationHelper.createBuilder passes to its builder, or
        // notifications posted on API 26+ will not be delivered through this channel.
        NotificationChannel notificationChannel = new NotificationChannel("Default channel Id",
                name, NotificationManager.IMPORTANCE_DEFAULT);

        notificationChannel.setDescription(description);
        notificationChannel.setShowBadge(false);
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        // Registering an id that already exists updates its name and description but keeps
        // settings the user has changed, so calling this on every start is harmless.
        notificationManager.createNotificationChannel(notificationChannel);
    }

    /**
     * Create a Notification channel on API 26 and above
     */
    public void ensureChannel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        createChannel();
    }
}
