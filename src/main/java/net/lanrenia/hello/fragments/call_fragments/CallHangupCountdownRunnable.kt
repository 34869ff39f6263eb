package net.lanrenia.hello.fragments.call_fragments

import android.view.View
import net.lanrenia.hello.R
import net.lanrenia.hello.utils.SoundUtils

/**
 * Runnable that counts down the time before the user can hang up the call.
 * After the countdown finishes, it enables the skip call UI elements
 * and plays a sound to indicate that the skip option is available.
 *
 * @param fragment The OnUserCallFragment that is calling this runnable.
 */
class CallHangupCountdownRunnable(
    private val fragment: OnUserCallFragment
) : Runnable {

    /**
     * callSessionType serves as the tick counter, running from its start value up to 5, one step
     * per second.
     */
    override fun run() {
        // At 5 the skip controls are enabled; nothing is reposted, so the loop ends here.
        if (fragment.callSessionType == 5) {
            with(fragment) {
                handler.removeCallbacks(this@CallHangupCountdownRunnable)
                binding.txtHangupTime.visibility = View.GONE
                binding.nextCallLayout.isClickable = true
                binding.endCallImageView.setImageResource(R.drawable.ic_skip_call)
                binding.endCallImageView.setBackgroundResource(R.drawable.skip_call_background)
                binding.txtNextCall.alpha = 0.5f
                binding.imgClose.alpha = 1.0f
                binding.imgClose.isClickable = true
                handler.removeCallbacks(this@CallHangupCountdownRunnable)
                SoundUtils.playSound(R.raw.alert)
            }
        } else {
            // Shows the seconds left, e.g. a counter of 2 shows 3, then the counter is incremented
            // for the next run.
            fragment.binding.txtHangupTime.text = (5 - fragment.callSessionType).toString()
            fragment.handler.postDelayed(this, 1000)
            fragment.callSessionType++
        }
    }
}
