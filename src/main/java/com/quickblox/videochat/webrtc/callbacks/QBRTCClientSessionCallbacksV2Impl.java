/*
 * Implements every session callback as an empty method, including both new-session hooks, so each
 * event is received and ignored. A subclass can override only the events it needs instead of
 * implementing the whole interface.
 */
package com.quickblox.videochat.webrtc.callbacks;

import com.quickblox.videochat.webrtc.QBRTCSession;
import com.quickblox.videochat.webrtc.QBRTCTypes;

import java.util.Map;

public class QBRTCClientSessionCallbacksV2Impl implements QBRTCClientSessionCallbacksV2 {

    /**
     * Empty body: sessions reported through this hook are dropped unless a subclass overrides it.
     */
    @Override
    public void onReceiveNewSessionV2(final QBRTCSession qbrtcSession){

    }

    /**
     * Present only to satisfy the deprecated inherited method, and does nothing.
     */
    @Override
    @Deprecated
    public void onReceiveNewSession(final QBRTCSession qbrtcSession){

    }

    @Override
    public void onUserNoActions(QBRTCSession qbrtcSession, Integer integer) {

    }

    @Override
    public void onSessionStartClose(QBRTCSession qbrtcSession) {

    }

    @Override
    public void onUserNotAnswer(QBRTCSession qbrtcSession, Integer integer) {

    }

    @Override
    public void onCallRejectByUser(QBRTCSession qbrtcSession, Integer integer,
                                   Map<String, String> map) {

    }

    @Override
    public void onCallAcceptByUser(QBRTCSession qbrtcSession, Integer integer,
                                   Map<String, String> map) {

    }

    @Override
    public void onReceiveHangUpFromUser(QBRTCSession qbrtcSession, Integer integer,
                                        Map<String, String> map) {

    }

    @Override
    public void onChangeReconnectionState(QBRTCSession qbrtcSession, Integer integer,
                                          QBRTCTypes.QBRTCReconnectionState qbrtcReconnectionState) {

    }

    @Override
    public void onSessionClosed(QBRTCSession qbrtcSession) {

    }
}
