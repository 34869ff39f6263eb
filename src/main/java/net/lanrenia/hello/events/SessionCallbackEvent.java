/*
 * Carries an outcome code and the QBRTCSession it concerns. Both fields are final and set once, so
 * a sticky copy read later still holds the values it was posted with.
 */
package net.lanrenia.hello.events;

import com.quickblox.videochat.webrtc.QBRTCSession;

/**
 * A call-session outcome posted (sticky) by MySessionCallbackListener: 1 no answer, 2 rejected,
 * 3 connected, 4 hung up, 5 incoming friend call.
 */
public class SessionCallbackEvent {

    private final int response;
    private final QBRTCSession session;

    public SessionCallbackEvent(int response, QBRTCSession session) {
        this.response = response;
        this.session = session;
    }

    public int getResponse() {
        return response;
    }

    public QBRTCSession getSession() {
        return session;
    }
}
