/*
 * Runs the screen for a one-to-one video call. It renders the stranger's and the local video
 * tracks from the current session's media stream manager, reacts to in-call system messages from
 * the other user, and sends its own camera, reaction and friendship notifications back. Two
 * main-looper handlers start in onViewCreated: one for a running call timer and one for a
 * five-second countdown that unlocks the skip and close buttons. When camera blur is on, face
 * detection loops: maybeCaptureFrame copies the remote surface on a worker thread, detectFace runs
 * the detector, and the UI-thread result shows or hides an overlay before asking for the next
 * frame. onCreate registers with EventBus and starts a foreground call service; onDetach,
 * onDestroyView and onDestroy undo these registrations and stop the service.
 */
package net.lanrenia.hello.fragments.call_fragments.videocall

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.view.LayoutInflater
import android.view.PixelCopy
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.ScaleAnimation
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.face.FaceDetector
import com.quickblox.chat.QBChatService
import com.quickblox.chat.exception.QBChatException
import com.quickblox.chat.listeners.QBSystemMessageListener
import com.quickblox.chat.model.QBChatMessage
import com.quickblox.videochat.webrtc.QBMediaStreamManager
import com.quickblox.videochat.webrtc.QBRTCAudioTrack
import com.quickblox.videochat.webrtc.QBRTCCameraVideoCapturer
import com.quickblox.videochat.webrtc.audio.QBAudioManager
import com.quickblox.videochat.webrtc.view.QBRTCSurfaceView
import com.quickblox.videochat.webrtc.view.QBRTCVideoTrack

import org.webrtc.CameraVideoCapturer

import net.lanrenia.hello.HelloApplication
import net.lanrenia.hello.R
import net.lanrenia.hello.activities.ReportCallActivity
import net.lanrenia.hello.adapters.EmojiAdapter
import net.lanrenia.hello.analytics.models.RandomCallAnalytics
import net.lanrenia.hello.analytics.models.ShopAnalytics
import net.lanrenia.hello.databinding.FragmentVideoCallBinding
import net.lanrenia.hello.events.OnAcknowledgeListener
import net.lanrenia.hello.extensions.gone
import net.lanrenia.hello.extensions.visible
import net.lanrenia.hello.interfaces.CallListener
import net.lanrenia.hello.models.EmojiItem
import net.lanrenia.hello.models.GifEmoji
import net.lanrenia.hello.models.HelloFriendState
import net.lanrenia.hello.models.stateEnum
import net.lanrenia.hello.models.preferences.HelloUserPreferences
import net.lanrenia.hello.services.HelloApi
import net.lanrenia.hello.services.HelloCallService
import net.lanrenia.hello.util.SessionManager
import net.lanrenia.hello.util.createOfferDialog
import net.lanrenia.hello.utils.SoundUtils
import net.lanrenia.hello.utils.Utils
import net.lanrenia.hello.utils.animation.Animations

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Callers should set the audio manager before the view is created, because onViewCreated reads it
 * once to pick the default device and install the headset listener. The call listener is only read
 * inside click handlers, so it can be set any time before the countdown unlocks the buttons.
 */
