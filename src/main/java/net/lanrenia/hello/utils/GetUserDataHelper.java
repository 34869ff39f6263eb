/*
 * Connects the logged-in user to the QuickBlox chat and call services in a fixed order: chat
 * configuration, then call-client preparation with session callbacks, then chat login, then
 * listener registration once logged in. configChat may run every time the main screen opens. The
 * two static fields remember the signaling manager and activity already registered, so repeated
 * runs do not add those listeners twice. When chat is already logged in, the login is skipped and
 * only the registration step runs.
 */
package net.lanrenia.hello.utils;

import android.app.Activity;
import android.os.Bundle;

import com.quickblox.chat.QBChatService;
import com.quickblox.chat.QBIncomingMessagesManager;
import com.quickblox.chat.QBSignaling;
import com.quickblox.chat.listeners.QBChatDialogMessageListener;
import com.quickblox.chat.listeners.QBVideoChatSignalingManagerListener;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.users.model.QBUser;
import com.quickblox.videochat.webrtc.QBRTCClient;

import java.lang.ref.WeakReference;

import net.lanrenia.hello.callbacks.MySessionCallbackListener;
import net.lanrenia.hello.models.preferences.HelloUserPreferences;

/**
 * Sets up chat and calls for the logged-in user once the main screen opens.
 */
public class GetUserDataHelper {

    private static final String logTag = GetUserDataHelper.class.getSimpleName();
    /**
     * Held as Object and compared by identity; a different signaling manager, as after a new
     * login, gets its own listener.
     */
    private static Object registeredSignalingManager;
    /**
     * A weak reference, so a destroyed activity is not held here; once cleared or replaced, the
     * next activity registers again.
     */
    private static WeakReference<Activity> registeredMessageListener;

    /**
     * Configures the chat connection, prepares the call client with MySessionCallbackListener for
     * incoming calls, logs in to chat with the stored user (unless already logged in) and then
     * registers the activity, when it listens for messages, for incoming chat messages.
     */
    public static void configChat(final Activity activity) {
        // Presence is sent automatically every 60 seconds so the user stays visible as online.
        QBChatService.setDefaultAutoSendPresenceInterval(60);

        QBChatService.ConfigurationBuilder serviceConfiguration = new QBChatService.ConfigurationBuilder();
        serviceConfiguration.setSocketTimeout(120);
        serviceConfiguration.setUseTls(true);
        serviceConfiguration.setKeepAlive(true);
        serviceConfiguration.setReconnectionAllowed(true);
        // Applied globally before the login below.
        QBChatService.setConfigurationBuilder(serviceConfiguration);

        // Calls are prepared before the login so a call arriving right after connecting is
        // handled.
        QBRTCClient.getInstance(activity).prepareToProcessCalls();
        MySessionCallbackListener sessionCallbackListener = MySessionCallbackListener.getInstance();
        // The shared listener is pointed at the current activity on every run, so the newest main
        // screen handles incoming calls.
        sessionCallbackListener.setActivity(activity);
        QBRTCClient.getInstance(activity).addSessionCallbacksListener(sessionCallbackListener);

        // An existing session skips the login and goes straight to registration.
        if (QBChatService.getInstance().isLoggedIn()) {
            onChatLoggedIn(activity);
            return;
        }

        // Credentials and id come from the stored profile; setting the id makes the login target
        // that user.
        QBUser user = new QBUser(HelloUserPreferences.getInstance().getHelloUserEmailPreferences(),
                HelloUserPreferences.getInstance().getHelloUserPasswordPreferences());
        user.setId(HelloUserPreferences.getInstance().getHelloUserId());
        QBChatService.getInstance().login(user, new QBEntityCallback<Void>() {
            @Override
            public void onSuccess(Void result, Bundle bundle) {
                onChatLoggedIn(activity);
            }

            @Override
            public void onError(QBResponseException e) {
                // A failed login is only logged: no listener is registered, and nothing tries
                // again until configChat runs again.
                Utils.logDebug(logTag, "Chat login failed: " + e.getMessage());
            }
        });
    }

    private static void onChatLoggedIn(final Activity activity) {
        // Signaling made by the other side is handed to the call client, so incoming calls reach
        // MySessionCallbackListener. One listener per signaling manager is enough.
        Object signalingManager = QBChatService.getInstance().getVideoChatWebRTCSignalingManager();
        // Compared by identity: the same manager seen again is skipped, and a different one is
        // registered.
        if (signalingManager != null && signalingManager != registeredSignalingManager) {
            registeredSignalingManager = signalingManager;
            QBChatService.getInstance().getVideoChatWebRTCSignalingManager().addSignalingManagerListener(new QBVideoChatSignalingManagerListener() {
                @Override
                public void signalingCreated(QBSignaling qbSignaling, boolean createdLocally) {
                    if (!createdLocally) {
                        // Each listener uses the activity passed to the configChat run that
                        // registered it, even after a later activity takes over.
                        QBRTCClient.getInstance(activity).addSignaling(qbSignaling);
                    }
                }
            });
        }
        // Each activity instance is registered once, so a banner is not shown twice.
        if (activity instanceof QBChatDialogMessageListener && (registeredMessageListener == null || registeredMessageListener.get() != activity)) {
            QBIncomingMessagesManager incomingMessagesManager = QBChatService.getInstance().getIncomingMessagesManager();
            // Without a messages manager nothing is remembered, so a later run tries again.
            if (incomingMessagesManager != null) {
                registeredMessageListener = new WeakReference<>(activity);
                incomingMessagesManager.addDialogMessageListener((QBChatDialogMessageListener) activity);
            }
        }
    }
}
