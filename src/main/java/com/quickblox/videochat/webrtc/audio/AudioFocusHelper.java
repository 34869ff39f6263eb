/*
 * Creates Android audio focus request builders through one static helper, passing the focus gain
 * value straight through.
 */
package com.quickblox.videochat.webrtc.audio;

import android.media.AudioFocusRequest;

public abstract class AudioFocusHelper {
    public static AudioFocusRequest.Builder newAudioFocusRequestBuilder(int focusGain) {
        return new AudioFocusRequest.Builder(focusGain);
    }
}
