// Stand-in for the unserved QuickBlox SDK: a QBRTCSessionConnectionCallbacks whose methods do nothing.
package com.quickblox.videochat.webrtc.callbacks;

import com.quickblox.videochat.webrtc.BaseSession;
import com.quickblox.videochat.webrtc.QBRTCSession;

public class QBRTCSessionStateCallback implements QBRTCSessionConnectionCallbacks {
    @Override public void onStartConnectToUser(QBRTCSession session, Integer userId) { }
    @Override public void onConnectedToUser(QBRTCSession session, Integer userId) { }
    @Override public void onConnectionClosedForUser(QBRTCSession session, Integer userId) { }
    @Override public void onDisconnectedFromUser(QBRTCSession session, Integer userId) { }
    @Override public void onDisconnectedTimeoutFromUser(QBRTCSession session, Integer userId) { }
    @Override public void onConnectionFailedWithUser(QBRTCSession session, Integer userId) { }
    @Override public void onStateChanged(QBRTCSession session, BaseSession.QBRTCSessionState state) { }
}
