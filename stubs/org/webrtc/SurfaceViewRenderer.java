// Stand-in for the unserved WebRTC library: a SurfaceView video renderer that keeps its state and draws nothing.
package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView implements VideoSink {
    private EglBase.Context eglContext;
    private RendererCommon.RendererEvents rendererEvents;
    private boolean initialized;
    private boolean mirror;
    private boolean hardwareScaler;
    private RendererCommon.ScalingType scalingType = RendererCommon.ScalingType.SCALE_ASPECT_BALANCED;
    private int framesReceived;
    private int frameWidth;
    private int frameHeight;

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stores its arguments, while WebRTC's init also starts a render thread and sets up EGL
     * for the surface.
     */
    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        this.eglContext = sharedContext;
        this.rendererEvents = rendererEvents;
        this.initialized = true;
    }

    public void release() {
        initialized = false;
        eglContext = null;
        rendererEvents = null;
    }

    public boolean isInitialized() { return initialized; }

    public void setMirror(boolean mirror) { this.mirror = mirror; }

    public boolean isMirror() { return mirror; }

    public void setScalingType(RendererCommon.ScalingType scalingType) { this.scalingType = scalingType; }

    public RendererCommon.ScalingType getScalingType() { return scalingType; }

    public void setEnableHardwareScaler(boolean enabled) { this.hardwareScaler = enabled; }

    public boolean isHardwareScalerEnabled() { return hardwareScaler; }

    public void clearImage() {
        framesReceived = 0;
    }

    /** Counts the frame and reports first frame / size changes to the renderer events. */
    @Override
    public void onFrame(VideoFrame frame) {
        // Counts frames and fires events whether or not init ran, and draws nothing, while
        // WebRTC's renderer drops frames until it is initialized and after release.
        boolean first = framesReceived == 0;
        framesReceived++;
        RendererCommon.RendererEvents events = rendererEvents;
        if (events != null && first) {
            events.onFirstFrameRendered();
        }
        if (frame != null && (frame.getRotatedWidth() != frameWidth || frame.getRotatedHeight() != frameHeight)) {
            frameWidth = frame.getRotatedWidth();
            frameHeight = frame.getRotatedHeight();
            if (events != null) {
                events.onFrameResolutionChanged(frameWidth, frameHeight, frame.getRotation());
            }
        }
    }

    public int getFramesReceived() { return framesReceived; }
}
