// Stand-in for the unserved QuickBlox SDK: the base of a call (id, kind, state, media).
package com.quickblox.videochat.webrtc;

public abstract class BaseSession {

    public enum QBRTCSessionState {
        QB_RTC_SESSION_NEW,
        QB_RTC_SESSION_PENDING,
        QB_RTC_SESSION_CONNECTING,
        QB_RTC_SESSION_CONNECTED,
        QB_RTC_SESSION_GOING_TO_CLOSE,
        QB_RTC_SESSION_CLOSED
    }

    protected final String sessionId;
    protected final QBRTCTypes.QBConferenceType conferenceType;
    protected volatile QBRTCSessionState state = QBRTCSessionState.QB_RTC_SESSION_NEW;
    protected final QBMediaStreamManager mediaStreamManager;

    protected BaseSession(String sessionId, QBRTCTypes.QBConferenceType conferenceType, android.content.Context context) {
        this.sessionId = sessionId;
        this.conferenceType = conferenceType;
        boolean video = conferenceType == QBRTCTypes.QBConferenceType.QB_CONFERENCE_TYPE_VIDEO;
        this.mediaStreamManager = new QBMediaStreamManager(video, video ? new QBRTCCameraVideoCapturer(context, null) : null);
    }

    public String getSessionID() {
        return sessionId;
    }

    public QBRTCTypes.QBConferenceType getConferenceType() {
        return conferenceType;
    }

    public QBRTCSessionState getState() {
        return state;
    }

    public QBMediaStreamManager getMediaStreamManager() {
        return mediaStreamManager;
    }
}
