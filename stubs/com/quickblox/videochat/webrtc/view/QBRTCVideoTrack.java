// Stand-in for the unserved QuickBlox SDK: a video track that keeps its enabled state and renderers (frames carry no pixels).
package com.quickblox.videochat.webrtc.view;

import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class QBRTCVideoTrack {
    private final List<VideoSink> renderers = new CopyOnWriteArrayList<>();
    private volatile boolean enabled = true;

    public QBRTCVideoTrack() {
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // Turning the track on here pushes one blank frame to every renderer; a WebRTC track's
        // setEnabled only switches the track on or off, and frames reach renderers only from the
        // track's source.
        if (enabled) {
            for (VideoSink s : renderers) {
                s.onFrame(frame());
            }
        }
    }

    public boolean enabled() {
        return enabled;
    }

    /** Adds the renderer; an enabled track hands it one (blank) frame. */
    public void addRenderer(VideoSink renderer) {
        if (renderer == null || renderers.contains(renderer)) {
            return;
        }
        renderers.add(renderer);
        if (enabled) {
            renderer.onFrame(frame());
        }
    }

    public void removeRenderer(VideoSink renderer) {
        renderers.remove(renderer);
    }

    public List<VideoSink> getRenderers() {
        return new ArrayList<>(renderers);
    }

    private static VideoFrame frame() {
        return new VideoFrame(640, 480, 0, System.nanoTime());
    }
}
