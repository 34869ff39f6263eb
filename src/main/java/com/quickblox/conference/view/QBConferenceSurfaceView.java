/*
 * Video renderer view that sets up its drawing surface on demand using the EGL context of the
 * shared conference client. Both constructors take the logger from BaseClient.TAG. The inherited
 * inited flag makes sure the setup succeeds only once.
 */
package com.quickblox.conference.view;

import android.content.Context;
import android.util.AttributeSet;

import com.quickblox.conference.ConferenceClient;
import com.quickblox.videochat.webrtc.BaseClient;
import com.quickblox.videochat.webrtc.util.Logger;
import com.quickblox.videochat.webrtc.view.BaseSurfaceViewRenderer;

import org.webrtc.EglBase;

public class QBConferenceSurfaceView extends BaseSurfaceViewRenderer {

    private static final String className = QBConferenceSurfaceView.class.getSimpleName();

    private Logger logger;


    public QBConferenceSurfaceView(Context context) {
        super(context);
        logger = Logger.getInstance(BaseClient.TAG);
    }

    public QBConferenceSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        logger = Logger.getInstance(BaseClient.TAG);
    }

    @Override
    protected void init() {
        if (!inited) {
            ConferenceClient conferenceClient = ConferenceClient.getInstance(getContext());
            EglBase eglBase = conferenceClient.getEglContext();

            // When the client has no EGL context yet, the method returns without setting inited,
            // so a later call can try again.
            if (eglBase == null) {
                return;
            }

            logger.d(className, "init with context" + eglBase);
            EglBase.Context eglCtx = eglBase.getEglBaseContext();

            // Sets up the renderer with the shared EGL context and a null second argument.
            init(eglCtx, null);
            // The flag is set only after setup succeeds, so later calls do nothing.
            inited = true;
        }

    }
}
