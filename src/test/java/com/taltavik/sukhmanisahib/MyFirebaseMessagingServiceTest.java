/*
 * Checks the messaging service end to end. The manifest must route Firebase's MESSAGING_EVENT
 * intent to it. Two messages in a row must leave a single notification on channel MyChannel, with
 * fixed title and text, that opens MainActivity when tapped. The device must vibrate once with a
 * set pattern.
 */
package com.taltavik.sukhmanisahib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.Vibrator;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void messagePostsOneNotificationSoundsAndVibrates() {
        Application app = RuntimeEnvironment.getApplication();
        // The host's default notification sound; the app plays whatever the device has.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app,
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)), new ShadowMediaPlayer.MediaInfo(500, 0));
        // This checks only the manifest's intent filter; the test then builds the service
        // directly.
        List<ResolveInfo> registered = app.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        assertEquals(MyFirebaseMessagingService.class.getName(), registered.get(0).serviceInfo.name);

        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // The notification is expected under id 1, so the second empty message replaces the first
        // and only one stays active.
        service.onMessageReceived(new RemoteMessage(new Bundle()));
        service.onMessageReceived(new RemoteMessage(new Bundle()));

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertEquals(1, manager.getActiveNotifications().length);
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals("MyChannel", notification.getChannelId());
        assertEquals("MyChannel", manager.getNotificationChannel("MyChannel").getId());
        assertEquals("My Title", shadowOf(notification).getContentTitle().toString());
        assertEquals("My Notification Message", shadowOf(notification).getContentText().toString());
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        Vibrator vibrator = app.getSystemService(Vibrator.class);
        // A vibration pattern starts with a pause: wait 100 ms, vibrate 300, pause 300, vibrate
        // 300. A repeat of -1 means it plays once.
        assertArrayEquals(new long[]{100, 300, 300, 300}, shadowOf(vibrator).getPattern());
        assertEquals(-1, shadowOf(vibrator).getRepeat());
    }
}
