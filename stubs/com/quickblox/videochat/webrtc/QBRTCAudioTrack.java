// Stand-in for the unserved QuickBlox SDK: an audio track that keeps its enabled state.
package com.quickblox.videochat.webrtc;

public class QBRTCAudioTrack {
    private volatile boolean enabled = true;

    public QBRTCAudioTrack() {
    }

    /**
     * This only stores the flag that enabled() reads back; unlike a real WebRTC audio track, it
     * mutes or carries no sound.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean enabled() {
        return enabled;
    }
}
