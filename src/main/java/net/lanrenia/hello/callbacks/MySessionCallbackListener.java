/*
 * Turns QuickBlox WebRTC session and connection callbacks, received by one shared instance, into
 * sticky SessionCallbackEvent posts on the default EventBus, each carrying a numeric code and the
 * session. Incoming sessions are screened by the call_type in their user info and by the current
 * HelloCallState: a friend call while the state is NONE starts RingingMyFriendActivity, a
 * non-friend call during matchmaking is left alone, and every other call is rejected. Closing a
 * session clears all sticky events.
 */
package net.lanrenia.hello.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.quickblox.videochat.webrtc.BaseSession;
import com.quickblox.videochat.webrtc.QBRTCClient;
import com.quickblox.videochat.webrtc.QBRTCSession;
import com.quickblox.videochat.webrtc.QBRTCTypes;
import com.quickblox.videochat.webrtc.callbacks.QBRTCClientSessionCallbacks;
import com.quickblox.videochat.webrtc.callbacks.QBRTCSessionConnectionCallbacks;
import com.quickblox.videochat.webrtc.exception.QBRTCException;

import java.util.Map;

import net.lanrenia.hello.activities.RingingMyFriendActivity;
import net.lanrenia.hello.events.SessionCallbackEvent;
import net.lanrenia.hello.models.preferences.HelloUserPreferences;
import net.lanrenia.hello.services.HelloCallState;
import net.lanrenia.hello.services.HelloCallStateHolder;
import net.lanrenia.hello.utils.Utils;

import org.greenrobot.eventbus.EventBus;

public class MySessionCallbackListener implements QBRTCClientSessionCallbacks, QBRTCSessionConnectionCallbacks {

    private static final String logTag = "MySessionCallbackListener";
    /**
     * Context used by onReceiveNewSession for the QBRTCClient, the ringing Intent, the
     * notification and startActivity; only setActivity assigns it.
     */
    private Activity activity;
    /**
     * Made on the first getInstance call; the private constructor keeps every caller on this one
     * listener.
     */
    private static MySessionCallbackListener instance;
    /**
     * Set only when a friend call starts ringing, and not cleared when a session closes.
     */
    private QBRTCSession qbSession;

    private MySessionCallbackListener() {
    }

    public static MySessionCallbackListener getInstance() {
        if (instance == null) {
            instance = new MySessionCallbackListener();
        }
        return instance;
    }

    public QBRTCSession getQbSession() {
        return qbSession;
    }

    @Override
    public void onCallAcceptByUser(QBRTCSession qbRtcSession, Integer integer, Map<String, String> map) {
        Utils.logDebug(logTag, "User answered. User id is: " + integer);
        Map<String, String> userInfo = qbRtcSession.getUserInfo();
        qbRtcSession.addSessionCallbacksListener(this);
    }

    @Override
    public void onCallRejectByUser(QBRTCSession qbRtcSession, Integer integer, Map<String, String> map) {
        Utils.logDebug(logTag, "User rejected the call. User id is: " + integer);
        EventBus.getDefault().postSticky(new SessionCallbackEvent(2, qbRtcSession));
    }

    @Override
    public void onConnectedToUser(QBRTCSession qbRtcSession, Integer integer) {
        Map<String, String> userInfo = qbRtcSession.getUserInfo();
        EventBus.getDefault().postSticky(new SessionCallbackEvent(3, qbRtcSession));
    }

    /**
     * This and the other empty close, disconnect, reconnection and failure callbacks raise no
     * event.
     */
    @Override
    public void onConnectionClosedForUser(QBRTCSession qbRtcSession, Integer integer) {

    }

    @Override
    public void onDisconnectedFromUser(QBRTCSession qbRtcSession, Integer integer) {

    }

    @Override
    public void onReceiveHangUpFromUser(QBRTCSession qbRtcSession, Integer integer, Map<String, String> map) {
        Utils.logDebug(logTag, "User hang up. User id is: " + integer);
        Map<String, String> userInfo = qbRtcSession.getUserInfo();
        EventBus.getDefault().postSticky(new SessionCallbackEvent(4, qbRtcSession));
    }

