/*
 * Runs the in-call screen of a one-to-one call. onCreateView sets up the layout, audio routing,
 * buttons and a QuickBlox system-message listener. It then starts either a countdown to the
 * session's end time or an elapsed-time clock. The two peers keep in step by sending typed
 * notifications through Utils.sendNotificationTypeToUser and handling the ones they receive in
 * that listener; these cover video-call requests, call extension, emoji reactions, friendship and
 * unlimited mode. Counters such as extendCount, declineCount and videoCallStarted stop an action
 * from running twice when both sides trigger it. Timers, animators, the listener and the EventBus
 * registration are released in onDestroy and onDetach.
 */
package net.lanrenia.hello.fragments.call_fragments

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.media.AudioManager
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.SimpleLottieValueCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.firebase.analytics.FirebaseAnalytics
import com.quickblox.chat.QBChatService
import com.quickblox.chat.QBSystemMessagesManager
import com.quickblox.chat.exception.QBChatException
import com.quickblox.chat.listeners.QBSystemMessageListener
import com.quickblox.chat.model.QBChatMessage
import com.quickblox.videochat.webrtc.audio.QBAudioManager

import java.util.Calendar
import java.util.Random
import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import net.lanrenia.hello.HelloApplication
import net.lanrenia.hello.R
import net.lanrenia.hello.activities.MainActivity
import net.lanrenia.hello.activities.ReportCallActivity
import net.lanrenia.hello.activities.RingingUserActivity
import net.lanrenia.hello.adapters.EmojiAdapter
import net.lanrenia.hello.analytics.models.RandomCallAnalytics
import net.lanrenia.hello.databinding.FragmentOnUserCallBinding
import net.lanrenia.hello.events.FoundUserFriendCallback
import net.lanrenia.hello.events.OnAcknowledgeListener
import net.lanrenia.hello.events.SendHeartNotificationEvent
import net.lanrenia.hello.events.SendNotificationEvent
import net.lanrenia.hello.events.SendUnlimitedNotification
import net.lanrenia.hello.extensions.CallsDbAdapter
import net.lanrenia.hello.extensions.gone
import net.lanrenia.hello.extensions.visible
import net.lanrenia.hello.helpers.HelloLog
import net.lanrenia.hello.models.EmojiItem
import net.lanrenia.hello.models.GifEmoji
import net.lanrenia.hello.models.HelloFriendState
import net.lanrenia.hello.models.stateEnum
import net.lanrenia.hello.models.preferences.HelloUserPreferences
import net.lanrenia.hello.services.HelloApi
import net.lanrenia.hello.services.HelloCallService
import net.lanrenia.hello.util.SessionManager
import net.lanrenia.hello.util.Utility
import net.lanrenia.hello.util.createOfferDialog
import net.lanrenia.hello.utils.FirebaseHelper
import net.lanrenia.hello.utils.SoundUtils
import net.lanrenia.hello.utils.Utils
import net.lanrenia.hello.utils.animation.Animations

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Also implements the found-user callback, but both of its methods are left empty.
 */
class OnUserCallFragment : Fragment(), FoundUserFriendCallback.OnFoundUserFriendCallBack {

    /**
     * Only one of countDownTimer and timer should tick at a time. startCallTimer and
     * startElapsedTimer each cancel both before starting their own.
     */
    private var countDownTimer: CountDownTimer? = null
    private var timer: Timer? = null
    /**
     * The manager and the listener are kept as fields so that onDetach can remove this exact
     * listener from this exact manager.
     */
    private var systemMessagesManager: QBSystemMessagesManager? = null
    private var systemMessageListener: QBSystemMessageListener? = null
    /**
     * Set by newInstance and set again from the host activity in onCreateView. Later code uses it
     * to post to the UI thread and to reach the audio manager.
     */
    internal var ringingActivity: RingingUserActivity? = null
    /**
     * Falls back to the host activity when the fragment has no context, for example while it is
     * detached.
     */
    internal val callContext: Context? get() = context ?: ringingActivity
    internal var isCallConnected = false
    private var isFriend = false
    lateinit var binding: FragmentOnUserCallBinding
    /**
     * Counts video-call declines received from the peer. After three declines, the camera buttons
     * stop sending new requests.
     */
    private var declineCount = 0
    /**
     * Counts call extensions, whether made here or received from the peer. Only the first one,
     * when the count is still zero, actually extends the timer.
     */
    private var extendCount = 0
    /**
     * Chooses which offer layout the requestUnlimited button opens for users without a purchase.
     */
    internal var showUnlimitedOffer: Boolean = false
    private var offerDialog: Dialog? = null

    /**
     * Holds the epoch milliseconds at which the fragment was constructed. onDestroy overwrites it
     * with the time spent on screen, in seconds.
     */
    var timeInScreen = Calendar.getInstance().timeInMillis.toDouble()
    internal var callSessionType = 1
    /**
     * Tied to the main looper, so the runnable posted in onCreateView runs on the UI thread.
     */
    internal val handler = Handler(Looper.getMainLooper())
    /**
     * Created lazily once, so the same Runnable instance is posted in onCreateView and removed in
     * onDestroy. removeCallbacks only matches that identical instance.
     */
    private val delayedRunnable = lazy { createDelayedRunnable(this) }
    internal val rotationAnimationSet = AnimationSet(true)

    /**
     * The names here must match names in gifEmojis, because a tapped name is looked up there to
     * find the animation and sound.
     */
    private val emojiItems = arrayListOf<EmojiItem>(
        EmojiItem("love", R.drawable.love),
        EmojiItem("kiss", R.drawable.kiss),
        EmojiItem("innocent", R.drawable.innocent),
        EmojiItem("tongue", R.drawable.tongue),
        EmojiItem("cool", R.drawable.cool),
        EmojiItem("lol", R.drawable.lol),
        EmojiItem("poop", R.drawable.poop),
        EmojiItem("disappointed", R.drawable.disappointed),
        EmojiItem("angry", R.drawable.angry),
        EmojiItem("scared", R.drawable.scared),
        EmojiItem("crying", R.drawable.crying),
        EmojiItem("zip", R.drawable.zip)
    )

