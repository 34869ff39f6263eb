/*
 * Plays one raw sound at a time through a single shared MediaPlayer, and only when the user's
 * sound-effects preference is on. playSound releases any previous player via stopAllSounds before
 * creating a new one. When a one-shot clip finishes, or when playback fails, control goes back to
 * stopAllSounds, which releases the player and clears the field.
 */
package net.lanrenia.hello.utils

import android.media.MediaPlayer
import androidx.annotation.RawRes
import net.lanrenia.hello.HelloApplication
import net.lanrenia.hello.helpers.HelloLog
import net.lanrenia.hello.models.preferences.HelloUserPreferences

object SoundUtils {

    private val logger = HelloLog("SoundUtilsTAG")
    @JvmField
    var mediaPlayer: MediaPlayer? = null

    @JvmStatic
    @Synchronized
    fun playSound(
        @RawRes res: Int,
        loop: Boolean = false
    ) {
        if (!HelloUserPreferences.getInstance().helloSoundEffects) {
            return
        }

        try {
            // Keeps at most one player alive.
            stopAllSounds()

            // create returns null if the resource cannot be prepared, which leaves the field null.
            mediaPlayer =
                MediaPlayer.create(HelloApplication.instance.applicationContext, res)
                    ?.apply {
                        isLooping = loop
                        setVolume(0.2f, 0.2f)
                        setOnCompletionListener { onPlaybackComplete(this, it) }
                        setOnErrorListener { mp, what, extra -> onPlaybackError(mp, what, extra) }
                        start()
                    }

        } catch (e: Exception) {
            logger.e("Error playing sound:", e.message ?: "unknown")
            stopAllSounds()
        }

    }

    @JvmStatic
    @Synchronized
    fun stopAllSounds() {
        mediaPlayer?.apply {
            try {
                // isPlaying throws in some player states, and catching that lets release still
                // run.
                if (isPlaying) {
                    stop()
                }
            } catch (_: IllegalStateException) {
            }
            try {
                release()
            } catch (_: Exception) {
            }
        }
        mediaPlayer = null
    }

    private fun onPlaybackComplete(player: MediaPlayer, mp: MediaPlayer?) {
        if (!player.isLooping) {
            stopAllSounds()
        }
    }

    private fun onPlaybackError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        stopAllSounds()
        // Returning true marks the error handled, so the completion listener is not also invoked.
        return true
    }

}
