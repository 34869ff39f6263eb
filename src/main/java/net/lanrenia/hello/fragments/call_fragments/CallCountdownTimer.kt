/*
 * Drives the call countdown, ticking once a second and ending the call in onFinish. Each tick
 * writes the formatted remaining time, then picks a phase from the whole seconds left. From 30
 * down to 17, the time text blinks red and white while the fragment's color and stroke animations
 * are started if not already running. At 16 or less, the unlimited-offer flag is set and the text
 * turns red with a scale-up.
 */
package net.lanrenia.hello.fragments.call_fragments

import android.os.CountDownTimer
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import net.lanrenia.hello.R

class CallCountdownTimer(
    millisInFuture: Long,
    private val fragment: OnUserCallFragment,
) : CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        fragment.binding.timeTextView.text = fragment.formatTime(millisUntilFinished)
        // Integer division, so 16,999 ms counts as 16 seconds and enters the last phase.
        val secondsLeft = millisUntilFinished / 1000
        if (secondsLeft <= 16) {
            fragment.showUnlimitedOffer = true
            // Set true just below, so the red color and scale-up run on the first such tick only.
            if (!fragment.isCallConnected) {
                with(fragment.binding.timeTextView) {
                    setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.dark_red))
                }
                fragment.isCallConnected = true
                fragment.binding.timeTextView.startAnimation(
                    AnimationUtils.loadAnimation(
                        fragment.context,
                        R.anim.scale_up
                    )
                )
            }
        } else if (secondsLeft <= 30) {
            fragment.binding.requestUnlimited.setImageResource(R.drawable.ic_actionunlimitedlarge)
            if (fragment.colorAnimator != null) {
                val ca = fragment.colorAnimator
                if (ca != null && !ca.isStarted) {
                    fragment.startColorAnimation()
                }
            } else {
                fragment.startColorAnimation()
            }
            if (fragment.strokeAnimator != null) {
                val cs = fragment.strokeAnimator
                if (cs != null && !cs.isStarted) {
                    fragment.startStrokeAnimation()
                }
            } else {
                fragment.startStrokeAnimation()
            }
            with(fragment.binding) {
                // Even seconds are red and odd seconds white, e.g. 28 gives red and 27 white,
                // making a one-second blink.
                if (secondsLeft % 2 == 0L) {
                    with(fragment.binding.timeTextView) {
                        setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.dark_red))
                    }
                } else {
                    with(fragment.binding.timeTextView) {
                        setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.white))
                    }
                }
            }
        }
    }

    override fun onFinish() {
        // Stops the color animation before endCall runs.
        fragment.colorAnimator?.cancel()
        fragment.endCall("countDownTimer.onFinish < OnUserCallFragment")
    }
}
