package net.lanrenia.hello.gcm;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.quickblox.messages.services.fcm.QBFcmPushListenerService;

import net.lanrenia.hello.R;
import net.lanrenia.hello.activities.MainActivity;
import net.lanrenia.hello.models.preferences.HelloUserPreferences;
import net.lanrenia.hello.services.HelloApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * PushListenerService extends the QBFcmPushListenerService class from the QuickBlox Android API.
 * It shows received push messages as notifications and registers refreshed tokens with the Hello API.
 */
public class PushListenerService extends QBFcmPushListenerService {

    private static final String TAG = PushListenerService.class.getSimpleName();

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // All pushes are dropped when the user has turned notifications off in preferences.
        if (HelloUserPreferences.getInstance().getHelloUserPushNotificationStatePreferences()) {
            Log.d(TAG, "From: " + remoteMessage.getFrom());

            // Check if message contains a data payload.
            if (remoteMessage.getData().size() > 0) {
                Log.d(TAG, "Message data payload: " + remoteMessage.getData());
                // A message with both data and a complete notification part passes this check and
                // the one below, so showNotification runs twice. Both calls use the same
                // title-based id, so the second replaces the first.
                if (remoteMessage.getNotification() != null && remoteMessage.getNotification().getBody() != null && remoteMessage.getNotification().getTitle() != null) {
                    showNotification(remoteMessage.getNotification().getBody(), remoteMessage.getNotification().getTitle());
                }
            }

            // Check if message contains a notification payload.
            if (remoteMessage.getNotification() != null && remoteMessage.getNotification().getBody() != null && remoteMessage.getNotification().getTitle() != null) {
                showNotification(remoteMessage.getNotification().getBody(), remoteMessage.getNotification().getTitle());
                Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());

            }
        }

    }

    private void showNotification(String messageBody, String title) {

        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with no update flag means every notification shares one PendingIntent to
        // MainActivity. FLAG_IMMUTABLE is required for PendingIntents on newer Android versions.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this, 0 /* Request code */, intent,
                PendingIntent.FLAG_IMMUTABLE);

        // On Android O and later, sound, vibration and priority come from the channel, and the
        // builder settings only apply on older versions.
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Set vibration pattern
        long[] vibrationPattern = new long[]{1000, 1000, 1000, 1000, 1000}; // Custom vibration pattern
        // Build the notification

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, "com.quickblox.samples.ONE")
                        .setSmallIcon(R.drawable.ic_hello_logo)
                        .setColor(Color.parseColor("#651696"))
                        .setContentTitle(title)
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setContentText(messageBody)
                        .setDefaults(NotificationCompat.DEFAULT_ALL)
                        .setVibrate(vibrationPattern) // Set the vibration pattern
                        .setSound(defaultSoundUri)
                        .setGroup(title)
                        .setGroupSummary(true)
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC) // Set the notification's visibility to public
                        .setFullScreenIntent(pendingIntent, true) // Show the notification over the lock screen
                        .setContentIntent(pendingIntent);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Must match the channel id given to the builder, or the notification is not posted on
            // Android O and later. Creating an existing channel again changes nothing.
            String channelId = "com.quickblox.samples.ONE";
            String channelName = "Hello Notification Channel";
            int importance = NotificationManager.IMPORTANCE_HIGH;

            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            channel.setShowBadge(true);
            channel.enableVibration(true); // Enable vibration for the channel

            notificationManager.createNotificationChannel(channel);
        }
        // Check if the required permission is granted
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            // POST_NOTIFICATIONS is a runtime permission on Android 13 and later. Without it, the
            // notification is silently dropped.
            return;
        }
        // Show the notification

        notificationManager.notify(title.hashCode(), notificationBuilder.build());
    }

    /**
     * Hook for storing a refreshed token; currently does nothing.
     *
     * @param token The new token.
     */
    private void saveToken(String token) {
    }

    /**
     * Called when a new push token is issued; registers it with the Hello API
     * when both Hello user ids are known.
     *
     * @param token the new push token
     */
    @Override
    public void onNewToken(@NonNull final String token) {
        Log.d(TAG, "Refreshed token: " + token);

        //Only register the token when both Hello user ids are stored
        if (HelloUserPreferences.getInstance().getHelloUserCustomId() != null && HelloUserPreferences.getInstance().getHelloUserBasicCustomId() != null) {
            // The token is saved locally only after the server answers. A failed call leaves the
            // stored token unchanged and is not retried.
            HelloApi.Factory.getInstance().add_push_token(HelloUserPreferences.getInstance().getHelloUserCustomId(), HelloUserPreferences.getInstance().getHelloUserBasicCustomId(), token, "PushListenerService.onNewToken").enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    HelloUserPreferences.getInstance().setHelloNotificationToken(token);
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                }
            });
        }
        // Runs for every token, even when the ids are missing and the API call is skipped.
        saveToken(token);

    }
}
