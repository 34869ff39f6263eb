// Stand-in for the unserved QuickBlox SDK: call-level callbacks of the video client (on the main looper).
package com.quickblox.videochat.webrtc.callbacks;

import com.quickblox.videochat.webrtc.QBRTCSession;
import com.quickblox.videochat.webrtc.QBRTCTypes;

import java.util.Map;

public interface QBRTCClientSessionCallbacks {
    /** An incoming call. */
    void onReceiveNewSession(QBRTCSession session);

    /** The local user did not accept or reject an incoming call within QBRTCConfig's answer time. */
    void onUserNoActions(QBRTCSession session, Integer userId);

    void onSessionStartClose(QBRTCSession session);

    /** An opponent did not answer the local user's call within QBRTCConfig's answer time. */
    void onUserNotAnswer(QBRTCSession session, Integer userId);

    void onCallRejectByUser(QBRTCSession session, Integer userId, Map<String, String> userInfo);

    void onCallAcceptByUser(QBRTCSession session, Integer userId, Map<String, String> userInfo);

    void onReceiveHangUpFromUser(QBRTCSession session, Integer userId, Map<String, String> userInfo);

    void onChangeReconnectionState(QBRTCSession session, Integer userId, QBRTCTypes.QBRTCReconnectionState state);

    void onSessionClosed(QBRTCSession session);
}
