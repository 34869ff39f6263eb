/*
 * Runs random audio calls. It joins a match queue through MatchClient. When the server pairs two
 * users, the side marked caller opens an audio session to the stranger, and the other side accepts
 * that incoming session, which may arrive before or after the match itself. strangerId,
 * currentSession, waitingIncoming and inCall describe the current attempt, while stopped, once
 * set, turns every entry point into a no-op. Timeouts and retries run on a main-thread handler,
 * and the hosted fragments learn of matches and messages through EventBus.
 */
package net.lanrenia.hello.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.quickblox.videochat.webrtc.BaseSession;
import com.quickblox.videochat.webrtc.QBRTCClient;
import com.quickblox.videochat.webrtc.QBRTCSession;
import com.quickblox.videochat.webrtc.QBRTCTypes;
import com.quickblox.videochat.webrtc.audio.QBAudioManager;
import com.quickblox.videochat.webrtc.callbacks.QBRTCClientSessionCallbacks;
import com.quickblox.videochat.webrtc.callbacks.QBRTCSessionConnectionCallbacks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.lanrenia.hello.R;
import net.lanrenia.hello.databinding.ActivityRingingUserBinding;
import net.lanrenia.hello.events.FoundUserEvent;
import net.lanrenia.hello.events.MessageEvent;
import net.lanrenia.hello.events.NotFoundUserEvent;
import net.lanrenia.hello.events.SlowInternetConnectionEvent;
import net.lanrenia.hello.fragments.call_fragments.CallingUserFragment;
import net.lanrenia.hello.fragments.call_fragments.OnUserCallFragment;
import net.lanrenia.hello.interfaces.CallingListener;
import net.lanrenia.hello.models.preferences.HelloUserPreferences;
import net.lanrenia.hello.services.ASService;
import net.lanrenia.hello.services.HelloCallState;
import net.lanrenia.hello.services.HelloCallStateHolder;
import net.lanrenia.hello.services.MatchClient;
import net.lanrenia.hello.util.SessionManager;
import net.lanrenia.hello.utils.Constants;
import net.lanrenia.hello.utils.SoundUtils;
import net.lanrenia.hello.utils.Utils;

import org.greenrobot.eventbus.EventBus;

/**
 * Random voice call: searches a stranger through the match server (CallingUserFragment), calls or
 * answers them through QBRTCClient and hosts the call (OnUserCallFragment). Next ends the call and
 * searches again; close ends it and finishes.
 */
