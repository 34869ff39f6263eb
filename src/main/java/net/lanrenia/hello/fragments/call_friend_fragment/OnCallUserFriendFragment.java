/*
 * Shows a call in progress with a friend: a running timer, the friend's name, tinted rotating
 * Lottie rings, and local and remote video panes that start hidden behind placeholders. Video is
 * arranged through messages: taps send in-call notification types to the friend through Utils.
 * Incoming QuickBlox system messages carrying the same types reveal or hide the remote pane, or
 * switch between the audio and video layouts. The host activity is captured in onCreate and
 * supplies the session, the audio manager and hangUp; onCreateView relies on it, so onCreate must
 * run first. The call service runs from onCreate to onDestroy, the timer and system-message
 * listener from onCreateView to onDestroyView, and EventBus events arrive only between onStart and
 * onStop.
 */
package net.lanrenia.hello.fragments.call_friend_fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.quickblox.chat.QBChatService;
import com.quickblox.chat.QBSystemMessagesManager;
import com.quickblox.chat.exception.QBChatException;
import com.quickblox.chat.listeners.QBSystemMessageListener;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.videochat.webrtc.BaseSession;
import com.quickblox.videochat.webrtc.QBMediaStreamManager;
import com.quickblox.videochat.webrtc.QBRTCCameraVideoCapturer;
import com.quickblox.videochat.webrtc.audio.QBAudioManager;
import com.quickblox.videochat.webrtc.callbacks.QBRTCClientVideoTracksCallbacks;
import com.quickblox.videochat.webrtc.view.QBRTCSurfaceView;
import com.quickblox.videochat.webrtc.view.QBRTCVideoTrack;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import net.lanrenia.hello.R;
import net.lanrenia.hello.activities.ReportCallActivity;
import net.lanrenia.hello.activities.RingingMyFriendActivity;
import net.lanrenia.hello.databinding.FragmentOnCallUserFriendBinding;
import net.lanrenia.hello.events.SendCameraFriendEnded;
import net.lanrenia.hello.events.SendCameraFriendStarted;
import net.lanrenia.hello.events.SendNotificationCameraStreamEnded;
import net.lanrenia.hello.events.SendNotificationCameraStreamStarted;
import net.lanrenia.hello.events.SessionCallbackEvent;
import net.lanrenia.hello.models.ApiHelloFriend;
import net.lanrenia.hello.models.preferences.HelloUserPreferences;
import net.lanrenia.hello.services.HelloCallService;
import net.lanrenia.hello.services.HelloCallState;
import net.lanrenia.hello.services.HelloCallStateHolder;
import net.lanrenia.hello.utils.FirebaseHelper;
import net.lanrenia.hello.utils.SoundUtils;
import net.lanrenia.hello.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.RendererCommon;

/**
 * Implements the video-track callbacks so it can be registered on the session in onCreateView;
 * both callbacks are empty, and renderers are attached through fillVideo instead.
 */
public class OnCallUserFriendFragment extends Fragment implements QBRTCClientVideoTracksCallbacks {

    /**
     * Cast from the host in onCreate; hang-up, audio routing and session lookups all go through
     * it, so it must be set before onCreateView runs.
     */
    private RingingMyFriendActivity ringingActivity;
    /**
     * Created in onCreateView; timer ticks, delayed rotation restarts, click handlers and event
     * handlers all write through it.
     */
    private FragmentOnCallUserFriendBinding binding;
    /**
     * Ticks once a second after startCallTimer and is cancelled in onDestroyView.
     */
    private Timer callTimer;
    /**
     * Records whether this side has announced its camera stream; each press of the start-video
     * controls flips it and decides whether STARTED or ENDED is sent next.
     */
    private boolean cameraStreaming = false;
    private int stateCounter = 0;
    /**
     * Kept as fields so onDestroyView can remove the exact listener instance that onCreateView
     * added.
     */
    private QBSystemMessageListener systemMessageListener;
    private QBSystemMessagesManager systemMessagesManager;

