/*
 * Runs one side of a QuickBlox WebRTC call with a friend. onCreate reads the friend's details from
 * the intent, styles the window, picks the incoming or outgoing call fragment, routes audio to the
 * speakerphone and registers a signaling listener. Call progress arrives through the EventBus
 * method onEvent, which either swaps in the on-call fragment or hangs up a second later. The
 * session lives in the static currentSession field, exposed through getSession and filled by
 * acceptCall or rejectCall from the MySessionCallbackListener singleton. hangUp and rejectCall
 * reset HelloCallStateHolder, end the session, clear the field and finish.
 */
package net.lanrenia.hello.activities;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.quickblox.chat.QBChatService;
import com.quickblox.chat.QBSignaling;
import com.quickblox.chat.listeners.QBVideoChatSignalingManagerListener;
import com.quickblox.videochat.webrtc.QBRTCClient;
import com.quickblox.videochat.webrtc.QBRTCMediaConfig;
import com.quickblox.videochat.webrtc.QBRTCSession;
import com.quickblox.videochat.webrtc.audio.QBAudioManager;

import java.util.HashMap;
import java.util.Map;

import net.lanrenia.hello.R;
import net.lanrenia.hello.callbacks.MySessionCallbackListener;
import net.lanrenia.hello.databinding.ActivityRingingMyFriendBinding;
import net.lanrenia.hello.events.SessionCallbackEvent;
import net.lanrenia.hello.fragments.call_fragments.OnUserCallFragment;
import net.lanrenia.hello.fragments.call_friend_fragment.CallingUserFriendFragment;
import net.lanrenia.hello.fragments.call_friend_fragment.IncomingFriendCallFragment;
import net.lanrenia.hello.fragments.call_friend_fragment.OnCallUserFriendFragment;
import net.lanrenia.hello.models.preferences.HelloUserPreferences;
import net.lanrenia.hello.services.HelloCallStateHolder;
import net.lanrenia.hello.utils.SoundUtils;
import net.lanrenia.hello.utils.Utils;

import org.greenrobot.eventbus.Subscribe;

