// Stand-in for Firebase messaging's FirebaseMessagingService: the push host can't be reached here, so no token or message
// ever arrives by itself; a subclass receives them through onNewToken / onMessageReceived when something calls them.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