    public OnCallUserFriendFragment() {
        // Required empty public constructor
    }
    /**
     * Turns milliseconds into minutes and zero-padded seconds without wrapping into hours, so
     * 65000 gives "1:05" and 3600000 gives "60:00".
     */
    private String formatTime(long milliseconds){
        long seconds = milliseconds / 1000;
        long minutes = seconds / 60;
        seconds = seconds % 60;

        StringBuilder finalTime = new StringBuilder();
        finalTime.append(minutes).append(":");

        // Pads single-digit seconds: 5 becomes "05", while 42 stays "42".
        if (seconds < 10){
            finalTime.append("0");
        }
        finalTime.append(seconds);
        return finalTime.toString();

    }
    /**
     * INVISIBLE rather than GONE keeps the surface and card's layout space, so the pane does not
     * shift when video appears.
     */
    private void showRemoteVideoPlaceholder() {
        binding.start1VideoTxt.setVisibility(View.VISIBLE);
        binding.remoteSurfaceView.setVisibility(View.INVISIBLE);
        binding.surface1VideoCard.setVisibility(View.INVISIBLE);
    }
    /**
     * Local counterpart of showRemoteVideoPlaceholder, undone by showLocalVideo.
     */
    private void showLocalVideoPlaceholder() {
        binding.startVideoTxt.setVisibility(View.VISIBLE);
        binding.localSurfaceView.setVisibility(View.INVISIBLE);
        binding.surfaceVideoCard.setVisibility(View.INVISIBLE);
    }
    /**
     * Pivots at the view's centre (0.5 of its own width and height); with REVERSE repeat each
     * cycle sweeps from startAngle to endAngle and then back, so duration is the length of one
     * sweep.
     */
    private void startRotation(LottieAnimationView lottieView, float startAngle, float endAngle, long duration) {
        RotateAnimation rotate = new RotateAnimation(
                startAngle, endAngle,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        rotate.setDuration(duration);
        rotate.setRepeatCount(RotateAnimation.INFINITE); // infinite rotation
        rotate.setRepeatMode(Animation.REVERSE); // back and forth
        rotate.setInterpolator(new LinearInterpolator()); // constant speed

        lottieView.startAnimation(rotate);
    }

    /**
     * Tints three of the four rings and starts all four sweeping slowly. A few seconds later each
     * sweep is replaced by a shorter one, and each ring gets a random Lottie playback speed.
     */
    private void startRotatingImages() {

        tintView(binding.rotateImage, R.color.hello_light_blue);
        tintView(binding.rotateImage2, R.color.hello_orange);
        tintView(binding.rotateImage3, R.color.hello_pink);

        startRotation(binding.rotateImage, 0f, 360f, 120000);    // 2 min full
        startRotation(binding.rotateImage2, 70f, 360f, 120000);
        startRotation(binding.rotateImage3, 360f, 120f, 120000);
        // The fourth ring stays untinted and starts with a 20 s sweep instead of 120 s.
        startRotation(binding.rotateImage4, 360f, 0f, 20000);

        // After a short random delay, restart each rotation with a random duration and speed
        Handler speedHandler = new Handler();
        // Delays are staggered (1–2 s, 1.5–2.5 s, 2–3 s, 2.5–3.5 s) so the rings change pace one
        // after another. startAnimation replaces the earlier rotation on the same view. The
        // Handler is bound to the main looper because it is created from onCreateView, so these
        // runnables may touch views.
        speedHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startRotation(binding.rotateImage, 0f, 360f, randomInRange(30000, 60000));
                // randomInRange(200, 500) yields 200..500, so the speed lands between 0.2 and 0.5
                // of normal; for example, 350 gives 0.35.
                binding.rotateImage.setSpeed(randomInRange(200, 500) * 0.001f);
                binding.rotateImage.playAnimation();
            }
        }, randomInRange(1000, 2000));
        speedHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 70° to 430° is a full 360° turn, where the first sweep covered only 290°.
                startRotation(binding.rotateImage2, 70f, 430f, randomInRange(30000, 60000));
                binding.rotateImage2.setSpeed(randomInRange(200, 500) * 0.001f);
                binding.rotateImage2.playAnimation();
            }
        }, randomInRange(1500, 2500));
        speedHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 200° to 560° is also a full turn; the first sweep ran backwards over 240°.
                startRotation(binding.rotateImage3, 200f, 560f, randomInRange(30000, 60000));
                binding.rotateImage3.setSpeed(randomInRange(200, 500) * 0.001f);
                binding.rotateImage3.playAnimation();
            }
        }, randomInRange(2000, 3000));
        speedHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startRotation(binding.rotateImage4, 360f, 0f, randomInRange(30000, 60000));
                binding.rotateImage4.setSpeed(randomInRange(200, 500) * 0.001f);
                binding.rotateImage4.playAnimation();
            }
        }, randomInRange(2500, 3500));


    }

    // Random integer between min and max, both inclusive
    private int randomInRange(int min, int max) {
        // nextInt(bound) returns 0..bound-1, so adding 1 makes max reachable. For (1000, 2000) the
        // bound is 1001 and the result falls in 1000..2000.
        return new Random().nextInt((max - min) + 1) + min;
    }

    /**
     * Undoes showLocalVideoPlaceholder.
     */
    private void showLocalVideo() {
        binding.startVideoTxt.setVisibility(View.INVISIBLE);
        binding.localSurfaceView.setVisibility(View.VISIBLE);
        binding.surfaceVideoCard.setVisibility(View.VISIBLE);
    }
    /**
     * Also asks the surface's parent for a new layout pass, so a surface that was INVISIBLE is
     * measured again.
     */
    private void showRemoteVideo() {
        binding.start1VideoTxt.setVisibility(View.INVISIBLE);
        binding.remoteSurfaceView.setVisibility(View.VISIBLE);
        binding.surface1VideoCard.setVisibility(View.VISIBLE);
        ((View)binding.remoteSurfaceView.getParent()).requestLayout();
    }
    /**
     * counter is a one-element array because the anonymous TimerTask may only capture effectively
     * final locals yet needs a mutable count. Both time labels, one per layout, start at 0:00.
     */
    private void startCallTimer() {
        final long[] counter = {0};
        callTimer = new Timer();
        binding.timeTextView.setText(formatTime(counter[0]));
        binding.firstTimeTextView.setText(formatTime(counter[0]));
        // Timer runs its task on a background thread, so each tick hops to the UI thread before
        // touching views; the increment happens there too, so only the main thread changes
        // counter.
        callTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                ringingActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // With a zero initial delay the first tick fires at once, so the labels go
                        // from 0:00 to 0:01 immediately and then advance each second. counter
                        // holds seconds, hence the * 1000 before formatTime.
                        counter[0]++;
                        binding.timeTextView.setText(formatTime(counter[0] * 1000));
                        binding.firstTimeTextView.setText(formatTime(counter[0] * 1000));
                    }
                });
            }
        }, 0, 1000);
    }
    /**
     * Returns true when CAMERA is not granted and false when it is, so callers proceed only on
     * false. When CAMERA is missing, it requests RECORD_AUDIO and CAMERA together with request
     * code 1245. The request is skipped if the system says a rationale should be shown for
     * RECORD_AUDIO.
     */
    private boolean ensureCameraPermissionGranted() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            Utils.logDebug("Hello", "Permission not granted...");

            if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.RECORD_AUDIO)) {
                Utils.logDebug("Hello", "Permission requested...");
                ActivityCompat.requestPermissions(getActivity(),
                        new String[] { Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA }, 1245);
            }
            return true;
        }
        return false;
    }
    /**
     * KeyPath("**") matches every layer. The callback runs per frame and returns a filter painting
     * colorRes with SRC_ATOP, so each layer keeps its own alpha but takes the one colour. The
     * colour is resolved from resources on each call, so the fragment must still be attached while
     * the animation draws.
     */
    private void tintView(LottieAnimationView view, int colorRes) {
        view.addValueCallback(
                new KeyPath("**"),
                LottieProperty.COLOR_FILTER,
                new SimpleLottieValueCallback<ColorFilter>() {
                    @Override
                    public ColorFilter getValue(LottieFrameInfo<ColorFilter> frameInfo) {
                        return new PorterDuffColorFilter(
                                getResources().getColor(colorRes),
                                PorterDuff.Mode.SRC_ATOP
                        );
                    }
                }
        );
    }
    /**
     * No arguments bundle is set; call details come from HelloUserPreferences and the host
     * activity.
     */
    public static OnCallUserFriendFragment newInstance() {
        OnCallUserFriendFragment fragment = new OnCallUserFriendFragment();
        return fragment;
    }
    /**
     * Puts both panes into placeholder state at once; called at the end of onCreateView so each
     * new view opens audio-only.
     */
    private void resetVideoViews() {
        binding.startVideoTxt.setVisibility(View.VISIBLE);
        binding.start1VideoTxt.setVisibility(View.VISIBLE);
        binding.remoteSurfaceView.setVisibility(View.INVISIBLE);
        binding.localSurfaceView.setVisibility(View.INVISIBLE);
        binding.surface1VideoCard.setVisibility(View.INVISIBLE);
        binding.surfaceVideoCard.setVisibility(View.INVISIBLE);
    }

    /**
     * Does nothing if the session, stream manager or local track is null. Otherwise it sets the
     * manager's video flag and the track's enabled flag, then passes the track to fillVideo with
     * mirroring on. Calling it with false therefore still attaches the renderer to
     * localSurfaceView.
     */
    private void setLocalVideoEnabledInternal(final boolean enable) {
        if (ringingActivity.getSession() != null) {
            QBMediaStreamManager mediaStreamManager = ringingActivity.getSession().getMediaStreamManager();
            if (mediaStreamManager != null) {
                mediaStreamManager.setVideoEnabled(enable);
                QBRTCVideoTrack qbrtcVideoTrack = mediaStreamManager.getLocalVideoTrack();
                if (qbrtcVideoTrack != null) {
                    qbrtcVideoTrack.setEnabled(enable);
                    fillVideo(mediaStreamManager.getLocalVideoTrack(), binding.localSurfaceView, true);
                }
            }
        }
    }

    /**
     * Same guards as the local version, but it looks up the track for userId and renders it into
     * remoteSurfaceView. It also sets the stream manager's video flag before enabling that track.
     */
    private void setRemoteVideoEnabledInternal(final boolean enable, int userId) {
        if (ringingActivity.getSession() != null) {
            QBMediaStreamManager mediaStreamManager = ringingActivity.getSession().getMediaStreamManager();
            if (mediaStreamManager != null) {
                mediaStreamManager.setVideoEnabled(enable);
                QBRTCVideoTrack qbrtcVideoTrack = mediaStreamManager.getVideoTrack(userId);
                if (qbrtcVideoTrack != null) {
                    qbrtcVideoTrack.setEnabled(enable);
                    fillVideo(qbrtcVideoTrack, binding.remoteSurfaceView, true);
                }

            }
        }

    }
    /**
     * Posts to the UI thread because surface views must be changed on the main thread, which lets
     * callers on any thread use it. A null track only skips addRenderer; layout, overlay, mirror
     * and scaling settings are applied anyway.
     */
    public void fillVideo(QBRTCVideoTrack videoTrack, QBRTCSurfaceView surfaceView, boolean mirror) {
        // Explicitly run on the UI thread
        ringingActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (videoTrack != null) {
                    videoTrack.addRenderer(surfaceView);
                }
                surfaceView.requestLayout();
                // setZOrderMediaOverlay(true) layers this surface above other SurfaceViews in the
                // window, which matters where the local and remote surfaces overlap.
                surfaceView.setZOrderMediaOverlay(true);
                surfaceView.setMirror(mirror);
                surfaceView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_BALANCED);
                // Whichever surface is filled, the local card is raised (elevation 10, brought to
                // front) above the remote card, keeping the local preview on top.
                binding.surfaceVideoCardRemote.setCardElevation(0);
                binding.surfaceVideoCard.setCardElevation(10);
                binding.surfaceVideoCard.bringToFront();
            }
        });
    }
    /**
     * Looks up the platform's status_bar_height dimen by name; an id of 0 means it was not found,
     * and 0 is returned. onCreateView uses the result as top padding so the layout starts below
     * the status bar.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException if the host is any other activity.
        ringingActivity = (RingingMyFriendActivity) getActivity();
        // Marks the shared call state as a friend call before the service starts.
        HelloCallStateHolder.setState(HelloCallState.FRIEND_CALL);
        // Start Hello Call Service
        Context ctx = getContext() != null ? getContext().getApplicationContext() : null;
        // Uses the application context so starting and stopping the service does not depend on the
        // activity. On API 26+ startForegroundService is called directly; below that,
        // ContextCompat falls back to startService.
        if (ctx != null) {
            Intent svc = new Intent(ctx, HelloCallService.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ctx.startForegroundService(svc);
            } else {
                ContextCompat.startForegroundService(ctx, svc);
            }
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching to container; the fragment manager attaches the returned
        // root.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_on_call_user_friend, container, false);
        Utils.isFriendCallAds = 1;
        // Calls begin on the speaker; soundImageView toggles between speaker and earpiece from
        // here.
        ringingActivity.audioManager.selectAudioDevice(QBAudioManager.AudioDevice.SPEAKER_PHONE);
        Utils.trackScreenWithData("HScreenIncCallFriend", null, ringingActivity.getHelloApplication());
        FirebaseHelper.setScreen(FirebaseAnalytics.getInstance(getContext()), getActivity(),"HScreenIncCallFriend",  null);
        // Each view creation starts a fresh timer at 0:00, paired with the cancel in
        // onDestroyView.
        startCallTimer();
        SoundUtils.stopAllSounds();
        Utils.calculateAdDisplay(2);
        // Both layouts, audio and video, show the same friend name.
        binding.usernameTextView.setText(HelloUserPreferences.getInstance().getHelloFriendInCallUsername());
        binding.firstUsernameTextView.setText(HelloUserPreferences.getInstance().getHelloFriendInCallUsername());
        binding.rotateImage.bringToFront();
        // bringToFront raises a view to the top of its parent, so raising the profile image after
        // the first ring places it above that ring when they share a parent.
        binding.profileImageView.bringToFront();
        startRotatingImages();
        binding.mainLayout.setPadding(0, getStatusBarHeight(), 0, 0);
        // Only notifies the friend and logs analytics. This screen switches to the video layout
        // only when a FRIEND_CAMERA_STARTED message or a SendCameraFriendStarted event arrives.
        binding.firstCameraImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.sendNotificationTypeToUser(getContext(), HelloUserPreferences.getInstance().getHelloFriendInCallId(), "com.feelinghello.FRIEND_CAMERA_STARTED");
                Utils.trackScreenWithData("HScreenFriendVideoCall", null, ringingActivity.getHelloApplication());
                FirebaseHelper.setScreen(FirebaseAnalytics.getInstance(getContext()), getActivity(),"HScreenFriendVideoCall",  null);
            }
        });
        // The two hang-up buttons, one in each layout, both call hangUp(true) on the host.
        binding.firstStopCallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ringingActivity.hangUp(true);
            }
        });
        binding.stopCallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hang up the call
                ringingActivity.hangUp(true);
            }
        });
        // Sends FRIEND_CAMERA_ENDED to the friend; the local layout flips back only through the
        // matching event or message.
        binding.cameraBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.sendNotificationTypeToUser(getContext(), HelloUserPreferences.getInstance().getHelloFriendInCallId(), "com.feelinghello.FRIEND_CAMERA_ENDED");
            }
        });
        // Proceeds only when ensureCameraPermissionGranted returns false, meaning CAMERA is
        // already granted; otherwise the tap ends after the permission step. It reads the
        // activity's static currentSession rather than getSession(), casts its capturer, and
        // ignores the switch result.
        binding.rotateCameraImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ensureCameraPermissionGranted()) {
                    BaseSession session = RingingMyFriendActivity.currentSession;
                    if (session != null) {
                        QBRTCCameraVideoCapturer captureAndroid = (QBRTCCameraVideoCapturer) session.getMediaStreamManager().getVideoCapturer();
                        if (captureAndroid != null) {
                            captureAndroid.switchCamera(new CameraVideoCapturer.CameraSwitchHandler() {
                                @Override
                                public void onCameraSwitchDone(boolean b) {

                                }

                                @Override
                                public void onCameraSwitchError(String s) {

                                }
                            });
                        }
                    }
                }
            }
        });
        // Chooses the next output from the currently selected device and swaps the button
        // background to match; the click sound plays first. Any exception inside is logged and the
        // tap is dropped.
        binding.soundImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    SoundUtils.playSound(R.raw.button_click, false);
                    if (ringingActivity.audioManager.getSelectedAudioDevice()
                            == QBAudioManager.AudioDevice.SPEAKER_PHONE) {
                        binding.soundImageView.setBackground(getResources().getDrawable(R.drawable.profile_circle_background));
                        ringingActivity.audioManager.selectAudioDevice(QBAudioManager.AudioDevice.EARPIECE);
                    }
                    else {
                        binding.soundImageView.setBackground(getResources().getDrawable(R.drawable.edt_button_sound));
                        ringingActivity.audioManager.selectAudioDevice(QBAudioManager.AudioDevice.SPEAKER_PHONE);
                    }
                } catch (Exception e) {
                    Utils.logDebug("ContentValues", "Could not change audio" + e.getMessage());
                }
            }
        });
        // When cameraStreaming is true it sends CAMERA_STREAM_ENDED and clears the flag without
        // disabling local video. Otherwise it enables local video, sends CAMERA_STREAM_STARTED and
        // sets the flag. The local pane itself changes only when the SendNotificationCameraStream
        // events arrive.
        binding.startVideoTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cameraStreaming == true) {
                    Utils.sendNotificationTypeToUser(getContext(), HelloUserPreferences.getInstance().getHelloFriendInCallId(), "com.feelinghello.CAMERA_STREAM_ENDED");
                    cameraStreaming = false;
                } else {
                    setLocalVideoEnabledInternal(true);
                    Utils.sendNotificationTypeToUser(getContext(), HelloUserPreferences.getInstance().getHelloFriendInCallId(), "com.feelinghello.CAMERA_STREAM_STARTED");
                    if (cameraStreaming == false) {
                        cameraStreaming = true;
                    }
                }
            }
        });
        // Same toggle as startVideoTxt, but it fires on ACTION_DOWN, so it acts on the press
        // rather than the release. Returning true claims the gesture; the later events of that
        // gesture return false.
        binding.startVideoLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Handle click action response
                    if (cameraStreaming == true) {
                        Utils.sendNotificationTypeToUser(getContext(), HelloUserPreferences.getInstance().getHelloFriendInCallId(), "com.feelinghello.CAMERA_STREAM_ENDED");
                        cameraStreaming = false;
                        return true;
                    } else {
                        setLocalVideoEnabledInternal(true);
                        Utils.sendNotificationTypeToUser(getContext(), HelloUserPreferences.getInstance().getHelloFriendInCallId(), "com.feelinghello.CAMERA_STREAM_STARTED");
                        if (cameraStreaming == false) {
                            cameraStreaming = true;
                        }
                        return true;
                    }
                }
                return false;
            }
        });
        systemMessagesManager = QBChatService.getInstance().getSystemMessagesManager();
        systemMessageListener =
                new QBSystemMessageListener() {
                    @Override
                    public void processMessage(QBChatMessage qbChatMessage) {
                        // Only messages with the in-call notification type property are handled;
                        // unknown values fall through. Stream started and ended drive the remote
                        // pane, while friend camera started and ended switch between the audio and
                        // video layouts, as the EventBus handlers below do.
                        if (qbChatMessage.getProperties().get("com.feelinghello.INCALL_NOTIFICATION_TYPE") != null) {
                            if (qbChatMessage.getProperties().get("com.feelinghello.INCALL_NOTIFICATION_TYPE").equals("com.feelinghello.CAMERA_STREAM_STARTED")) {
                                // Shows the remote pane, attaches the friend's track using the
                                // in-call friend id as the user id, logs analytics, and forces
                                // speaker output.
                                showRemoteVideo();
                                setRemoteVideoEnabledInternal(true, HelloUserPreferences.getInstance().getHelloFriendInCallId());
                                Utils.trackScreenWithData("HScreenFriendVideoCall", null, ringingActivity.getHelloApplication());
                                FirebaseHelper.setScreen(FirebaseAnalytics.getInstance(getContext()), getActivity(),"HScreenFriendVideoCall",  null);
                                ringingActivity.audioManager.selectAudioDevice(QBAudioManager.AudioDevice.SPEAKER_PHONE);
                            }
                            else if (qbChatMessage.getProperties().get("com.feelinghello.INCALL_NOTIFICATION_TYPE").equals("com.feelinghello.CAMERA_STREAM_ENDED"))
                                showRemoteVideoPlaceholder();
                            else if (qbChatMessage.getProperties().get("com.feelinghello.INCALL_NOTIFICATION_TYPE").equals("com.feelinghello.FRIEND_CAMERA_ENDED")) {
                                binding.videoRingingRelativeLayout.setVisibility(View.INVISIBLE);
                                binding.ringingRelativeLayout.setVisibility(View.VISIBLE);
                            }
                            else if (qbChatMessage.getProperties().get("com.feelinghello.INCALL_NOTIFICATION_TYPE").equals("com.feelinghello.FRIEND_CAMERA_STARTED")) {
                                binding.ringingRelativeLayout.setVisibility(View.INVISIBLE);
                                binding.videoRingingRelativeLayout.setVisibility(View.VISIBLE);
                            }

                        }
                    }

                    // Errors from system messages are ignored.
                    @Override
                    public void processError(QBChatException e, QBChatMessage qbChatMessage) {

                    }
                };
        // The listener is added on each view creation and removed in onDestroyView.
        systemMessagesManager.addSystemMessageListener(systemMessageListener);
        // Registers for video-track callbacks only if a session exists; both callbacks are empty.
        if (ringingActivity.getSession() != null) {
            ringingActivity.getSession().addVideoTrackCallbacksListener(this);
        }
        // Local video is turned off first, then both panes are reset, so a new view starts
        // audio-only even if video was on before.
        setLocalVideoEnabledInternal(false);
        resetVideoViews();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops the ticks, which would otherwise keep posting writes into a binding
        // whose view is gone.
        if (callTimer != null) {
            callTimer.cancel();
        }
        // The null checks cover a view whose creation did not get as far as registering the
        // listener.
        if (systemMessagesManager != null && systemMessageListener != null) {
            systemMessagesManager.removeSystemMessageListener(systemMessageListener);
        }
        super.onDestroyView();
    }

    /*
     * Stops the call service when this fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stop Hello Call Service
        Context ctx = getContext() != null ? getContext().getApplicationContext() : null;
        // Skipped when no context is available, in which case the service started in onCreate is
        // left running.
        if (ctx != null) {
            ctx.stopService(new Intent(ctx, net.lanrenia.hello.services.HelloCallService.class));
        }
    }

    /*
     * Hangs up when the session callback reports response 4.
     */
    @Subscribe
    public void onEvent(SessionCallbackEvent event) {
        // Any other response value is ignored.
        if ((event.getResponse() == 4)) {
            ringingActivity.hangUp(true);
        }

    }

    @Override
    public void onStart() {
        // Registering in onStart and unregistering in onStop means the subscriber methods, which
        // touch binding, run only while the fragment is started.
        EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Left empty; local rendering is attached in setLocalVideoEnabledInternal instead.
     */
    @Override
    public void onLocalVideoTrackReceive(BaseSession session, QBRTCVideoTrack videoTrack) {

    }

    /**
     * Left empty; remote rendering is attached in setRemoteVideoEnabledInternal when the friend's
     * stream-started message arrives.
     */
    @Override
    public void onRemoteVideoTrackReceive(BaseSession session, QBRTCVideoTrack videoTrack, Integer userId) {

    }

    /**
     * Opens the report screen with the friend's user id under the "FriendId" extra; it needs an
     * attached context.
     */
    public void reportFriend(ApiHelloFriend friend) {
        Intent intent = new Intent(getContext(), ReportCallActivity.class);
        intent.putExtra("FriendId", friend.getUser_id());
        ((Context)getContext()).startActivity(intent);
    }

    /**
     * With no thread mode given, EventBus runs these handlers on the posting thread, and they
     * change views directly; these two show or hide the local pane.
     */
    @Subscribe
    public void onEvent(SendNotificationCameraStreamStarted event) {
        showLocalVideo();
    }
    @Subscribe
    public void onEvent(SendNotificationCameraStreamEnded event) {
        showLocalVideoPlaceholder();
    }
    /**
     * Same layout switch as the FRIEND_CAMERA_ENDED system message, returning to the audio layout.
     */
    @Subscribe
    public void onEvent(SendCameraFriendEnded event) {
        binding.videoRingingRelativeLayout.setVisibility(View.INVISIBLE);
        binding.ringingRelativeLayout.setVisibility(View.VISIBLE);
    }
    /**
     * Same switch as the FRIEND_CAMERA_STARTED system message, moving to the video layout.
     */
    @Subscribe
    public void onEvent(SendCameraFriendStarted event) {
        binding.ringingRelativeLayout.setVisibility(View.INVISIBLE);
        binding.videoRingingRelativeLayout.setVisibility(View.VISIBLE);
    }
}
