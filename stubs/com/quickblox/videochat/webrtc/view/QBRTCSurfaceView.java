// Stand-in for the unserved QuickBlox SDK: the call video view (a SurfaceView that keeps mirror/scaling/renderer state and draws nothing).
package com.quickblox.videochat.webrtc.view;

import android.content.Context;
import android.util.AttributeSet;

import com.quickblox.videochat.webrtc.QBRTCClient;

import org.webrtc.EglBase;

public class QBRTCSurfaceView extends BaseSurfaceViewRenderer {

    public QBRTCSurfaceView(Context context) {
        super(context);
    }

    public QBRTCSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        if (!inited) {
            EglBase egl = QBRTCClient.getInstance(getContext()).getEglContext();
            init(egl.getEglBaseContext(), null);
            inited = true;
        }
    }
}