    /**
     * Each entry pairs an emoji name with a raw GIF resource and a raw sound resource, both used
     * by setupEmojiImageView.
     */
    private val gifEmojis = arrayListOf<GifEmoji>(
        GifEmoji("love", R.raw.love, R.raw.love_sound),
        GifEmoji("kiss", R.raw.kiss, R.raw.kiss_sound),
        GifEmoji("innocent", R.raw.innocent, R.raw.innocent_sound),
        GifEmoji("tongue", R.raw.tongue, R.raw.tongue_sound),
        GifEmoji("cool", R.raw.cool, R.raw.cool_sound),
        GifEmoji("lol", R.raw.lol, R.raw.lol_sound),
        GifEmoji("poop", R.raw.poop, R.raw.poop_sound),
        GifEmoji("disappointed", R.raw.disappointed, R.raw.disappointed_sound),
        GifEmoji("angry", R.raw.angry, R.raw.angry_sound),
        GifEmoji("scared", R.raw.scared, R.raw.scared_sound),
        GifEmoji("crying", R.raw.crying, R.raw.crying_sound),
        GifEmoji("zip", R.raw.zip, R.raw.zip_sound)
    )

    companion object {
        @JvmField
        var FINISHED_CALL = false
        private val className: String = OnUserCallFragment::class.java.simpleName
        private val logger = HelloLog("OnUserCallFragmentTAG")

        // Stores the ringing activity and retains the instance. Because of this, fields such as
        // the counters and timers survive configuration changes instead of being recreated.
        fun newInstance(activity: RingingUserActivity?): OnUserCallFragment {
            return OnUserCallFragment().apply {
                this.ringingActivity = activity
                MainActivity.callSessionEnum = 3
                setRetainInstance(true)
            }
        }

        // Takes the fragment so that the runnable can act on this screen when the handler runs it.
        private fun createDelayedRunnable(fragment: OnUserCallFragment): Runnable {
            return CallHangupCountdownRunnable(fragment)
        }
    }

    /**
     * Tints the backgrounds of the six action buttons with one colour. It uses requireContext, so
     * it must run while the fragment is attached, as it does from onCreateView.
     */
    private fun tintBackgroundButtons() {
        DrawableCompat.setTint(DrawableCompat.wrap(binding.imgUnlimited.background), ContextCompat.getColor(requireContext(), R.color.report_background))
        DrawableCompat.setTint(DrawableCompat.wrap(binding.videoCameraImageView.background), ContextCompat.getColor(requireContext(), R.color.report_background))
        DrawableCompat.setTint(DrawableCompat.wrap(binding.addFriendImage.background), ContextCompat.getColor(requireContext(), R.color.report_background))
        DrawableCompat.setTint(DrawableCompat.wrap(binding.imgMuteMicrophone.background), ContextCompat.getColor(requireContext(), R.color.report_background))
        DrawableCompat.setTint(DrawableCompat.wrap(binding.imgClose.background), ContextCompat.getColor(requireContext(), R.color.report_background))
        DrawableCompat.setTint(DrawableCompat.wrap(binding.endCallImageView.background), ContextCompat.getColor(requireContext(), R.color.report_background))
    }

    /**
     * The order matters: SessionManager moves the end time first, and startCallTimer then reads
     * the new end time and restarts the countdown. The timer text is also reset to white.
     */
    private fun onCallExtended() {
        SessionManager.extendCallTime()
        startCallTimer()
        binding.timeTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
    }