    @Override
    public void onReceiveNewSession(QBRTCSession qbRtcSession) {
        Map<String, String> userInfo = qbRtcSession.getUserInfo();
        String callType = userInfo.get("call_type");
        if (callType == null) {
            qbRtcSession.rejectCall(userInfo);
            return;
        }
        // Only a friend call arriving while the call state is NONE rings.
        if (callType.equals("call_type_friend") && HelloCallStateHolder.getCurrentState() == HelloCallState.NONE) {
            Log.d(logTag, "onReceiveNewSession - friendCall - callState: " + HelloCallStateHolder.getCurrentState() + " callType: " + callType);
            HelloUserPreferences.getInstance().setHelloFriendInCallUsername(userInfo.get("username"));
            QBRTCClient.getInstance(activity).addSessionCallbacksListener(this);
            // Code 5 is posted as sticky before the ringing activity starts, so a subscriber that
            // registers later still receives it.
            qbSession = qbRtcSession;
            EventBus.getDefault().postSticky(new SessionCallbackEvent(5, qbRtcSession));
            Intent intent = new Intent(activity, RingingMyFriendActivity.class);
            intent.putExtra("Caller", "Calling");
            HelloUserPreferences.getInstance().setHelloStrangerGender(userInfo.get("gender"));
            // The recipient id is whatever preferences already hold for the friend in call;
            // nothing here sets it.
            Utils.sendNotificationTypeToUser(activity, HelloUserPreferences.getInstance().getHelloFriendInCallId(), "com.feelinghello.CALL_RINGING");
            activity.startActivity(intent);
            qbRtcSession.addSessionCallbacksListener(this);
            return;
        }
        Log.d(logTag, "onReceiveNewSession - friendCall - callState: " + HelloCallStateHolder.getCurrentState() + " callType: " + callType);
        // Non-friend calls arriving while matchmaking are neither accepted nor rejected here
        if (!callType.equals("call_type_friend") && (HelloCallStateHolder.getCurrentState() == HelloCallState.MATCHMAKING_AUDIO ||
                HelloCallStateHolder.getCurrentState() == HelloCallState.MATCHMAKING_VIDEO)) {
            return;
        }
        Log.d(logTag, "onReceiveNewSession - friendCall - rejecting, active call ongoing callState: " + HelloCallStateHolder.getCurrentState() + " callType: " + callType);
        qbRtcSession.rejectCall(userInfo);
    }

    @Override
    public void onSessionClosed(QBRTCSession qbRtcSession) {
        Map<String, String> userInfo = qbRtcSession.getUserInfo();
        // This clears every sticky event on the default bus, not only the codes posted here.
        EventBus.getDefault().removeAllStickyEvents();
        // The ringing activity's static session is cleared only when it is this same session.
        if (qbRtcSession.equals(RingingMyFriendActivity.currentSession)) {
            Utils.logDebug(logTag, "Session is closed. Remove it from ringing activity.");
            RingingMyFriendActivity.currentSession = null;
        }
        Utils.logDebug(logTag, "Session Closed");
    }

    @Override
    public void onSessionStartClose(QBRTCSession qbRtcSession) {
        Utils.logDebug(logTag, "on Session start close.");
    }

    @Override
    public void onStateChanged(QBRTCSession qbRtcSession, BaseSession.QBRTCSessionState qbrtcSessionState) {

    }

    @Override
    public void onUserNoActions(QBRTCSession qbRtcSession, Integer integer) {
        Utils.logDebug(logTag, "User no Action.");
    }

    @Override
    public void onUserNotAnswer(QBRTCSession qbRtcSession, Integer integer) {
        Utils.logDebug(logTag, "User didn't answer. User id is: " + integer);
        Map<String, String> userInfo = qbRtcSession.getUserInfo();
        String callType = userInfo.get("call_type");
        // Code 1 is posted only for friend calls; an unanswered random call raises no event.
        if (callType.equals("call_type_friend")) {
            EventBus.getDefault().postSticky(new SessionCallbackEvent(1, qbRtcSession));
        }
    }

    /**
     * Must run before a friend call reaches onReceiveNewSession; a later call replaces the stored
     * activity.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onChangeReconnectionState(QBRTCSession qbRtcSession, Integer integer, QBRTCTypes.QBRTCReconnectionState qbRtcReconnectionState) {

    }

    @Override
    public void onConnectionFailedWithUser(QBRTCSession qbRtcSession, Integer integer) {

    }

    @Override
    public void onDisconnectedTimeoutFromUser(QBRTCSession qbRtcSession, Integer integer) {

    }

    public void onError(QBRTCSession qbRtcSession, QBRTCException e) {

    }

    @Override
    public void onStartConnectToUser(QBRTCSession qbRtcSession, Integer integer) {

    }
}
