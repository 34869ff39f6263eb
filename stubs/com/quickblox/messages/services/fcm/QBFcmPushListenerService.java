// Stand-in for the unserved QuickBlox SDK: the FCM service base class that the app's push service extends.
package com.quickblox.messages.services.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class QBFcmPushListenerService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
    }

    @Override
    public void onNewToken(String token) {
        // Only forwards to Firebase's empty default, unlike the SDK class, which also subscribes
        // the device for QuickBlox pushes.
        super.onNewToken(token);
    }
}
