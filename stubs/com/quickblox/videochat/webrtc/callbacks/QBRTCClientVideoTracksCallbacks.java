// Stand-in for the unserved QuickBlox SDK: told when a call's local and remote video tracks exist (on the main looper).
package com.quickblox.videochat.webrtc.callbacks;

import com.quickblox.videochat.webrtc.BaseSession;
import com.quickblox.videochat.webrtc.view.QBRTCVideoTrack;

public interface QBRTCClientVideoTracksCallbacks<T extends BaseSession> {
    void onLocalVideoTrackReceive(T session, QBRTCVideoTrack videoTrack);

    void onRemoteVideoTrackReceive(T session, QBRTCVideoTrack videoTrack, Integer userId);
}
