/*
 * Shows the signed-in user's account details from the shared user preferences and routes each row
 * to a follow-up action. Username, email, birthday and a city-and-country location are filled in
 * once in onCreate. The rows open the block list, the password flow, a log-out confirmation
 * dialog, or a delete-account dialog handled by DeleteAccountClickListener. Log-out shows a
 * progress dialog and asks the authentication manager to sign out with the "qb" preferences. Its
 * callback then clears the task and starts the login screen. Taps on the change-password row are
 * counted, and a long press after enough taps toggles event logging.
 */
package net.lanrenia.hello.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Unit;

import net.lanrenia.eventsLogger.EventsLogger;
import net.lanrenia.hello.HelloApplication;
import net.lanrenia.hello.R;
import net.lanrenia.hello.activities.passwordActivities.CurrentPasswordActicity;
import net.lanrenia.hello.databinding.ActivityAccountBinding;
import net.lanrenia.hello.models.preferences.HelloUserPreferences;
import net.lanrenia.hello.utils.FirebaseHelper;
import net.lanrenia.hello.utils.Utils;

public class AccountActivity extends AppCompatActivity {
  private ActivityAccountBinding binding;
  /**
   * Counts taps on the change-password row for the life of the activity. Nothing resets it, so
   * once it passes 3, every later long press toggles logging.
   */
  public Integer clickCount= 0;
  /**
   * Serves as a method-reference click listener; the view argument is ignored.
   */
  private void incrementClickCount(View view){
    clickCount=clickCount+1;
  }

  public HelloApplication getHelloApplication() {
        return (HelloApplication) getApplication();
    }
  public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
    /**
     * Opens the full-screen translucent log-out confirmation. The confirm button runs
     * onLogOutConfirmClick, and cancel only dismisses the dialog.
     */
    public void showDialog(Activity activity, String msg){
        try {
            final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.log_out_layout);
            Button button_log_out = (Button) dialog.findViewById(R.id.button_log_out);
            button_log_out.setOnClickListener(this::onLogOutConfirmClick);
            TextView tv_cancel = (TextView) dialog.findViewById(R.id.button_cancel);
            tv_cancel.setOnClickListener(v -> dialog.dismiss());
            dialog.show();

         } catch (Exception e) {
         }
     }
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_account);
    Utils.trackScreenWithData("HScreenSettingsProfile",null,getHelloApplication());
    FirebaseHelper.setScreen(FirebaseAnalytics.getInstance(this), this, "HScreenSettingsProfile", null);
    binding.usernameTextview.setText(HelloUserPreferences.getInstance().getHelloUserUsernamePreferences());
    binding.emailTextview.setText(HelloUserPreferences.getInstance().getHelloUserEmailPreferences());
    binding.birthdayTextview.setText(HelloUserPreferences.getInstance().getHelloUserBirthdayPreferences());
    // Joins city and country with a bare comma: "Lyon" and "France" become "Lyon,France".
    String hellouserCity=HelloUserPreferences.getInstance().getHelloUserCityPreferences()+","
            +HelloUserPreferences.getInstance().getHelloUserCountryPreferences() ;
    binding.locationTextview.setText(hellouserCity);
    binding.reportLayout.setOnClickListener(this::onReportLayoutClick);

    // Each tap adds one to clickCount.
    binding.changePasswordLayout.setOnClickListener(this::incrementClickCount);
    // A long press after more than three taps toggles the developer event logging
    binding.changePasswordLayout.setOnLongClickListener(new View.OnLongClickListener() {
      @Override public boolean onLongClick(View view) {
        // More than three means at least four taps first. After four taps a long press turns
        // logging on, and a second long press turns it off again because the count stays above 3.
        if ( clickCount>3){
          EventsLogger logger=EventsLogger.INSTANCE;
          logger.setAllowLogging(!logger.getAllowLogging());
          // Re-initialises the logger with the application after each toggle.
          logger.initEventsLogger(getApplication());
          String devMode = logger.getAllowLogging() ? "Allowd Dev mode" : "Disabled Dev Mode";
          Toast.makeText(AccountActivity.this, devMode, Toast.LENGTH_LONG).show();

        }
        // Returning false leaves the long press unconsumed, so Android also delivers a click when
        // the finger lifts, which adds one more to clickCount.
        return false;
      }
    });
    binding.profileLayout.setPadding(0, getStatusBarHeight(), 0, 0);
    AlertDialog.Builder alert = new AlertDialog.Builder(AccountActivity.this);

    binding.logOutLayout.setOnClickListener(this::onLogOutLayoutClick);

    // The listener keeps this activity so its dialog, the API callback and the post-logout
    // navigation can use it.
    binding.deleteAccountLayout.setOnClickListener(new DeleteAccountClickListener(this));
    binding.imageViewback.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });
    binding.passwordLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent=new Intent(AccountActivity.this, CurrentPasswordActicity.class);
        AccountActivity.this.startActivity(intent);
      }
    });
  }

  private void onLogOutLayoutClick(View view) {
      showDialog(this,"");
  }
  private void onLogOutConfirmClick(View dialog) {
    logOut();
  }

  /**
   * The progress dialog stays up until onLoggedOut dismisses it. The "qb" preferences file is the
   * same one the delete-account callback passes to the authentication manager.
   */
  private void logOut() {
    ProgressDialog progressDialog = new ProgressDialog(this);
    progressDialog.setMessage(getString(R.string.please_wait));
    progressDialog.show();
    SharedPreferences pref = getSharedPreferences("qb", MODE_PRIVATE);
    AuthenticationManager.INSTANCE
            .logOut(pref, bool -> onLoggedOut(progressDialog, bool));
  }

  /**
   * The authentication manager calls this with a Boolean result once sign-out finishes.
   * finishAffinity closes this activity and those below it in the task, and the NEW_TASK |
   * CLEAR_TASK flags leave LoginActivity as the only screen. The method returns null for the
   * Kotlin Unit callback type.
   */
  private Unit onLoggedOut(ProgressDialog progressDialog, Boolean aBoolean) {
    progressDialog.dismiss();
    finishAffinity();
    Intent intent = new Intent(AccountActivity.this, LoginActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(intent);
    return null;
  }

  private void onReportLayoutClick(View view) {
    Intent intent = new Intent(AccountActivity.this, BlockListActivity.class);
    startActivity(intent);
  }
}
