/*
 * Removes a GIF emoji from the call screen two seconds after Glide has loaded it. When the
 * resource is ready, a delayed task on the main looper runs the fade-out. The fade-out reuses the
 * fragment's rotationAnimationSet to shrink the emoji view to nothing while fading it. The end of
 * that animation is then handed to EmojiScaleAnimationListener, which hides the view.
 */
package net.lanrenia.hello.fragments.call_fragments

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class EmojiGifRequestListener(
    private val fragment: OnUserCallFragment
) : RequestListener<GifDrawable> {

    /**
     * Returning false lets Glide handle the failure on the target as usual.
     */
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: com.bumptech.glide.request.target.Target<GifDrawable>,
        firstResource: Boolean
    ) = false

    /**
     * let discards postDelayed's Boolean so the method returns false and Glide still sets the GIF
     * on the target.
     */
    override fun onResourceReady(
        resource: GifDrawable,
        model: Any,
        target: Target<GifDrawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ) = Handler(Looper.getMainLooper()).postDelayed({
        fadeOutEmojiView(fragment)
    }, 2000).let { false }

    companion object {
        /**
         * Fades out the emoji view using an animation.
         * The emoji view is scaled down and its alpha is reduced to 0.
         * After the animation ends, the emoji view is set to invisible.
         */
        private fun fadeOutEmojiView(fragment: OnUserCallFragment) {
            // If the emoji was already hidden within the two seconds, no animation runs.
            if (fragment.binding.emojiImageView.visibility == View.VISIBLE) {
                fragment.binding.emojiImageView.layoutParams
                // Cancels whatever the shared set is running before new animations are added to
                // it.
                fragment.rotationAnimationSet.cancel()
                val fadeAnimation: Animation = AlphaAnimation(1f, 0f)
                val cx = fragment.binding.emojiImageView.height / 2.0f
                val cy = fragment.binding.emojiImageView.width / 2.0f
                val animationScale = ScaleAnimation(
                    1.0f,
                    0.0f,
                    1.0f,
                    0.0f,
                    cx,
                    cy
                )
                fragment.rotationAnimationSet.addAnimation(animationScale)
                fragment.rotationAnimationSet.addAnimation(fadeAnimation)
                fragment.rotationAnimationSet.isFillEnabled = true
                // fillAfter holds the view at zero scale and alpha after the 300 ms run, until the
                // listener hides it.
                fragment.rotationAnimationSet.fillAfter = true
                fragment.rotationAnimationSet.duration = 300
                fragment.rotationAnimationSet
                    .setAnimationListener(EmojiScaleAnimationListener(
                        fragment
                    )
                    )
                fragment.binding.emojiImageView.startAnimation(fragment.rotationAnimationSet)
            }
        }
    }
}
