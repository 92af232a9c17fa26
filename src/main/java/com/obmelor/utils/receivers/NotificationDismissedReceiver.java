package com.obmelor.utils.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.notifications.NotificationHelper;

/**
 * Delete intent of the app's notifications: swiping a notification away stops the looping
 * ringtone that a new-job notification started.
 */
public class NotificationDismissedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The extras are ignored: the ringtone stops whichever notification was dismissed.
        NotificationHelper.stopRingtone();
    }
}
