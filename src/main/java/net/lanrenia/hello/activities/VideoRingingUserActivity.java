/*
 * Runs the random video call loop on the main thread. searchForUser shows the searching page and
 * starts a MatchClient on the video queue. A match stores the stranger's details, arms a 15 s
 * timeout, and either places a QuickBlox video call or accepts the matching incoming one, which is
 * parked in pendingSession if it came first. onConnectedToUser cancels the timeout and swaps in
 * VideoCallFragment; a hang-up, rejection, no answer or timeout returns to searchForUser. All
 * callbacks share currentSession, strangerId and finishing, ignore sessions other than
 * currentSession, and stopProcessingCallsAndFinish tears everything down once.
 */
package net.lanrenia.hello.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;

import com.quickblox.videochat.webrtc.BaseSession;
import com.quickblox.videochat.webrtc.QBRTCClient;
import com.quickblox.videochat.webrtc.QBRTCSession;
import com.quickblox.videochat.webrtc.QBRTCTypes;
import com.quickblox.videochat.webrtc.audio.QBAudioManager;
import com.quickblox.videochat.webrtc.callbacks.QBRTCClientSessionCallbacks;
import com.quickblox.videochat.webrtc.callbacks.QBRTCSessionConnectionCallbacks;
import com.quickblox.videochat.webrtc.exception.QBRTCException;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.lanrenia.hello.R;
import net.lanrenia.hello.databinding.ActivityRingingUserBinding;
import net.lanrenia.hello.events.FoundUserEvent;
import net.lanrenia.hello.events.MessageEvent;
import net.lanrenia.hello.events.NotFoundUserEvent;
import net.lanrenia.hello.fragments.call_fragments.videocall.VideoCallFragment;
import net.lanrenia.hello.fragments.call_fragments.videocall.VideoCallingFragment;
import net.lanrenia.hello.interfaces.CallListener;
import net.lanrenia.hello.models.preferences.HelloUserPreferences;
import net.lanrenia.hello.services.HelloCallState;
import net.lanrenia.hello.services.HelloCallStateHolder;
import net.lanrenia.hello.services.MatchClient;
import net.lanrenia.hello.util.SessionManager;
import net.lanrenia.hello.utils.Constants;
import net.lanrenia.hello.utils.SoundUtils;
import net.lanrenia.hello.utils.Utils;

import org.greenrobot.eventbus.EventBus;

/**
 * Hosts a random video call: VideoCallingFragment while matchmaking (video mode, video gender
 * filter), then VideoCallFragment once the matched stranger is connected. Next searches again,
 * close ends the call and the screen.
 */
