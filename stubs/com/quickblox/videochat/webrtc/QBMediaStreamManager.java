// Stand-in for the unserved QuickBlox SDK: a call's local and remote tracks and its camera capturer (state only).
package com.quickblox.videochat.webrtc;

import com.quickblox.videochat.webrtc.view.QBRTCVideoTrack;

import org.webrtc.VideoCapturer;

import java.util.HashMap;
import java.util.Map;

public class QBMediaStreamManager {
    private final QBRTCAudioTrack localAudioTrack = new QBRTCAudioTrack();
    private final QBRTCVideoTrack localVideoTrack;
    private final Map<Integer, QBRTCAudioTrack> audioTracks = new HashMap<>();
    private final Map<Integer, QBRTCVideoTrack> videoTracks = new HashMap<>();
    private final boolean video;
    private VideoCapturer videoCapturer;
    private boolean closed;

    QBMediaStreamManager(boolean video, VideoCapturer capturer) {
        this.video = video;
        this.localVideoTrack = video ? new QBRTCVideoTrack() : null;
        this.videoCapturer = capturer;
    }

    public QBRTCAudioTrack getLocalAudioTrack() { return localAudioTrack; }

    /** Null in an audio call. */
    public QBRTCVideoTrack getLocalVideoTrack() { return localVideoTrack; }

    /** The remote user's audio track once connected, else null. */
    public synchronized QBRTCAudioTrack getAudioTrack(Integer userId) { return audioTracks.get(userId); }

    /** The remote user's video track once connected (video calls), else null. */
    public synchronized QBRTCVideoTrack getVideoTrack(Integer userId) { return videoTracks.get(userId); }

    public synchronized Map<Integer, QBRTCAudioTrack> getAudioTracks() { return new HashMap<>(audioTracks); }
    public synchronized Map<Integer, QBRTCVideoTrack> getVideoTracks() { return new HashMap<>(videoTracks); }

    public boolean isAudioEnabled() { return localAudioTrack.enabled(); }
    public void setAudioEnabled(boolean enabled) { localAudioTrack.setEnabled(enabled); }

    public boolean isVideoEnabled() { return localVideoTrack != null && localVideoTrack.enabled(); }

    public void setVideoEnabled(boolean enabled) {
        if (localVideoTrack != null) localVideoTrack.setEnabled(enabled);
    }

    /** A QBRTCCameraVideoCapturer in video calls, null in audio calls. */
    public synchronized VideoCapturer getVideoCapturer() { return videoCapturer; }

    public synchronized void setVideoCapturer(VideoCapturer capturer) { this.videoCapturer = capturer; }

    public boolean isVideo() { return video; }

    /** Marks the local stream closed (state only; the tracks stay usable). */
    public synchronized void setClosed() { closed = true; }

    /**
     * Remote tracks here are bare objects, made when the session marks a user connected and
     * dropped on hang-up or close; unlike the SDK's tracks, which come from a peer connection, no
     * media ever arrives on them.
     */
    synchronized void addRemoteTracks(int userId) {
        audioTracks.computeIfAbsent(userId, k -> new QBRTCAudioTrack());
        if (video) videoTracks.computeIfAbsent(userId, k -> new QBRTCVideoTrack());
    }

    synchronized void removeRemoteTracks(int userId) {
        audioTracks.remove(userId);
        videoTracks.remove(userId);
    }
}
