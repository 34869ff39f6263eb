/*
 * Shows the searching screen of a random call and switches it between "searching" and "user found"
 * as events arrive. The fragment is registered on the default EventBus from onCreate to onDestroy.
 * Found and not-found events are posted to the main looper before they touch the binding. Message
 * events fill an info banner that hides itself five seconds after the latest one. A
 * slow-connection event opens a blocking dialog whose OK button ends the activity. The static
 * IS_ACTIVE flag is true from onCreateView until onDetach.
 */
package net.lanrenia.hello.fragments.call_fragments;

import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Random;

import net.lanrenia.hello.HelloApplication;
import net.lanrenia.hello.R;
import net.lanrenia.hello.activities.MainActivity;
import net.lanrenia.hello.activities.RingingUserActivity;
import net.lanrenia.hello.databinding.FragmentCallingUserBinding;
import net.lanrenia.hello.events.FoundUserEvent;
import net.lanrenia.hello.events.MessageEvent;
import net.lanrenia.hello.events.NotFoundUserEvent;
import net.lanrenia.hello.events.SlowInternetConnectionEvent;
import net.lanrenia.hello.models.preferences.HelloUserPreferences;
import net.lanrenia.hello.utils.FirebaseHelper;
import net.lanrenia.hello.utils.SoundUtils;
import net.lanrenia.hello.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CallingUserFragment extends Fragment {

    /**
     * Static, so it is shared by every instance: set in onCreateView and cleared in onDetach.
     */
    public static boolean IS_ACTIVE;
    FragmentCallingUserBinding binding;
    public RingingUserActivity activity;
    /**
     * Set true only by a FoundUserEvent whose notFound is false, and reset by resetSearchingState;
     * while it is true the close button does nothing.
     */
    public boolean HAS_USER_DATA = false;
    /**
     * Created on the first showMessage call, which runs on the UI thread through runOnUiThread, so
     * it posts to the main looper.
     */
    private Handler infoHandler = null;
    /**
     * Kept in one field so showMessage can remove and repost the same instance, restarting the
     * five-second countdown.
     */
    private Runnable hideInfoRunnable = new Runnable() {
        @Override
        public void run() {
            binding.infoLayout.setVisibility(View.GONE);
        }
    };


    /**
     * Looks up the platform dimension by name; getIdentifier returns 0 when it is absent, so the
     * height stays 0.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    /**
     * Both ends are inclusive: for (200, 400), nextInt(201) gives 0..200, and adding 200 gives
     * 200..400.
     */
    private int randomInRange(int min, int max) {
        Random rand = new Random();
        int result = rand.nextInt((max - min) + 1) + min;
        return result;
    }

    /**
     * Sets the static MainActivity.callSessionEnum to 2 as a side effect of creating the fragment.
     */
    public static CallingUserFragment newInstance(RingingUserActivity activity) {
        CallingUserFragment ringingUserFragment = new CallingUserFragment();
        MainActivity.callSessionEnum = 2;
        // The activity is kept in a plain field and is not restored by the framework, so a
        // recreated fragment takes it from getActivity() in onCreateView.
        ringingUserFragment.activity = activity;
        return ringingUserFragment;
    }

    /**
     * The "**" key path matches every layer, so the whole animation is recoloured with SRC_ATOP;
     * the callback builds a new filter each time Lottie asks for a value.
     */
    private void tintLottieView(final LottieAnimationView lottieAnimationView, final int colorRes) {
        lottieAnimationView.addValueCallback(
                new KeyPath("**"),
                LottieProperty.COLOR_FILTER,
                new SimpleLottieValueCallback<ColorFilter>() {

                    @Override
                    public ColorFilter getValue(LottieFrameInfo<ColorFilter> frameInfo) {
                        return new PorterDuffColorFilter(getResources().getColor(colorRes), PorterDuff.Mode.SRC_ATOP);
                    }
                });
    }

    /**
     * Text is always set, but the icon and text colour are applied only while a context exists;
     * the banner hides five seconds after the latest message.
     */
    private void showMessage(MessageEvent messageEvent) {
        binding.infoLayout.setVisibility(View.VISIBLE);
        binding.txtMessage.setText(messageEvent.getMessage());

        if (getContext() != null) {
            binding.imgInfoIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), messageEvent.getIcon()));
            binding.txtMessage.setTextColor(ContextCompat.getColor(getContext(), messageEvent.getColor()));
        }

        // Cancelling the pending hide before reposting keeps an earlier timer from hiding a newer
        // message early.
        if (infoHandler == null) {
            infoHandler = new Handler();
        } else {
            infoHandler.removeCallbacks(hideInfoRunnable);
        }

        infoHandler.postDelayed(hideInfoRunnable, 5000);
    }

    /**
     * Tints three layers (rotateImage4 keeps its own colours) and starts slow rotations of 120 s,
     * or 20 s for rotateImage4. After staggered random delays each layer's rotation is replaced
     * with a 10–30 s one, and its Lottie playback starts at a random speed.
     */
    private void startRotationAnimations() {
        tintLottieView(binding.rotateImage, R.color.hello_light_blue);
        tintLottieView(binding.rotateImage2, R.color.hello_orange);
        tintLottieView(binding.rotateImage3, R.color.hello_pink);

        startRotation(binding.rotateImage, 0, 360, 120000);
        startRotation(binding.rotateImage2, 70, 360, 120000);
        startRotation(binding.rotateImage3, 360, 120, 120000);
        startRotation(binding.rotateImage4, 360, 0, 20000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startRotation(binding.rotateImage, 0, 360, randomInRange(10000, 30000));
                // For example, randomInRange(200, 500) returning 350 gives a playback speed of
                // 0.35; the range covers 0.2 to 0.5.
                binding.rotateImage.setSpeed(randomInRange(200, 500) * 0.001f);
                binding.rotateImage.playAnimation();
            }
        }, randomInRange(200, 400));


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 70 to 430 is a full 360-degree sweep starting from the 70-degree offset of the
                // first phase.
                startRotation(binding.rotateImage2, 70, 430, randomInRange(10000, 30000));
                binding.rotateImage2.setSpeed(randomInRange(200, 500) * 0.001f);
                binding.rotateImage2.playAnimation();
            }
        }, randomInRange(400, 600));


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 200 to 560 is also a 360-degree sweep, starting at 200 degrees.
                startRotation(binding.rotateImage3, 200, 560, randomInRange(10000, 30000));
                binding.rotateImage3.setSpeed(randomInRange(200, 500) * 0.001f);
                binding.rotateImage3.playAnimation();
            }
        }, randomInRange(800, 1000));


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startRotation(binding.rotateImage4, 360, 0, randomInRange(10000, 30000));
                // This layer uses a slower range, 100..300, so its speed is 0.1 to 0.3.
                binding.rotateImage4.setSpeed(randomInRange(100, 300) * 0.001f);
                binding.rotateImage4.playAnimation();
            }
        }, randomInRange(1000, 1200));


    }


    /**
     * Undoes what a found-user event sets, re-enabling the close button. Any exception here, such
     * as getString on a detached fragment, is printed and the remaining steps are skipped.
     */
    private void resetSearchingState() {
        try {
            binding.connectingLayout.setVisibility(View.GONE);
            binding.ringingTextView.setText(getString(R.string.searching_in));
            binding.txtCityCalling.setText(HelloUserPreferences.getInstance().getHelloUserLocalGlobalName());
            HAS_USER_DATA = false;
            binding.imgClose.setAlpha(1.0f);
            binding.imgClose.setClickable(true);
            binding.imgInfo.setAlpha(1.0f);
            binding.txtBadBehaviour.setAlpha(1.0f);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Pivots on the view's centre, half its width and height. With REVERSE and INFINITE it swings
     * back and forth between the two angles, so (360, 120) first turns backwards. startAnimation
     * replaces any rotation already running on that view.
     */
    private void startRotation(LottieAnimationView lottieAnimationView, float fromDeg, float toDeg, long duration) {
        Animation rotate = new RotateAnimation(
                fromDeg, toDeg,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        rotate.setDuration(duration);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setRepeatMode(Animation.REVERSE);
        LinearInterpolator interpolator = new LinearInterpolator();
        rotate.setInterpolator(interpolator);

        lottieAnimationView.startAnimation(rotate);
    }

    /**
     * The dialog is not cancelable, so the only way out is OK, which dismisses it and asks the
     * activity to stop processing calls and finish. With no context nothing is shown, and any
     * exception is logged.
     */
    private void showSlowConnectionDialog() {
        try {
            if (getContext() != null) {
                View modalbottomsheet = LayoutInflater.from(getContext()).inflate(R.layout.slow_connection_dialog, null, true);
                AlertDialog.Builder builder = new AlertDialog.Builder
                        (getContext(), android.R.style.Theme_Material_Light_NoActionBar_Fullscreen);
                builder.setView(modalbottomsheet);
                AlertDialog alert = builder.create();
                modalbottomsheet.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alert.dismiss();
                        activity.stopProcessingCallsAndFinish("slowInternet.ok.onClick < CallingUserFragment");
                    }
                });
                alert.setCancelable(false);
                if (alert.getWindow() != null) {
                    // Stretches the dialog window to fill the screen and paints it with the dialog
                    // background colour.
                    alert.getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
                    alert.getWindow().setBackgroundDrawable(
                            new ColorDrawable(ContextCompat.getColor(getContext(), R.color.dialog_background)));
                }
                alert.show();
            }
        } catch (Exception e) {
            Log.d("error", "error");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        IS_ACTIVE = true;
        if (activity == null) {
            activity = (RingingUserActivity) getActivity();
        }
        binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_calling_user, container, false);
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for the status and navigation bar colours
        // below to take effect.
        if (getActivity() != null) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getActivity().getResources().getColor(R.color.colorPrimaryDark));
            window.setNavigationBarColor(getActivity().getResources().getColor(R.color.transparent));
        }
        binding.txtCityCalling.setText(HelloUserPreferences.getInstance().getHelloUserLocalGlobalName());

        // A non-empty "message" argument is shown right away and also routed through onNewMessage,
        // so it gets a white colour, an icon and the five-second auto-hide.
        if (getArguments() != null) {
            String message = getArguments().getString("message");
            if (message != null && !message.isEmpty()) {
                binding.infoLayout.setVisibility(View.VISIBLE);
                binding.txtMessage.setText(message);
                onNewMessage(new MessageEvent(message,
                        R.color.white, R.drawable.ic_path_2959));
            }
        }

        // Top padding equal to the status bar height keeps the layout's content below the bar.
        binding.ringingRelativeLayout.setPadding(0, getStatusBarHeight(), 0, 0);

        binding.imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing is allowed only while no user has been found.
                if (!HAS_USER_DATA) {
                    activity.stopProcessingCallsAndFinish("endSearch.onClick < CallingUserFragment");
                }
            }
        });
        binding.lavActionBar.playAnimation();
        binding.pulsator.start();
        startRotationAnimations();
        // bringToFront puts these views above their siblings, so they draw over the rotating
        // layers.
        binding.stopCallButton.bringToFront();
        binding.rotateImage5.bringToFront();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels a pending banner hide so it cannot run after the fragment is destroyed.
        if (infoHandler != null) {
            infoHandler.removeCallbacks(hideInfoRunnable);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        IS_ACTIVE = false;
    }

    @Subscribe
    public void onEvent(final FoundUserEvent foundEvent) {
        Handler h = new Handler(Looper.getMainLooper());
        h.post(new Runnable() {
            public void run() {
                if (!foundEvent.notFound) {
                    HAS_USER_DATA = true;
                    binding.txtFirstnName.setText(foundEvent.username);
                    binding.ringingTextView.setText(R.string.user_found_in);
                    binding.txtCityCalling.setText(foundEvent.city + ", " + foundEvent.country);
                    binding.imgClose.setAlpha(0.5f);
                    binding.imgClose.setClickable(false);
                    binding.imgInfo.setAlpha(0.3f);
                    binding.txtBadBehaviour.setAlpha(0.3f);
                    binding.connectingLayout.setVisibility(View.VISIBLE);
                } else {
                    resetSearchingState();
                }
            }
        });
    }

    /**
     * Returns the screen to the searching state on the main thread.
     */
    @Subscribe
    public void onEvent(final NotFoundUserEvent notFoundEvent) {
        Handler h = new Handler(Looper.getMainLooper());
        h.post(new Runnable() {
            public void run() {
                resetSearchingState();
            }
        });
    }

    /**
     * requireActivity throws if the fragment is not attached when the event arrives.
     */
    @Subscribe
    public void onNewMessage(MessageEvent messageEvent) {
        requireActivity().runOnUiThread(() -> showMessage(messageEvent));
    }

    @Override
    public void onResume() {
        super.onResume();

        // The VIP badge is refreshed on every resume, so a purchase made while paused appears when
        // the fragment returns.
        if (HelloUserPreferences.getInstance().hasPurchase()) {
            binding.profileIcon.smallvip.setVisibility(View.VISIBLE);
        } else {
            binding.profileIcon.smallvip.setVisibility(View.GONE);
        }
        Utils.trackScreenWithData("HScreenCallingRandom", null, HelloApplication.getInstance());
        FirebaseHelper.setScreen(FirebaseAnalytics.getInstance(getContext()), getActivity(), "HScreenCallingRandom", null);
        // The calling sound is started again on every resume.
        SoundUtils.playSound(R.raw.calling, true);
    }

    /**
     * Uses the activity field, not getActivity(), to reach the UI thread for the dialog.
     */
    @Subscribe
    public void onSlowInternetConnection(SlowInternetConnectionEvent event) {
        activity.runOnUiThread (new Runnable() {
            @Override
            public void run() {
                showSlowConnectionDialog();
            }
        });
    }
}
