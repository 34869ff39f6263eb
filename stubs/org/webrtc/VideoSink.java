// Stand-in for the unserved WebRTC library: something that takes video frames.
package org.webrtc;

public interface VideoSink {
    void onFrame(VideoFrame frame);
}
