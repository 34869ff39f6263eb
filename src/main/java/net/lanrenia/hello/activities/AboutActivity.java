/*
 * Shows an app information screen and wires each row to an action. On creation it records a screen
 * view with two analytics helpers and inflates its layout through data binding. Three rows open
 * web pages in a custom tab through one shared helper. One row starts an email chooser prefilled
 * with the user's id, and the back image behaves like the system back key. The status bar height
 * is applied as top padding so the header starts below the status bar.
 */
package net.lanrenia.hello.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.firebase.analytics.FirebaseAnalytics;

import net.lanrenia.hello.HelloApplication;
import net.lanrenia.hello.R;
import net.lanrenia.hello.databinding.ActivityAboutBinding;
import net.lanrenia.hello.helpers.ChromeCustomTabHelper;
import net.lanrenia.hello.models.preferences.HelloUserPreferences;
import net.lanrenia.hello.utils.FirebaseHelper;
import net.lanrenia.hello.utils.Utils;

public class AboutActivity extends AppCompatActivity {

    ActivityAboutBinding binding;
    /**
     * One helper instance, created with the activity, serves all three link rows.
     */
    private ChromeCustomTabHelper customTabHelper = new ChromeCustomTabHelper();

    public HelloApplication getHelloApplication() {
        return (HelloApplication) getApplication();
    }

    /**
     * Looks up the platform's status bar height dimension by name. getIdentifier returns 0 when no
     * such resource exists, and then the method returns 0 and no padding is added.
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.trackScreenWithData("HScreenAboutProfile",null,getHelloApplication());

        FirebaseHelper.setScreen(FirebaseAnalytics.getInstance(this), this, "HScreenAboutProfile", null);

        // Must run before any listener is attached, because every view below is reached through
        // this binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_about);

        binding.termsOfService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customTabHelper.launchCustomTab(AboutActivity.this, "http://www.company.example/terms-and-conditions");
            }
        });

        binding.privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customTabHelper.launchCustomTab(AboutActivity.this, "http://www.company.example/privacy-policy/");
            }
        });

        binding.helpCenterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customTabHelper.launchCustomTab(AboutActivity.this, "https://company.example/support/");
            }
        });

        binding.imageViewback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.feedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email
                // addresses.
                final Intent emailIntent = new Intent(Intent.ACTION_SENDTO,
                        Uri.fromParts("mailto", "support@company.example", null));
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Costumer contact");
                // The body is the stored user id converted with String.valueOf, so a numeric id
                // arrives as plain text.
                emailIntent.putExtra(Intent.EXTRA_TEXT, String.valueOf(HelloUserPreferences.getInstance().getHelloUserId()));
                startActivity(Intent.createChooser(emailIntent, "Send email..."));
            }
        });

        // The version label is fixed text here and is not read from the package info.
        binding.usernameTextview.setText("4.9.5 (521)");
        // The top padding equals getStatusBarHeight(); for example, a 72-pixel status bar moves
        // the profile area down by 72 pixels.
        binding.profileLayout.setPadding(0, getStatusBarHeight(), 0, 0);
    }

}
