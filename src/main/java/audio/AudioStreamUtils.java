/*
 * Offers a static method taking an audio stream callback and recording flag; its body is empty.
 */
package audio;

import androidx.camera.video.internal.audio.AudioStream;

public abstract class AudioStreamUtils {

    public static void applyCallback(
            AudioStream.AudioStreamCallback audioStreamCallback,
            boolean isRecording
    ) {
    }
}