class VideoCallFragment : Fragment() {
    companion object {
        private val TAG = VideoCallFragment::class.java.simpleName

        /**
         * Sets no arguments, so onViewCreated finds no "isFriend" entry and leaves the friend
         * button unchanged until the friend-status request answers; callers that want an initial
         * state must attach arguments themselves.
         */
        @JvmStatic
        fun newInstance(): VideoCallFragment {
            return VideoCallFragment()
        }
    }
    /**
     * Assigned in onCreateView; every use goes through safe calls, so touching it before inflation
     * has no effect.
     */
    var binding: FragmentVideoCallBinding? = null
    private var callTimeText: TextView? = null
    /**
     * Whether the stranger was last told that this user's camera is on; the activate-camera button
     * and the end-local-video button flip it and send the matching notification.
     */
    private var cameraStreamOn = true
    private var audioManager: QBAudioManager? = null
    /**
     * Becomes true once a remote video track is rendered and false when the remote camera stops or
     * the view is destroyed. It is read on both the PixelCopy worker thread and the main thread,
     * and onDestroyView clears it under the detector lock.
     */
    private var faceDetectionActive: Boolean = false
    /**
     * Set when the user taps "view anyway"; from then on the overlay stays hidden and
     * maybeCaptureFrame returns early, so the capture loop stops.
     */
    private var viewAnyway: Boolean = false
    /**
     * Built in onViewCreated. detectFace locks on it around detect and onDestroyView locks on it
     * around release, so a detection and the release never overlap.
     */
    private lateinit var faceDetector: FaceDetector
    /**
     * Overlay shown over the remote video while no face has been found in the latest captured
     * frame.
     */
    private lateinit var faceDetectionLayout: LinearLayout
    private var infoLayout: LinearLayout? = null
    private var remoteSurfaceView: QBRTCSurfaceView? = null
    private var activateCamera: LinearLayout? = null
    private var localVideoView: RelativeLayout? = null
    private var friendIcon: AppCompatImageView? = null
    private var addFriendText: TextView? = null
    var emojiImageView: AppCompatImageView? = null
    /**
     * Main-looper handler that drives the call timer.
     */
    private val timeHandler = Handler(Looper.getMainLooper())
    /**
     * Grows by 1000 on each timer tick before it is formatted, so the first label, about one
     * second after the view is created, reads "0:01".
     */
    private var elapsedMillis: Long = 0
    private var isFriend = false
    private var speakerIcon: AppCompatImageView? = null
    private var speakerLabel: TextView? = null
    /**
     * Starts at 1 and goes up by one each second in the countdown runnable; when it reaches 5 the
     * skip and close buttons unlock, about five seconds after onViewCreated.
     */
    private var hangupCountdown = 1
    /**
     * At most one offer dialog is kept: showOfferDialog dismisses the previous one before
     * replacing it, and an OnAcknowledgeListener event dismisses the current one.
     */
    private var offerDialog: Dialog? = null
    private var callListener: CallListener? = null
    /**
     * Kept so onDestroyView can remove exactly the instance that onViewCreated registered.
     */
    private var systemMessageListener: QBSystemMessageListener? = null
    /**
     * Must be called before onViewCreated for the default speaker selection and the wired-headset
     * listener to be applied.
     */
    fun setAudioManager(audioManager: QBAudioManager?) {
        this.audioManager = audioManager
    }
    fun setCallListener(listener: CallListener) {
        callListener = listener
    }
    /**
     * Reschedules itself every second on timeHandler, so it keeps ticking until onDestroyView
     * removes it.
     */
    private val timeRunnable = object : Runnable {
        override fun run() {
            elapsedMillis += 1000 // Increment the elapsed time by 1 second
            callTimeText?.text = formatTime(elapsedMillis)
            timeHandler.postDelayed(this, 1000) // Update the time every second
        }
    }
    /**
     * One animation set shared by all reactions; it is cancelled before each reuse in
     * setupEmojiImageView.
     */
    private val emojiAnimation = AnimationSet(true)
    /**
     * Picker entries. Each name is what gets sent to the other user and what findGifEmoji looks
     * up, so a name added here needs a matching entry in gifEmojis to play anything.
     */
    private val emojiItems:MutableList<EmojiItem> = arrayListOf(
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
        EmojiItem("zip", R.drawable.zip))
    /**
     * Each entry pairs a reaction name with the raw GIF resource shown in the emoji view and the
     * raw sound played with it.
     */
    private val gifEmojis: MutableList<GifEmoji> = arrayListOf(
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
        GifEmoji("zip", R.raw.zip, R.raw.zip_sound))
    private lateinit var emojiRecyclerView: RecyclerView
    /**
     * Minutes are unpadded, seconds are zero-padded to two digits, and integer division drops
     * leftover milliseconds. For example, 65000 gives 65 seconds, which is 1 minute and 5 seconds,
     * giving "1:05"; 3600000 gives "60:00", since hours are never split out.
     */
    private fun formatTime(milliseconds: Long): String {
        val seconds = milliseconds / 1000
        val minutes = seconds / 60
        val remainingSeconds = seconds % 60
        val builder = StringBuilder()
        builder.append(minutes).append(":")
        if (remainingSeconds < 10) {
            builder.append("0")
        }
        builder.append(remainingSeconds)
        return builder.toString()
    }
    /**
     * Returns the first entry with an exactly matching name, or null for any other string, such as
     * a reaction body that is not in the list.
     */
    private fun findGifEmoji(emojiName: String): GifEmoji? {
        return gifEmojis.find { it.name == emojiName }
    }
    /**
     * EventBus delivers on the posting thread, so the dismissal is moved to the UI thread;
     * requireActivity needs the fragment to still be attached.
     */
    @Subscribe
    fun onEvent(event: OnAcknowledgeListener) {
        requireActivity().runOnUiThread {
            offerDialog?.dismiss()
        }
    }
    /**
     * Separate from timeHandler so the countdown can be removed without touching the call timer.
     */
    private val delayHandler = Handler(Looper.getMainLooper())
    /**
     * Lazy so that `this` inside refers to one stable instance, the one posted by onViewCreated.
     * Countdown trace: the runs at 1, 2, 3 and 4 seconds show 4, 3, 2 and 1 and raise the count to
     * 5, so the run at 5 seconds takes the unlock branch.
     */
    private val lazyTimeRunnable: Runnable by lazy {
        object : Runnable {
            override fun run() {
                // Final step: it stops rescheduling, hides the countdown text, swaps the end-call
                // icon for the skip icon, makes the close button opaque and clickable, plays an
                // alert, and routes next and close taps to the call listener.
                if (hangupCountdown == 5) {
                    delayHandler.removeCallbacks(this)
                    binding?.txtHangupTime?.visibility = View.GONE
                    binding?.nextCallLayout?.isClickable = true
                    binding?.endCallImageView?.setImageResource(R.drawable.ic_skip_call)
                    binding?.endCallImageView?.setBackgroundResource(R.drawable.skip_call_background)
                    binding?.imgCloseButton?.alpha = 1f
                    binding?.imgCloseButton?.isClickable = true
                    timeHandler.removeCallbacks(this)
                    SoundUtils.playSound(R.raw.alert)
                    binding?.nextCallLayout?.setOnClickListener {
                        callListener?.onNextCall()
                    }
                    binding?.imgCloseButton?.setOnClickListener {
                        callListener?.onCloseCall()
                    }
                } else {
                    // Not done yet, reschedule this Runnable
                    binding?.txtHangupTime?.text = (5 - hangupCountdown).toString()
                    // Posted before the increment; the text above used the old count, which is why
                    // the display runs 4 down to 1 rather than 3 down to 0.
                    delayHandler.postDelayed(this, 1000)
                    hangupCountdown++
                }
            }
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached to the container here; the fragment manager attaches the returned root.
        binding = FragmentVideoCallBinding.inflate(inflater, container, false)
        return binding?.root
    }
    /**
     * Pairs with the EventBus registration made in onCreate.
     */
    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }
    /**
     * Always returns the same lazy instance, so removeCallbacks inside the runnable targets the
     * object that was actually posted.
     */
    private fun getTimeRunnable(): Runnable {
        return lazyTimeRunnable
    }
    /**
     * Plays the stretch-out animation and only sets the list to GONE when it ends, so the list
     * stays visible while it shrinks.
     */
    private fun hideEmojiView(emojiRecyclerView: RecyclerView) {
        val animation =
            AnimationUtils.loadAnimation(context, R.anim.stretch_out)
        val animationListener: Animation.AnimationListener =
            object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                }
                override fun onAnimationEnd(animation: Animation) {
                    emojiRecyclerView.visibility = View.GONE
                }
                override fun onAnimationRepeat(animation: Animation) {
                }
            }
        animation.setAnimationListener(animationListener)
        emojiRecyclerView.startAnimation(animation)
    }
    /**
     * Clearing the detection flag makes any capture already in flight stop at its next detectFace
     * check instead of scheduling another frame.
     */
    private fun showCameraOffState() {
        remoteSurfaceView?.gone()
        infoLayout?.visible()
        faceDetectionLayout.gone()
        faceDetectionActive = false
    }
    /**
     * Called from the PixelCopy handler thread with the copied frame, or with null when the copy
     * failed. Each successful pass posts a UI-thread update that starts the next capture, so
     * detection runs frame after frame until the flag clears or view-anyway is chosen.
     */
    private fun detectFace(frameBitmap: Bitmap?) {
        if (!faceDetectionActive) {
            infoLayout?.visible()
            faceDetectionLayout.gone()
            return
        }
        // The user chose to see the video regardless, so the overlay is hidden and no further
        // capture is requested.
        if (viewAnyway) {
            activity?.runOnUiThread {
                faceDetectionLayout.gone()
            }
            return
        }
        // A failed copy is retried at once with a fresh capture instead of running the detector.
        if (frameBitmap == null) {
            maybeCaptureFrame()
            return
        }
        val frame = Frame.Builder().setBitmap(frameBitmap).build()
        // The flag is checked again inside the lock because onDestroyView clears it under the same
        // lock before releasing the detector; returning here prevents detect from running on a
        // released detector.
        val faces = synchronized(faceDetector) {
            if (!faceDetectionActive) return
            faceDetector.detect(frame)
        }
        // The flags are read again on the UI thread because they may have changed during
        // detection. One or more faces hides the overlay and zero faces shows it; either way the
        // next capture is requested.
        activity?.runOnUiThread {
            if (!faceDetectionActive) {
                infoLayout?.visible()
                faceDetectionLayout.gone()
            } else if (viewAnyway) {
                faceDetectionLayout.gone()
            } else if (faces.size() > 0) {
                faceDetectionLayout.gone()
            } else {
                faceDetectionLayout.visible()
            }
            maybeCaptureFrame()
        }
    }
    /**
     * Wires the whole call screen. Ordering matters: the detector is built first because the early
     * return below skips all later setup when blur is required but the detector cannot run.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        faceDetector = FaceDetector.Builder(HelloApplication.instance!!.applicationContext)
            .setTrackingEnabled(false)
            .build()
        // With blur enabled and no working detector, only an alert is shown; the timer, countdown,
        // message listener and buttons below are not set up.
        if (HelloUserPreferences.getInstance().isCameraBlur && !faceDetector.isOperational) {
            AlertDialog.Builder(requireContext())
                .setMessage("Could not set up the face detector!")
                .show()
            return
        }
        // Starts the hangup countdown; the first tick runs one second from now.
        delayHandler.postDelayed(getTimeRunnable(), 1000)
        speakerIcon = binding?.imgSpeaker
        speakerLabel = binding?.txtSpeaker
        faceDetectionLayout = view.findViewById<LinearLayout>(R.id.faceDetectionLayout)!!
        emojiRecyclerView = view.findViewById<RecyclerView>(R.id.emojiRecyclerView)!!
        emojiImageView = view.findViewById(R.id.emojiImageView)
        activateCamera = view.findViewById(R.id.activateCamera)
        remoteSurfaceView = view.findViewById(R.id.remoteSurfaceView)
        localVideoView = view.findViewById(R.id.localVideoView)
        friendIcon = view.findViewById(R.id.imgAddFriend)
        addFriendText = view.findViewById(R.id.txtAddFriend)
        infoLayout = view.findViewById(R.id.infoLayout)
        callTimeText = view.findViewById(R.id.txtOnVideoTime)
        val usernameLayout = view.findViewById<View>(R.id.usernameLayout)
        // Shows the VIP badges next to the username and on the small profile image when the
        // stranger is marked VIP.
        if (HelloUserPreferences.getInstance().helloStrangerIsVip) {
            usernameLayout?.findViewById<View>(R.id.vip)?.visibility = View.VISIBLE
            view.findViewById<View>(R.id.otherProfileImageLayout)
                ?.findViewById<View>(R.id.smallvip)?.visibility = View.VISIBLE
        }
        val sayhello = usernameLayout?.findViewById<TextView>(R.id.txtSayHello)
        sayhello?.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        val txtUsername = usernameLayout?.findViewById<TextView?>(R.id.txtUsername)
        txtUsername?.text = HelloUserPreferences.getInstance().helloStrangerUsernamePreference
        // A missing "isFriend" key reads as false. The local val shadows the field; the field
        // itself is updated inside showFriendState or showAddFriendState.
        val arguments = arguments
        arguments?.let {
            val isFriend = it.getBoolean("isFriend")
            if (isFriend) {
                showFriendState()
            } else {
                showAddFriendState()
            }
        }
        // Default device selection
        audioManager?.selectAudioDevice(QBAudioManager.AudioDevice.SPEAKER_PHONE)
        // Set a listener to handle device changes
        audioManager?.setOnWiredHeadsetStateListener { plugged, _ ->
            if (isAdded) {
                // Plugging in a headset routes call audio to it and relabels the speaker button;
                // unplugging returns to the speakerphone. The isAdded check guards getString,
                // which needs an attached fragment.
                if (plugged) {
                    speakerIcon?.setImageResource(R.drawable.ic_videoactionaudioheadphones)
                    speakerLabel?.text = getString(R.string.headphones)
                    audioManager?.selectAudioDevice(QBAudioManager.AudioDevice.WIRED_HEADSET)
                } else {
                    speakerIcon?.setImageResource(R.drawable.ic_videoactionaudiospeaker)
                    speakerLabel?.text = getString(R.string.loud_speaker)
                    audioManager?.selectAudioDevice(QBAudioManager.AudioDevice.SPEAKER_PHONE)
                }
            }
        }
        // Each picked emoji name is sent to the stranger and also shown locally through
        // sendEmojiReaction.
        val emojiAdapter = EmojiAdapter(false, context, emojiItems) { selectedEmoji ->
            sendEmojiReaction(selectedEmoji!!)
        }
        emojiRecyclerView.adapter = emojiAdapter
        // Starts the call timer; the first label update comes one second later.
        timeHandler.postDelayed(timeRunnable, 1000)
        // The "%user%" placeholder in both strings is replaced with the stranger's stored
        // username.
        binding?.txtCameraNotActivated?.text =
            getString(R.string.user_disabled_camera).replace("%user%",
                HelloUserPreferences.getInstance().helloStrangerUsernamePreference)
        binding?.txtCameraNotActive?.text =
            getString(R.string.waiting_for_a_face).replace("%user%",
                HelloUserPreferences.getInstance().helloStrangerUsernamePreference)
        // Sets the flag through the synchronized setter and hides the overlay straight away,
        // without waiting for the next detection pass.
        binding?.btnViewAnyway?.setOnClickListener {
            setViewAnyway(true)
            faceDetectionLayout.visibility = View.GONE
        }
        binding?.imgReact?.setOnClickListener {
            showEmojiView(binding?.emojiRecyclerView)
        }
        // When the camera is marked on, this only notifies the stranger that the stream ended and
        // marks it off. Otherwise it re-enables the local camera, binds the preview and notifies
        // that the stream started.
        binding?.activateCamera?.setOnClickListener {
            if (activity != null) {
                if (cameraStreamOn) {
                    Utils.sendNotificationTypeToUser(
                        context,
                        HelloUserPreferences.getInstance().strangerHelloUserId,
                        "com.feelinghello.CAMERA_STREAM_ENDED"
                    )
                    cameraStreamOn = false
                } else {
                    setCameraEnabled(true)
                    Utils.sendNotificationTypeToUser(
                        context,
                        HelloUserPreferences.getInstance().strangerHelloUserId,
                        "com.feelinghello.CAMERA_STREAM_STARTED"
                    )
                    if (!cameraStreamOn) {
                        cameraStreamOn = true
                    }
                }
            }
        }
        // This method is used to display the video stream of the remote user on your device.
        showRemoteVideoTrack(HelloUserPreferences.getInstance().strangerHelloUserId)
        // Both the stranger's and the local audio track start enabled, which matches the initial
        // "mute" label on the mute button.
        enableAudioTracks()
        // Toggles the local microphone track and flips the icon and label to match; nothing
        // happens when the session or track is missing.
        binding?.imgMute?.setOnClickListener { view: View? ->
            val session = SessionManager.getSession()
            val mediaStreamManager = session?.mediaStreamManager
            val qbrtcAudioTrack = mediaStreamManager?.localAudioTrack
            qbrtcAudioTrack?.let { audioTrack ->
                if (audioTrack.enabled()) {
                    binding?.imgMute?.setImageResource(R.drawable.ic_videoactionunmute)
                    binding?.txtMute?.text = getString(R.string.un_mute)
                    audioTrack.setEnabled(false)

                } else {
                    binding?.imgMute?.setImageResource(R.drawable.ic_videoactionmute)
                    binding?.txtMute?.text = getString(R.string.mute)
                    audioTrack.setEnabled(true)
                }
            }
        }
        // Covers a headset that is already plugged in when the view is created, so the icon and
        // audio route match from the start.
        if (Utils.hasHeadphonesPluggedIn(context)) {
            binding?.imgSpeaker?.setImageResource(R.drawable.ic_videoactionaudioheadphones)
            binding?.txtSpeaker?.text = getString(R.string.headphones)
            audioManager?.selectAudioDevice(QBAudioManager.AudioDevice.WIRED_HEADSET)
        }
        // Despite the speaker label, this toggles the stranger's incoming audio track rather than
        // the output device. When no track is found, the else branch runs and resets the label to
        // "speaker" without changing any audio.
        binding?.imgSpeaker?.setOnClickListener { view: View? ->
            try {
                val audioTrack: QBRTCAudioTrack?
                val session = SessionManager.getSession()
                val mediaStreamManager = session?.mediaStreamManager
                audioTrack = mediaStreamManager?.getAudioTrack(
                    HelloUserPreferences.getInstance().strangerHelloUserId)
                if (audioTrack != null && audioTrack.enabled()) {
                    audioTrack.setEnabled(false)
                    binding?.imgSpeaker?.setImageResource(R.drawable.ic_videoactionaudiospeakermuted)
                    binding?.txtSpeaker?.text = getString(R.string.muted)
                } else {
                    audioTrack?.setEnabled(true)
                    binding?.imgSpeaker?.setImageResource(R.drawable.ic_videoactionaudiospeaker)
                    binding?.txtSpeaker?.text = getString(R.string.speaker)
                }
            } catch (e: Exception) {
                Utils.logDebug("ContentValues", "Could not change audio" + e.message)
            }
        }
        // Only acts while not already friends. The button is made unclickable before the request
        // so repeated taps do not send duplicate requests.
        friendIcon?.setOnClickListener { view: View? ->
            if (!isFriend) {
                binding?.imgAddFriend?.isClickable = false
                HelloApi.Factory.getInstance()
                    ?.addFriend(HelloUserPreferences.getInstance().strangerHelloUserId.toString())
                    ?.enqueue(object : Callback<String?> {
                        override fun onResponse(call: Call<String?>, response: Response<String?>) {
                            // The response body is mapped to a friendship state. Friends updates
                            // the UI at once, an outgoing request notifies the stranger so they
                            // see a prompt, and a block or any other state only shows a toast.
                            if (response.isSuccessful) {
                                val state = response.body()?.stateEnum
                                if (state == HelloFriendState.Friends) {
                                    HelloUserPreferences.getInstance().helloNeedToLoadChat = true
                                    showFriendState()
                                    binding?.txtAddFriend?.text = getString(R.string.accepted)
                                    Utils.trackScreenWithObject(
                                        RandomCallAnalytics(
                                            3, 9, 25,
                                            null, HelloUserPreferences
                                                .getInstance().helloUserLocalGlobal,
                                            0.0, 0.0, 0.0),
                                        activity)
                                    Toast.makeText(
                                        context,
                                        HelloUserPreferences
                                            .getInstance().helloStrangerUsernamePreference +
                                                getString(R.string.has_accepted_your_friend_request),
                                        Toast.LENGTH_LONG).show()
                                } else if (state == HelloFriendState.OutgoingRequest) {
                                    // The context check keeps the toast and the notification from
                                    // running after the fragment has detached; the icon change
                                    // below still runs through the null-safe binding.
                                    if (context != null) {
                                        Toast.makeText(
                                            context,
                                            "Request Sent!",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                        Utils.sendNotificationTypeToUser(
                                            context,
                                            HelloUserPreferences.getInstance().strangerHelloUserId,
                                            "com.feelinghello.ADD_FRIENDSHIP_REQUEST")
                                    }
                                    binding?.imgAddFriend?.setImageResource(R.drawable.ic_actionfriendsent)
                                } else if (state == HelloFriendState.IncomingBlock) {
                                    Toast.makeText(
                                        context,
                                        "You cannot add this user!",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                } else {
                                    Toast.makeText(
                                        context,
                                        "Something went wrong!",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            } else {
                                Toast.makeText(context, "Something went wrong!", Toast.LENGTH_SHORT)
                                    .show()
                            }
                        }
                        override fun onFailure(call: Call<String?>, t: Throwable) {
                            Toast.makeText(context, "Something went wrong!", Toast.LENGTH_SHORT)
                                .show()
                        }
                    })
            }
        }
        binding?.imgReport?.setOnClickListener {
            openReportActivity()
        }
        // Dispatches in-call notifications by the action stored in the message properties. Each
        // branch that touches views posts its work with runOnUiThread. Any exception, including a
        // property that is not a String, ends processing silently.
        systemMessageListener = object :
            QBSystemMessageListener {
            override fun processMessage(message: QBChatMessage) {
                try {
                    val action = message.properties[
                        "com.feelinghello.INCALL_NOTIFICATION_TYPE"] as String?
                    if (action != null) {
                        when (action) {
                            "com.feelinghello.CAMERA_STREAM_STARTED" -> {
                                // Update your UI to start showing the remote video track
                                activity?.runOnUiThread {
                                    // Fetches and renders the stranger's video track again and
                                    // restarts face detection for it.
                                    showRemoteVideoTrack(HelloUserPreferences.getInstance().strangerHelloUserId)
                                }
                                Utils.trackScreenWithObject(
                                    RandomCallAnalytics(
                                        3, 7, 25, null,
                                        HelloUserPreferences.getInstance().helloUserLocalGlobal,
                                        0.0, 0.0, 0.0), activity)
                            }
                            "com.feelinghello.REACTION" -> {
                                activity?.runOnUiThread {
                                    Utils.trackScreenWithObject(
                                        RandomCallAnalytics(
                                        3, 14, 25, null,
                                        HelloUserPreferences.getInstance().helloUserLocalGlobal,
                                        0.0, 0.0, 0.0), activity)
                                    // Plays the emoji-view entry animation, then shows the
                                    // reaction named by the message body; unknown names show the
                                    // view without a GIF.
                                    Animations.getInstance()
                                        .animation(context, 6, emojiImageView, true)
                                    val content = message.body
                                    setupEmojiImageView(content)
                                }
                            }
                            "com.feelinghello.CAMERA_STREAM_ENDED" -> {
                                // Handle the action when the user turns off their camera
                                activity?.runOnUiThread {
                                    Utils.trackScreenWithObject(
                                        RandomCallAnalytics(3, 8, 25,
                                            null, HelloUserPreferences.getInstance().helloUserLocalGlobal,
                                            0.0, 0.0, 0.0), activity)
                                    // Hides the remote video, shows the info panel and stops the
                                    // face-detection loop.
                                    showCameraOffState()
                                }
                            }
                            "com.feelinghello.ACCEPT_FRIENDSHIP_REQUEST" -> {
                                activity?.runOnUiThread {
                                    showFriendState()
                                    binding?.txtAddFriend?.text = getString(R.string.accepted)
                                    Utils.trackScreenWithObject(
                                        RandomCallAnalytics(
                                            3, 9, 25,
                                            null, HelloUserPreferences
                                                .getInstance().helloUserLocalGlobal, 0.0,
                                            0.0, 0.0), activity)
                                    Toast.makeText(
                                        context,
                                        HelloUserPreferences.getInstance().helloStrangerUsernamePreference +
                                                getString(R.string.has_accepted_your_friend_request),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                            "com.feelinghello.DECLINE_FRIENDSHIP_REQUEST" -> {
                                activity?.runOnUiThread {
                                    binding?.imgAddFriend?.setImageResource(
                                        R.drawable.ic_actionfrienddeclined
                                    )
                                    binding?.txtAddFriend?.text = getString(R.string.declined)
                                    Toast.makeText(
                                        context,
                                        HelloUserPreferences.getInstance().helloStrangerUsernamePreference +
                                                getString(R.string.has_decline_your_friend_request),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    Utils.trackScreenWithObject(
                                        RandomCallAnalytics(
                                            3, 10, 25,
                                            null, HelloUserPreferences
                                                .getInstance().helloUserLocalGlobal, 0.0, 0.0, 0.0), activity)
                                    // After a decline the button returns to the add-friend icon,
                                    // so the user can send a new request.
                                    showAddFriendState()
                                }
                            }
                            "com.feelinghello.ADD_FRIENDSHIP_REQUEST" -> {
                                activity?.runOnUiThread {
                                    Utils.trackScreenWithObject(
                                        RandomCallAnalytics(
                                            3, 15, 25,
                                            null, HelloUserPreferences
                                                .getInstance().helloUserLocalGlobal, 0.0, 0.0, 0.0), activity)
                                    // Asks the user, in a non-cancelable dialog, whether to accept
                                    // the stranger's request.
                                    addFriendDialog()
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    return
                }
            }
            override fun processError(exception: QBChatException, message: QBChatMessage) {}
        }
        // Registered here and removed in onDestroyView using the same stored instance.
        QBChatService.getInstance().systemMessagesManager.addSystemMessageListener(systemMessageListener)
        // The server's friendship status overrides the state taken from the arguments once it
        // arrives; an error response shows the add-friend state, and a network failure leaves the
        // current state.
        HelloApi.Factory.getInstance()
            ?.friendStatus(HelloUserPreferences.getInstance().strangerHelloUserId)
            ?.enqueue(object : Callback<String?> {
                override fun onResponse(call: Call<String?>, response: Response<String?>) {
                    if (response.isSuccessful) {
                        val state = response.body()?.stateEnum
                        if (state == HelloFriendState.Friends) {
                            showFriendState()
                        } else showAddFriendState()
                    } else showAddFriendState()
                }
                override fun onFailure(call: Call<String?>, t: Throwable) {}
            })
    }
    /**
     * Registers for EventBus events, which onDetach undoes, and starts the call service as a
     * foreground service using the application context; onDestroy stops it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        val appContext = context?.applicationContext
        appContext?.let {
            val serviceIntent = Intent(it, HelloCallService::class.java)
            ContextCompat.startForegroundService(it, serviceIntent)
        }
    }
    /**
     * Does nothing until the session has a video track for this user. Once one exists, it renders
     * the track mirrored into the remote surface, shows the detection overlay by default, and then
     * either hides the overlay when blur is off or view-anyway is set, or starts the capture loop
     * one second later so the surface has frames to copy.
     */
    private fun showRemoteVideoTrack(userId: Int) {
        val session = SessionManager.getSession()
        val mediaStreamManager = session?.mediaStreamManager
        mediaStreamManager?.let { manager ->
            manager.isVideoEnabled = true
            val videoTrack = manager.getVideoTrack(userId)
            videoTrack?.let { track ->
                remoteSurfaceView?.setMirror(true)
                addRendererToTrack(track, remoteSurfaceView)
                infoLayout?.visibility = View.GONE
                remoteSurfaceView?.visibility = View.VISIBLE
                faceDetectionLayout.visibility = View.VISIBLE
                faceDetectionActive = true
                if (viewAnyway || !HelloUserPreferences.getInstance().isCameraBlur) {
                    faceDetectionLayout.visibility = View.GONE
                } else {
                    Handler(Looper.getMainLooper()).postDelayed({
                        maybeCaptureFrame()
                    }, 1000)
                }
                // The local preview is bound only when the activate-camera button is hidden,
                // meaning the local camera is currently meant to be on.
                if (activateCamera?.visibility == View.GONE) {
                    bindLocalVideo(manager)
                }
            }
        }
    }
    /**
     * The isAdded check guards getString, because network callbacks can arrive after the fragment
     * has detached.
     */
    private fun showFriendState() {
        if (isAdded) {
            isFriend = true
            friendIcon?.setImageResource(R.drawable.ic_videoactionfriendsent)
            addFriendText?.text = getString(R.string.friends)
        }
    }
    /**
     * Same attachment check as showFriendState, for the same reason.
     */
    private fun showAddFriendState() {
        if (isAdded) {
            isFriend = false
            friendIcon?.setImageResource(R.drawable.ic_videoactionfriendadd)
            addFriendText?.text = getString(R.string.add_friend)
        }
    }
    /**
     * Synchronized on the fragment instance.
     */
    @Synchronized
    private fun setViewAnyway(viewAnyWay: Boolean) {
        viewAnyway = viewAnyWay
    }
    /**
     * Copies the surface's current pixels into a bitmap the size of the view. PixelCopy needs API
     * 24 or higher; on older devices nothing is copied and the detection loop simply ends.
     * Bitmap.createBitmap throws IllegalArgumentException for a zero width or height, for example
     * before layout; that is caught here, which also ends the loop.
     */
    private fun captureVideoFrame(videoView: SurfaceView) {
        try {
            val bitmap = Bitmap.createBitmap(videoView.width, videoView.height, Bitmap.Config.ARGB_8888)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // A new handler thread per frame receives the copy result, and it is quit right
                // after detectFace returns.
                val handlerThread = HandlerThread("PixelCopier")
                handlerThread.start()
                PixelCopy.request(
                    videoView,
                    bitmap,
                    {
                        if (it == PixelCopy.SUCCESS) {
                            detectFace(bitmap)
                        } else {
                            detectFace(null)
                        }
                        handlerThread.quitSafely()
                    },
                    Handler(handlerThread.looper)
                )
            }
        } catch (exception: IllegalArgumentException) {
            exception.printStackTrace()
        }
    }
    /**
     * A null track leaves the view without a renderer.
     */
    private fun addRendererToTrack(videoTrack: QBRTCVideoTrack?, videoView: QBRTCSurfaceView?) {
        videoTrack?.addRenderer(videoView)
    }
    /**
     * Turns the local video on or off in the session and swaps between the local preview and the
     * activate-camera button; it does nothing when there is no session.
     */
    private fun setCameraEnabled(enabled: Boolean) {
        val session = SessionManager.getSession()
        session?.mediaStreamManager?.let {
            it.setClosed()
            it.isVideoEnabled = enabled
            val localVideoTrack = it.localVideoTrack
            localVideoTrack?.setEnabled(enabled)
            if (enabled) {
                bindLocalVideo(it)
                activateCamera?.visibility = View.GONE
            } else {
                binding?.localVideoView?.root?.visibility = View.GONE
                activateCamera?.visibility = View.VISIBLE
            }
        }
    }
    /**
     * Renders the local camera track into the small preview. setZOrderMediaOverlay draws that
     * SurfaceView above the remote surface. Ending the local video and switching cameras are gated
     * on a purchase; without one, the premium offer dialog is shown instead.
     */
    private fun bindLocalVideo(mediaStreamManager: QBMediaStreamManager) {
        val localVideoTrack = mediaStreamManager.localVideoTrack
        addRendererToTrack(localVideoTrack, binding?.localVideoView?.myCamera)
        binding?.localVideoView?.myCamera?.setZOrderMediaOverlay(true)
        binding?.localVideoView?.myCamera?.setMirror(true)
        binding?.localVideoView?.imgEndLocalVideo?.setOnClickListener { v: View? ->
            if (HelloUserPreferences.getInstance().hasPurchase()) {
                Utils.sendNotificationTypeToUser(
                    context,
                    HelloUserPreferences.getInstance().strangerHelloUserId,
                    "com.feelinghello.CAMERA_STREAM_ENDED"
                )
                setCameraEnabled(false)
                cameraStreamOn = false
            } else {
                showOfferDialog(R.layout.offer_video_call_dialog, "net.lanrenia.hello.premium.user")
            }
        }
        binding?.localVideoView?.imgRotateCamera?.setOnClickListener { v: View? ->
            if (HelloUserPreferences.getInstance().hasPurchase()) {
                val capturer = SessionManager.getSession()?.mediaStreamManager?.videoCapturer
                        as QBRTCCameraVideoCapturer?
                capturer?.switchCamera(cameraSwitchHandler)
            } else {
                showOfferDialog(R.layout.offer_video_call_dialog, "net.lanrenia.hello.premium.user")
            }
        }
        binding?.localVideoView?.root?.visibility = View.VISIBLE
    }
    /**
     * Results of a camera switch are ignored in both the success and the error callback.
     */
    private val cameraSwitchHandler: CameraVideoCapturer.CameraSwitchHandler =
        object : CameraVideoCapturer.CameraSwitchHandler {
            override fun onCameraSwitchDone(b: Boolean) {
            }
            override fun onCameraSwitchError(errorDescription: String) {
            }
        }
    /**
     * Caps the music stream at half its maximum so the reaction sound is not drowned out, and
     * never raises the volume. With a maximum of 15, half is 7.5, truncated to 7: a volume of 10
     * drops to 7, while 5 stays at 5. Flag 0 changes the volume without showing the system volume
     * UI.
     */
    private fun lowerStreamVolume() {
        val audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val originalVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        val halfVolume = (maxVolume * 0.5).toInt()
        if (originalVolume > halfVolume) {
            audioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                halfVolume,
                0
            )
        }
    }
    /**
     * Notifies the stranger of the reaction, shows the same emoji locally and closes the picker.
     */
    private fun sendEmojiReaction(selectedEmoji: String) {
        Utils.sendEmojiNotificationTypeToUser(
            context,
            HelloUserPreferences.getInstance().strangerHelloUserId,
            "com.feelinghello.REACTION",
            selectedEmoji
        )
        setupEmojiImageView(selectedEmoji)
        hideEmojiView(emojiRecyclerView)
    }
    /**
     * The list is made visible when the stretch animation starts, so the animation is seen from
     * its first frame.
     */
    private fun showEmojiView(emojiRecyclerView: RecyclerView?) {
        val animation =
            AnimationUtils.loadAnimation(context, R.anim.stretch)
        val animationListener: Animation.AnimationListener =
            object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    emojiRecyclerView?.visibility = View.VISIBLE
                }
                override fun onAnimationEnd(animation: Animation) {
                }
                override fun onAnimationRepeat(animation: Animation) {
                }
            }
        animation.setAnimationListener(animationListener)
        emojiRecyclerView?.startAnimation(animation)
    }
    /**
     * Single gate for the capture loop: no capture when the user chose view-anyway, when blur is
     * off, or when there is no remote surface.
     */
    private fun maybeCaptureFrame() {
        if (viewAnyway || !HelloUserPreferences.getInstance().isCameraBlur) {
            return
        }
        remoteSurfaceView?.let { captureVideoFrame(it) }
    }
    /**
     * Replaces any open offer dialog on the UI thread. The close action dismisses it; the buy
     * action starts the subscription, passing the SKU as both the product id and the analytics
     * name.
     */
    private fun showOfferDialog(layout: Int, sku: String) {
        activity?.runOnUiThread {
            offerDialog?.dismiss()
            offerDialog = createOfferDialog(
                layout,
                sku,
                false,
                R.color.dialog_black_background,
                { offerDialog?.dismiss() },
                { purchaseSubscription(sku, sku) }
            )
            offerDialog?.show()
        }
    }
    /**
     * Shows a non-cancelable accept/decline prompt for the stranger's request. An activity is
     * required to build it, and any exception during setup is swallowed.
     */
    fun addFriendDialog() {
        try {
            if (activity == null) {
                return
            }
            val dialogBuilder = AlertDialog.Builder(requireActivity())
            val msg = getString(R.string.do_yout_want_to_add) + " " +
                    HelloUserPreferences.getInstance().helloStrangerUsernamePreference +
                    " " +
                    getString(R.string.as_friend)
            dialogBuilder.setMessage(msg)
            dialogBuilder.setPositiveButton(getString(R.string.accept)) { dialog: DialogInterface, _ ->
                if (isAdded) {
                    HelloApi.Factory.getInstance()
                        ?.acceptFriend(HelloUserPreferences.getInstance().strangerHelloUserId.toString())
                        ?.enqueue(object : Callback<String?> {
                            override fun onResponse(call: Call<String?>, response: Response<String?>) {
                                // A successful response with an empty body is treated as a failure
                                // and returns early, leaving the dialog open.
                                if (response.isSuccessful) {
                                    if (response.body() == null) {
                                        Toast.makeText(context, "Something Went Wrong!", Toast.LENGTH_SHORT)
                                            .show()
                                        return
                                    }
                                    val state = response.body()?.stateEnum
                                    if (state == HelloFriendState.Friends) {
                                        HelloUserPreferences.getInstance().helloNeedToLoadChat = true
                                        showFriendState()
                                        Utils.sendNotificationTypeToUser(
                                            activity,
                                            HelloUserPreferences.getInstance().strangerHelloUserId,
                                            "com.feelinghello.ACCEPT_FRIENDSHIP_REQUEST")
                                        Toast.makeText(context, "Friend Accepted!", Toast.LENGTH_SHORT)
                                            .show()
                                    } else {
                                        Toast.makeText(context, "Something Went Wrong!", Toast.LENGTH_SHORT)
                                            .show()
                                    }
                                } else {
                                    Toast.makeText(context, "Something Went Wrong!", Toast.LENGTH_SHORT)
                                        .show()
                                }
                                // The dialog is closed after every handled response except the
                                // empty-body case above.
                                dialog.cancel()
                            }
                            override fun onFailure(call: Call<String?>, t: Throwable) {
                                dialog.cancel()
                                Toast.makeText(context, "Something went wrong!", Toast.LENGTH_SHORT)
                                    .show()
                            }
                        })
                }
            }
            dialogBuilder.setNegativeButton(getString(R.string.decline)) { dialog: DialogInterface, _ ->
                if (isAdded) {
                    HelloApi.Factory.getInstance()
                        ?.declineFriend(HelloUserPreferences.getInstance().strangerHelloUserId.toString())
                        ?.enqueue(object : Callback<Void?> {
                            // Any response, successful or not, counts as declined: the dialog
                            // closes and, while still attached, the stranger is notified and a
                            // toast confirms.
                            override fun onResponse(call: Call<Void?>, response: Response<Void?>) {
                                dialog.cancel()
                                if (context != null) {
                                    Utils.sendNotificationTypeToUser(
                                        activity,
                                        HelloUserPreferences.getInstance().strangerHelloUserId,
                                        "com.feelinghello.DECLINE_FRIENDSHIP_REQUEST")
                                    Toast.makeText(context, "Request Declined!", Toast.LENGTH_SHORT)
                                        .show()
                                }
                            }
                            override fun onFailure(call: Call<Void?>, t: Throwable) {
                                dialog.cancel()
                                if (context != null) {
                                    Toast.makeText(context, "Something went wrong!", Toast.LENGTH_SHORT)
                                        .show()
                                }
                            }
                        })
                }
            }
            val alert = dialogBuilder.create()
            alert.setCancelable(false)
            alert.show()
        } catch (exception: Exception) {
        }
    }
    /**
     * Shows a reaction locally, whether sent or received. For a known name it caps the media
     * volume, plays the sound and loads the GIF into the emoji view; for an unknown name the view
     * is made visible but nothing is loaded.
     */
    fun setupEmojiImageView(emojiName: String) {
        activity?.runOnUiThread {
            emojiImageView?.visibility = View.VISIBLE
            val emoji = findGifEmoji(emojiName)
            if (emoji != null) {
                lowerStreamVolume()
                SoundUtils.playSound(emoji.sound)
                emojiImageView?.let {
                    Glide.with(requireContext()).asGif().load(emoji.image)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(it)
                }
                // Shrink and fade the emoji out after two seconds
                Handler(Looper.getMainLooper()).postDelayed({
                    // Animates only if the view is still visible. fillAfter keeps the shrunk,
                    // transparent end state, and the end callback then makes the view INVISIBLE so
                    // the next reaction can show it again.
                    if (emojiImageView?.visibility == View.VISIBLE) {
                        emojiAnimation.cancel()
                        val fadeOut = AlphaAnimation(1f, 0f)
                        val shrink = ScaleAnimation(
                            1f, 0f, 1f, 0f,
                            emojiImageView!!.height / 2f,
                            emojiImageView!!.width / 2f
                        )
                        emojiAnimation.addAnimation(shrink)
                        emojiAnimation.addAnimation(fadeOut)
                        emojiAnimation.isFillEnabled = true
                        emojiAnimation.fillAfter = true
                        // The shrink and fade run together over 300 ms.
                        emojiAnimation.duration = 300
                        emojiAnimation.setAnimationListener(object : Animation.AnimationListener {
                            override fun onAnimationStart(animation: Animation) {
                            }
                            override fun onAnimationEnd(animation: Animation) {
                                emojiImageView?.visibility = View.INVISIBLE
                            }
                            override fun onAnimationRepeat(animation: Animation) {
                            }
                        })
                        emojiImageView?.startAnimation(emojiAnimation)
                    }
                }, 2000)
            }
        }
    }
    /**
     * Opens the report screen with the stranger's user id under the "FriendId" extra.
     */
    private fun openReportActivity() {
        val intent = Intent(context, ReportCallActivity::class.java)
        intent.putExtra("FriendId", HelloUserPreferences.getInstance().strangerHelloUserId)
        context?.startActivity(intent)
    }
    /**
     * Stops the call timer, detaches the system message listener and releases the detector. The
     * flag is cleared inside the lock before release, so a detection pass waiting on the lock
     * returns without using the released detector.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        timeHandler.removeCallbacks(timeRunnable)
        systemMessageListener?.let {
            QBChatService.getInstance().systemMessagesManager?.removeSystemMessageListener(it)
        }
        systemMessageListener = null
        synchronized(faceDetector) {
            faceDetectionActive = false
            faceDetector.release()
        }
    }
    /**
     * Stops the foreground call service that onCreate started.
     */
    override fun onDestroy() {
        super.onDestroy()
        context?.applicationContext?.stopService(Intent(context?.applicationContext, HelloCallService::class.java))
    }
    /**
     * Turns on both the stranger's incoming audio and the local microphone; either step is skipped
     * when the track is missing.
     */
    private fun enableAudioTracks() {
        val session = SessionManager.getSession()
        val mediaStreamManager = session?.mediaStreamManager
        val audioTrack = mediaStreamManager?.getAudioTrack(HelloUserPreferences.getInstance()
            .strangerHelloUserId)
        audioTrack?.setEnabled(true)
        val localAudioTrack = mediaStreamManager?.localAudioTrack
        localAudioTrack?.setEnabled(true)
    }
    /**
     * Records a shop analytics event and starts the subscription purchase through the
     * application's billing helper, only while the fragment is attached and has an activity.
     */
    private fun purchaseSubscription(
        sku: String,
        productName: String
    ) {
        if (isAdded) {
            Utils.trackScreenWithObject(ShopAnalytics(1,
                productName, null,
                null, 1), requireContext())
            activity?.let { node ->
                HelloApplication.instance?.billing?.purchaseSub(sku, node)
            }
        }
    }
}
