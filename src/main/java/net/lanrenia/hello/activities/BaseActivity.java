/*
 * Base activity that listens for in-app "new-push-event" broadcasts while it exists and offers
 * shared toast and snackbar helpers. The receiver is registered in onCreate and unregistered in
 * onDestroy, so a subclass overriding either method must call super to keep the pair balanced.
 * Received broadcasts are only logged with their message and sender extras.
 */
package net.lanrenia.hello.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

import net.lanrenia.hello.HelloApplication;
import net.lanrenia.hello.R;
import net.lanrenia.hello.chat.utils.ErrorUtils;

public class BaseActivity extends AppCompatActivity {

  private static final String TAG = "BaseActivity";

  /**
   * Reads the "message" and "from" string extras. A missing extra comes back as null and is logged
   * as the text "null".
   */
  private BroadcastReceiver pushReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      String message = intent.getStringExtra("message");
      String from = intent.getStringExtra("from");

      Log.i(TAG, "Receiving message: " + message + ", from " + from);
    }
  };

  public HelloApplication getHelloApplication() {
        return (HelloApplication) getApplication();
    }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    IntentFilter intentFilter = new IntentFilter("new-push-event");

    // From API 33 an export flag can be passed at registration. RECEIVER_NOT_EXPORTED keeps
    // broadcasts from other apps out, and older versions use the flagless overload.
    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU){
      registerReceiver(pushReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }else{
      registerReceiver(pushReceiver, intentFilter);
    }

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    unregisterReceiver(pushReceiver);
  }

  /**
   * Delegates to ErrorUtils with the view from getSnackbarAnchorView and a fixed retry label;
   * clickListener handles the retry action.
   */
  protected Snackbar showErrorSnackbar(@StringRes int resId, Exception e,
      View.OnClickListener clickListener) {
    return ErrorUtils.showSnackbar(this, getSnackbarAnchorView(), resId, e,
            R.string.retry, clickListener);
  }

  public void showToast(String message) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show();
  }

  /**
   * Returns null here. A subclass can override it to supply the view that showErrorSnackbar
   * anchors to.
   */
  protected View getSnackbarAnchorView() {
    return null;
  }
}
