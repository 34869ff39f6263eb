/*
 * Runs the outgoing side of a video call to a friend while the friend's device rings. When the
 * view is created it reads the friend id from the host activity's intent, starts a QuickBlox video
 * session carrying the caller's details, and sets four Lottie rings spinning. Progress comes in
 * two ways: a QuickBlox system message with the in-call notification property sets the label to
 * "Ringing...", and SessionCallbackEvent posts on EventBus either move to the on-call fragment
 * (response 3) or show busy and hang up a second later (responses 1, 2 and 4). The host must be a
 * RingingMyFriendActivity, or the cast in onCreateView throws ClassCastException.
 */
package net.lanrenia.hello.fragments.call_friend_fragment;

import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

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
import com.quickblox.videochat.webrtc.QBRTCClient;
import com.quickblox.videochat.webrtc.QBRTCTypes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.lanrenia.hello.R;
import net.lanrenia.hello.activities.RingingMyFriendActivity;
import net.lanrenia.hello.databinding.FragmentCallingUserFriendBinding;
import net.lanrenia.hello.events.SessionCallbackEvent;
import net.lanrenia.hello.models.preferences.HelloUserPreferences;
import net.lanrenia.hello.services.HelloCallState;
import net.lanrenia.hello.services.HelloCallStateHolder;
import net.lanrenia.hello.util.Utility;
import net.lanrenia.hello.utils.FirebaseHelper;
import net.lanrenia.hello.utils.SoundUtils;
import net.lanrenia.hello.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CallingUserFriendFragment extends Fragment {
    /**
     * Set in onCreateView and read by the click listeners, the system message listener, the event
     * handler and the delayed rotation runnables.
     */
    FragmentCallingUserFriendBinding binding;
    private RingingMyFriendActivity activity;

    /**
     * Kept as fields so onDestroyView removes the same listener instance that onCreateView added.
     */
    private QBSystemMessagesManager systemMessagesManager;
    private QBSystemMessageListener systemMessageListener;


    /**
     * Both ends are inclusive, because nextInt(n) returns 0..n-1. For min 1000 and max 2000 the
     * bound is 1001, so results run from 1000 to 2000.
     */
    private int randomInt(int min, int max) {
        Random random = new Random();
        return random.nextInt((max - min) + 1) + min;
    }

    /**
     * The three tints and four rotations start at once. Then the handlers, after staggered random
     * delays of 1–2 s, 1.5–2.5 s, 2–3 s and 2.5–3.5 s, replace each ring's rotation with one
     * lasting 30–60 s and start its Lottie playback. rotateImage4 is never tinted.
     */
    private void startRotations() {

        tintImage(binding.rotateImage, R.color.hello_light_blue);
        tintImage(binding.rotateImage2, R.color.hello_orange);
        tintImage(binding.rotateImage3, R.color.hello_pink);

        // RotateAnimation takes degrees, so these arguments are angles in degrees even though the
        // parameters are named radians.
        startRotation(binding.rotateImage, 0, 360, 120000);
        startRotation(binding.rotateImage2, 70, 360, 120000);
        startRotation(binding.rotateImage3, 360, 120, 120000);
        startRotation(binding.rotateImage4, 360, 0, 20000);


        Handler firstHandler = new Handler();
        firstHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startRotation(binding.rotateImage, 0, 360, randomInt(30000, 60000));
                // The speed runs from 0.2 to 0.5. For example, randomInt gives 350 and 350 *
                // 0.001f is 0.35, so the Lottie frames play at 35% of normal speed.
                binding.rotateImage.setSpeed(randomInt(200, 500) * 0.001f);
                binding.rotateImage.playAnimation();
            }
        }, randomInt(1000, 2000));

        Handler secondHandler = new Handler();
        secondHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A sweep from 70 to 430 is one full turn starting at 70°, where the first
                // rotation of this ring covered only 290°.
                startRotation(binding.rotateImage2, 70, 430, randomInt(30000, 60000));
                binding.rotateImage2.setSpeed(randomInt(200, 500) * 0.001f);
                binding.rotateImage2.playAnimation();
            }
        }, randomInt(1500, 2500));

        Handler thirdHandler = new Handler();
        thirdHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A sweep from 200 to 560 is also a full 360° turn, while the first rotation of
                // this ring went 240° backwards from 360 to 120.
                startRotation(binding.rotateImage3, 200, 560, randomInt(30000, 60000));
                binding.rotateImage3.setSpeed(randomInt(200, 500) * 0.001f);
                binding.rotateImage3.playAnimation();
            }
        }, randomInt(2000, 3000));

        Handler fourthHandler = new Handler();
        fourthHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This ring keeps its counter-clockwise 360→0 sweep. Only the duration changes,
                // from a fixed 20 s to a random 30–60 s.
                startRotation(binding.rotateImage4, 360, 0, randomInt(30000, 60000));
                binding.rotateImage4.setSpeed(randomInt(200, 500) * 0.001f);
                binding.rotateImage4.playAnimation();
            }
        }, randomInt(2500, 3500));

    }


    public static CallingUserFriendFragment newInstance() {
        return new CallingUserFriendFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared call state is set before any view exists, so other code that reads
        // HelloCallStateHolder sees FRIEND_CALL for the whole life of this screen.
        HelloCallStateHolder.setState(HelloCallState.FRIEND_CALL);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_calling_user_friend, container, false);
        // activity has to be assigned before startCallSession below, which reads the friend name
        // from it.
        activity = (RingingMyFriendActivity) getActivity();
        // From here on, SessionCallbackEvent posts reach onEvent. The registration is dropped only
        // in onDestroy.
        EventBus.getDefault().register(this);

        binding.usernameTextView.setText(activity.getFriendName());
        Utility.changePlaceholer(binding.profileImageView, getContext());
        Utils.trackScreenWithData("HScreenCallingFriend", null, activity.getHelloApplication());
        FirebaseHelper.setScreen(FirebaseAnalytics.getInstance(getContext()), getActivity(), "HScreenCallingFriend", null);


        binding.stopCallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                activity.hangUp(Boolean.FALSE);
            }


        });


        systemMessagesManager = QBChatService.getInstance().getSystemMessagesManager();

        // Create QBSystemMessageListener and add it to QBSystemMessagesManager
        systemMessageListener = new QBSystemMessageListener() {
            @Override
            public void processMessage(QBChatMessage qbChatMessage) {
                Log.d("Notification", qbChatMessage.toString());

                // Messages without the notification-type property are skipped. The null check also
                // keeps equals from being called on a missing value.
                if (qbChatMessage.getProperties().get("com.feelinghello.INCALL_NOTIFICATION_TYPE") != null) {
                    if (qbChatMessage.getProperties().get("com.feelinghello.INCALL_NOTIFICATION_TYPE").equals("com.feelinghello.CALL_RINGING")) {
                        binding.ringingTextView.setText("Ringing...");
                    }
                }
            }

            @Override
            public void processError(QBChatException e, QBChatMessage qbChatMessage) {

            }
        };

         // The listener is added here and removed in onDestroyView, so it does not outlive the
         // fragment's view.
         systemMessagesManager.addSystemMessageListener(systemMessageListener);

        // These steps come after the binding is inflated and activity is set, because both
        // startCallSession and startRotations use them.
        startCallSession();
        startRotations();
        // Draws the avatar above the rotating rings that share its parent.
        binding.profileImageView.bringToFront();

        binding.stopCallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.hangUp(Boolean.FALSE);
            }
        });
        return binding.getRoot();
    }

    /**
     * The pivot is the view's center (0.5 relative on both axes). Each leg takes time ms, and
     * REVERSE makes the rotation swing back and forth without end. startAnimation replaces
     * whatever animation the view already had, which is how the delayed runnables change the
     * duration.
     */
    private void startRotation(LottieAnimationView rotateImage, float radians1, float radians2, long time) {
        Animation rotate = new RotateAnimation(radians1, radians2,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);
        rotate.setDuration(time);
        rotate.setRepeatCount(Animation.INFINITE); // Loop indefinitely
        rotate.setRepeatMode(Animation.REVERSE);
        rotate.setInterpolator(new LinearInterpolator());
        rotateImage.startAnimation(rotate); // Start animation
    }
    /**
     * hexCode is a color resource id, not a color value. Lottie calls getValue for every frame,
     * and each call resolves the color and builds a new SRC_ATOP filter, which keeps each shape's
     * alpha but paints it in the tint color.
     */
    private void tintImage(LottieAnimationView animationView, int hexCode) {
        // Add a value callback for all nodes in the animation with the wildcard "**".
        // This allows you to apply a tint to the entire composition.
        animationView.addValueCallback(
                new KeyPath("**"), // Target all nodes
                LottieProperty.COLOR_FILTER, // Set the color filter property
                new SimpleLottieValueCallback<ColorFilter>() {
                    @Override
                    public ColorFilter getValue(LottieFrameInfo<ColorFilter> frameInfo) {
                        // Return a PorterDuffColorFilter to tint the animation
                        return new PorterDuffColorFilter(getResources().getColor(hexCode), PorterDuff.Mode.SRC_ATOP);
                    }
                });
    }


    /**
     * "FriendId" is read from the host's intent and defaults to 0 if it is missing. The same id
     * becomes the single opponent and is also stored in preferences as the friend in the call.
     */
    private void startCallSession() {
        List<Integer> opponentsList = new ArrayList<>();
        opponentsList.add(getActivity().getIntent().getIntExtra("FriendId", 0));

        HelloUserPreferences.getInstance().setHelloFriendInCallId(getActivity().getIntent().getIntExtra("FriendId", 0));

        // All values in the map are strings: is_vip becomes "true" or "false", and the numeric
        // fields are converted with String.valueOf. The map travels with startCall as the call's
        // user info.
        Map<String, String> userInfo = new HashMap<>();

        userInfo.put("city", HelloUserPreferences.getInstance().getHelloUserCityPreferences());
        userInfo.put("country", HelloUserPreferences.getInstance().getHelloUserCountryPreferences());
        userInfo.put("user_id", String.valueOf(HelloUserPreferences.getInstance().getHelloUserId()));
        userInfo.put("username", HelloUserPreferences.getInstance().getHelloUserUsernamePreferences());
        userInfo.put("is_vip", String.valueOf(HelloUserPreferences.getInstance().hasPurchase()));
        userInfo.put("gender", String.valueOf(HelloUserPreferences.getInstance().getHelloUserGenderPreferences()));
        userInfo.put("call_type", "call_type_friend");

        HelloUserPreferences.getInstance().setHelloFriendInCallUsername(activity.getFriendName());

        // The session is stored in a static field of RingingMyFriendActivity, so the activity and
        // later fragments such as the on-call one work with the same session.
        RingingMyFriendActivity.currentSession = QBRTCClient.getInstance(getActivity())
                .createNewSessionWithOpponents(opponentsList,
                        QBRTCTypes.QBConferenceType.QB_CONFERENCE_TYPE_VIDEO);

        RingingMyFriendActivity.currentSession.startCall(userInfo);
    }


    @Override
    public void onDestroyView() {
        // Removing the listener here stops it from writing to a binding whose views have been torn
        // down.
        systemMessagesManager.removeSystemMessageListener(systemMessageListener);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    /**
     * Response 3 swaps in the on-call fragment. Responses 1, 2 and 4 show the busy text, then hang
     * up 1000 ms later so the user can read it. Any other response only gets logged.
     */
    @Subscribe
    public void onEvent(SessionCallbackEvent event) {

        Utils.logDebug("ContentValues", "session received is: " + event.getSession().getSessionID());
        if (event.getResponse() == 3) {
            activity.replaceWithFriendOnCallFragment();
        }
        if (event.getResponse() == 1 || event.getResponse() == 2 || event.getResponse() == 4) {
            binding.ringingTextView.setText(R.string.busy);
            Handler hangUpHandler = new Handler();
            hangUpHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.hangUp(Boolean.FALSE);
                }
            }, 1000);

        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // The sound starts on every resume, so it plays again when the user comes back to this
        // screen.
        SoundUtils.playSound(R.raw.calling_friends, true);
    }



    @Override
    public void onStart() {
        super.onStart();
    }


}
