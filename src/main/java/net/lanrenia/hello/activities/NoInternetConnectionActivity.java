/*
 * Offers a retry screen whose button sets up the QuickBlox chat service and WebRTC calling and
 * then logs the stored user into chat. configChat is static and accepts any Activity. It applies
 * the presence and connection settings, prepares the RTC client, registers the shared
 * MySessionCallbackListener bound to that activity, and logs in with the email, password and id
 * from HelloUserPreferences. Only a successful login finishes the passed activity; on an error the
 * screen stays open, so the user can tap retry again.
 */
package net.lanrenia.hello.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.quickblox.chat.QBChatService;
import com.quickblox.chat.QBSignaling;
import com.quickblox.chat.listeners.QBVideoChatSignalingManagerListener;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.users.model.QBUser;
import com.quickblox.videochat.webrtc.QBRTCClient;

import net.lanrenia.hello.R;
import net.lanrenia.hello.callbacks.MySessionCallbackListener;
import net.lanrenia.hello.models.preferences.HelloUserPreferences;

public class NoInternetConnectionActivity extends AppCompatActivity {
    Button retryButton;

    public static void configChat(Activity activity){
        QBChatService.setDefaultAutoSendPresenceInterval(60);

        // The connection settings are installed before login, so the connection that login opens
        // uses TLS, keep-alive and automatic reconnection.
        QBChatService.ConfigurationBuilder serviceConfiguration = new QBChatService.ConfigurationBuilder();
        serviceConfiguration.setSocketTimeout(120);
        serviceConfiguration.setUseTls(true);
        serviceConfiguration.setKeepAlive(true);
        serviceConfiguration.setReconnectionAllowed(true);

        QBChatService.setConfigurationBuilder(serviceConfiguration);

        // The RTC client is readied for incoming calls before login, so calls can be processed
        // once the chat session exists.
        QBRTCClient.getInstance(activity).prepareToProcessCalls();

        // The same listener instance is reused on every call and is given the activity passed in,
        // so session callbacks act on the most recent caller's activity.
        MySessionCallbackListener myQBRTCClientSessionCallbacks = MySessionCallbackListener.getInstance();
        myQBRTCClientSessionCallbacks.setActivity(activity);
        QBRTCClient.getInstance(activity).addSessionCallbacksListener(myQBRTCClientSessionCallbacks);
        QBUser user = new QBUser(HelloUserPreferences.getInstance().getHelloUserEmailPreferences(), HelloUserPreferences.getInstance().getHelloUserPasswordPreferences());
        user.setId(HelloUserPreferences.getInstance().getHelloUserId());
        // login is asynchronous, so configChat returns before the result is known. The activity is
        // finished only from the success callback.
        QBChatService.getInstance().login(user, new QBEntityCallback() {
            @Override
            public void onSuccess(Object o, Bundle bundle) {
                activity.finish();
                QBChatService.getInstance().getVideoChatWebRTCSignalingManager().addSignalingManagerListener(new QBVideoChatSignalingManagerListener() {
                    @Override
                    public void signalingCreated(QBSignaling qbSignaling, boolean b) {

                    }
                });
            }

            @Override
            public void onError(QBResponseException e) {

            }
        });
    }

    /**
     * Nothing connects automatically when this screen opens; configChat runs only when the retry
     * button is tapped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_internet_connection);

        retryButton = findViewById(R.id.retryButton);

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                configChat(NoInternetConnectionActivity.this);
            }
        });
    }
}
