/*
 * Finishes the emoji fade-out. When the shrinking animation ends, the emoji view is hidden and
 * given a 10 ms scale from 0 back to 1, then set to GONE.
 */
package net.lanrenia.hello.fragments.call_fragments

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation

class EmojiScaleAnimationListener(
    private val fragment: OnUserCallFragment
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
        // no op
    }

    override fun onAnimationEnd(animation: Animation) {
        fragment.binding.emojiImageView.visibility = View.INVISIBLE
        val cx = fragment.binding.emojiImageView.height / 2.0f
        val cy = fragment.binding.emojiImageView.width / 2.0f
        // fillAfter on the fade-out left the view's transformation at scale 0; this quick scale
        // back to 1 is started while the view is invisible, so it is not seen.
        val scaleAnimation = ScaleAnimation(
            0.0f,
            1.0f,
            0.0f,
            1.0f,
            cx,
            cy
        )
        val animationSet = AnimationSet(true)
        animationSet.addAnimation(scaleAnimation)
        animationSet.isFillEnabled = true
        animationSet.fillAfter = true
        animationSet.duration = 10
        fragment.binding.emojiImageView.startAnimation(animationSet)
        fragment.binding.emojiImageView.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation) {
        // no op
    }
}