public class RingingMyFriendActivity extends BaseActivity {
    /**
     * Static, so it outlives this instance and is shared by every instance; each hang-up and
     * reject path sets it back to null.
     */
    public static QBRTCSession currentSession;
    private ActivityRingingMyFriendBinding binding;
    private String friendName;
    /**
     * Defaults to 0 when the intent has no FriendId extra.
     */
    private int friendId;
    private String friendPushNotificationToken;
    private boolean isCallLastPerson;
    /**
     * Created and started in onCreate with a listener that ignores device changes.
     */
    public QBAudioManager audioManager;
    private QBVideoChatSignalingManagerListener signalingListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ringing_my_friend);
        friendName = getIntent().getStringExtra("Name");
        friendId = getIntent().getIntExtra("FriendId", 0);
        friendPushNotificationToken = getIntent().getStringExtra("friendPushToken");
        isCallLastPerson = getIntent().getBooleanExtra("IsCallLastPerson", false);
        // Only a call flagged as calling the last person clears the static
        // OnUserCallFragment.FINISHED_CALL flag; otherwise the flag is left as it was.
        if (isCallLastPerson)
            OnUserCallFragment.FINISHED_CALL = false;
        Window window = getWindow();
        Drawable drawable = getResources().getDrawable(R.drawable.video_oncall_friend_background);
        // The window must draw the system bar backgrounds for the transparent status and
        // navigation bar colors below to take effect, so the drawable shows behind both bars.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.transparent));
        window.setNavigationBarColor(getResources().getColor(R.color.transparent));
        window.setBackgroundDrawable(drawable);
        // A Caller extra equal to "Calling" shows the incoming-call fragment; a missing or
        // different value shows the outgoing-call fragment. The null check comes first because
        // equals is called on the extra itself.
        if (getIntent().getStringExtra("Caller") != null && getIntent().getStringExtra("Caller").equals("Calling"))
            getSupportFragmentManager().beginTransaction().replace(
                    R.id.call_container_fragment,
                    IncomingFriendCallFragment.newInstance()
            ).commit();
        else
            getSupportFragmentManager().beginTransaction().replace(
                    R.id.call_container_fragment,
                    CallingUserFriendFragment.newInstance()
            ).commit();
        // Lays the content out behind the status bar while keeping the insets stable.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        audioManager = QBAudioManager.create(this);
        audioManager.setManageHeadsetByDefault(true);
        audioManager.start((selectedAudioDevice, availableAudioDevices) -> {
        });
        // Speakerphone is set both as the default and as the current device, so audio starts on
        // the speaker.
        audioManager.setDefaultAudioDevice(QBAudioManager.AudioDevice.SPEAKER_PHONE);
        audioManager.selectAudioDevice(QBAudioManager.AudioDevice.SPEAKER_PHONE);
        // A static setting on QBRTCMediaConfig, so it applies to any session created after this
        // point, not only to this activity's session.
        QBRTCMediaConfig.setVideoFps(30);
        // The listener object is kept in a field because onDestroy must remove that same instance.
        setupSignalingListener();
    }

    /**
     * Hooks into QuickBlox chat so that signaling channels opened by the remote side are handed to
     * the RTC client; any exception while registering closes the activity.
     */
    private void setupSignalingListener() {
        if (QBChatService.getInstance() == null) {
            Utils.logDebug("Hello", "Chat Instance is null...");
            finish();
        }
        try {
            signalingListener = new QBVideoChatSignalingManagerListener() {
                @Override
                public void signalingCreated(QBSignaling qbSignaling, boolean createdLocally) {
                    Utils.logDebug("Hello", "Signaling created...");
                    // Only signalings created by the other side are added to the QBRTCClient.
                    if (!createdLocally) {
                        Utils.logDebug("Hello", "Signaling created locally...");
                        QBRTCClient.getInstance(getApplicationContext()).addSignaling(qbSignaling);
                    }

                }
            };
            QBChatService.getInstance().getVideoChatWebRTCSignalingManager().addSignalingManagerListener(signalingListener);
        } catch (Exception e) {
            Utils.logDebug("Hello", "Could not add signal lister. Should not happen" + e.getMessage());
            finish();
        }
    }

    /**
     * Receives call-state updates posted on EventBus. Response 3 switches to the on-call fragment,
     * responses 1, 2 and 4 end the call after 1000 ms, and any other code is ignored. The log line
     * reads the event's session ID, so the event must carry a session.
     */
    @Subscribe
    public void onEvent(SessionCallbackEvent sessionCallbackEvent) {
        Utils.logDebug("calltrace", "session received is: " + sessionCallbackEvent.getSession().getSessionID());
        if (sessionCallbackEvent.getResponse() == 3)
            replaceWithFriendOnCallFragment();
        else if (sessionCallbackEvent.getResponse() == 1 ||
                sessionCallbackEvent.getResponse() == 2 ||
                sessionCallbackEvent.getResponse() == 4) {
            // The no-argument Handler uses the current thread's Looper, so this thread must have
            // one; hangUp then runs there about one second later.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hangUp(false);
                }
            }, 1000);
        }
    }

    /**
     * Takes the session held by MySessionCallbackListener, records the caller's user_id from the
     * session's user info as the friend in call, then accepts and sends this user's username. A
     * null session or a missing user_id accepts nothing; a non-numeric user_id makes
     * Integer.parseInt throw NumberFormatException before acceptCall is reached.
     */
    public void acceptCall() {
        MySessionCallbackListener callbackListener = MySessionCallbackListener.getInstance();
        // Overwrites the static field even when the listener holds no session, which leaves
        // currentSession null.
        currentSession = callbackListener.getQbSession();
        if (callbackListener.getQbSession() != null) {
            Map<String, String> userInfo = new HashMap<>();
            userInfo.put("username", HelloUserPreferences.getInstance().getHelloUserUsernamePreferences());
            if (currentSession.getUserInfo().get("user_id") != null) {
                int friendIdUser = Integer.parseInt(currentSession.getUserInfo().get("user_id"));
                HelloUserPreferences.getInstance().setHelloFriendInCallId(friendIdUser);
                callbackListener.getQbSession().acceptCall(userInfo);
            }
        }

    }

    /**
     * Synchronized, so the delayed hang-up from onEvent, onBackPressed and onDestroy never run
     * this body at the same time; a second caller finds currentSession already null and only
     * finishes. Sounds are stopped and the call state is reset before the session is ended.
     */
    public synchronized void hangUp(Boolean userCanceled) {
        String TAG = "RingingMyFriendActivity";
        Log.d(TAG, "hangup");
        SoundUtils.stopAllSounds();

        HelloCallStateHolder.reset();

        HashMap<String, String> userInfo = new HashMap<>();
        userInfo.put("Key", "Value");
        // Guards against a session that was never set or that an earlier call already ended.
        if (currentSession != null)
            currentSession.hangUp(userInfo);
        currentSession = null;
        // When reached from onDestroy, the activity is already being torn down, so finish is
        // skipped.
        if (isDestroyed()) {
            return;
        }
        finish();

    }

    /**
     * Declines the ringing call: it plays end_session, resets the call state, then rejects the
     * session held by MySessionCallbackListener, replacing whatever currentSession held.
     */
    public synchronized void rejectCall() {
        SoundUtils.playSound(R.raw.end_session, false);

        HelloCallStateHolder.reset();

        HashMap<String, String> userInfo = new HashMap<>();
        userInfo.put("Key", "Value");
        currentSession = MySessionCallbackListener.getInstance().getQbSession();
        if (currentSession != null)
            currentSession.rejectCall(userInfo);
        currentSession = null;
        if (isDestroyed()) {
            return;
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        hangUp(false);
    }

    public QBRTCSession getSession() {
        return currentSession;
    }

    public String getFriendPushNotificationToken() {
        // Never returns null: a missing friendPushToken extra yields an empty string.
        return friendPushNotificationToken == null ? "" : friendPushNotificationToken;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener only when both it and the chat service exist, which covers the
        // cases where setupSignalingListener failed early.
        if (signalingListener != null && QBChatService.getInstance() != null)
            QBChatService.getInstance().getVideoChatWebRTCSignalingManager().removeSignalingManagerListener(signalingListener);
        // A session still set here means neither hangUp nor rejectCall has run, so the call is
        // ended before the activity goes away.
        if (currentSession != null)
            hangUp(false);
    }

    public int getFriendId() {
        return friendId;
    }

    public String getFriendName() {
        return friendName;
    }

    /**
     * Replaces whatever call fragment sits in call_container_fragment with the on-call view;
     * onEvent calls it for response 3.
     */
    public void replaceWithFriendOnCallFragment() {
        getSupportFragmentManager().beginTransaction().replace(
                R.id.call_container_fragment,
                OnCallUserFriendFragment.newInstance()
        ).commit();
    }
}
