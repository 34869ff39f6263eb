// Stand-in for the unserved QuickBlox SDK: call kinds and connection states.
package com.quickblox.videochat.webrtc;

public final class QBRTCTypes {
    private QBRTCTypes() {
    }

    public enum QBConferenceType {
        QB_CONFERENCE_TYPE_VIDEO(1),
        QB_CONFERENCE_TYPE_AUDIO(2);

        private final int value;

        QBConferenceType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum QBRTCReconnectionState {
        QB_RTC_RECONNECTION_STATE_RECONNECTING,
        QB_RTC_RECONNECTION_STATE_RECONNECTED,
        QB_RTC_RECONNECTION_STATE_FAILED
    }

    public enum QBRTCConnectionState {
        QB_RTC_CONNECTION_UNKNOWN,
        QB_RTC_CONNECTION_NEW,
        QB_RTC_CONNECTION_PENDING,
        QB_RTC_CONNECTION_CONNECTING,
        QB_RTC_CONNECTION_CHECKING,
        QB_RTC_CONNECTION_CONNECTED,
        QB_RTC_CONNECTION_DISCONNECTED,
        QB_RTC_CONNECTION_CLOSED,
        QB_RTC_CONNECTION_FAILED
    }
}
