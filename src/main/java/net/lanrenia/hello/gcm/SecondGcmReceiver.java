/*
 * Turns a broadcast carrying a "qb_push" bundle into a notification on the app's push channel; its
 * text is the bundle's "message" string, and tapping it opens NotificationActivity. onReceive only
 * checks that the bundle exists and passes it to showNotification, which creates the channel on
 * Android O and later before posting. A static helper separately reports whether the process is
 * not in the foreground or the device is locked.
 */
package net.lanrenia.hello.gcm;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import net.lanrenia.hello.R;
import net.lanrenia.hello.chat.activities.NotificationActivity;
import net.lanrenia.hello.utils.Utils;

public class SecondGcmReceiver extends BroadcastReceiver {

    private static final String TAG = SecondGcmReceiver.class.getSimpleName();

    public static final String QB_PUSH = "qb_push";

    /**
     * Returns true when the process importance is anything other than foreground. A foreground
     * process still counts as background while the keyguard restricts input, for example on the
     * lock screen.
     */
    public static boolean isAppInBackground(final Context context) {
        final ActivityManager.RunningAppProcessInfo myProcess = new ActivityManager.RunningAppProcessInfo();
        // Fills myProcess in place with the calling process's state; the freshly built object
        // carries no meaningful importance before this call.
        ActivityManager.getMyMemoryState(myProcess);
        if (myProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
            return true;
        }
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return km.inKeyguardRestrictedInputMode();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // This may be null if the intent has no "qb_push" bundle, in which case there is nothing
        // to show.
        Bundle extras = intent.getBundleExtra(QB_PUSH);
        if (extras == null) {
            return;
        }
        Utils.logDebug(TAG, "Notification received, showing now...");
        showNotification(context, intent, extras);
    }

    private void showNotification(Context context, Intent intent, Bundle extras) {

        // The tap target is NotificationActivity with no extras, so nothing from the push bundle
        // is passed to it.
        Intent notifyIntent = new Intent(context, NotificationActivity.class);
        Resources resources = context.getResources();
        // Android 12 and later reject a PendingIntent with an exception unless FLAG_IMMUTABLE or
        // FLAG_MUTABLE is given.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notifyIntent, PendingIntent.FLAG_IMMUTABLE);
        // Default notification sound
        final Uri defaultRingtoneUri = RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Posted on the app's push channel, as PushListenerService makes it; Android O and later
        // drop a notification without a channel. Making an existing channel again changes nothing.
        String channelId = "com.quickblox.samples.ONE";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, "Hello Notification Channel", NotificationManager.IMPORTANCE_HIGH);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            channel.setShowBadge(true);
            channel.enableVibration(true);
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        // Only the "message" extra is read and no title is set; if the key is absent, the text is
        // null. Auto-cancel removes the notification once it is tapped.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, channelId)
                .setContentText(extras.getString("message"))
                .setSmallIcon(R.drawable.ic_hello_logo)
                .setColor(Color.parseColor("#651696"))
                .setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.hello_logo_bg))
                .setAutoCancel(true)
                .setSound(defaultRingtoneUri)
                .setContentIntent(pendingIntent);

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 1 means each new push replaces the previous notification from this receiver
        // instead of stacking beside it.
        mNotificationManager.notify(1, mBuilder.build());
    }
}
