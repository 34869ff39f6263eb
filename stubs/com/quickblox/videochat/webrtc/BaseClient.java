// Stand-in for the unserved QuickBlox SDK: the base of the video clients (log tag).
package com.quickblox.videochat.webrtc;

public abstract class BaseClient {
    public static final String TAG = "RTCClient";
}
