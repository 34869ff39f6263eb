/*
 * Runs the in-call screen of a one-to-one video call with a stranger. It wires the call controls:
 * mute, speaker, next, close, report, add friend, emoji reactions and local camera. It also reacts
 * to in-call system messages that arrive through QBChatService and carry an in-call notification
 * type. The remote video is attached when the peer reports that its camera started. While the
 * camera-blur preference is on, frames are copied from the remote surface with PixelCopy and run
 * through a face detector, which toggles a covering overlay and schedules the next capture.
 * Friendship state comes first from the fragment arguments and then from HelloApi, and is kept in
 * friendAdded. setAudioManager and setCallListener need to be called before the view is created
 * for audio routing and the next/close buttons to take effect.
 */
package net.lanrenia.hello.fragments.call_fragments.videocall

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
import android.util.SparseArray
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
import com.quickblox.videochat.webrtc.QBRTCCameraVideoCapturer
import com.quickblox.videochat.webrtc.audio.QBAudioManager
import com.quickblox.videochat.webrtc.view.QBRTCSurfaceView
import com.quickblox.videochat.webrtc.view.QBRTCVideoTrack

import org.webrtc.CameraVideoCapturer

import net.lanrenia.hello.HelloApplication
import net.lanrenia.hello.R
import net.lanrenia.hello.activities.MainActivity
import net.lanrenia.hello.activities.ReportCallActivity
import net.lanrenia.hello.adapters.EmojiAdapter
import net.lanrenia.hello.analytics.models.RandomCallAnalytics
import net.lanrenia.hello.databinding.FragmentOnVideoCallBinding
import net.lanrenia.hello.extensions.gone
import net.lanrenia.hello.extensions.visible
import net.lanrenia.hello.interfaces.CallListener
import net.lanrenia.hello.models.stateEnum
import net.lanrenia.hello.models.EmojiItem
import net.lanrenia.hello.models.GifEmoji
import net.lanrenia.hello.models.HelloFriendState
import net.lanrenia.hello.models.preferences.HelloUserPreferences
import net.lanrenia.hello.services.HelloApi
import net.lanrenia.hello.services.HelloCallService
import net.lanrenia.hello.util.SessionManager
import net.lanrenia.hello.utils.SoundUtils.playSound
import net.lanrenia.hello.utils.Utils
import net.lanrenia.hello.utils.animation.Animations

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OnVideoCallFragment : Fragment() {
    private var speakerText: TextView? = null
    var binding: FragmentOnVideoCallBinding? = null
    /**
     * Receives the next-call and close-call taps; while it is null those buttons do nothing.
     */
    private var callListener: CallListener? = null
    /**
     * Supplied from outside through setAudioManager; onViewCreated routes audio and installs the
     * headset listener only when this is already set at that point.
     */
    private var audioManager: QBAudioManager? = null
    /**
     * True while this side is sending its camera. It decides whether the activate-camera button
     * sends a started or an ended notification, and the end-local-video button clears it.
     */
    private var cameraStreaming = false
    /**
     * Mirrors the friend UI: showFriendAdded sets it and showNotFriend clears it.
     * onAddFriendClicked sends a request only while it is false.
     */
    private var friendAdded = false
    /**
     * Assigned from the binding once the face detector check in onViewCreated passes; the message
     * listener and capture loop that read it are registered only after that point.
     */
    private lateinit var faceDetectionLayout: LinearLayout
    private lateinit var emojiRecyclerView: RecyclerView
    private lateinit var emojiBackground: View
    private var emojiImageView: AppCompatImageView? = null
    /**
     * Visible while the local camera is off. showRemoteVideo reads its GONE state as the sign that
     * the local preview is active.
     */
    private var activateCameraLayout: LinearLayout? = null
    /**
     * Renders the stranger's video and is also the source view that captureFrame copies pixels
     * from for face detection.
     */
    private var remoteSurfaceView: QBRTCSurfaceView? = null
    private var addFriendIcon: AppCompatImageView? = null
    private var infoLayout: LinearLayout? = null
    private var onVideoTimeText: TextView? = null
    private var addFriendText: TextView? = null
    /**
     * Counted by timer ticks rather than read from a clock, so it grows by exactly 1000 per tick
     * even if a tick runs late.
     */
    private var elapsedMillis: Long = 0

    /**
     * Built in onViewCreated with tracking disabled; detectFace runs it on each captured bitmap,
     * on the PixelCopy handler thread.
     */
    private lateinit var faceDetector: FaceDetector
    /**
     * Set only by the view-anyway button through setViewAnyway. Once true, detectFace,
     * updateFaceDetection, showRemoteVideo and applyCameraBlur all skip the overlay and stop
     * scheduling captures.
     */
    private var viewAnyway = false
    /**
     * Set true by showRemoteVideo once a remote track is attached, and false by showInfoLayout.
     * detectFace and updateFaceDetection treat false as no remote video and show the info layout
     * instead of the face overlay.
     */
    private var faceDetected = false
    /**
     * Bound to the main looper so the timer runnable can touch views; onDestroyView removes the
     * runnable from it.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Kept so onDestroyView can unregister the same listener instance that onViewCreated added.
     */
    private var systemMessageListener: QBSystemMessageListener? = null

    private var speakerIcon: AppCompatImageView? = null

    /**
     * Reposts itself every 1000 ms after onViewCreated posts the first run, until onDestroyView
     * removes it. For example, after three ticks elapsedMillis is 3000 and the label reads 0:03.
     */
    private val updateTimeRunnable = object : Runnable {
        override fun run() {
            elapsedMillis += 1000
            onVideoTimeText?.text = formatTime(elapsedMillis)

            handler.postDelayed(this, 1000)
        }
    }

    /**
     * One AnimationSet shared by every hideEmojiGif call; with shareInterpolator true, its
     * children use the set's interpolator.
     */
    private val emojiAnimation = AnimationSet(true) // Set shareInterpolator to true

    /**
     * Items shown in the picker. Each name is what sendEmoji sends and what findEmojiByName looks
     * up, so it has to match a name in gifEmojis for a GIF and sound to play.
     */
    private val emojis = arrayListOf(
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
     * Maps a reaction name to its GIF and sound resources. Both sent and received reactions are
     * resolved here by name. A name with no entry makes the image view visible but plays nothing.
     */
    private val gifEmojis = arrayListOf(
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
        // Sets the global MainActivity.callSessionEnum before building the fragment; creating the
        // fragment with its constructor directly skips that assignment.
        fun newInstance(): OnVideoCallFragment {
            MainActivity.callSessionEnum = 3
            return OnVideoCallFragment()
        }
    }

    /**
     * Passed to switchCamera from the rotate button; both callbacks are empty, so switch success
     * and errors are not acted on.
     */
    private val cameraSwitchHandler = object : CameraVideoCapturer.CameraSwitchHandler {
        override fun onCameraSwitchDone(p0: Boolean) {
        }

        override fun onCameraSwitchError(p0: String?) {
        }
    }


    /**
     * Inflates the binding without attaching it to the container and returns its root; all later
     * view access goes through this binding.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentOnVideoCallBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Stops HelloCallService through the application context when the fragment itself is
     * destroyed, not merely when its view is torn down.
     */
    override fun onDestroy() {
        super.onDestroy()
        context?.applicationContext?.stopService(
            Intent(context?.applicationContext, HelloCallService::class.java)
        )
    }

    /**
     * Stops the timer and unregisters the system message listener, so neither keeps updating views
     * after they are gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacks(updateTimeRunnable)
        systemMessageListener?.let {
            QBChatService.getInstance().systemMessagesManager?.removeSystemMessageListener(it)
        }
        systemMessageListener = null
    }

    /**
     * Setup runs in a fixed order. First it checks the face detector, then caches views, sets up
     * friend UI and audio routing, the emoji list, the timer, the labels and the click handlers.
     * Last it registers the system message listener and queries friend status. An early return
     * after the detector check skips everything that follows.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize face detector
        faceDetector = FaceDetector.Builder(HelloApplication.instance.applicationContext)
            .setTrackingEnabled(false)
            .build()

        // When the detector cannot run, only a dialog is shown and setup stops: no buttons, timer,
        // message listener or friend status are wired.
        if (!faceDetector.isOperational) {
            AlertDialog.Builder(requireContext())
                .setMessage("Could not set up the face detector!")
                .show()
            return
        }

        speakerIcon = binding?.imgSpeaker
        speakerText = binding?.txtSpeaker
        binding?.let {
            faceDetectionLayout = it.faceDetectionLayout
            emojiRecyclerView = it.emojiRecyclerView
            emojiBackground = it.emojiBackground
            emojiImageView = it.emojiImageView
            activateCameraLayout = it.activateCamera
            remoteSurfaceView = it.remoteSurfaceView
        }
        val imgNextCall = binding?.imgNextCall
        val imgCloseButton = binding?.imgCloseButton
        addFriendIcon = binding?.imgAddFriend
        addFriendText = binding?.txtAddFriend
        infoLayout = binding?.infoLayout
        onVideoTimeText = binding?.txtOnVideoTime

        // The username block is looked up by id rather than through the binding. VIP badges are
        // turned on only when the stranger is VIP and are otherwise left as the layout defines
        // them.
        val usernameLayout = view.findViewById<View>(R.id.usernameLayout)
        if (HelloUserPreferences.getInstance().helloStrangerIsVip) {
            usernameLayout?.findViewById<View>(R.id.vip)?.visibility = View.VISIBLE
            view.findViewById<View>(R.id.otherProfileImageLayout)?.findViewById<View>(R.id.smallvip)?.visibility =
                View.VISIBLE
        }
        usernameLayout?.findViewById<TextView>(R.id.txtSayHello)?.setTextColor(
            ContextCompat.getColor(requireContext(), R.color.white)
        )

        usernameLayout?.findViewById<TextView>(R.id.txtUsername)?.text =
            HelloUserPreferences.getInstance().helloStrangerUsernamePreference

        // Initial friend UI comes from the isFriend argument. The friendStatus response further
        // down can overwrite it; without arguments the layout's own icon stays until then.
        val bundle = arguments
        if (bundle != null) {
            if (bundle.getBoolean("isFriend")) {
                showFriendAdded()
            } else {
                showNotFriend()
            }
        }

        // Speakerphone is the default route. The headset listener switches between wired headset
        // and speaker and updates the label, but only while the fragment is added, so getString is
        // never called on a detached fragment.
        audioManager?.selectAudioDevice(QBAudioManager.AudioDevice.SPEAKER_PHONE)
        audioManager?.setOnWiredHeadsetStateListener { plugged: Boolean, hasMicrophone: Boolean ->
            if (isAdded) {
                if (plugged) {
                    speakerIcon?.setImageResource(R.drawable.ic_videoactionaudioheadphones)
                    speakerText?.text = getString(R.string.headphones)
                    audioManager?.selectAudioDevice(QBAudioManager.AudioDevice.WIRED_HEADSET)
                } else {
                    speakerIcon?.setImageResource(R.drawable.ic_videoactionaudiospeaker)
                    speakerText?.text = getString(R.string.loud_speaker)
                    audioManager?.selectAudioDevice(QBAudioManager.AudioDevice.SPEAKER_PHONE)
                }
            }
        }

        // The adapter hands back the tapped item's name; the !! turns a null name into an
        // exception instead of an empty reaction.
        val emojiAdapter = EmojiAdapter(false, context, emojis) { emojiName ->
            sendEmoji(emojiName!!)
        }
        emojiRecyclerView.adapter = emojiAdapter

        // First tick after one second, so the label first shows 0:01.
        handler.postDelayed(updateTimeRunnable, 1000)

        // Both notices are built by replacing the %user% token in the string resource with the
        // stranger's username.
        binding?.txtCameraNotActivated?.text = getString(R.string.user_has_not_activated_camera_yet)
            .replace("%user%", HelloUserPreferences.getInstance().helloStrangerUsernamePreference)

        binding?.txtCameraNotActive?.text = getString(R.string.waiting_for_a_face)
            .replace("%user%", HelloUserPreferences.getInstance().helloStrangerUsernamePreference)

        // Starts with both the stranger's audio track and the local microphone track enabled, if a
        // session exists.
        enableAudio()

        // Tapping the dimmed backdrop closes the picker with the same animations used after
        // sending a reaction.
        binding?.emojiBackground?.setOnClickListener {
            hideEmojiPicker(binding?.emojiRecyclerView, binding?.emojiBackground)
        }

        // Sets the flag through the synchronized setter and hides the overlay right away. Capture
        // callbacks that are already pending see the flag and stop the blur loop.
        binding?.btnViewAnyway?.setOnClickListener {
            setViewAnyway(true)
            faceDetectionLayout.visibility = View.GONE // Hide the layout
        }

        binding?.imgReact?.setOnClickListener {
            showEmojiPicker(binding?.emojiRecyclerView, binding?.emojiBackground)
        }

        // Toggles camera sharing. When already streaming, this branch only sends the ended
        // notification and clears the flag, without calling setLocalVideoEnabled. Otherwise it
        // enables local video first, then tells the stranger the stream started, which makes their
        // side call showRemoteVideo.
        binding?.activateCamera?.setOnClickListener {
            if (activity != null) {
                if (cameraStreaming) {
                    Utils.sendNotificationTypeToUser(
                        context,
                        HelloUserPreferences.getInstance().strangerHelloUserId,
                        "com.feelinghello.CAMERA_STREAM_ENDED"
                    )
                    cameraStreaming = false
                } else {
                    setLocalVideoEnabled(true)
                    Utils.sendNotificationTypeToUser(
                        context,
                        HelloUserPreferences.getInstance().strangerHelloUserId,
                        "com.feelinghello.CAMERA_STREAM_STARTED"
                    )
                    if (!cameraStreaming) {
                        cameraStreaming = true
                    }
                }
            }
        }

        // Toggles the local microphone track. The icon and label show the action now available, so
        // disabling the track switches them to un-mute. Nothing happens when there is no session
        // or no local track.
        binding?.imgMute?.setOnClickListener {
            SessionManager.getSession()?.let {
                val localAudioTrack = it.mediaStreamManager.localAudioTrack
                if (localAudioTrack != null) {
                    if (localAudioTrack.enabled()) {
                        binding?.imgMute?.setImageResource(R.drawable.ic_videoactionunmute)
                        binding?.txtMute?.text = getString(R.string.un_mute)
                        localAudioTrack.setEnabled(false)
                    } else {
                        binding?.imgMute?.setImageResource(R.drawable.ic_videoactionmute)
                        binding?.txtMute?.text = getString(R.string.mute)
                        localAudioTrack.setEnabled(true)
                    }
                }
            }
        }

        // At startup a plugged-in headset overrides the speakerphone default chosen above.
        if (Utils.hasHeadphonesPluggedIn(context)) {
            binding?.imgSpeaker?.setImageResource(R.drawable.ic_videoactionaudioheadphones)
            binding?.txtSpeaker?.text = getString(R.string.headphones)
            audioManager?.selectAudioDevice(QBAudioManager.AudioDevice.WIRED_HEADSET)
        }


        // Toggles the stranger's audio track rather than the output device. The else branch also
        // runs when no remote track exists, in which case only the icon and label change to
        // speaker. Any exception is logged and the UI is left as it was.
        binding?.imgSpeaker?.setOnClickListener {
            try {
                val remoteAudioTrack = SessionManager.getSession()?.mediaStreamManager?.getAudioTrack(
                    HelloUserPreferences.getInstance().strangerHelloUserId
                )
                if (remoteAudioTrack != null && remoteAudioTrack.enabled()) {
                    remoteAudioTrack.setEnabled(false)
                    binding?.imgSpeaker?.setImageResource(R.drawable.ic_videoactionaudiospeakermuted)
                    binding?.txtSpeaker?.text = getString(R.string.muted)
                } else {
                    remoteAudioTrack?.setEnabled(true)
                    binding?.imgSpeaker?.setImageResource(R.drawable.ic_videoactionaudiospeaker)
                    binding?.txtSpeaker?.text = getString(R.string.speaker)
                }
            } catch (e: Exception) {
                Utils.logDebug("ContentValues", "Could not change audio" + e.message)
            }
        }

        addFriendIcon?.setOnClickListener {
            onAddFriendClicked()
        }

        imgNextCall?.setOnClickListener {
            callListener?.onNextCall()
        }

        imgCloseButton?.setOnClickListener {
            callListener?.onCloseCall()
        }

        binding?.imgReport?.setOnClickListener {
            openReportActivity()
        }

        // The listener is stored through also so it can be removed in onDestroyView. Each branch
        // hands its view work to runOnUiThread.
        QBChatService.getInstance().systemMessagesManager
            .addSystemMessageListener(object : QBSystemMessageListener {
                override fun processMessage(qbChatMessage: QBChatMessage) {
                    try {
                        // The type is read from a custom message property; messages without it are
                        // ignored, and a value that is not a String throws inside the try and is
                        // dropped.
                        val notificationType =
                            qbChatMessage.properties["com.feelinghello.INCALL_NOTIFICATION_TYPE"] as String?
                        if (notificationType != null) {
                            when (notificationType) {
                                "com.feelinghello.CAMERA_STREAM_STARTED" -> {
                                    // Like the other branches, the view work runs on the UI
                                    // thread.
                                    activity?.runOnUiThread {
                                        // Attaches the stranger's track for the current stranger
                                        // id; if the session has no such track yet, nothing
                                        // changes on screen.
                                        showRemoteVideo(HelloUserPreferences.getInstance().strangerHelloUserId)
                                    }
                                    Utils.trackScreenWithObject(
                                        RandomCallAnalytics(
                                            3,
                                            7,
                                            25,
                                            null,
                                            HelloUserPreferences.getInstance().helloUserLocalGlobal,
                                            0.0,
                                            0.0,
                                            0.0
                                        ), activity
                                    )
                                }

                                "com.feelinghello.CAMERA_STREAM_ENDED" -> {
                                    // showInfoLayout hides the remote surface and clears
                                    // faceDetected, which also makes any pending capture callback
                                    // fall back to the info layout.
                                    activity?.runOnUiThread {
                                        Utils.trackScreenWithObject(
                                            RandomCallAnalytics(
                                                3,
                                                8,
                                                25,
                                                null,
                                                HelloUserPreferences.getInstance().helloUserLocalGlobal,
                                                0.0,
                                                0.0,
                                                0.0
                                            ), activity
                                        )
                                        showInfoLayout()
                                    }
                                }

                                "com.feelinghello.REACTION" -> {
                                    // The message body carries the emoji name the peer sent.
                                    // setupEmojiImageView posts to the UI thread again, so the GIF
                                    // is loaded after this runnable finishes.
                                    if (activity != null) {
                                        activity?.runOnUiThread {
                                            Utils.trackScreenWithObject(
                                                RandomCallAnalytics(
                                                    3,
                                                    14,
                                                    25,
                                                    null,
                                                    HelloUserPreferences.getInstance().helloUserLocalGlobal,
                                                    0.0,
                                                    0.0,
                                                    0.0
                                                ), activity
                                            )
                                            Animations.getInstance().animation(
                                                context,
                                                6,
                                                emojiImageView,
                                                true
                                            )
                                            val notification = qbChatMessage.body
                                            setupEmojiImageView(notification)
                                        }
                                    }
                                }

                                "com.feelinghello.ACCEPT_FRIENDSHIP_REQUEST" -> {
                                    if (activity != null) {
                                        activity?.runOnUiThread {
                                            // showFriendAdded sets the friends state, and the
                                            // label is then replaced with the accepted text.
                                            showFriendAdded()
                                            binding?.txtAddFriend?.text =
                                                getString(R.string.accepted)
                                            Utils.trackScreenWithObject(
                                                RandomCallAnalytics(
                                                    3,
                                                    9,
                                                    25,
                                                    null,
                                                    HelloUserPreferences.getInstance().helloUserLocalGlobal,
                                                    0.0,
                                                    0.0,
                                                    0.0
                                                ), activity
                                            )
                                            Toast.makeText(
                                                activity,
                                                HelloUserPreferences.getInstance()
                                                    .helloStrangerUsernamePreference + getString(R.string.has_accepted_your_friend_request),
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        }
                                    }
                                }

                                "com.feelinghello.DECLINE_FRIENDSHIP_REQUEST" -> {
                                    if (activity != null) {
                                        activity?.runOnUiThread {
                                            // The add button becomes clickable again with the
                                            // declined icon and text. showNotFriend runs last in
                                            // this branch, so its add-friend icon and label are
                                            // what remain.
                                            binding?.imgAddFriend?.isClickable = true
                                            binding?.imgAddFriend?.setImageResource(
                                                R.drawable.ic_actionfrienddeclined
                                            )
                                            binding?.txtAddFriend?.text =
                                                getString(R.string.declined)
                                            Toast.makeText(
                                                activity,
                                                HelloUserPreferences.getInstance()
                                                    .helloStrangerUsernamePreference + getString(R.string.has_decline_your_friend_request),
                                                Toast.LENGTH_SHORT
                                            ).show()
                                            Utils.trackScreenWithObject(
                                                RandomCallAnalytics(
                                                    3,
                                                    10,
                                                    25,
                                                    null,
                                                    HelloUserPreferences.getInstance().helloUserLocalGlobal,
                                                    0.0,
                                                    0.0,
                                                    0.0
                                                ), activity
                                            )
                                            showNotFriend()
                                        }
                                    }
                                }

                                "com.feelinghello.ADD_FRIENDSHIP_REQUEST" -> {
                                    if (activity != null) {
                                        activity?.runOnUiThread {
                                            Utils.trackScreenWithObject(
                                                RandomCallAnalytics(
                                                    3,
                                                    15,
                                                    25,
                                                    null,
                                                    HelloUserPreferences.getInstance().helloUserLocalGlobal,
                                                    0.0,
                                                    0.0,
                                                    0.0
                                                ), activity
                                            )
                                            // The stranger sent a request, so the accept/decline
                                            // dialog is opened on this side.
                                            addFriendDialog()
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Ignore exception
                    }
                }

                // Chat errors for system messages are not handled.
                override fun processError(e: QBChatException, qbChatMessage: QBChatMessage) {

                }
            }.also { systemMessageListener = it })

        // Success with a body mapping to Friends marks the pair as friends. Any other state or an
        // unsuccessful response shows the not-friend UI. A network failure leaves whatever the
        // arguments set.
        HelloApi.Factory.getInstance()
            .friendStatus(HelloUserPreferences.getInstance().strangerHelloUserId)
            .enqueue(
                object : Callback<String> {
                    override fun onResponse(call: Call<String>, response: Response<String>) {
                        if (response.isSuccessful) {
                            if (response.body()?.stateEnum == HelloFriendState.Friends) {
                                friendAdded = true
                                showFriendAdded()
                            } else showNotFriend()
                        } else showNotFriend()
                    }

                    override fun onFailure(call: Call<String>, t: Throwable) {}
                }
            )
    }

    /**
     * Requests friendship only when not already friends. The button is made unclickable before the
     * call to stop repeated requests; in the code shown only a decline, received or sent through
     * the dialog, makes it clickable again.
     */
    private fun onAddFriendClicked() {
        if (!friendAdded) {
            binding?.imgAddFriend?.isClickable = false
            HelloApi.Factory.getInstance()
                .addFriend(HelloUserPreferences.getInstance().strangerHelloUserId.toString())
                .enqueue(object : Callback<String> {
                    override fun onResponse(call: Call<String>, response: Response<String>) {
                        if (response.isSuccessful) {
                            // The body string is mapped through stateEnum. Friends means the
                            // request completed at once, so chat is flagged for reload and the
                            // accepted UI is shown.
                            when (response.body()?.stateEnum) {
                                HelloFriendState.Friends -> {
                                    HelloUserPreferences.getInstance()
                                        .setHelloNeedToLoadChat(true)
                                    showFriendAdded()
                                    binding?.txtAddFriend?.text = getString(R.string.accepted)
                                    Utils.trackScreenWithObject(
                                        RandomCallAnalytics(
                                            3,
                                            9,
                                            25,
                                            null,
                                            HelloUserPreferences.getInstance().helloUserLocalGlobal,
                                            0.0,
                                            0.0,
                                            0.0
                                        ),
                                        activity
                                    )
                                    Toast.makeText(
                                        context,
                                        "${HelloUserPreferences.getInstance().helloStrangerUsernamePreference}${getString(R.string.has_accepted_your_friend_request)}",
                                        Toast.LENGTH_LONG
                                    ).show()
                                }


                                HelloFriendState.OutgoingRequest -> {
                                    Toast.makeText(context, "Request Sent!", Toast.LENGTH_SHORT)
                                        .show()
                                    // Notifies the stranger so that their side receives
                                    // ADD_FRIENDSHIP_REQUEST and opens addFriendDialog.
                                    Utils.sendNotificationTypeToUser(
                                        context,
                                        HelloUserPreferences.getInstance().strangerHelloUserId,
                                        "com.feelinghello.ADD_FRIENDSHIP_REQUEST"
                                    )
                                    binding?.imgAddFriend?.setImageResource(R.drawable.ic_actionfriendsent)
                                }

                                // The server reports a block, so only a toast is shown and the
                                // button stays unclickable.
                                HelloFriendState.IncomingBlock -> {
                                    Toast.makeText(
                                        context,
                                        "You cannot add this user!",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }

                                else -> {
                                    Toast.makeText(
                                        context,
                                        "Something went wrong!",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        } else {
                            Toast.makeText(
                                context,
                                "Something went wrong!",
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                    }

                    override fun onFailure(call: Call<String>, t: Throwable) {
                        Toast.makeText(
                            context,
                            "Something went wrong!",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                })
        }
    }

    /**
     * Linear scan of the twelve GIF entries; returns the first with a matching name, or null when
     * none matches.
     */
    private fun findEmojiByName(emojiName: String): GifEmoji? {
        gifEmojis.forEach {
            if (it.name == emojiName) {
                return it
            }
        }
        return null
    }

    /**
     * Receives elapsed time despite the parameter name. Minutes are not wrapped into hours. For
     * example, 125000 gives 2:05 and 3600000 gives 60:00; seconds below 10 get a leading zero.
     */
    private fun formatTime(timeLeftInMillis: Long): String {
        val seconds = (timeLeftInMillis / 1000) % 60
        val minutes = (timeLeftInMillis / 1000) / 60
        val timeLeftFormatted = StringBuilder().apply {
            append(minutes)
            append(":")
            if (seconds < 10) {
                append("0")
            }
            append(seconds)
        }.toString()
        return timeLeftFormatted
    }

    /**
     * Two animations run in parallel. The list is set GONE when its stretch-out ends, and the
     * backdrop is set GONE when its fade-out ends. The fade's start callback sets the list
     * VISIBLE, so it stays drawn during the slide.
     */
    private fun hideEmojiPicker(emojiRecyclerView: View?, emojiBackground: View?) {
        // Slide out animation for RecyclerView
        val slideOut = AnimationUtils.loadAnimation(context, R.anim.stretch_out).apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    emojiRecyclerView?.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
        }
        emojiRecyclerView?.startAnimation(slideOut)

        // Fade out animation for background
        val fadeOut = AnimationUtils.loadAnimation(context, R.anim.fade_out).apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    emojiRecyclerView?.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animation?) {
                    emojiBackground?.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
        }
        emojiBackground?.startAnimation(fadeOut)
    }

    /**
     * Switches from remote video to the info layout and clears faceDetected, so capture callbacks
     * that arrive later show the info layout too.
     */
    private fun showInfoLayout() {
        remoteSurfaceView?.visibility = View.GONE
        infoLayout?.visibility = View.VISIBLE
        faceDetectionLayout.visibility = View.GONE
        faceDetected = false
    }

    /**
     * Called from the PixelCopy callback thread. Checks run in order: no remote video means show
     * the info layout and stop; view-anyway means hide the overlay and stop. A failed copy (null
     * bitmap) immediately starts another capture. Otherwise faces are detected here and the result
     * is applied on the UI thread.
     */
    private fun detectFace(bitmap: Bitmap?) {
        if (!faceDetected) {
            infoLayout?.visible()
            faceDetectionLayout.gone()
            return
        }

        if (viewAnyway) {
            activity?.runOnUiThread {
                hideFaceDetectionLayout()
            }
            return
        }

        if (bitmap == null) {
            applyCameraBlur()
            return
        }

        // Create a Frame from the Bitmap
        val frame = Frame.Builder().setBitmap(bitmap).build()

        // Detection runs on the capture thread; only the resulting SparseArray is passed to the UI
        // thread.
        val faces = faceDetector.detect(frame)

        activity?.runOnUiThread {
            updateFaceDetection(faces)
        }
    }

    private fun hideFaceDetectionLayout() {
        faceDetectionLayout.visibility = View.GONE
    }

    /**
     * Decides the overlay: with no remote video the info layout shows; with view-anyway or at
     * least one face the overlay hides; with zero faces it shows. It then calls applyCameraBlur,
     * which starts the next capture. This closes the loop that repeats while blur is enabled and
     * view-anyway is not set.
     */
    private fun updateFaceDetection(faces: SparseArray<*>) {
        if (!faceDetected) {
            infoLayout?.visible()
            faceDetectionLayout.gone()
        } else if (viewAnyway) {
            faceDetectionLayout.visibility = View.GONE
        } else if (faces.size() > 0) {
            faceDetectionLayout.visibility = View.GONE
        } else {
            faceDetectionLayout.visibility = View.VISIBLE
        }
        applyCameraBlur()
    }

    /**
     * Caps the music stream at half of its maximum and only lowers it, never raising it. For
     * example, a maximum of 15 gives 7.5, truncated to 7; a current volume of 10 becomes 7, while
     * 5 is left as is. Flag 0 shows no volume UI.
     */
    private fun lowerSystemVolume() {
        val audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        val targetVolume = (maxVolume * 0.5).toInt() // Set target volume to 50%

        if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) > targetVolume) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, targetVolume, 0)
        }
    }

    /**
     * Sends the reaction to the stranger, plays it locally through the same path used for received
     * reactions, then closes the picker.
     */
    private fun sendEmoji(emojiName: String) {
        Utils.sendEmojiNotificationTypeToUser(
            context,
            HelloUserPreferences.getInstance().strangerHelloUserId,
            "com.feelinghello.REACTION",
            emojiName
        )
        setupEmojiImageView(emojiName)
        hideEmojiPicker(emojiRecyclerView, emojiBackground)
    }

    /**
     * Public entry for showing a reaction. It posts to the UI thread and does nothing when the
     * fragment has no activity.
     */
    fun setupEmojiImageView(emojiName: String) {
        activity?.runOnUiThread {
            showEmojiGif(emojiName)
        }
    }

    /**
     * The view is made visible before the lookup. An unknown name therefore leaves it visible with
     * its previous content and schedules no hide. A known name lowers the volume, plays the sound,
     * loads the GIF with Glide, and hides it after 2000 ms.
     */
    private fun showEmojiGif(emojiName: String) {
        emojiImageView?.visibility = View.VISIBLE
        findEmojiByName(emojiName)?.let {
            lowerSystemVolume()
            playSound(it.sound)
            emojiImageView?.let { imageView ->
                Glide.with(requireContext())
                    .asGif()
                    .load(it.image)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(imageView)
            }

            Handler(Looper.getMainLooper()).postDelayed({
                hideEmojiGif()
            }, 2000)
        }
    }

    private fun hideEmojiGif() {
        // Runs only while the GIF is visible. It cancels the shared set, adds a scale-down and a
        // fade-out, keeps the end state with fillAfter, and plays them over 300 ms.
        if (emojiImageView?.visibility == View.VISIBLE) {
            emojiAnimation.cancel()

            val fadeOut = AlphaAnimation(1f, 0f) // Use a fade-out animation

            val scaleDown = ScaleAnimation(
                1f, 0f,
                1f, 0f,
                emojiImageView!!.height / 2f,
                emojiImageView!!.width / 2f
            )

            emojiAnimation.addAnimation(scaleDown)
            emojiAnimation.addAnimation(fadeOut)
            emojiAnimation.fillAfter = true // Ensure the GIF remains invisible after the animation
            emojiAnimation.isFillEnabled = true

            emojiAnimation.duration = 300

            emojiAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}

                override fun onAnimationEnd(animation: Animation) {
                  // INVISIBLE rather than GONE keeps the view's layout space.
                  emojiImageView?.visibility = View.INVISIBLE
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })

            emojiImageView?.startAnimation(emojiAnimation)
        }
    }

    /**
     * Mirror of hideEmojiPicker. Each view is made VISIBLE when its own animation starts, so
     * neither appears before animating in.
     */
    private fun showEmojiPicker(emojiRecyclerView: View?, emojiBackground: View?) {
        // Slide in the RecyclerView
        val slideIn = AnimationUtils.loadAnimation(context, R.anim.stretch).apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    emojiRecyclerView?.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animation?) {
                    // Animation ended, no additional action needed here
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
        }
        emojiRecyclerView?.startAnimation(slideIn)

        // Fade in the background
        val fadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in).apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    emojiBackground?.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animation?) {
                    // Animation ended, no additional action needed here
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
        }
        emojiBackground?.startAnimation(fadeIn)
    }

    /**
     * Does nothing without a session. When enabling, the preview is set up and the activate-camera
     * prompt hidden. When disabling, the preview is hidden and the prompt shown. The prompt's
     * visibility is later read by showRemoteVideo.
     */
    private fun setLocalVideoEnabled(enabled: Boolean) {
        SessionManager.getSession()?.let { session ->
            session.mediaStreamManager?.apply {
                setClosed()
                isVideoEnabled = enabled
                localVideoTrack?.setEnabled(enabled)

                if (enabled) {
                    setupLocalVideo(this)
                    activateCameraLayout?.visibility = View.GONE
                } else {
                    binding?.localVideoView?.root?.visibility = View.GONE
                    activateCameraLayout?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Attaches the local track to the preview surface, mirrored and z-ordered as a media overlay
     * above the remote surface. The end and rotate handlers are reassigned on every call,
     * replacing any previous ones.
     */
    private fun setupLocalVideo(mediaStreamManager: QBMediaStreamManager) {
        val localVideoTrack = mediaStreamManager.localVideoTrack
        attachRenderer(localVideoTrack, binding?.localVideoView?.myCamera)
        binding?.localVideoView?.myCamera?.setZOrderMediaOverlay(true)
        binding?.localVideoView?.myCamera?.setMirror(true)

        binding?.localVideoView?.imgEndLocalVideo?.setOnClickListener {
            // Ending from the preview notifies the stranger, turns local video off and clears
            // cameraStreaming, so the activate button starts streaming again on its next tap.
            Utils.sendNotificationTypeToUser(
                context,
                HelloUserPreferences.getInstance().strangerHelloUserId,
                "com.feelinghello.CAMERA_STREAM_ENDED"
            )
            setLocalVideoEnabled(false)
            cameraStreaming = false
        }

        binding?.localVideoView?.imgRotateCamera?.setOnClickListener {
            SessionManager.getSession()?.mediaStreamManager?.videoCapturer?.let {
                (it as QBRTCCameraVideoCapturer).switchCamera(cameraSwitchHandler)
            }
        }

        binding?.localVideoView?.root?.visibility = View.VISIBLE
    }

    /**
     * Does nothing unless a session and a remote track for this user exist. It shows the remote
     * surface and the face overlay, and sets faceDetected. With view-anyway it hides the overlay;
     * otherwise the first blur capture runs after 1000 ms. When local video is on, the preview is
     * set up again alongside the remote view.
     */
    private fun showRemoteVideo(userId: Int) {
        SessionManager.getSession()?.let { session ->
            session.mediaStreamManager?.apply {
                isVideoEnabled = true
                val remoteVideoTrack = getVideoTrack(userId)
                remoteVideoTrack?.let { videoTrack ->
                    remoteSurfaceView?.setMirror(true)
                    attachRenderer(videoTrack, remoteSurfaceView)
                    infoLayout?.visibility = View.GONE
                    remoteSurfaceView?.visibility = View.VISIBLE
                    faceDetectionLayout.visibility = View.VISIBLE
                    faceDetected = true

                    if (viewAnyway) {
                        faceDetectionLayout.visibility = View.GONE
                    } else {
                        Handler(Looper.getMainLooper()).postDelayed({
                            applyCameraBlur()
                        }, 1000)

                    }
                    if (activateCameraLayout?.visibility == View.GONE) {
                        setupLocalVideo(this)
                    }
                }
            }
        }
    }

    /**
     * A null track adds no renderer, so the surface stays empty.
     */
    private fun attachRenderer(
        qbrtcVideoTrack: QBRTCVideoTrack?,
        surfaceView: QBRTCSurfaceView?
    ) {
        qbrtcVideoTrack?.addRenderer(surfaceView)
    }

    /**
     * Synchronized on the fragment; the flag itself is read without the lock in the capture
     * callbacks and UI code.
     */
    @Synchronized
    private fun setViewAnyway(viewAnyway: Boolean) {
        this.viewAnyway = viewAnyway
    }

    /**
     * Entry point of the capture loop. It captures only when view-anyway is not set and the user's
     * camera-blur preference is on. With the preference off no capture runs, and the overlay keeps
     * the visibility showRemoteVideo gave it.
     */
    private fun applyCameraBlur() {
        if (!viewAnyway && HelloUserPreferences.getInstance().isCameraBlur) {
            remoteSurfaceView?.let { captureFrame(it) }
        }
    }

    /**
     * The bitmap matches the surface size. A zero width or height makes createBitmap throw
     * IllegalArgumentException, which is swallowed and ends the loop. Copying needs Android N or
     * later; below that nothing is captured.
     */
    private fun captureFrame(videoView: SurfaceView) {
        try {
            val bitmap = Bitmap.createBitmap(
                videoView.width,
                videoView.height,
                Bitmap.Config.ARGB_8888
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Each capture gets its own HandlerThread; PixelCopy delivers the result on it,
                // and it is quit after detectFace returns.
                val handlerThread = HandlerThread("PixelCopier").apply { start() }
                PixelCopy.request(
                    videoView,
                    bitmap,
                    { copyResult: Int ->
                        if (copyResult == PixelCopy.SUCCESS) {
                            detectFace(bitmap)
                        } else {
                            detectFace(null)
                        }
                        handlerThread.quitSafely()
                    },
                    Handler(handlerThread.looper)
                )
            }
        } catch (e: IllegalArgumentException) {
        }
    }

    /**
     * Re-enables both the stranger's track and the local microphone track; a missing session or
     * track leaves audio unchanged.
     */
    private fun enableAudio() {
        SessionManager.getSession()?.let {
            val remoteAudioTrack = it.mediaStreamManager?.getAudioTrack(
                HelloUserPreferences.getInstance().strangerHelloUserId
            )
            remoteAudioTrack?.setEnabled(true)
            val localAudioTrack = it.mediaStreamManager?.localAudioTrack
            localAudioTrack?.setEnabled(true)
        }
    }

    /**
     * Sets friendAdded and the friends icon and label together, keeping the flag and the UI in
     * step.
     */
    private fun showFriendAdded() {
        friendAdded = true
        addFriendIcon?.setImageResource(R.drawable.ic_videoactionfriendsent)
        addFriendText?.text = getString(R.string.friends)
    }

    private fun showNotFriend() {
        friendAdded = false
        addFriendIcon?.setImageResource(R.drawable.ic_videoactionfriendadd)
        addFriendText?.text = getString(R.string.add_friend)
    }

    /**
     * Public so the in-call REACTION handler and others can open it. The dialog is non-cancelable,
     * so only accept or decline closes it. isAdded is checked when a button is tapped, not when
     * the response arrives. Exceptions while building or showing it are swallowed.
     */
    fun addFriendDialog() {
        try {
            if (activity != null) {
                val builder = AlertDialog.Builder(requireActivity())
                builder.setMessage(
                    "${getString(R.string.do_yout_want_to_add)}${HelloUserPreferences.getInstance().helloStrangerUsernamePreference}${
                        getString(R.string.as_friend)
                    }"
                )
                builder.setPositiveButton(getString(R.string.accept)) { dialog: DialogInterface, _: Int ->
                    if (isAdded) {
                        HelloApi.Factory.getInstance()
                            .acceptFriend(
                                HelloUserPreferences.getInstance().strangerHelloUserId.toString()
                            ).enqueue(
                                object : Callback<String> {
                                    override fun onResponse(
                                        call: Call<String>,
                                        response: Response<String>
                                    ) {
                                        if (response.isSuccessful) {
                                            // An empty body is treated as a failure and returns
                                            // before the dialog cancel below.
                                            if (response.body() == null) {
                                                Toast.makeText(
                                                    context,
                                                    "Something Went Wrong!",
                                                    Toast.LENGTH_SHORT
                                                ).show()
                                                return
                                            } else if (response.body()?.stateEnum == HelloFriendState.Friends) {
                                                HelloUserPreferences.getInstance()
                                                    .setHelloNeedToLoadChat(true)
                                                showFriendAdded()
                                                Utils.sendNotificationTypeToUser(
                                                    activity,
                                                    HelloUserPreferences.getInstance().strangerHelloUserId,
                                                    "com.feelinghello.ACCEPT_FRIENDSHIP_REQUEST"
                                                )
                                                Toast.makeText(
                                                    context,
                                                    "Friend Accepted!",
                                                    Toast.LENGTH_SHORT
                                                ).show()
                                            } else {
                                                Toast.makeText(
                                                    context,
                                                    "Something Went Wrong!",
                                                    Toast.LENGTH_SHORT
                                                )
                                                    .show()
                                            }
                                        } else {
                                            Toast.makeText(
                                                context,
                                                "Something Went Wrong!",
                                                Toast.LENGTH_SHORT
                                            )
                                                .show()
                                        }
                                        dialog.cancel()
                                    }

                                    override fun onFailure(call: Call<String>, t: Throwable) {
                                        dialog.cancel()
                                        Toast.makeText(
                                            context,
                                            "Something went wrong!",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                            )
                    }
                }
                builder.setNegativeButton(getString(R.string.decline)) { dialog: DialogInterface, _: Int ->
                    if (isAdded) {
                        HelloApi.Factory.getInstance()
                            .declineFriend(
                                HelloUserPreferences.getInstance().strangerHelloUserId.toString()
                            ).enqueue(
                                object : Callback<Void> {
                                    override fun onResponse(
                                        call: Call<Void>,
                                        response: Response<Void>
                                    ) {
                                        // Any response, successful or not, counts as declined: the
                                        // add button is re-enabled and DECLINE_FRIENDSHIP_REQUEST
                                        // is sent so the requester's button resets.
                                        dialog.cancel()
                                        binding?.imgAddFriend?.isClickable = true
                                        Utils.sendNotificationTypeToUser(
                                            activity,
                                            HelloUserPreferences.getInstance().strangerHelloUserId,
                                            "com.feelinghello.DECLINE_FRIENDSHIP_REQUEST"
                                        )
                                        Toast.makeText(
                                            context,
                                            "Request Declined!",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }

                                    override fun onFailure(call: Call<Void>, t: Throwable) {
                                        dialog.cancel()
                                        Toast.makeText(
                                            context,
                                            "Something went wrong!",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                            )
                    }
                }
                val declineDialog = builder.create()
                declineDialog.setCancelable(false)
                declineDialog.show()
            }
        } catch (e: Exception) {
        }
    }
    /**
     * Passes the stranger's id under the FriendId extra; with no context the intent is built but
     * nothing is started.
     */
    private fun openReportActivity() {
        val intent = Intent(context, ReportCallActivity::class.java)
        intent.putExtra("FriendId", HelloUserPreferences.getInstance().strangerHelloUserId)
        context?.startActivity(intent)
    }

    /**
     * Must be called before onViewCreated for the initial speaker routing and the headset listener
     * to be installed.
     */
    fun setAudioManager(audioManager: QBAudioManager?) {
        this.audioManager = audioManager
    }

    /**
     * The next and close buttons forward to this listener; it can be replaced at any time.
     */
    fun setCallListener(callListener: CallListener) {
        this.callListener = callListener
    }
}
