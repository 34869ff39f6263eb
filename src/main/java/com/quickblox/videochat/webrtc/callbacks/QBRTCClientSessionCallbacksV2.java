/*
 * Extends the session callbacks with onReceiveNewSessionV2 and re-declares the inherited
 * onReceiveNewSession as deprecated, so implementers must provide both.
 */
package com.quickblox.videochat.webrtc.callbacks;

import com.quickblox.videochat.webrtc.QBRTCSession;

public interface QBRTCClientSessionCallbacksV2 extends QBRTCClientSessionCallbacks {
    @Override
    @Deprecated
    void onReceiveNewSession(QBRTCSession session);

    void onReceiveNewSessionV2(QBRTCSession session);
}
