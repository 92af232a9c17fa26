/*
 * Turns an incoming push message into a posted system notification and manages a looping alert
 * sound. onNotificationReceived starts the shared static MediaPlayer for two specific codes, then
 * hands off to showNotification. showNotification wraps the caller's intent in a PendingIntent and
 * picks one of three near-identical post methods from the extraParams extra and the API level.
 * Every post uses a fixed id, so each new message replaces the one before it. The player is static
 * and outlives any instance; stopRingtone and cancelAllNotifications release it.
 */
package app.notifications;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.obmelor.utils.receivers.NotificationDismissedReceiver;
import com.obmelor.utils.services.fcmservices.FcmIntentService;

import androidx.core.app.NotificationCompat;

import app.common.CommonUtils;
import app.common.AppLogger;

import java.util.List;

public class NotificationHelper {

    public Context context;
    /**
     * Static so stopRingtone can reach a player started through any instance; null means no player
     * is held, which playRingtone checks before creating one.
     */
    public static MediaPlayer ringtonePlayer;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    public static void stopRingtone() {
        if (ringtonePlayer != null) {
            try {
                if (ringtonePlayer.isPlaying()) {
                    // Stop, release and clearing the field happen together, so a later
                    // playRingtone sees null and builds a fresh player.
                    ringtonePlayer.stop();
                    ringtonePlayer.release();
                    ringtonePlayer = null;
                }
            } catch (Exception excptn) {
                AppLogger.logInfo(excptn.getMessage());
            }
        }
    }

