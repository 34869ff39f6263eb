/*
 * Runs as a foreground service for as long as it is started. Each start command creates a
 * low-importance notification channel on Android O and later, then moves the service to the
 * foreground with an ongoing notification under one fixed id. Destroying the service takes that
 * notification away, and nothing binds to it.
 */
package net.lanrenia.hello.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import net.lanrenia.hello.R;

/**
 * Foreground service kept running while a call screen is open, so the call goes on with the app
 * in the background; the call screens start it and stop it.
 */
public class HelloCallService extends Service {

    /**
     * Channel that holds the ongoing notification; creating it again on every start does not add a
     * second channel with the same id.
     */
    private static final String CHANNEL_ID = "hello_call";
    /**
     * The same id is used on every start, so a repeated start replaces the notification instead of
     * adding another.
     */
    private static final int NOTIFICATION_ID = 7001;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager != null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.call_in_progress), NotificationManager.IMPORTANCE_LOW));
        }
        startForeground(NOTIFICATION_ID, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.call_in_progress))
                .setOngoing(true)
                .build());
        // Not sticky: if the process is killed, the system does not recreate the service until
        // something starts it again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Passing true removes the ongoing notification together with the foreground state.
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A start-only service: binding is not supported, so no binder is returned.
        return null;
    }
}
