package com.obmelor.utils.services.fcmservices;

import android.content.Intent;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.obmelor.R;
import com.obmelor.activities.customer.CustomerMenuActivity;
import com.obmelor.activities.deliveryagent.DeliveryAgentMenuActivity;

import app.common.CommonUtils;
import app.notifications.NotificationHelper;
import app.storage.PreferenceStore;

import java.util.Map;

/**
 * Receives the push token and the push messages. The token is stored as DEVICE_TOKEN and sent at
 * login and registration; a message is shown through NotificationHelper and, when tapped, opens
 * the menu with its "extraParams" ("<code>~<bookingId>").
 */
public class FcmIntentService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        // The token is only stored here; it is sent later, at login or registration.
        PreferenceStore.setString(this, "DEVICE_TOKEN", token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        // Either key may be missing from the data, which leaves null.
        String extraParams = data != null ? data.get("extraParams") : null;
        String message = data != null ? data.get("message") : null;
        String title = getString(R.string.app_name);
        // The notification payload fills in the title always when it has one, and the message only
        // when the data has none.
        if (remoteMessage.getNotification() != null) {
            if (!TextUtils.isEmpty(remoteMessage.getNotification().getTitle())) {
                title = remoteMessage.getNotification().getTitle();
            }
            if (TextUtils.isEmpty(message)) {
                message = remoteMessage.getNotification().getBody();
            }
        }
        // With no extraParams, the code and booking id stay empty, so the chat check below never
        // matches.
        String code = "";
        String bookingId = "";
        if (!TextUtils.isEmpty(extraParams)) {
            // The first part is the code. A missing second part leaves the booking id empty.
            String[] params = CommonUtils.splitTilde(extraParams);
            code = params[0];
            bookingId = params.length > 1 ? params[1] : "";
        }
        // A chat message for the booking whose chat is open is not shown: the open chat fetches it
        // itself.
        if ((code.equals("TNMDA") || code.equals("TNMA") || code.equals("TNMC"))
                && PreferenceStore.getBoolean(this, "is_chat_screen_visible", false)
                && bookingId.equals(PreferenceStore.getString(this, "CURRENT_CHAT_BOOKING_ID", ""))) {
            return;
        }
        // The role is the build flavor, as in the rest of the app; this build is the customer one.
        Intent intent;
        if ("customer".trim().equalsIgnoreCase("deliveryagent")) {
            intent = new Intent(this, DeliveryAgentMenuActivity.class);
        } else {
            intent = new Intent(this, CustomerMenuActivity.class);
        }
        // extraParams is passed on exactly as received, which may be null.
        intent.putExtra("extraParams", extraParams);
        new NotificationHelper(this).onNotificationReceived(code, title, message, intent, this);
    }

    /**
     * Large icon of the app's notifications.
     */
    public static int getLauncherIcon() {
        return R.drawable.box;
    }

    /**
     * Small (status bar) icon of the app's notifications: a one-colour silhouette.
     */
    public static int getNotificationIcon() {
        return R.drawable.ic_notification;
    }
}
