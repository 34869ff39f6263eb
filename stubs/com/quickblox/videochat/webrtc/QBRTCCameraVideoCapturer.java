// Stand-in for the unserved QuickBlox SDK: the camera source of a video call (front/back state, no camera is opened).
package com.quickblox.videochat.webrtc;

import android.content.Context;

import com.quickblox.core.server.MainThread;

import org.webrtc.CameraVideoCapturer;

public class QBRTCCameraVideoCapturer implements CameraVideoCapturer {
    private final CameraEventsHandler eventsHandler;
    private volatile boolean frontCamera = true;
    private volatile boolean capturing;
    private volatile boolean disposed;
    private int width = QBRTCMediaConfig.getVideoWidth();
    private int height = QBRTCMediaConfig.getVideoHeight();
    private int framerate = QBRTCMediaConfig.getVideoFps();

    public QBRTCCameraVideoCapturer(Context context, CameraEventsHandler eventsHandler) {
        this.eventsHandler = eventsHandler;
    }

    /** Switches between the front and back camera; the handler hears the result on the main looper. */
    @Override
    public void switchCamera(final CameraSwitchHandler handler) {
        MainThread.post(() -> {
            if (disposed) {
                if (handler != null) handler.onCameraSwitchError("capturer is disposed");
                return;
            }
            frontCamera = !frontCamera;
            if (handler != null) handler.onCameraSwitchDone(frontCamera);
        });
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public boolean isCapturing() {
        return capturing;
    }

    /**
     * This only records the format and sets the capturing flag; unlike a WebRTC camera capturer,
     * it never delivers frames, and the context and events handler passed to the constructor are
     * never used.
     */
    @Override
    public void startCapture(int width, int height, int framerate) {
        this.width = width;
        this.height = height;
        this.framerate = framerate;
        capturing = true;
    }

    @Override
    public void stopCapture() throws InterruptedException {
        capturing = false;
    }

    @Override
    public void changeCaptureFormat(int width, int height, int framerate) {
        this.width = width;
        this.height = height;
        this.framerate = framerate;
    }

    @Override
    public void dispose() {
        capturing = false;
        disposed = true;
    }

    @Override
    public boolean isScreencast() {
        return false;
    }

    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public int getFramerate() { return framerate; }
    public CameraEventsHandler getEventsHandler() { return eventsHandler; }
}
