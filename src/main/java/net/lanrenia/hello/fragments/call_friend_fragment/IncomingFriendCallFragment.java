/*
 * Shows the incoming side of a friend video call: the caller's name from preferences, a female
 * placeholder when the stored gender is exactly "FEMALE", and the same four staggered rotating
 * Lottie rings. Accepting needs the RECORD_AUDIO permission. When the system says a rationale is
 * due, a dialog can send the user to the app's settings. Otherwise a permission request runs, and
 * its result either accepts the call through the host activity and slides the stop button toward
 * the middle, or shows a toast. SessionCallbackEvent posts move to the on-call fragment on
 * response 3, or hang up a second later on 1, 2 and 4.
 */
package net.lanrenia.hello.fragments.call_friend_fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Random;

import net.lanrenia.hello.R;
import net.lanrenia.hello.activities.RingingMyFriendActivity;
import net.lanrenia.hello.databinding.ActivityIncomingFriendCallBinding;
import net.lanrenia.hello.events.SessionCallbackEvent;
import net.lanrenia.hello.models.preferences.HelloUserPreferences;
import net.lanrenia.hello.services.HelloCallState;
import net.lanrenia.hello.services.HelloCallStateHolder;
import net.lanrenia.hello.utils.FirebaseHelper;
import net.lanrenia.hello.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class IncomingFriendCallFragment extends Fragment {

    /**
     * Stays null until registerPermissionLauncher runs. The accept click assumes it has been set.
     */
    private ActivityResultLauncher permissionLauncher;
    private RingingMyFriendActivity activity;
    private ActivityIncomingFriendCallBinding binding;


    public static IncomingFriendCallFragment newInstance() {
        return new IncomingFriendCallFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FRIEND_CALL is set before any view exists, so the shared call state shows a friend call
        // as soon as this screen is created.
        HelloCallStateHolder.setState(HelloCallState.FRIEND_CALL);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_incoming_friend_call, container, false);


        // The host must be a RingingMyFriendActivity. acceptCall, rejectCall, hangUp and the
        // screen tracking all go through this reference.
        activity = (RingingMyFriendActivity) getActivity();
        // registerForActivityResult has to run before the fragment reaches STARTED. Calling it
        // from onCreateView satisfies that, and the null check keeps it to one registration when
        // the view is recreated.
        if (permissionLauncher == null) {
            registerPermissionLauncher();
        }

        // EventBus throws when the same subscriber registers twice, so the check lets the view be
        // recreated while only onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        Utils.trackScreenWithData("HScreenIncommingCallFriend", null,
                activity.getHelloApplication());
        FirebaseHelper.setScreen(FirebaseAnalytics.getInstance(getContext()), getActivity(), "HScreenIncommingCallFriend", null);

        // Only the exact string "FEMALE" swaps in the female placeholder. Any other value keeps
        // the image the layout sets.
        if (HelloUserPreferences.getInstance().getHelloStrangerGender().equals("FEMALE")) {
            binding.profileImageView.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_female_placeholder));

        }


        binding.acceptCallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rationale check returns true only after an earlier denial where the system
                // still allows asking again. On a first request, or after a permanent denial, the
                // launcher runs. If the permission is already granted, the launcher reports
                // granted without showing a prompt.
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        requireActivity(),
                        Manifest.permission.RECORD_AUDIO)) {

                    // Show rationale if permission was denied and the user can still be asked
                    showPermissionRationale();
                } else {
                    // Request the microphone permission
                    permissionLauncher.launch(Manifest.permission.RECORD_AUDIO);
                }

            }
        });

        binding.usernameTextView.setText(HelloUserPreferences.getInstance().getHelloFriendInCallUsername());


        binding.stopCallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.rejectCall();
            }


        });

        // The rotateImage and profileImageView calls run in that order, so the avatar ends on top
        // and rotateImage sits above the other rings.
        startRotations();
        binding.rotateImage.bringToFront();
        binding.profileImageView.bringToFront();
        return binding.getRoot();
    }

    /**
     * Both ends are inclusive: randomInt(2000, 3000) calls nextInt(1001) and adds 2000.
     */
    private int randomInt(int min, int max) {
        Random random = new Random();
        return random.nextInt((max - min) + 1) + min;
    }

    /**
     * hexCode is a color resource id. The per-frame callback looks up the color and tints every
     * Lottie node with SRC_ATOP, which keeps each shape's alpha.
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
     * The angles are in degrees. The view turns about its center, reverses at each end, and keeps
     * going forever. Any earlier animation on the view is replaced.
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
     * Fixed 120 s and 20 s rotations start at once. After 1–3.5 s, staggered per ring, each ring
     * gets a random 30–60 s rotation and starts Lottie playback at 0.2–0.5 speed.
     */
    private void startRotations() {

        tintImage(binding.rotateImage, R.color.hello_light_blue);
        tintImage(binding.rotateImage2, R.color.hello_orange);
        tintImage(binding.rotateImage3, R.color.hello_pink);

        startRotation(binding.rotateImage, 0, 360, 120000);
        startRotation(binding.rotateImage2, 70, 360, 120000);
        startRotation(binding.rotateImage3, 360, 120, 120000);
        startRotation(binding.rotateImage4, 360, 0, 20000);


        Handler firstHandler = new Handler();
        firstHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startRotation(binding.rotateImage, 0, 360, randomInt(30000, 60000));
                // For example, a random 480 gives a speed of 0.48, so this ring's Lottie frames
                // play at about half speed.
                binding.rotateImage.setSpeed(randomInt(200, 500) * 0.001f);
                binding.rotateImage.playAnimation();
            }
        }, randomInt(1000, 2000));

        Handler secondHandler = new Handler();
        secondHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 70 to 430 and 200 to 560 (in the next runnable) are full turns with different
                // starting angles, so the rings stay out of phase.
                startRotation(binding.rotateImage2, 70, 430, randomInt(30000, 60000));
                binding.rotateImage2.setSpeed(randomInt(200, 500) * 0.001f);
                binding.rotateImage2.playAnimation();
            }
        }, randomInt(1500, 2500));

        Handler thirdHandler = new Handler();
        thirdHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startRotation(binding.rotateImage3, 200, 560, randomInt(30000, 60000));
                binding.rotateImage3.setSpeed(randomInt(200, 500) * 0.001f);
                binding.rotateImage3.playAnimation();
            }
        }, randomInt(2000, 3000));

        Handler fourthHandler = new Handler();
        fourthHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startRotation(binding.rotateImage4, 360, 0, randomInt(30000, 60000));
                binding.rotateImage4.setSpeed(randomInt(200, 500) * 0.001f);
                binding.rotateImage4.playAnimation();
            }
        }, randomInt(2500, 3500));


    }

    /**
     * Response 3 opens the on-call fragment. Responses 1, 2 and 4 hang up after 1000 ms without
     * changing any label. All other responses do nothing.
     */
    @Subscribe
    public void onEvent(SessionCallbackEvent event) {

        if (event.getResponse() == 3) {
            activity.replaceWithFriendOnCallFragment();
        }
        if (event.getResponse() == 1 || event.getResponse() == 2 || event.getResponse() == 4) {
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
    public void onDestroy() {
        // Pairs with the guarded register in onCreateView. Until this runs, events can still
        // arrive while the view is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    /**
     * The RequestPermission contract hands a Boolean to onMicrophonePermissionResult. The call
     * must happen before the fragment reaches STARTED, which onCreateView satisfies.
     */
    private void registerPermissionLauncher() {
        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                isGranted -> onMicrophonePermissionResult(isGranted)
        );
    }


    /**
     * A null result counts as denied. On grant, the call is accepted first, then the stop button
     * slides by half the leftover space in buttonContainer. For example, a 600 px wide container
     * and a 150 px button give a translationX of 225 px. animate() starts by itself on the next
     * frame.
     */
    private void onMicrophonePermissionResult(Boolean isGranted) {
        if (isGranted != null && isGranted) {
            // Permission granted
            activity.acceptCall();

            binding.stopCallButton.animate()
                    .translationX((binding.buttonContainer.getWidth() - binding.stopCallButton.getWidth()) / 2f)
                    .translationY((binding.buttonContainer.getHeight() - binding.stopCallButton.getHeight()) / 2f)
                    .setInterpolator(new AccelerateInterpolator())
                    .setDuration(500);

            // INVISIBLE hides the accept button but keeps its space in the layout, so the
            // container's size does not change while the stop button is moving.
            binding.acceptCallButton.setVisibility(View.INVISIBLE);
        } else {
            // Permission denied
            Log.d("MicrophonePermissionCheck", "Denied");
            Toast.makeText(requireContext(), "You cannot use this feature without allowing microphone permissions", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Cancel only shows the denial toast. Settings opens the app's details screen; nothing here
     * watches for the return, so the user has to tap accept again.
     */
    private void showPermissionRationale() {
        new AlertDialog.Builder(requireContext())
                .setTitle("Permission Denied")
                .setMessage("To use this feature, enable microphone access in Settings.")
                .setPositiveButton("Settings", (dialog, which) -> openAppSettings(dialog, which))
                .setNegativeButton("Cancel", (dialog, which) -> showMicrophoneDeniedToast(dialog, which))
                .show();
    }

    private void openAppSettings(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package name is written out in full rather than read from the context. The dialog
        // and which arguments go unused.
        intent.setData(Uri.fromParts("package", "net.lanrenia.hello", null));
        startActivity(intent);
    }

    private void showMicrophoneDeniedToast(DialogInterface dialog, int which) {
        Toast.makeText(requireContext(), "You cannot use this feature without allowing microphone permissions", Toast.LENGTH_SHORT).show();
    }

}
