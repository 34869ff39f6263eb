// Stand-in for the unserved QuickBlox SDK: base of the SDK's video views; init() runs when the view is attached.
package com.quickblox.videochat.webrtc.view;

import android.content.Context;
import android.util.AttributeSet;

import org.webrtc.SurfaceViewRenderer;

public abstract class BaseSurfaceViewRenderer extends SurfaceViewRenderer {
    protected boolean inited;

    public BaseSurfaceViewRenderer(Context context) {
        super(context);
    }

    public BaseSurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected abstract void init();

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        init();
    }

    @Override
    public void release() {
        super.release();
        inited = false;
    }
}
