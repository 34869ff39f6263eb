// Stand-in for the unserved QuickBlox SDK: the names of the call-signaling message fields.
package com.quickblox.videochat.webrtc;

public final class QBSignalingSpec {
    private QBSignalingSpec() {
    }

    public enum QBSignalField {
        SIGNALING_TYPE("signal_type"),
        SESSION_ID("session_id"),
        CALLER("caller"),
        CONFERENCE_TYPE("conference_type"),
        OPPONENTS_IDS("opponents_ids"),
        OPPONENT_ID("opponent_id"),
        SESSION_DESCRIPTION("session_description"),
        REASON("reason"),
        USER_INFO("user_info");

        private final String value;

        QBSignalField(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
