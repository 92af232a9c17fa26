package com.obmelor.utils.networkingutils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obmelor.application.ApplicationController;

import app.common.AppLogger;
import app.common.NetworkUtils;

/**
 * Connectivity receiver registered by ApplicationController; reports each change of the
 * connection state to it.
 */
public class NetworkChangeBroadCastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The state is reported on every broadcast, so onStateChanged can get the same value twice
        // in a row.
        boolean connected = NetworkUtils.isNetworkAvailable(context);
        AppLogger.logInfo("Network connected: " + connected);
        ApplicationController.getInstance().onStateChanged(connected);
    }
}
