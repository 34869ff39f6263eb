// Stand-in for the unserved QuickBlox SDK: the call-signaling channel between the local user and one other user.
package com.quickblox.chat;

public class QBSignaling {
    private final int participantId;

    public QBSignaling(int participantId) {
        this.participantId = participantId;
    }

    /** The other user of the channel. */
    public int getParticipant() {
        return participantId;
    }

    @Override
    public String toString() {
        return "QBSignaling{participant=" + participantId + "}";
    }
}
