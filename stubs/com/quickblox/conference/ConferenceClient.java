// Stand-in for the unserved QuickBlox conference SDK: the conference client (only its EGL context holder is served).
package com.quickblox.conference;

import android.content.Context;

import com.quickblox.videochat.webrtc.BaseClient;

import org.webrtc.EglBase;

public class ConferenceClient extends BaseClient {
    private static ConferenceClient instance;
    private EglBase eglBase;

    private ConferenceClient() {
    }

    /**
     * The context argument is ignored in this stub, unlike the SDK, whose client keeps it for its
     * WebRTC setup.
     */
    public static synchronized ConferenceClient getInstance(Context context) {
        if (instance == null) instance = new ConferenceClient();
        return instance;
    }

    public synchronized EglBase getEglContext() {
        if (eglBase == null) eglBase = EglBase.create();
        return eglBase;
    }
}