public class RingingUserActivity extends BaseActivity implements CallingListener, MatchClient.Listener,
        QBRTCClientSessionCallbacks, QBRTCSessionConnectionCallbacks {

    private static final String TAG = "RingingUserActivity";
    /**
     * The caller puts this value as call_type in its userInfo; incoming sessions without it are
     * ignored here, not rejected.
     */
    public static final String CALL_TYPE_RANDOM = "call_type_random";
    /** How long a matched call may ring, or be awaited, before the search starts again. */
    static final long ANSWER_TIMEOUT_MILLIS = 15000;
    /**
     * Delay before joining the queue again after a match failure.
     */
    static final long RETRY_MILLIS = 3000;

    private ActivityRingingUserBinding binding;
    private QBAudioManager appRTCAudioManager;
    /**
     * Uses the main looper, so timeouts and retries run on the UI thread, where the fragments and
     * these fields are touched.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MatchClient matchClient;
    private QBRTCSession currentSession;
    /**
     * A random call that came before its match line. At most one is kept, and a newer one replaces
     * it.
     */
    private QBRTCSession waitingIncoming;
    /**
     * 0 means no stranger has been matched yet, so no incoming call can be accepted at once.
     */
    private int strangerId;
    /**
     * True from media connection until the call ends; while it is true, matches and new sessions
     * are turned away.
     */
    private boolean inCall;
    /**
     * Set once and never cleared.
     */
    private boolean stopped;
    /**
     * Runs on the timeout, and on a reject, no-answer or hang-up before connection: it hangs up,
     * tells the fragments nobody was found and searches again.
     */
    private final Runnable noAnswerRunnable = () -> {
        hangUpCurrentSession();
        onUserNotFound();
        searchForUser(getString(R.string.no_user_found));
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRingingUserBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, R.string.microphone_permission_needed, Toast.LENGTH_SHORT).show();
            // Set before finish so the stopProcessing call in onDestroy returns at once, skipping
            // teardown of the audio manager and client listener that were never set up.
            stopped = true;
            finish();
            return;
        }
        appRTCAudioManager = QBAudioManager.create(this);
        appRTCAudioManager.setManageHeadsetByDefault(true);
        // The audio-device listener does nothing; speakerphone is set as the default device next.
        appRTCAudioManager.start((selectedAudioDevice, availableAudioDevices) -> {
        });
        appRTCAudioManager.setDefaultAudioDevice(QBAudioManager.AudioDevice.SPEAKER_PHONE);
        QBRTCClient client = QBRTCClient.getInstance(getApplicationContext());
        // The client must be prepared and listening before the first search, because an incoming
        // random call can arrive ahead of its match.
        client.prepareToProcessCalls();
        client.addSessionCallbacksListener(this);
        searchForUser(null);
    }

    public QBAudioManager getAppRTCAudioManager() {
        return appRTCAudioManager;
    }

    /** Shows the searching screen (with an optional message) and joins the match queue. */
    private void searchForUser(String message) {
        if (stopped) {
            return;
        }
        // inCall and strangerId are reset, so a late call from the previous stranger no longer
        // matches.
        HelloCallStateHolder.setState(HelloCallState.MATCHMAKING_AUDIO);
        inCall = false;
        strangerId = 0;
        onOpenCallingScreen(message);
        startMatching();
    }

    private void startMatching() {
        if (stopped || inCall) {
            return;
        }
        if (matchClient != null) {
            // The old client is cancelled so that only one connection stays in the queue.
            matchClient.cancel();
        }
        if (Constants.match_socket_url == null) {
            // The address comes with the backend's app-info; ask for it and try again.
            ASService.getLatestVersion(status -> handler.post(() -> {
                if (Constants.match_socket_url != null) {
                    startMatching();
                } else {
                    onMatchFailed("no match server address");
                }
            }));
            return;
        }
        // The audio argument picks the audio queue; this activity receives onMatch and
        // onMatchFailed.
        matchClient = new MatchClient(Constants.match_socket_url, "audio", this);
        matchClient.start();
    }

    @Override
    public void onMatch(JsonObject match) {
        // A late match, after stopping or during a call, is dropped.
        if (stopped || inCall) {
            return;
        }
        // Kept so that an incoming session from this user id can be recognised.
        strangerId = match.get("user_id").getAsInt();
        HelloUserPreferences prefs = HelloUserPreferences.getInstance();
        prefs.setStrangerHelloUserId(strangerId);
        prefs.setHelloStrangerUsernamePreference(text(match, "username"));
        prefs.setHelloStrangerGender(text(match, "gender"));
        prefs.setHelloStrangerCity(text(match, "city"));
        prefs.setHelloStrangerCountry(text(match, "country"));
        // A missing is_vip counts as false.
        prefs.setHelloStrangerIsVip(match.has("is_vip") && match.get("is_vip").getAsBoolean());

        FoundUserEvent event = new FoundUserEvent();
        event.username = text(match, "username");
        event.city = text(match, "city");
        event.country = text(match, "country");
        onUserFound(event);

        // Armed before calling: unless the call connects or is hung up within 15000 ms,
        // noAnswerRunnable ends the attempt and searches again.
        handler.postDelayed(noAnswerRunnable, ANSWER_TIMEOUT_MILLIS);
        // Only the side the match marks as caller starts a session. A missing caller field counts
        // as false, so that side waits for the stranger's call.
        if (match.has("caller") && match.get("caller").getAsBoolean()) {
            Map<String, String> userInfo = myUserInfo();
            userInfo.put("call_type", CALL_TYPE_RANDOM);
            currentSession = QBRTCClient.getInstance(getApplicationContext()).createNewSessionWithOpponents(
                    Collections.singletonList(strangerId), QBRTCTypes.QBConferenceType.QB_CONFERENCE_TYPE_AUDIO);
            currentSession.addSessionCallbacksListener(this);
            currentSession.startCall(userInfo);
        } else if (waitingIncoming != null && waitingIncoming.getCallerID() == strangerId) {
            // If the stranger's call came first, it was parked in waitingIncoming and is accepted
            // now; otherwise onReceiveNewSession accepts it when it arrives.
            acceptIncoming(waitingIncoming);
        }
    }

    @Override
    public void onMatchFailed(String reason) {
        Utils.logDebug(TAG, "match failed: " + reason);
        if (stopped || inCall) {
            return;
        }
        // The failure is shown, and the queue is joined again after 3 s.
        onMessage(getString(R.string.match_server_unreachable), R.color.white, R.drawable.ic_path_2959);
        handler.postDelayed(this::startMatching, RETRY_MILLIS);
    }

    private static String text(JsonObject object, String key) {
        // A missing or JSON-null key gives an empty string, not null.
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }

    /** What the other side reads of this user (the keys the call screens read). */
    private Map<String, String> myUserInfo() {
        HelloUserPreferences prefs = HelloUserPreferences.getInstance();
        Map<String, String> userInfo = new HashMap<>();
        // Sent as session userInfo. All values are strings, so is_vip and gender go as their text
        // forms.
        userInfo.put("city", prefs.getHelloUserCityPreferences());
        userInfo.put("country", prefs.getHelloUserCountryPreferences());
        userInfo.put("user_id", String.valueOf(prefs.getHelloUserId()));
        userInfo.put("username", prefs.getHelloUserUsernamePreferences());
        userInfo.put("is_vip", String.valueOf(prefs.hasPurchase()));
        userInfo.put("gender", String.valueOf(prefs.getHelloUserGenderPreferences()));
        return userInfo;
    }

    private void acceptIncoming(QBRTCSession session) {
        // Cleared first so the parked session cannot be accepted a second time.
        waitingIncoming = null;
        currentSession = session;
        session.addSessionCallbacksListener(this);
        session.acceptCall(myUserInfo());
    }

    private void hangUpCurrentSession() {
        // Removing the timeout here means a hang-up from any path also cancels a pending no-answer
        // restart.
        handler.removeCallbacks(noAnswerRunnable);
        if (currentSession != null) {
            // The listener goes first so callbacks caused by this hang-up do not reach the
            // activity.
            currentSession.removeSessionCallbacksListener(this);
            currentSession.hangUp(new HashMap<>());
        }
        currentSession = null;
        SessionManager.endCall();
    }

    /** Ends the call (Next, the end of the free time, a hang-up) and searches again. */
    public void endCurrentCall(String message, String sender) {
        Utils.logDebug(TAG, "endCurrentCall < " + sender);
        // Hang up before searching: searchForUser clears inCall, and onReceiveNewSession turns
        // calls away while currentSession is set.
        hangUpCurrentSession();
        searchForUser(message);
    }

    /** Ends the search or the call and closes the screen. */
    public void stopProcessingCallsAndFinish(String sender) {
        Utils.logDebug(TAG, "stopProcessingCallsAndFinish < " + sender);
        stopProcessing();
        finish();
    }

    private void stopProcessing() {
        // Runs at most once. stopProcessingCallsAndFinish and onDestroy both call it, and the
        // second call returns here.
        if (stopped) {
            return;
        }
        stopped = true;
        // Passing null removes every pending timeout and retry.
        handler.removeCallbacksAndMessages(null);
        if (matchClient != null) {
            matchClient.cancel();
        }
        hangUpCurrentSession();
        // After this the client no longer hands new sessions to a closing activity.
        QBRTCClient.getInstance(getApplicationContext()).removeSessionCallbacksListener(this);
        HelloCallStateHolder.reset();
        SoundUtils.stopAllSounds();
        if (appRTCAudioManager != null) {
            appRTCAudioManager.stop();
        }
    }

    /**
     * Both sides agreed to switch to video. The video call screens are hosted by
     * VideoRingingUserActivity; here the call goes on with the audio session.
     */
    public void initVideoCall(boolean isFriend) {
        Utils.logDebug(TAG, "initVideoCall isFriend=" + isFriend);
        // The media stream manager can be missing before the call connects, and video is then not
        // turned on.
        if (currentSession != null && currentSession.getMediaStreamManager() != null) {
            currentSession.getMediaStreamManager().setVideoEnabled(true);
        }
    }

    private void showFragment(Fragment fragment) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // commitAllowingStateLoss lets a swap that comes after the state was saved go through
        // instead of throwing.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.call_container_fragment, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2: ReportCallActivity; RESULT_OK means the stranger was blocked.
        if (requestCode == 2 && resultCode == RESULT_OK && inCall) {
            endCurrentCall(null, "report < RingingUserActivity");
        }
    }

    @Override
    public void onBackPressed() {
        // Back ends the search or the call and closes the screen.
        stopProcessingCallsAndFinish("onBackPressed < RingingUserActivity");
    }

    @Override
    public void onDestroy() {
        // Calls stop before the activity is torn down; after a back press this returns at once.
        stopProcessing();
        super.onDestroy();
    }

    // CallingListener

    @Override
    public void onUserFound(FoundUserEvent foundUserEvent) {
        EventBus.getDefault().post(foundUserEvent);
    }

    @Override
    public void onMessage(String message, int color, int icon) {
        EventBus.getDefault().post(new MessageEvent(message, color, icon));
    }

    @Override
    public void onConnectedToUser() {
        SoundUtils.stopAllSounds();
        // The call screen replaces the searching screen in the same container.
        showFragment(OnUserCallFragment.Companion.newInstance(this));
    }

    @Override
    public void onOpenCallingScreen(String message) {
        CallingUserFragment fragment = CallingUserFragment.newInstance(this);
        Bundle arguments = new Bundle();
        // The message may be null, as it is on the first search.
        arguments.putString("message", message);
        fragment.setArguments(arguments);
        showFragment(fragment);
    }

    @Override
    public void onUserNotFound() {
        EventBus.getDefault().post(new NotFoundUserEvent());
    }

    @Override
    public void onSlowInternetConnection() {
        EventBus.getDefault().post(new SlowInternetConnectionEvent());
    }

    // QBRTCClientSessionCallbacks

    @Override
    public void onReceiveNewSession(QBRTCSession session) {
        // Sessions whose call_type is not random are neither accepted nor rejected here.
        if (!CALL_TYPE_RANDOM.equals(session.getUserInfo().get("call_type"))) {
            return;
        }
        // If a call is active, a session is pending or the screen is stopping, the new call is
        // rejected.
        if (stopped || inCall || currentSession != null) {
            session.rejectCall(new HashMap<>());
        } else if (strangerId != 0 && session.getCallerID() == strangerId) {
            // The matched stranger's call is answered at once. Because strangerId is 0 before any
            // match, nothing matches then.
            acceptIncoming(session);
        } else {
            // The match line may come after the stranger's call: keep it until it does.
            waitingIncoming = session;
        }
    }

    @Override
    public void onCallAcceptByUser(QBRTCSession session, Integer userId, Map<String, String> userInfo) {
    }

    @Override
    public void onCallRejectByUser(QBRTCSession session, Integer userId, Map<String, String> userInfo) {
        // A reject before connection counts as no answer; after connection it is ignored.
        if (session == currentSession && !inCall) {
            noAnswerRunnable.run();
        }
    }

    @Override
    public void onUserNotAnswer(QBRTCSession session, Integer userId) {
        if (session == currentSession && !inCall) {
            noAnswerRunnable.run();
        }
    }

    @Override
    public void onReceiveHangUpFromUser(QBRTCSession session, Integer userId, Map<String, String> userInfo) {
        if (session != currentSession) {
            return;
        }
        // A hang-up during a call shows a message and searches again; before connection it counts
        // as no answer.
        if (inCall) {
            endCurrentCall(getString(R.string.stranger_ended_call), "hangUpFromUser < RingingUserActivity");
        } else {
            noAnswerRunnable.run();
        }
    }

    @Override
    public void onUserNoActions(QBRTCSession session, Integer userId) {
    }

    @Override
    public void onSessionStartClose(QBRTCSession session) {
    }

    @Override
    public void onChangeReconnectionState(QBRTCSession session, Integer userId, QBRTCTypes.QBRTCReconnectionState state) {
    }

    @Override
    public void onSessionClosed(QBRTCSession session) {
        // A parked call that has closed is dropped, so a later match cannot accept a dead session.
        if (session == waitingIncoming) {
            waitingIncoming = null;
        }
    }

    // QBRTCSessionConnectionCallbacks

    @Override
    public void onConnectedToUser(QBRTCSession session, Integer userId) {
        // Only the first connection of the current session counts.
        if (session != currentSession || inCall) {
            return;
        }
        handler.removeCallbacks(noAnswerRunnable);
        // Leaves the queue so no new match arrives during the call.
        if (matchClient != null) {
            matchClient.cancel();
        }
        inCall = true;
        SessionManager.startCall(session);
        onConnectedToUser();
    }

    @Override
    public void onStartConnectToUser(QBRTCSession session, Integer userId) {
    }

    @Override
    public void onConnectionClosedForUser(QBRTCSession session, Integer userId) {
    }

    @Override
    public void onDisconnectedFromUser(QBRTCSession session, Integer userId) {
    }

    @Override
    public void onDisconnectedTimeoutFromUser(QBRTCSession session, Integer userId) {
        if (session == currentSession && inCall) {
            endCurrentCall(null, "connection lost < RingingUserActivity");
            // Posted to run after this callback, once endCurrentCall has already started the new
            // search.
            handler.post(this::onSlowInternetConnection);
        }
    }

    @Override
    public void onConnectionFailedWithUser(QBRTCSession session, Integer userId) {
        // Same handling as a disconnect timeout, for a connection that failed outright.
        if (session == currentSession && inCall) {
            endCurrentCall(null, "connection lost < RingingUserActivity");
            handler.post(this::onSlowInternetConnection);
        }
    }

    @Override
    public void onStateChanged(QBRTCSession session, BaseSession.QBRTCSessionState state) {
    }
}
