/*
 * Shows the signed-in user's profile and settings, reading from and writing to
 * HelloUserPreferences. onCreate binds the layout and records the screen with analytics. It wires
 * the account, notification, about and back rows, and mirrors the sound and face-blur switches to
 * their preferences. It hides the top icon unless a purchase is recorded, then fills the text
 * fields and pads the layout below the status bar.
 */
package net.lanrenia.hello.activities;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.firebase.analytics.FirebaseAnalytics;

import net.lanrenia.hello.HelloApplication;
import net.lanrenia.hello.R;
import net.lanrenia.hello.databinding.ActivityProfileBinding;
import net.lanrenia.hello.models.preferences.HelloUserPreferences;
import net.lanrenia.hello.util.Utility;
import net.lanrenia.hello.utils.FirebaseHelper;
import net.lanrenia.hello.utils.Utils;

public class ProfileActivity extends AppCompatActivity {
    private ActivityProfileBinding binding;

    /**
     * The username appears in two views. The location joins city and country with a comma and no
     * space, so "Paris" and "France" show as "Paris,France".
     */
    private void updateUserInfo() {
        binding.usernameTextView.setText(HelloUserPreferences.getInstance().getHelloUserUsernamePreferences());
        binding.usernameTextview.setText(HelloUserPreferences.getInstance().getHelloUserUsernamePreferences());
        binding.emailTextVieww.setText(HelloUserPreferences.getInstance().getHelloUserEmailPreferences());
        binding.locationTextvieww.setText(HelloUserPreferences.getInstance().getHelloUserCityPreferences() + ","
                + HelloUserPreferences.getInstance().getHelloUserCountryPreferences());
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * The package is sent under both the "app_package"/"app_uid" keys and the platform's
     * EXTRA_APP_PACKAGE key, because older and newer Android settings screens read different
     * extras.
     */
    private void openNotificationSettings(View view) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        // NEW_TASK makes the system settings screen open in its own task instead of on top of this
        // one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("app_package", getPackageName());
        intent.putExtra("app_uid", getApplicationInfo().uid);
        intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
        startActivity(intent);
    }

    private void openAboutScreen(View view) {
        startActivity(new Intent(this, AboutActivity.class));
    }

    public HelloApplication getHelloApplication() {
        return (HelloApplication) getApplication();
    }

    /**
     * Resolves the status bar height by resource name. It falls back to 0, meaning no top padding,
     * when the dimension is not defined.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0)
            result = getResources().getDimensionPixelSize(resourceId);
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile);
        Utils.trackScreenWithData("HScreenProfile", null,
                getHelloApplication());
        FirebaseHelper.setScreen(FirebaseAnalytics.getInstance(this), this, "HScreenProfile", null);
        binding.accountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProfileActivity.this, AccountActivity.class);
                startActivity(intent);
            }
        });
        Utility.changePlaceholer(binding.profileCircleTextView, this);
        // Both switches get their stored state before their listeners are attached, so this
        // initial setChecked does not write the same value back to the preferences.
        binding.switchSound.setChecked(HelloUserPreferences.getInstance().getHelloSoundEffects());
        binding.faceSwitch.setChecked(HelloUserPreferences.getInstance().isCameraBlur());
        binding.switchSound.setOnCheckedChangeListener((view, isChecked) -> HelloUserPreferences.getInstance().setHelloSoundEffects(isChecked));
        binding.faceSwitch.setOnCheckedChangeListener((view, isChecked) -> HelloUserPreferences.getInstance().setBlurCamera(isChecked));
        // The top icon keeps its layout visibility only when a purchase is recorded.
        if (!HelloUserPreferences.getInstance().hasPurchase()) {
            binding.topIcon.setVisibility(View.GONE);
        }
        binding.imageViewback.setOnClickListener(view -> onBackClicked(view));
        binding.notificationLayout.setOnClickListener(view -> openNotificationSettings(view));
        binding.aboutLayout.setOnClickListener(view -> openAboutScreen(view));
        updateUserInfo();
        // The padding is applied last, pushing the whole profile layout below the status bar by
        // its measured height.
        binding.profileLayout.setPadding(0, getStatusBarHeight(), 0, 0);
    }

}
