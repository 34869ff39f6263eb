/*
 * Checks that pushes reach the notification manager through two entry points: the FCM messaging
 * service and the QuickBlox broadcast receiver. It also checks that turning the user preference
 * off suppresses them. setUp grants the notification permission and keeps the NotificationManager,
 * whose shadow records every posted notification for the assertions.
 */
package net.lanrenia.hello.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import net.lanrenia.hello.gcm.PushListenerService;
import net.lanrenia.hello.gcm.SecondGcmReceiver;
import net.lanrenia.hello.models.preferences.HelloUserPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A push as FCM hands it to the manifest's messaging service. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    /**
     * The shadow of this manager lists the notifications posted during the test; it starts empty
     * in each test.
     */
    private NotificationManager notifications;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // The permission is granted up front, so a missing grant cannot be why a notification
        // fails to appear.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Builds a fresh service for each call and calls onMessageReceived directly. The bundle uses
     * the key names FCM puts in a notification message, so the RemoteMessage carries the title and
     * body the way a real push would.
     */
    private static void deliver(String title, String body) {
        Bundle data = new Bundle();
        data.putString("gcm.n.e", "1");
        data.putString("gcm.notification.title", title);
        data.putString("gcm.notification.body", body);
        Robolectric.buildService(PushListenerService.class).create().get().onMessageReceived(new RemoteMessage(data));
    }

    @Test
    public void pushShowsNotification() {
        deliver("bruno", "hello anna");
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("bruno", shadowOf(shown).getContentTitle().toString());
        assertEquals("hello anna", shadowOf(shown).getContentText().toString());
        // The notification must be posted on this specific channel id.
        assertEquals("com.quickblox.samples.ONE", shown.getChannelId());
    }

    @Test
    public void quickbloxPushShowsNotificationOnAChannel() {
        Bundle push = new Bundle();
        push.putString("message", "hello anna");
        Application app = RuntimeEnvironment.getApplication();
        // An explicit intent to the receiver carries the push bundle under QB_PUSH, and idling the
        // main looper delivers the broadcast.
        app.sendBroadcast(new Intent(app, SecondGcmReceiver.class).putExtra(SecondGcmReceiver.QB_PUSH, push));
        ShadowLooper.idleMainLooper();
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("hello anna", shadowOf(shown).getContentText().toString());
        assertNotNull("the channel exists, or Android drops the notification", notifications.getNotificationChannel(shown.getChannelId()));
    }

    @Test
    public void noNotificationWhenTurnedOff() {
        // The preference is stored through the HelloUserPreferences singleton before delivery, so
        // the service reads it as off.
        HelloUserPreferences.getInstance().setHelloUserPushNotificationStatePreferences(false);
        deliver("bruno", "hello anna");
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }
}