    public static void cancelAllNotifications(Context context) {
        // The sound is stopped first, because cancelling notifications has no effect on the
        // MediaPlayer.
        stopRingtone();
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    public void onNotificationReceived(String notificationCode, String titleMsg, String message,
                                       Intent intent, Context context) {
        // A null code matches neither literal, so null codes skip the ringtone and go straight to
        // the notification.
        if (TextUtils.equals(notificationCode, "TNJA") ||
                TextUtils.equals(notificationCode, "TNJJ")) {
            playRingtone(context);
        }
        showNotification(titleMsg, message, intent);
    }

    public void showNotification(String title, String message, Intent intent) {

        // A null or empty message posts nothing; a ringtone already started by
        // onNotificationReceived keeps playing.
        if (TextUtils.isEmpty(message)) {
            return;
        }

        int defaultIcon = FcmIntentService.getLauncherIcon();
        int icon = defaultIcon;

        // With CLEAR_TOP plus SINGLE_TOP, an instance of the target activity already in the task
        // has the activities above it cleared and receives this intent through onNewIntent instead
        // of being recreated.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent with request code 0 and a matching
        // intent, so a tap delivers the newest extras.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context,
                0,
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        // Null when extraParams is missing or empty, otherwise a resource URI; this value feeds
        // the sound-setting post methods.
        Uri sound = buildSoundUri(intent);

        NotificationCompat.Builder builder = createBuilder(intent);

        boolean playSilent = processExtraParams2(intent);

        // Example with extraParams "a~b" on API 30: playSilent is false, shouldPlaySound is false,
        // so postNotificationWithSound receives the resource URI. Without extraParams the same
        // method receives a null URI. On API 26+ the channel's sound applies rather than the
        // builder's.
        if (playSilent && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            postNotificationWithUri(builder, icon, title, message, resultPendingIntent, sound);
        } else {
            boolean shouldPlaySound = processExtraParams(intent);
            if (shouldPlaySound) {
                postNotification(builder, icon, title, message, resultPendingIntent);
            } else {
                postNotificationWithSound(builder, icon, title, message, resultPendingIntent, sound);
            }
        }
    }

    /**
     * The channel id must equal the one registered by NotificationChannelHelper.createChannel.
     */
    public final NotificationCompat.Builder createBuilder(Intent intent) {
        return new NotificationCompat.Builder(context, "Default channel Id");
    }

    /**
     * Only a non-empty extraParams matters here; its content does not choose the sound. The URI is
     * the package name plus the same fixed numeric segment playRingtone uses.
     */
    public final Uri buildSoundUri(Intent intent) {
        if (intent.getExtras() != null) {
            String extraParams = intent.getExtras().getString("extraParams");
            if (!TextUtils.isEmpty(extraParams)) {
                return Uri.parse("android.resource://" + context.getPackageName() + "/2131820567");
            }
        }
        return null;
    }

    // Parses the extra params; the parsed result is not used, so this always returns false
    public final boolean processExtraParams(Intent intent) {
        if (intent.getExtras() != null) {
            String extraParams = intent.getExtras()
                    .getString("extraParams");

            if (!TextUtils.isEmpty(extraParams)) {
                CommonUtils.splitTilde(extraParams);
            }
        }
        return false;
    }

    // Parses the extra params; the parsed result is not used, so this always returns false
    public final boolean processExtraParams2(Intent intent) {
        if (intent.getExtras() != null) {
            String extraParams = intent.getExtras()
                    .getString("extraParams");

            if (!TextUtils.isEmpty(extraParams)) {
                CommonUtils.splitTilde(extraParams);
            }
        }
        return false;
    }

    /**
     * Leaves the builder's sound untouched. setSmallIcon runs twice, and the later call with
     * FcmIntentService.getNotificationIcon wins; icon still supplies the large icon bitmap.
     */
    public final void postNotification(NotificationCompat.Builder builder,
                                       int icon,
                                       String title,
                                       String message,
                                       PendingIntent resultPendingIntent) {
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(message);

        builder.setSmallIcon(icon);
        builder.setContentTitle(title);
        builder.setWhen(0L);
        builder.setAutoCancel(true);
        builder.setTicker(title);
        builder.setContentIntent(resultPendingIntent);
        builder.setStyle(bigTextStyle);
        builder.setSmallIcon(FcmIntentService.getNotificationIcon());
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), icon));
        builder.setContentText((CharSequence) message);
        // Fires a broadcast to NotificationDismissedReceiver when the user swipes the notification
        // away.
        builder.setDeleteIntent(createDismissIntent(context));
        Notification notification = builder.build();

        NotificationManager mNotificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Fixed id 100 makes each post replace the previous notification instead of stacking.
        mNotificationManager.notify(100, notification);
    }

    /**
     * Same steps as postNotification plus setSound(soundUri); a null URI sets no sound.
     */
    public final void postNotificationWithUri(NotificationCompat.Builder builder,
                                              int icon,
                                              String title,
                                              String message,
                                              PendingIntent resultPendingIntent,
                                              Uri soundUri) {
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(message);

        builder.setSmallIcon(icon);
        builder.setContentTitle(title);
        builder.setWhen(0L);
        builder.setAutoCancel(true);
        builder.setTicker(title);
        builder.setContentIntent(resultPendingIntent);
        builder.setStyle(bigTextStyle);
        builder.setSound(soundUri);
        builder.setSmallIcon(FcmIntentService.getNotificationIcon());
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), icon));
        builder.setContentText((CharSequence) message);
        builder.setDeleteIntent(createDismissIntent(context));
        Notification notification = builder.build();

        NotificationManager mNotificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(100, notification);
    }

    /**
     * Same result as postNotificationWithUri; setSound is applied twice with the same URI.
     */
    public final void postNotificationWithSound(NotificationCompat.Builder builder,
                                                int icon,
                                                String title,
                                                String message,
                                                PendingIntent resultPendingIntent,
                                                Uri soundUri) {
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(message);

        builder.setSmallIcon(icon);
        builder.setContentTitle(title);
        builder.setWhen(0L);
        builder.setAutoCancel(true);
        builder.setTicker(title);
        builder.setContentIntent(resultPendingIntent);
        builder.setSound(soundUri);
        builder.setStyle(bigTextStyle);
        builder.setSound(soundUri);
        builder.setSmallIcon(FcmIntentService.getNotificationIcon());
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), icon));
        builder.setContentText((CharSequence) message);
        builder.setDeleteIntent(createDismissIntent(context));
        Notification notification = builder.build();

        NotificationManager mNotificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(100, notification);
    }

    /**
     * Request code 512 with no flags means a matching existing PendingIntent is returned rather
     * than a new one, so every posted notification shares this delete intent.
     */
    public final PendingIntent createDismissIntent(Context context) {
        Intent intent = new Intent(context, NotificationDismissedReceiver.class);
        intent.putExtra("notificationId", 512);
        return PendingIntent.getBroadcast(context.getApplicationContext(),
                512,
                intent, 0);
    }

    /**
     * Starts as true and flips to false once any foreground process lists this package; an empty
     * process list leaves it true.
     */
    public static boolean isAppInBackground(Context context) {
        boolean isInBackground = true;
        ActivityManager activityManager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                for (String activeProcess : processInfo.pkgList) {
                    if (activeProcess.equals(context.getPackageName())) {
                        isInBackground = false;
                    }
                }
            }
        }
        return isInBackground;
    }

    public static void playRingtone(Context context) {
        final AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Sets the music stream to its current level with no flags, so the volume is unchanged and
        // no volume UI appears.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC,
                audio.getStreamVolume(AudioManager.STREAM_MUSIC), 0);
        try {
            // Only one player exists at a time: while one is held this call does nothing, so
            // repeated pushes do not layer sounds until stopRingtone clears it.
            if (ringtonePlayer == null) {
                String packageName = context.getPackageName();
                final Uri resId = Uri.parse("android.resource://"
                        + packageName + "/2131820567");
                ringtonePlayer = new MediaPlayer();
                ringtonePlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // MediaPlayer.create returns an already prepared player, which is why start
                // follows without a prepare call; any exception along the way is caught and logged
                // below.
                ringtonePlayer = MediaPlayer.create(context, resId);
                ringtonePlayer.setVolume(1f, 1f);
                // Looping keeps the sound going until stopRingtone or cancelAllNotifications runs.
                ringtonePlayer.setLooping(true);
                ringtonePlayer.start();
            }
        } catch (Exception excptn) {
            AppLogger.logInfo(excptn.getMessage());
        }
    }
}