    /**
     * Rotates around the view's centre and repeats forever in REVERSE mode, so the view swings
     * back and forth between the two angles instead of spinning all the way round. For example,
     * 70f to 430f is one full turn out and one full turn back.
     */
    private fun rotateImage(image: LottieAnimationView, fromDegree: Float, toDegree: Float, durationMilis: Long) {
        // Both pivot values are RELATIVE_TO_SELF 0.5f, which places the pivot at the centre of the
        // view.
        val rotate = RotateAnimation(
            fromDegree,
            toDegree,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        rotate.run {
            duration = durationMilis
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
            interpolator = LinearInterpolator()
        }
        // startAnimation replaces any animation already running on the view. This is how the later
        // calls in startRotationAnimations swap in new durations.
        image.startAnimation(rotate)
    }

    /**
     * Caps the music stream at half its maximum and never raises the volume. For example, a
     * maximum of 15 gives a target of 7 (7.5 truncated); a current volume of 10 drops to 7, while
     * a current volume of 5 stays at 5.
     */
    private fun lowerVolume() {
        val audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val targetVolume = (audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 0.5f).toInt()
        if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) > targetVolume) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, targetVolume, 0)
        }
    }

    /**
     * Sends the emoji name to the peer as a REACTION notification and plays the same animation
     * locally. The peer's listener receives the name in the message body.
     */
    private fun sendEmojiReaction(emojiName: String) {
        Utils.sendEmojiNotificationTypeToUser(
            context,
            HelloUserPreferences.getInstance().strangerHelloUserId,
            "com.feelinghello.REACTION",
            emojiName
        )
        setupEmojiImageView(emojiName)
        // Returns the motion layout to its start state, which closes the emoji panel after a
        // selection.
        binding.mainLayout.transitionToStart()
    }

    /**
     * Runs on the UI thread and dismisses any earlier offer dialog before creating a new one, so
     * at most one offer dialog is showing.
     */
    private fun showOfferDialog(layout: Int, sku: String) {
        activity?.runOnUiThread {
            offerDialog?.dismiss()
            offerDialog =
                createOfferDialog(
                    layout,
                    sku,
                    false,
                    R.color.dialog_background,
                    {
                        if(!SessionManager.isUnlimited){
                            setLayoutState(false, binding.unlimitedLayout, binding.imgUnlimited, R.drawable.circle_button_background_blue)
                        }
                        setLayoutState(false, binding.cameraLayout, binding.videoCameraImageView, R.drawable.camera_active)
                        offerDialog?.dismiss()
                    },
                    {
                        // This callback does nothing once the fragment is detached or the user
                        // already has a purchase.
                        if (!isAdded) return@createOfferDialog
                        if (HelloUserPreferences.getInstance().hasPurchase()) return@createOfferDialog
                        // The call is extended only if no extension has happened yet, whether
                        // local or received. The peer is sent CALL_EXTEND so that its own
                        // extendCount becomes non-zero and it does not extend a second time.
                        if (extendCount == 0) {
                            extendCount++
                            if (!SessionManager.isUnlimited) {
                                onCallExtended()
                                Utils.sendNotificationTypeToUser(context, HelloUserPreferences.getInstance().strangerHelloUserId, "com.feelinghello.CALL_EXTEND")
                            }
                        }
                        // Starts the subscription purchase for the given sku. When the purchase
                        // completes, OnAcknowledgeListener is handled in onEvent below.
                        activity?.let { currentActivity ->
                            HelloApplication.getInstance()?.billing?.purchaseSub(sku, currentActivity)
                        }
                    },
                )
            offerDialog?.show()
        }
    }

    /**
     * Asks the user whether to accept the peer's video request, with "%user%" in the message
     * replaced by the peer's name. The dialog cannot be cancelled, so one of the two buttons must
     * be chosen.
     */
    private fun showVideoCallRequest() {
        ringingActivity?.runOnUiThread {
            // Returns without showing anything when the fragment has lost its activity, because
            // building the dialog needs requireContext.
            if (activity == null) {
                return@runOnUiThread
            }
            with(AlertDialog.Builder(requireContext())) {
            setMessage(getString(R.string.switch_to_video_call_request)
                        .replace("%user%", HelloUserPreferences.getInstance().helloStrangerUsernamePreference, false)
                    )
                // Accepting sends VIDEOCALL_START to the peer, whose listener then calls
                // startVideoCall, and also starts the video call here.
                setPositiveButton(getString(R.string.accept)) { dialog, which ->
                    Utils.sendNotificationTypeToUser(
                        ringingActivity, HelloUserPreferences.getInstance().strangerHelloUserId, "com.feelinghello.VIDEOCALL_START"
                    )
                    startVideoCall()
                    dialog.cancel()
                }
                // Declining sends VIDEOCALL_DECLINE. The requester's listener resets its camera
                // button and increments its declineCount.
                setNegativeButton(getString(R.string.decline)) { dialog, which ->
                    Utils.sendNotificationTypeToUser(
                        ringingActivity, HelloUserPreferences.getInstance().strangerHelloUserId, "com.feelinghello.VIDEOCALL_DECLINE"
                    )
                    dialog.cancel()
                }
                create().apply {
                    setCancelable(false)
                    show()
                }
            }
        }
    }

    /**
     * Returns a value in the closed range from min to max. For example, (1000, 2000) gives
     * nextInt(1001) + 1000, which is 1000 to 2000. If max is less than min, the bound is not
     * positive and nextInt throws IllegalArgumentException.
     */
    private fun randomInRange(min: Int, max: Int): Int {
        val random = Random()
        return random.nextInt(max - min + 1) + min
    }

    /**
     * Moves the unlimited button's tint back and forth between two colours over two seconds,
     * indefinitely. The animator is stored so that startCallTimer and onDetach can cancel it.
     * Nothing happens if the fragment has no context.
     */
    internal fun startColorAnimation() {
        context?.let {
            colorAnimator =
                ValueAnimator.ofArgb(
                    ContextCompat.getColor(requireContext(), R.color.report_background),
                    ContextCompat.getColor(requireContext(), R.color.white_alpha_20)
                ).apply {
                    duration = 2000L
                    interpolator = LinearInterpolator()
                    addUpdateListener { animator ->
                        val wrappedDrawable =
                            DrawableCompat.wrap(binding.imgUnlimited.background)
                        DrawableCompat.setTint(wrappedDrawable, animator.animatedValue as Int)
                    }
                    repeatCount = ValueAnimator.INFINITE
                    repeatMode = ValueAnimator.REVERSE
                    start()
                }
        }
    }

    /**
     * Shows the remaining time and starts a countdown to SessionManager's end time. If there is no
     * end time, no timer starts and the text is left as it is.
     */
    private fun startCallTimer() {
        try {
            countDownTimer?.cancel()
            timer?.cancel()

            SessionManager.getCallEndsAt()?.let { endTime ->
                val timeRemaining = endTime - System.currentTimeMillis()
                // When the end time has already passed, the pulsing animation is cancelled and the
                // call ends immediately instead of starting a timer with zero or negative time.
                if (timeRemaining <= 0) {
                    colorAnimator?.cancel()
                    endCall("countDownTimer.onFinish < OnUserCallFragment")
                    return
                }
                binding.timeTextView.text = formatTime(timeRemaining)
                // The countdown receives the remaining milliseconds and this fragment.
                countDownTimer = CallCountdownTimer(timeRemaining, this)
                countDownTimer?.start()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Used in unlimited mode. It counts up from the session start time instead of counting down.
     */
    private fun startElapsedTimer() {
        countDownTimer?.cancel()
        timer?.cancel()
        timer = Timer()
        // If the session has no recorded start time, it falls back to now, so the clock starts at
        // 0:00.
        val startTime: Long = SessionManager.getCallStartedAt() ?: System.currentTimeMillis()
        binding.timeTextView.text = formatTime(System.currentTimeMillis() - startTime)
        // The Timer runs on a background thread, so each tick posts the text update to the UI
        // thread through the ringing activity. It runs immediately and then every 1000 ms.
        timer?.schedule(object : TimerTask() {
            override fun run() {
                ringingActivity?.runOnUiThread {
                    val timeElapsed = System.currentTimeMillis() - startTime
                    binding.timeTextView.text = formatTime(timeElapsed)
                }
            }
        }, 0L, 1000L)
    }

    /**
     * Switches the call to unlimited: it records the state in SessionManager, replaces the
     * countdown with the elapsed clock, disables the call button and marks the unlimited button as
     * active and not clickable.
     */
    private fun setUnlimitedCallState() {
        SessionManager.setUnlimitedCall()
        startElapsedTimer()
        binding.callButton.isEnabled = false
        setLayoutState(true, binding.unlimitedLayout, binding.imgUnlimited, R.drawable.circle_button_background_blue)
    }

    /**
     * Moves the call button's stroke width from 8 to 10 to 12 dp and back again, every two
     * seconds, indefinitely. The call button's drawable must be a GradientDrawable, or the cast
     * throws on the first frame.
     */
    internal fun startStrokeAnimation() {
        context?.let {
            strokeAnimator = ValueAnimator.ofInt(
                Utils.dpToPx(8),
                Utils.dpToPx(10),
                Utils.dpToPx(12)
            ).apply {
                duration = 2000L // Animation duration in milliseconds
                interpolator = LinearInterpolator()
                addUpdateListener { animator ->
                    val drawable = binding.callButton.drawable as GradientDrawable
                    drawable.setStroke(
                        animator.animatedValue as Int,
                        ContextCompat.getColor(requireContext(), R.color.white)
                    )
                }
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE // Use REVERSE to go from current to target and back to current
                start()
            }
        }
    }


    /**
     * Tells the peer that this side is unlimited and shows the unlimited state. Unlike
     * setUnlimitedCallState, it does not change the timer.
     */
    private fun setUnlimitedUi() {
        Utils.sendNotificationTypeToUser(context, HelloUserPreferences.getInstance().strangerHelloUserId, "com.feelinghello.UNLIMITED")
        setLayoutState(true, binding.unlimitedLayout, binding.imgUnlimited, R.drawable.circle_button_background_blue)
        binding.callButton.setBackgroundResource(R.drawable.edt_button_call_blue)
    }

    /**
     * Shows the "friends" state and stops the add-friend button from responding. Errors are
     * printed and ignored, because it can also be called from the message listener.
     */
    internal fun showFriendSent() {
        try {
            binding.addFriendText.visibility = View.VISIBLE
            binding.addFriendImage.setImageResource(R.drawable.ic_actionfriendsent)
            binding.addFriendImage.setBackgroundResource(R.drawable.circle_button_background_orange)
            binding.btnAddFriend.isClickable = false
            binding.addFriendText.text = getString(R.string.friends)
            isFriend = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Leaves the add-friend button unclickable after a decline, so no new request is sent during
     * this call.
     */
    private fun showFriendDeclined() {
        binding.addFriendText.visibility = View.VISIBLE
        binding.addFriendImage.setBackgroundResource(R.drawable.circle_button_background)
        binding.btnAddFriend.isClickable = false
        isFriend = false
    }

    /**
     * When isStarted is true, the button becomes unclickable and gets the given background. When
     * it is false, the button becomes clickable again with the default circle background, and the
     * background argument is ignored.
     */
    private fun setLayoutState(isStarted: Boolean, layout: LinearLayout, imageView: AppCompatImageView, background: Int) {
        if (isStarted) {
            layout.isClickable = false
            imageView.setBackgroundResource(background)
        } else {
            layout.isClickable = true
            imageView.setBackgroundResource(R.drawable.circle_button_background)
        }
    }

    /**
     * The key path "**" matches every layer of the animation. SRC_ATOP paints the colour over the
     * existing pixels while keeping their alpha, so the whole animation takes on one colour.
     */
    private fun addColorFilter(image: LottieAnimationView, color: Int) {
        context?.let { currentContext ->
            val keyPath = KeyPath("**")
            image.addValueCallback(
                keyPath,
                LottieProperty.COLOR_FILTER,
                SimpleLottieValueCallback<ColorFilter> {
                    PorterDuffColorFilter(ContextCompat.getColor(currentContext, color), PorterDuff.Mode.SRC_ATOP)
                }
            )
        }
    }

    /**
     * Linear search that returns the first entry with the same name. An unknown name, such as a
     * reaction body not in the list, returns null.
     */
    private fun findEmojiByName(name: String): GifEmoji? {
        for (gifEmoji in gifEmojis) {
            if (gifEmoji.name == name) {
                return gifEmoji
            }
        }
        return null
    }

    /**
     * Runs on the UI thread so that it can be called both from the emoji adapter and from the
     * message listener. It plays the sound after lowering the music volume, then loads the GIF
     * with a listener that receives this fragment.
     */
    fun setupEmojiImageView(emojiName: String) {
        activity?.runOnUiThread {
            binding.emojiImageView.visibility = View.VISIBLE
            binding.emojiImageView.setAlpha(1f)

            val gifEmoji = findEmojiByName(emojiName)
            // With no matching emoji, it returns before playing any sound or loading any GIF.
            if (gifEmoji == null) {
                return@runOnUiThread
            }

            lowerVolume()

            SoundUtils.playSound(gifEmoji.sound)

            Glide.with(requireContext())
                .asGif()
                .load(gifEmoji.image)
                .listener(EmojiGifRequestListener(this))
                .into(binding.emojiImageView)
        }
    }

    private fun getDelayedRunnable(): Runnable {
        return delayedRunnable.value
    }

    /**
     * Offers to accept or decline the peer's friend request. Each button calls the matching API
     * endpoint and passes the dialog to the callback. The isAdded checks stop API calls from a
     * detached fragment.
     */
    private fun addFriendDialog() {
        if (activity == null) {
            return
        }
        AlertDialog.Builder(requireActivity()).apply {
                setMessage(
                    getString(R.string.do_yout_want_to_add) + " " + HelloUserPreferences.getInstance().helloStrangerUsernamePreference + " " + getString(
                        R.string.as_friend
                    )
                )
                setPositiveButton(getString(R.string.accept)) { dialog, which ->
                    if (!isAdded) return@setPositiveButton
                    val service = HelloApi.Factory.getInstance()
                    val call = service.acceptFriend(HelloUserPreferences.getInstance().strangerHelloUserId.toString())
                    call.enqueue(AddFriendAcceptCallback(this@OnUserCallFragment, dialog))
                }
                setNegativeButton(getString(R.string.decline)) { dialog, which ->
                    if (!isAdded) return@setNegativeButton
                    val service = HelloApi.Factory.getInstance()
                    val call = service.declineFriend(HelloUserPreferences.getInstance().strangerHelloUserId.toString())
                    call.enqueue(AddFriendDeclineCallback(dialog, this@OnUserCallFragment))
                }
                create().apply {
                    setCancelable(false)
                    show()
                }
            }
    }

    /**
     * Formats milliseconds as minutes:seconds, with seconds padded to two digits and minutes never
     * turned into hours. For example, 125000 gives 2 and 5, so the result is "2:05"; 3600000 gives
     * "60:00".
     */
    internal fun formatTime(timeLeftInMillis: Long): String {
        val minutes = timeLeftInMillis / 1000 / 60
        val seconds = timeLeftInMillis / 1000 % 60
        return StringBuilder()
            .append(minutes)
            .append(":")
            .apply {
                if (seconds < 10) {
                    append("0")
                }
            }.append(seconds)
            .toString()
    }

    /**
     * Records analytics, resets the camera button, notifies the peer and asks the host activity to
     * start video. The videoCallStarted flag makes initVideoCall run only once, even if both the
     * Accept click and a VIDEOCALL_START message arrive.
     */
    private fun startVideoCall() {
        Utils.trackScreenWithObject(RandomCallAnalytics(
            3, 19, 6,
            null, HelloUserPreferences.getInstance().helloUserLocalGlobal, 0.0, 0.0, 0.0), activity
        )
        setLayoutState(false, binding.cameraLayout, binding.videoCameraImageView, R.drawable.camera_active)
        Utils.sendNotificationTypeToUser(context, HelloUserPreferences.getInstance().strangerHelloUserId, "com.feelinghello.SPEND_SUPERHEART")
        Utils.trackScreenWithData("HScreenRandomVideoCall", null, HelloApplication.getInstance())
        if (context != null && activity != null) {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
            FirebaseHelper.setScreen(firebaseAnalytics, (requireActivity()), "HScreenRandomVideoCall", null)
        }
        // The host must be a RingingUserActivity. If there is no host, only the video start is
        // skipped.
        val activity = activity as RingingUserActivity?
        if (activity !=null) {
            if (!videoCallStarted) {
                activity.initVideoCall(isFriend)
                videoCallStarted = true
            }
        }
    }

    /**
     * Both animators are kept so that they can be cancelled. startCallTimer cancels colorAnimator,
     * and onDetach cancels both.
     */
    internal var colorAnimator: ValueAnimator? = null
    private var videoCallStarted: Boolean = false
    internal var strokeAnimator : ValueAnimator? = null

    /**
     * Plays the end sound and asks the host activity to end the current call. Any exception is
     * swallowed, so a call from a timer or click cannot crash.
     */
    internal fun endCall(sender : String) {
        try {
            SoundUtils.playSound(R.raw.end_session)
            val activity = activity as RingingUserActivity?
            if (activity != null) {
                activity.endCurrentCall("You ended the call!", "initiateNextCall < OnUserCallFragment")
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Colours three of the four rotating Lottie layers and starts all four on fixed durations.
     * After staggered random delays, each layer is restarted with a random 30 to 60 second sweep
     * and starts playing.
     */
    private fun startRotationAnimations() {
        addColorFilter(binding.rotateImage, R.color.hello_light_blue)
        addColorFilter(binding.rotateImage2, R.color.hello_orange)
        addColorFilter(binding.rotateImage3, R.color.hello_pink)

        rotateImage(binding.rotateImage, 0f, 360f, 120000)
        rotateImage(binding.rotateImage2, 70f, 360f, 120000)
        rotateImage(binding.rotateImage3, 360f, 120f, 120000)
        rotateImage(binding.rotateImage4, 360f, 0f, 20000)

        Handler(Looper.getMainLooper()).postDelayed({
            rotateImage(binding.rotateImage, 0f, 360f, randomInRange(30000, 60000).toLong())
            // randomInRange(200, 500) * 0.001f gives a playback speed between 0.2 and 0.5, so each
            // layer plays at a different slow speed.
            binding.rotateImage.setSpeed(randomInRange(200, 500) * 0.001f)
            binding.rotateImage.playAnimation()
        }, randomInRange(1000, 2000).toLong())

        Handler(Looper.getMainLooper()).postDelayed({
            rotateImage(binding.rotateImage2, 70f, 430f, randomInRange(30000, 60000).toLong())
            binding.rotateImage2.setSpeed(randomInRange(200, 500) * 0.001f)
            binding.rotateImage2.playAnimation()
        }, randomInRange(1500, 2500).toLong())

        Handler(Looper.getMainLooper()).postDelayed({
            rotateImage(binding.rotateImage3, 200f, 560f, randomInRange(30000, 60000).toLong())
            binding.rotateImage3.setSpeed(randomInRange(200, 500) * 0.001f)
            binding.rotateImage3.playAnimation()
        }, randomInRange(2000, 3000).toLong())

        Handler(Looper.getMainLooper()).postDelayed({
            rotateImage(binding.rotateImage4, 360f, 0f, randomInRange(30000, 60000).toLong())
            binding.rotateImage4.setSpeed(randomInRange(200, 500) * 0.001f)
            binding.rotateImage4.playAnimation()
        }, randomInRange(2500, 3500).toLong())
    }

    /**
     * Reads the platform's status bar height and returns 0 when that dimension cannot be found.
     */
    private fun getStatusBarHeight(): Int {
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }

    /**
     * Opens the report screen for the current peer with request code 2. The result goes to the
     * ringing activity, not to this fragment.
     */
    private fun openReportActivity() {
        val reportUserIntent = Intent(context, ReportCallActivity::class.java)
        reportUserIntent.putExtra("FriendId", HelloUserPreferences.getInstance().strangerHelloUserId)
        ringingActivity?.startActivityForResult(reportUserIntent, 2)
    }

    /**
     * Registers with EventBus, which is paired with unregistering in onDetach, and starts the call
     * service in the foreground; onDestroy stops it. Without a context, the service is not
     * started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logger.d("onCreate")
        EventBus.getDefault().register(this)

        context?.applicationContext?.let { appContext ->
            val callServiceIntent = Intent(appContext, HelloCallService::class.java)
            ContextCompat.startForegroundService(appContext, callServiceIntent)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        logger.d("onCreateView")
        // Inflates the layout and resets the shared FINISHED_CALL flag for the new call.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_on_user_call, container, false)
        FINISHED_CALL = false

        MainActivity.callSessionEnum = 3

        // Draws the system bar backgrounds itself with the primary dark status bar and a
        // transparent navigation bar. The status bar height is later added as top padding.
        activity?.window?.let {
            it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            it.statusBarColor = ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark)
            it.navigationBarColor = ContextCompat.getColor(requireContext(), R.color.transparent)
        }

        // Uses the actual host activity from here on, replacing whatever newInstance stored.
        ringingActivity = activity as RingingUserActivity?

        ringingActivity?.appRTCAudioManager?.selectAudioDevice(QBAudioManager.AudioDevice.SPEAKER_PHONE)
        // Routes audio to the headset when one is plugged in and back to the speaker when it is
        // removed, updating the label to match. The isAdded check stops UI updates after the
        // fragment leaves.
        ringingActivity?.appRTCAudioManager?.setOnWiredHeadsetStateListener { plugged, hasMicrophone ->
            if (isAdded()) {
                if (plugged) {
                    binding.imgSpeaker?.setImageResource(R.drawable.ic_actionnaudioheadphones)
                    binding.txtSpeaker?.setText(getString(R.string.headphones))
                    ringingActivity?.appRTCAudioManager?.selectAudioDevice(QBAudioManager.AudioDevice.WIRED_HEADSET)
                } else {
                    binding.imgSpeaker?.setImageResource(R.drawable.ic_actionaudiospeaker)
                    binding.txtSpeaker?.setText(getString(R.string.loud_speaker))
                    ringingActivity?.appRTCAudioManager?.selectAudioDevice(QBAudioManager.AudioDevice.SPEAKER_PHONE)
                }
            }
        }

        // Covers a headset that was already plugged in before the listener was set, since the
        // speaker was selected just above.
        if (Utils.hasHeadphonesPluggedIn(context)) {
            binding.imgSpeaker.setImageResource(R.drawable.ic_actionnaudioheadphones)
            binding.txtSpeaker.text = getString(R.string.headphones)
            ringingActivity?.appRTCAudioManager?.selectAudioDevice(QBAudioManager.AudioDevice.WIRED_HEADSET)
        }

        tintBackgroundButtons()

        // Counts every call screen that is created.
        HelloUserPreferences.getInstance().setCallsCount(HelloUserPreferences.getInstance().callCount + 1)

        // Posts the lazily created runnable one second later. onDestroy removes the same instance.
        handler.postDelayed(getDelayedRunnable(), 1000L)

        binding.mainLayout.setPadding(0, getStatusBarHeight(), 0, 0)
        binding.emojiRecycleView.height
        binding.emojiRecycleView.bringToFront()

        binding.emojileyout.setOnClickListener {
            Animations.getInstance().animation(context, 8, binding.emojiRecycleView, true)
        }

        // The close button does nothing while txtHangupTime is visible. Otherwise it marks the
        // call finished, stops the countdown and asks the host to stop processing calls.
        binding.imgClose.setOnClickListener {
            if (binding.txtHangupTime.visibility != View.GONE) {
                return@setOnClickListener
            }
            SoundUtils.playSound(R.raw.end_session)
            FINISHED_CALL = true
            val activity = activity as RingingUserActivity?
            if (activity != null) {
                countDownTimer?.cancel()
                activity.stopProcessingCallsAndFinish("endCall.onClick < OnUserCallFragment")
            }
        }

        // Users with a purchase send a video request, until three declines have been received.
        // Users without one are shown an offer whose layout depends on showUnlimitedOffer.
        binding.requestUnlimited.setOnClickListener {
            if (HelloUserPreferences.getInstance().hasPurchase()) {
                if (declineCount < 3) {
                    Utils.sendNotificationTypeToUser(context, HelloUserPreferences.getInstance().strangerHelloUserId, "com.feelinghello.VIDEOCALL_REQUEST")
                    setLayoutState(true, binding.cameraLayout, binding.videoCameraImageView, R.drawable.camera_active)
                }
                return@setOnClickListener
            }
            if (showUnlimitedOffer) {
                showOfferDialog(R.layout.offer_unlimited_dialog, "net.lanrenia.hello.premium.user")
            } else {
                showOfferDialog(R.layout.offer_video_call_dialog, "net.lanrenia.hello.premium.user")
            }
        }

        // Increments the stored count only while it is below 3, so it stops at 3. For example, 2
        // becomes 3 and then stays 3.
        if (HelloUserPreferences.getInstance().helloUserSubscribedCount < 3) {
            HelloUserPreferences.getInstance().setHelloUserSubscribedCount(HelloUserPreferences.getInstance().helloUserSubscribedCount + 1)
        }

        Utility.changePlaceholer(binding.profilePic.imageView5, context)
        if (HelloUserPreferences.getInstance().helloStrangerGender == "FEMALE") {
            binding.profileImageLayout.imageView5.setImageResource(R.drawable.ic_female_placeholder)
        }
        if (HelloUserPreferences.getInstance().helloStrangerIsVip) {
            binding.usernameLayout.vip.visibility = View.VISIBLE
            binding.profileImageLayout.smallvip.visibility = View.VISIBLE
        }
        binding.usernameLayout.txtUsername.text = HelloUserPreferences.getInstance().helloStrangerUsernamePreference

        // Converted to 0 or 1 for the local calls database row.
        var isVip = 0

        if (HelloUserPreferences.getInstance().helloStrangerIsVip) {
            isVip = 1
        }

        // Records the peer's name, both user ids and the VIP flag for this call.
        CallsDbAdapter(context).insertData(
            HelloUserPreferences.getInstance().helloStrangerUsernamePreference,
            HelloUserPreferences.getInstance().helloUserId,
            HelloUserPreferences.getInstance().strangerHelloUserId,
            isVip
        )

        val service = HelloApi.Factory.getInstance()
        val call = service.friendStatus(HelloUserPreferences.getInstance().strangerHelloUserId)
        // On a successful response with state Friends, it shows the friend state and returns. Any
        // other state, or a failed response, resets the button to the non-friend state. A network
        // failure changes nothing.
        call.enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {
                if (response.isSuccessful) {
                    val status = response.body()?.stateEnum
                    if (status == HelloFriendState.Friends) {
                        showFriendSent()
                        isFriend = true
                        binding.addFriendImage.setImageResource(R.drawable.ic_actionfriendsent)
                        binding.addFriendImage.setBackgroundResource(R.drawable.circle_button_background_orange)
                        return
                    }
                }
                binding.addFriendImage.setBackgroundResource(R.drawable.circle_button_background)
                isFriend = false
            }
            override fun onFailure(call: Call<String>, t: Throwable) {
            }
        })

        systemMessagesManager = QBChatService.getInstance().systemMessagesManager
        // Handles the peer's notifications by the type stored in the message properties. Messages
        // without that property, or with an unknown type, are ignored.
        systemMessageListener =
            object : QBSystemMessageListener {
                override fun processError(e: QBChatException, qbChatMessage: QBChatMessage) {
                }
                override fun processMessage(qbChatMessage: QBChatMessage) {
                    val notificationType = qbChatMessage.properties["com.feelinghello.INCALL_NOTIFICATION_TYPE"] as String?
                    if (notificationType == null) {
                        return
                    }
                    when (notificationType) {
                        "com.feelinghello.VIDEOCALL_REQUEST" -> {
                            logger.d("systemMessageListener NOTIFICATION_VIDEOCALL_REQUEST")
                            showVideoCallRequest()
                        }
                        "com.feelinghello.VIDEOCALL_START" -> {
                            logger.d("systemMessageListener NOTIFICATION_VIDEOCALL_START")
                            startVideoCall()
                        }
                        "com.feelinghello.VIDEOCALL_DECLINE" -> {
                            logger.d("systemMessageListener NOTIFICATION_VIDEOCALL_DECLINE")
                            setLayoutState(false, binding.cameraLayout, binding.videoCameraImageView, R.drawable.camera_active)
                            // Each decline is counted. At three, the camera and requestUnlimited
                            // buttons stop sending new requests.
                            declineCount++
                        }
                        "com.feelinghello.CALL_EXTEND" -> {
                            logger.d("systemMessageListener NOTIFICATION_CALL_EXTEND")
                            // Extends only when this side has not extended yet, so an extension
                            // already made locally is not repeated. The counter increases either
                            // way.
                            if(extendCount == 0) {
                                onCallExtended()
                            }
                            extendCount++
                        }
                        "com.feelinghello.REACTION" -> {
                            logger.d("systemMessageListener NOTIFICATION_REACTION")
                            Utils.trackScreenWithObject(RandomCallAnalytics(
                                3, 14, 25,
                                null, HelloUserPreferences.getInstance().helloUserLocalGlobal, 0.0, 0.0, 0.0), activity
                            )
                            // The emoji name is carried in the message body.
                            setupEmojiImageView(qbChatMessage.body)
                        }
                        "com.feelinghello.ADD_FRIENDSHIP_REQUEST" -> {
                            logger.d("systemMessageListener NOTIFICATION_FRIEND_REQUEST")
                            Utils.trackScreenWithObject(RandomCallAnalytics(
                                3, 15, 25,
                                null, HelloUserPreferences.getInstance().helloUserLocalGlobal, 0.0, 0.0, 0.0), activity
                            )
                            // Shown on the UI thread, because the dialog builder needs it.
                            activity?.runOnUiThread { addFriendDialog() }
                        }
                        "com.feelinghello.ACCEPT_FRIENDSHIP_REQUEST" -> {
                            logger.d("systemMessageListener NOTIFICATION_ACCEPT_FRIEND_REQUEST")
                            showFriendSent()
                            Utils.trackScreenWithObject(RandomCallAnalytics(
                                3, 9, 25,
                                null, HelloUserPreferences.getInstance().helloUserLocalGlobal, 0.0, 0.0, 0.0), activity
                            )
                            Toast.makeText(context, HelloUserPreferences.getInstance().helloStrangerUsernamePreference + getString(
                                    R.string.has_accepted_your_friend_request), Toast.LENGTH_SHORT).show()
                        }
                        "com.feelinghello.DECLINE_FRIENDSHIP_REQUEST" -> {
                            logger.d("systemMessageListener NOTIFICATION_DECLINED_FRIEND_REQUEST")
                            binding.addFriendImage.setImageResource(R.drawable.ic_actionfrienddeclined)
                            binding.addFriendText.text = getString(R.string.declined)
                            Toast.makeText(context, HelloUserPreferences.getInstance().helloStrangerUsernamePreference + getString(
                                    R.string.has_decline_your_friend_request), Toast.LENGTH_SHORT).show()
                            Utils.trackScreenWithObject(RandomCallAnalytics(
                                3, 10, 25,
                                null, HelloUserPreferences.getInstance().helloUserLocalGlobal, 0.0, 0.0, 0.0), activity
                            )
                            showFriendDeclined()
                        }
                        "com.feelinghello.UNLIMITED" -> {
                            logger.d("systemMessageListener NOTIFICATION_UNLIMITED")
                            // Puts this side into unlimited state when the peer reports it is
                            // unlimited, which replaces the countdown with the elapsed clock.
                            setUnlimitedCallState()
                            Utils.trackScreenWithObject(RandomCallAnalytics(
                                3, 11, 25,
                                null, HelloUserPreferences.getInstance().helloUserLocalGlobal, 0.0, 0.0, 0.0), activity
                            )
                            binding.callButton.setBackgroundResource(R.drawable.edt_button_call_blue)
                        }
                    }
                }
            }
            .also { systemMessagesManager?.addSystemMessageListener(it) }

        binding.reportUser.setOnClickListener {
            openReportActivity()
        }

        binding.emojiBackground.setOnClickListener {
            binding.mainLayout.transitionToStart()
        }

        // Blocks further taps before sending the request, so one request goes out per tap. The
        // add-friend request does nothing once isFriend is true.
        binding.btnAddFriend.setOnClickListener {
            if (!isFriend) {
                binding.btnAddFriend.isClickable = false
                val service = HelloApi.Factory.getInstance()
                val call = service.addFriend(HelloUserPreferences.getInstance().strangerHelloUserId.toString())
                call.enqueue(SendFriendRequestCallback(this))
                Utils.trackScreenWithObject(RandomCallAnalytics(
                    3, 6, 25,
                    null, HelloUserPreferences.getInstance().helloUserLocalGlobal, 0.0, 0.0, 0.0), activity
                )
            }
        }

        // Only opens the offer while the call is not yet unlimited, and marks the button as active
        // while the dialog is shown.
        binding.unlimitedLayout.setOnClickListener {
            if (!SessionManager.isUnlimited) {
                showOfferDialog(R.layout.offer_unlimited_dialog, "net.lanrenia.hello.premium.user")
                Utils.trackScreenWithObject(RandomCallAnalytics(
                    3, 19, 5,
                    null, HelloUserPreferences.getInstance().helloUserLocalGlobal, 0.0, 0.0, 0.0), activity
                )
                setLayoutState(true, binding.unlimitedLayout, binding.imgUnlimited, R.drawable.circle_button_background_blue)
            }
        }

        // Works like requestUnlimited, except that users without a purchase always see the video
        // offer.
        binding.cameraLayout.setOnClickListener {
            if (HelloUserPreferences.getInstance().hasPurchase()) {
                if (declineCount < 3) {
                    Utils.sendNotificationTypeToUser(context, HelloUserPreferences.getInstance().strangerHelloUserId, "com.feelinghello.VIDEOCALL_REQUEST")
                    setLayoutState(true, binding.cameraLayout, binding.videoCameraImageView, R.drawable.camera_active)
                }
            } else {
                showOfferDialog(R.layout.offer_video_call_dialog, "net.lanrenia.hello.premium.user")
            }
        }

        // Switches between speaker and earpiece only when no headphones are plugged in. With
        // headphones, the tap is ignored.
        binding.speakerLayout.setOnClickListener {
            try {
                if (!Utils.hasHeadphonesPluggedIn(context)) {
                    if (ringingActivity?.appRTCAudioManager?.selectedAudioDevice == QBAudioManager.AudioDevice.SPEAKER_PHONE) {
                        ringingActivity?.appRTCAudioManager?.selectAudioDevice(QBAudioManager.AudioDevice.EARPIECE)
                        binding.imgSpeaker.setBackgroundResource(R.drawable.circle_button_background)
                        binding.txtSpeaker.text = getString(R.string.ear_speaker)
                        Utils.trackScreenWithObject(RandomCallAnalytics(
                            3, 3,
                            25, null, HelloUserPreferences.getInstance().helloUserLocalGlobal, 0.0, 0.0, 0.0), activity
                        )
                    } else {
                        ringingActivity?.appRTCAudioManager?.selectAudioDevice(QBAudioManager.AudioDevice.SPEAKER_PHONE)
                        binding.imgSpeaker.setBackgroundResource(R.drawable.speaker_active)
                        binding.txtSpeaker.text = getString(R.string.loud_speaker)
                        Utils.trackScreenWithObject(RandomCallAnalytics(
                            3, 2,
                            25, null, HelloUserPreferences.getInstance().helloUserLocalGlobal, 0.0, 0.0, 0.0), activity
                        )
                        ringingActivity?.appRTCAudioManager?.selectAudioDevice(QBAudioManager.AudioDevice.SPEAKER_PHONE)
                    }
                }
            } catch (e: Exception) {
                Utils.logDebug(ContentValues.TAG, "Could not change audio" + e.message)
            }
        }

        binding.nextCallLayout.setOnClickListener { endCall("nextCall.onClick < OnUserCallFragment") }

        // Flips the local audio track based on whether audio is enabled now and updates the button
        // to match. Nothing happens without a session or stream manager.
        binding.btnMuteMicrophone.setOnClickListener {
            val session = SessionManager.getSession()
            if (session != null) {
                val mediaStreamManager = session.getMediaStreamManager()
                if (mediaStreamManager != null) {
                    if (mediaStreamManager.isAudioEnabled()) {
                        binding.imgMuteMicrophone.setBackgroundResource(R.drawable.speaker_active)
                        binding.imgMuteMicrophone.setImageResource(R.drawable.ic_actionunmute)
                        binding.txtMuteMicrophone.text = getString(R.string.muted)
                        mediaStreamManager.localAudioTrack.setEnabled(false)
                    } else {
                        binding.imgMuteMicrophone.setBackgroundResource(R.drawable.circle_button_background)
                        binding.imgMuteMicrophone.setImageResource(R.drawable.ic_actionmute)
                        binding.txtMuteMicrophone.text = getString(R.string.mute)
                        mediaStreamManager.localAudioTrack.setEnabled(true)
                    }
                }
            }
        }

        startRotationAnimations()

        // Unlimited calls count up from the start time; all other calls count down to the end
        // time.
        if (SessionManager.isUnlimited) {
            setUnlimitedCallState()
        } else {
            startCallTimer()
        }

        // A purchasing user tells the peer straight away that they are unlimited.
        if (HelloUserPreferences.getInstance().hasPurchase()) setUnlimitedUi()
        // This runs after setOnClickListener, which makes a view clickable, so the next-call
        // button starts out unclickable.
        binding.nextCallLayout.isClickable = false
        return binding.root
    }

    /**
     * Stops both timers and the delayed runnable, then stops the call service started in onCreate.
     * It also reports the time spent on screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        timer?.cancel()
        handler.removeCallbacks(getDelayedRunnable())
        context?.applicationContext?.let { appContext ->
            appContext.stopService(Intent(context?.applicationContext, HelloCallService::class.java))
        }
        // Turns the stored start time into elapsed seconds and subtracts 10 when the result is
        // above 10. For example, 45.3 s becomes 35.3 s, and 8 s stays 8 s.
        timeInScreen = (Calendar.getInstance().timeInMillis - timeInScreen) / 1000
        if (timeInScreen > 10) timeInScreen -= 10
        Utils.trackScreenWithObject(RandomCallAnalytics(
            5, 19, 25,
            null, HelloUserPreferences.getInstance().helloUserLocalGlobal, timeInScreen, 0.0, 0.0), activity
        )
        FINISHED_CALL = true
    }

    /**
     * Cancels the countdown and both animators, removes the system message listener and
     * unregisters from EventBus, matching the setup in onCreate and onCreateView.
     */
    override fun onDetach() {
        super.onDetach()
        countDownTimer?.cancel()
        colorAnimator?.cancel()
        strokeAnimator?.cancel()
        systemMessagesManager?.removeSystemMessageListener(systemMessageListener)
        offerDialog = null
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(event: SendNotificationEvent?) {
    }

    /**
     * Posts to the main looper after 300 ms, because the subscriber can be called on the posting
     * thread and setUnlimitedCallState updates views.
     */
    @Subscribe
    fun onEvent(event: SendUnlimitedNotification?) {
        Handler(Looper.getMainLooper()).postDelayed({
            setUnlimitedCallState()
        }, 300)
    }

    /**
     * Handles the purchase acknowledgement. It closes the offer, switches to unlimited after 300
     * ms on the main thread and tells the peer with UNLIMITED.
     */
    @Subscribe
    fun onEvent(event: OnAcknowledgeListener) {
        offerDialog?.dismiss()
        Handler(Looper.getMainLooper()).postDelayed({
            setUnlimitedCallState()
            context?.let {
                Utils.sendNotificationTypeToUser(it, HelloUserPreferences.getInstance().strangerHelloUserId, "com.feelinghello.UNLIMITED")
            }
        }, 300)
    }

    @Subscribe
    fun onEvent(event: SendHeartNotificationEvent?) {
    }

    /**
     * Records the screen view and attaches an emoji adapter whose taps go to sendEmojiReaction.
     * The small VIP badge is shown only for users with a purchase.
     */
    override fun onResume() {
        super.onResume()
        Utils.trackScreenWithData("HScreenInCallRandom", null, HelloApplication.getInstance())
        val firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        FirebaseHelper.setScreen(firebaseAnalytics, requireActivity(), "HScreenInCallRandom", null)
        Utils.trackScreenWithObject(RandomCallAnalytics(
            8, 19, 25,
            null, HelloUserPreferences.getInstance().helloUserLocalGlobal, 0.0, 0.0, 0.0), activity
        )

        val emojiAdapter =
            EmojiAdapter(false, context, emojiItems) { emojiName ->
                sendEmojiReaction(emojiName)
            }
        // Runs after layout so that the logged width is the measured one.
        binding.emojiRecycleView.post {

            val imageViewWidth: Int = binding.emojiRecycleView.width
            val imageViewHeight: Int = binding.emojiRecycleView.minimumHeight
            println("imageview width:$imageViewWidth height:$imageViewHeight")
        }
        binding.emojiRecycleView.adapter = emojiAdapter

        val smallvip = binding.profilePic.smallvip
        if (HelloUserPreferences.getInstance().hasPurchase()) {
            smallvip.visible()
        } else {
            smallvip.gone()
        }
    }

    override fun getOnUserFoundError(error: String) {
    }

    override fun getOnUserFoundSuccessfully() {
    }
}
