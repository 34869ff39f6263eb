/*
 * Handles the server's answer to a delete-account request started by DeleteAccountClickListener,
 * reaching the account screen through that listener's activity field. On success it clears
 * notifications, disables push notifications and logs out of the chat service. It then signs out
 * through the authentication manager and restarts at the login screen. On a 401 it signs out and
 * restarts the same way while still showing an error toast. Other failures and network errors only
 * show the toast.
 */
package net.lanrenia.hello.activities;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.quickblox.auth.session.QBSettings;
import com.quickblox.chat.QBChatService;

import kotlin.Unit;

import net.lanrenia.hello.utils.Utils;

import org.jivesoftware.smack.SmackException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The raw Callback type means the response body is never read; only the status matters.
 */
class DeleteAccountCallback implements Callback {

  final DeleteAccountClickListener clickListener;

  DeleteAccountCallback(DeleteAccountClickListener clickListener) {
    this.clickListener = clickListener;
  }

  @Override
  public void onFailure(Call call, Throwable t) {
    Toast.makeText(clickListener.activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onResponse(Call call, Response response) {
    // isSuccessful is true for any 2xx status.
    if (response.isSuccessful()) {
      Utils.notificationNull();
      QBSettings.getInstance().setEnablePushNotification(false);
      QBChatService qbChatService = QBChatService.getInstance();
      // A NotConnectedException means there is no live chat connection. The stack trace is printed
      // and clean-up continues to the sign-out.
      try {
        qbChatService.logout();
      } catch (SmackException.NotConnectedException e) {
        e.printStackTrace();
      }

      AuthenticationManager.INSTANCE.logOut(clickListener.activity.getSharedPreferences("qb", Context.MODE_PRIVATE), this::logOutAfterDelete);
    }
    else {
      // Any other failing status, such as 500, only shows the toast, and the user stays signed in.
      if (response.code() == 401) {
        AuthenticationManager.INSTANCE.logOut(clickListener.activity.getSharedPreferences("qb", Context.MODE_PRIVATE), this::logOutAfterUnauthorized);
      }
      Toast.makeText(clickListener.activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Runs once the sign-out completes. finishAffinity together with the NEW_TASK | CLEAR_TASK flags
   * leaves LoginActivity as the only activity in the task.
   */
  private Unit logOutAfterDelete(Boolean aBoolean) {
    clickListener.activity.finishAffinity();
    Intent intent = new Intent(clickListener.activity, LoginActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    clickListener.activity.startActivity(intent);
    return null;
  }

  private Unit logOutAfterUnauthorized(Boolean aBoolean) {
    clickListener.activity.finishAffinity();
    Intent intent = new Intent(clickListener.activity, LoginActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    clickListener.activity.startActivity(intent);
    return null;
  }
}
