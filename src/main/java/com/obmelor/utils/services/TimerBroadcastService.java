package com.obmelor.utils.services;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;

import com.obmelor.models.MetaDataModel;
import com.obmelor.models.TimeSettingsModel;

import app.common.NumberUtils;

/**
 * Counts down the time an agent has to answer a job offer and broadcasts each second
 * ("com.saridelivery.customer.TimerBroadcast": COUNTDOWN_VALUE = seconds left, and
 * IS_TIMER_FINISHED = true once, at the end). The length is the time setting
 * timeToAcceptDeliveryAgent, in milliseconds.
 */
public class TimerBroadcastService extends Service {

    /**
     * Shared by all instances, so stopTimer works on any instance, including one made only to call
     * it.
     */
    public static CountDownTimer countDownTimer;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A new offer restarts the countdown from the full length.
        stopTimer();
        TimeSettingsModel timeSettings = MetaDataModel.fetchTimeSetting(this);
        // With no time settings the length is 0, so the countdown ends at once with the finished
        // broadcast.
        long limitMillis = timeSettings != null
                ? NumberUtils.parseLong(timeSettings.getTimeToAcceptDeliveryAgent()) : 0;
        // One tick per 1000 ms. The timer is created in onStartCommand, so it runs on the main
        // thread.
        countDownTimer = new CountDownTimer(limitMillis, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The seconds are rounded down. For example, 29,999 ms left gives 29.
                sendTimerBroadcast((int) (millisUntilFinished / 1000L), false);
            }

            @Override
            public void onFinish() {
                // The timer is cleared before broadcasting, so a later stopTimer finds nothing to
                // cancel.
                countDownTimer = null;
                sendTimerBroadcast(0, true);
                stopSelf();
            }
        };
        countDownTimer.start();
        // Not restarted after the process is killed; a new offer has to start it again.
        return START_NOT_STICKY;
    }

    public final void sendTimerBroadcast(int secondsLeft, boolean isFinished) {
        Intent intent = new Intent("com.saridelivery.customer.TimerBroadcast");
        intent.setPackage(getPackageName());
        intent.putExtra("COUNTDOWN_VALUE", secondsLeft);
        intent.putExtra("IS_TIMER_FINISHED", isFinished);
        sendBroadcast(intent);
    }

    /**
     * Cancels the running countdown, if any; nothing more is broadcast for it.
     */
    public void stopTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onDestroy() {
        stopTimer();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