public class VideoRingingUserActivity extends BaseActivity implements CallListener,
        MatchClient.Listener, QBRTCClientSessionCallbacks, QBRTCSessionConnectionCallbacks {

    private static final String TAG = "VideoRingingUserActivity";
    /**
     * Time from a match until the call must be connected; after it, noAnswerRunnable gives up on
     * the stranger.
     */
    private static final long ANSWER_TIMEOUT_MILLIS = 15000;
    private ActivityRingingUserBinding binding;
    public QBAudioManager appRTCAudioManager;
    private QBRTCSession currentSession;
    private QBRTCSession pendingSession;
    private int strangerId;
    /**
     * Set once the screen starts closing; searchForUser and stopProcessingCallsAndFinish then
     * return at once, so late callbacks cannot restart a search.
     */
    private boolean finishing;
    private MatchClient matchClient;
    /**
     * Runs the timeout and the retry on the main thread, where the fragment transactions and
     * session fields are used.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept as one instance so stopMatchmaking can cancel a retry that is still waiting.
     */
    private final Runnable retryMatchmaking = this::startMatchmaking;
    /** The matched stranger's call did not connect in time: search again. */
    private final Runnable noAnswerRunnable = () -> {
        endSession();
        EventBus.getDefault().post(new NotFoundUserEvent());
        searchForUser(getString(R.string.no_user_found));
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRingingUserBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // The audio manager starts routing at once with speakerphone as default; the same instance
        // is handed to VideoCallFragment and stopped on close.
        appRTCAudioManager = QBAudioManager.create(this);
        appRTCAudioManager.setManageHeadsetByDefault(true);
        appRTCAudioManager.start((selectedAudioDevice, availableAudioDevices) -> {
        });
        appRTCAudioManager.setDefaultAudioDevice(QBAudioManager.AudioDevice.SPEAKER_PHONE);
        // Incoming sessions reach onReceiveNewSession only after the client is prepared and this
        // listener added, both before the first search.
        QBRTCClient.getInstance(getApplicationContext()).prepareToProcessCalls();
        QBRTCClient.getInstance(getApplicationContext()).addSessionCallbacksListener(this);
        searchForUser(null);
    }

    /**
     * Shows the searching screen (with an optional info message) and joins the video queue.
     */
    private void searchForUser(String message) {
        if (finishing) {
            return;
        }
        // Resetting to 0 makes any incoming call before the next match differ from strangerId, so
        // it is parked rather than accepted.
        strangerId = 0;
        HelloCallStateHolder.setState(HelloCallState.MATCHMAKING_VIDEO);
        VideoCallingFragment callingFragment = VideoCallingFragment.newInstance();
        if (message != null) {
            Bundle arguments = new Bundle();
            arguments.putString("message", message);
            callingFragment.setArguments(arguments);
        }
        // State loss is allowed because this also runs from network and timer callbacks that may
        // arrive after the activity saved its state.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.call_container_fragment, callingFragment)
                .commitAllowingStateLoss();
        startMatchmaking();
    }

    private void startMatchmaking() {
        // Cancelling first keeps at most one MatchClient and one pending retry alive.
        stopMatchmaking();
        matchClient = new MatchClient(Constants.match_socket_url, "video", this);
        matchClient.start();
    }

    private void stopMatchmaking() {
        handler.removeCallbacks(retryMatchmaking);
        if (matchClient != null) {
            matchClient.cancel();
            matchClient = null;
        }
    }

    @Override
    public void onMatch(JsonObject match) {
        // The client has delivered its match and is done, so stopMatchmaking will not cancel it.
        matchClient = null;
        // A missing is_vip or caller counts as false, so a match without caller waits for the
        // other side's call.
        onMatch(match.get("user_id").getAsInt(), text(match, "username"), text(match, "gender"),
                text(match, "city"), text(match, "country"),
                match.has("is_vip") && match.get("is_vip").getAsBoolean(),
                match.has("caller") && match.get("caller").getAsBoolean());
    }

    /**
     * The server could not be reached or dropped the search: say so and try again shortly.
     */
    @Override
    public void onMatchFailed(String reason) {
        Utils.logDebug(TAG, "match failed: " + reason);
        matchClient = null;
        EventBus.getDefault().post(new MessageEvent(getString(R.string.match_server_unreachable),
                R.color.white, R.drawable.ic_path_2959));
        // Retries after 3000 ms; startMatchmaking removes this runnable first, so repeated
        // failures do not pile up retries.
        handler.postDelayed(retryMatchmaking, 3000);
    }

    private static String text(JsonObject object, String name) {
        // Returns an empty string for a missing or JSON-null member.
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
    }

    /**
     * A match: the stranger's details go to the prefs the call screens read, the searching screen
     * shows them, and the side told to call places the video call.
     */
    private void onMatch(int userId, String username, String gender, String city, String country,
                         boolean isVip, boolean caller) {
        strangerId = userId;
        HelloUserPreferences preferences = HelloUserPreferences.getInstance();
        preferences.setStrangerHelloUserId(userId);
        preferences.setHelloStrangerUsernamePreference(username);
        preferences.setHelloStrangerGender(gender);
        preferences.setHelloStrangerCity(city);
        preferences.setHelloStrangerCountry(country);
        preferences.setHelloStrangerIsVip(isVip);
        FoundUserEvent foundUserEvent = new FoundUserEvent();
        foundUserEvent.username = username;
        foundUserEvent.city = city;
        foundUserEvent.country = country;
        EventBus.getDefault().post(foundUserEvent);
        // The timeout is armed before either path, so a caller whose call never connects and a
        // callee whose call never arrives both fall back to searching after 15,000 ms.
        handler.postDelayed(noAnswerRunnable, ANSWER_TIMEOUT_MILLIS);
        if (caller) {
            QBRTCSession session = QBRTCClient.getInstance(getApplicationContext())
                    .createNewSessionWithOpponents(Collections.singletonList(userId),
                            QBRTCTypes.QBConferenceType.QB_CONFERENCE_TYPE_VIDEO);
            watchSession(session);
            session.startCall(callUserInfo());
        } else if (pendingSession != null && pendingSession.getCallerID() == userId) {
            onReceiveNewSession(pendingSession);
        }
        // Cleared on both paths, so a parked call never outlives this match.
        pendingSession = null;
    }

    private Map<String, String> callUserInfo() {
        HelloUserPreferences preferences = HelloUserPreferences.getInstance();
        Map<String, String> userInfo = new HashMap<>();
        // Sent with startCall and acceptCall, so each side tells the other its own id and username
        // from preferences.
        userInfo.put("call_type", "call_type_random_video");
        userInfo.put("user_id", String.valueOf(preferences.getHelloUserId()));
        userInfo.put("username", preferences.getHelloUserUsernamePreferences());
        return userInfo;
    }

    private void watchSession(QBRTCSession session) {
        // The callbacks below compare against currentSession, so every other session is ignored.
        currentSession = session;
        session.addSessionCallbacksListener(this);
    }

    private void showVideoCallFragment() {
        VideoCallFragment videoCallFragment = VideoCallFragment.newInstance();
        videoCallFragment.setAudioManager(appRTCAudioManager);
        videoCallFragment.setCallListener(this);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.call_container_fragment, videoCallFragment)
                .commitAllowingStateLoss();
    }

    /**
     * Hangs up the current call, if any, and forgets it.
     */
    private void endSession() {
        // Cancels the timeout first, so it cannot fire for a call already ended.
        handler.removeCallbacks(noAnswerRunnable);
        QBRTCSession session = currentSession;
        // Cleared and unsubscribed before hangUp, so any callback the hang-up produces fails the
        // currentSession check.
        currentSession = null;
        SessionManager.endCall();
        if (session != null) {
            session.removeSessionCallbacksListener(this);
            session.hangUp(new HashMap<>());
        }
    }

    @Override
    public void onNextCall() {
        endSession();
        searchForUser(null);
    }

    @Override
    public void onCloseCall() {
        stopProcessingCallsAndFinish("onCloseCall < VideoRingingUserActivity");
    }

    /**
     * Leaves the queue, hangs up and closes the screen; safe to call more than once.
     */
    public void stopProcessingCallsAndFinish(String reason) {
        Utils.logDebug(TAG, "stopProcessingCallsAndFinish: " + reason);
        if (finishing) {
            return;
        }
        finishing = true;
        // A null token removes every pending callback and message, both the timeout and the retry.
        handler.removeCallbacksAndMessages(null);
        stopMatchmaking();
        endSession();
        SoundUtils.stopAllSounds();
        HelloCallStateHolder.reset();
        QBRTCClient.getInstance(getApplicationContext()).removeSessionsCallbacksListener(this);
        if (appRTCAudioManager != null) {
            appRTCAudioManager.stop();
        }
        // Once the activity reports itself destroyed, as when this runs from onDestroy, finish is
        // skipped.
        if (!isDestroyed()) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        stopProcessingCallsAndFinish("onBackPressed < VideoRingingUserActivity");
    }

    @Override
    public void onDestroy() {
        // Also ends the call and matchmaking when the system destroys the screen; finishing makes
        // it a no-op after an earlier close.
        stopProcessingCallsAndFinish("onDestroy < VideoRingingUserActivity");
        super.onDestroy();
    }

    // ---- the matched stranger's call

    /**
     * The callee side takes only the video call of the stranger it was matched with.
     */
    @Override
    public void onReceiveNewSession(QBRTCSession session) {
        // Ignored while a call is already held, when the caller is unknown, and for audio calls.
        if (currentSession != null || session.getCallerID() == null
                || session.getConferenceType() != QBRTCTypes.QBConferenceType.QB_CONFERENCE_TYPE_VIDEO) {
            return;
        }
        // Example: when matched with 42, a call from 42 is accepted. A call from 57 is parked and
        // accepted later only if the next match names 57 and this side is not the caller.
        if (session.getCallerID() != strangerId) {
            // The call may come before our own match line does.
            pendingSession = session;
            return;
        }
        watchSession(session);
        session.acceptCall(callUserInfo());
    }

    @Override
    public void onConnectedToUser(QBRTCSession session, Integer userId) {
        if (session != currentSession) {
            return;
        }
        // The call connected, so the no-answer fallback must not fire.
        handler.removeCallbacks(noAnswerRunnable);
        SessionManager.startCall(session);
        showVideoCallFragment();
    }

    /**
     * The stranger left: look for the next one.
     */
    @Override
    public void onReceiveHangUpFromUser(QBRTCSession session, Integer userId, Map<String, String> userInfo) {
        if (session != currentSession) {
            return;
        }
        // The stranger already hung up, so the session is only forgotten here, not hung up from
        // this side.
        handler.removeCallbacks(noAnswerRunnable);
        currentSession = null;
        SessionManager.endCall();
        searchForUser(getString(R.string.stranger_ended_call));
    }

    @Override
    public void onCallRejectByUser(QBRTCSession session, Integer userId, Map<String, String> userInfo) {
        onCallFailed(session);
    }

    @Override
    public void onUserNotAnswer(QBRTCSession session, Integer userId) {
        onCallFailed(session);
    }

    private void onCallFailed(QBRTCSession session) {
        if (session != currentSession) {
            return;
        }
        // Reuses the timeout's path: end the session, post NotFoundUserEvent and search again with
        // the no-user message.
        noAnswerRunnable.run();
    }

    /**
     * The remaining callbacks come with the two QuickBlox interfaces; this screen acts on none of
     * them.
     */
    @Override
    public void onCallAcceptByUser(QBRTCSession session, Integer userId, Map<String, String> userInfo) {
    }

    @Override
    public void onUserNoActions(QBRTCSession session, Integer userId) {
    }

    @Override
    public void onSessionStartClose(QBRTCSession session) {
    }

    @Override
    public void onSessionClosed(QBRTCSession session) {
    }

    @Override
    public void onStartConnectToUser(QBRTCSession session, Integer userId) {
    }

    @Override
    public void onDisconnectedFromUser(QBRTCSession session, Integer userId) {
    }

    @Override
    public void onConnectionClosedForUser(QBRTCSession session, Integer userId) {
    }

    @Override
    public void onStateChanged(QBRTCSession session, BaseSession.QBRTCSessionState state) {
    }

    @Override
    public void onChangeReconnectionState(QBRTCSession session, Integer userId, QBRTCTypes.QBRTCReconnectionState state) {
    }

    @Override
    public void onConnectionFailedWithUser(QBRTCSession session, Integer userId) {
    }

    @Override
    public void onDisconnectedTimeoutFromUser(QBRTCSession session, Integer userId) {
    }

    public void onError(QBRTCSession session, QBRTCException e) {
    }
}
