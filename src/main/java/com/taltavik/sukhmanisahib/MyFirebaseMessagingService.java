/*
 * Handles each incoming push message by posting a notification with a fixed title and text that
 * opens MainActivity, then plays the default notification sound and vibrates once.
 * showNotification is static and takes a Context. On Android 8 and later it creates the channel
 * before calling notify.
 */
package com.taltavik.sukhmanisahib;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    NotificationManager mNotificationManager;
    private static final int NOTIFICATION_ID = 1;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        super.onMessageReceived(remoteMessage);

        // The payload of remoteMessage is not read, so every message produces the same text.
        String title = "My Title";
        String message = "My Notification Message";

        showNotification(this, title, message);

        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
        r.play();

        // setLooping exists only from Android 9 and is called after play has already started.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            r.setLooping(false);
        }

        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        // Waits 100 ms, vibrates 300 ms, pauses 300 ms, then vibrates 300 ms; a repeat index of -1
        // plays the pattern once.
        long[] pattern = { 100, 300, 300, 300 };
        int repeat = -1;

        v.vibrate(pattern, repeat);

    }

    public static void showNotification(Context context, String strTitle,  String strMsg) {

        Intent intent = new Intent(context, MainActivity.class);
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later, and request code
        // 0 with the same intent reuses a single PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_IMMUTABLE);
        // Posts to channel "MyChannel", which on Android 8 and later is created below first.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "MyChannel")
                .setSmallIcon(R.drawable.ic_baseline_add_box_24)
                .setContentTitle(strTitle)
                .setContentText(strMsg)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel("MyChannel",
                    "MyChannel", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The fixed id means each new message replaces the previous notification instead of adding
        // another one.
        notificationManager.notify(NOTIFICATION_ID, builder.build());

    }

}
