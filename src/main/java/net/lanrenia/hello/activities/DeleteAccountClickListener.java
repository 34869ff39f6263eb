/*
 * Opens a full-screen confirmation dialog when the account screen's delete row is tapped. On
 * confirmation it sends a delete-account request built from the stored user identifiers and
 * credentials. The keep button only dismisses the dialog. DeleteAccountCallback handles the result
 * asynchronously, using the activity field held here.
 */
package net.lanrenia.hello.activities;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import net.lanrenia.hello.R;
import net.lanrenia.hello.models.preferences.HelloUserPreferences;
import net.lanrenia.hello.services.HelloApi;

class DeleteAccountClickListener implements View.OnClickListener {

  /**
   * DeleteAccountCallback reads this field for its toasts, its preferences and its navigation.
   */
  final AccountActivity activity;

  DeleteAccountClickListener(AccountActivity activity) {
    this.activity = activity;
  }

  /**
   * enqueue returns at once; the callback runs later, when the server answers or the call fails.
   */
  private void deleteAccount(View v) {
    HelloApi.Factory.getInstance().deleteAccount(
                    HelloUserPreferences.getInstance().getHelloUserCustomId(),
                    HelloUserPreferences.getInstance().getHelloUserBasicCustomId(),
                    HelloUserPreferences.getInstance().getHelloUserUsernamePreferences(),
                    HelloUserPreferences.getInstance().getHelloUserPasswordPreferences()
            )
            .enqueue(new DeleteAccountCallback(this));
  }

  @Override
  public void onClick(View view) {
    {
      final Dialog dialog = new Dialog(activity,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
      // Because the dialog is cancelable, back or an outside touch closes it without deleting
      // anything.
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); dialog.setCancelable(true);
      dialog.setContentView(R.layout.deactivate_account);
      TextView btn_deleteAccount = (TextView) dialog.findViewById(R.id.btnDeleteAccount);
      btn_deleteAccount.setOnClickListener(this::deleteAccount);

      AppCompatButton btn_keepAccount = (AppCompatButton) dialog.findViewById(R.id.btnKeepMyAccount);


      btn_keepAccount.setOnClickListener(v -> dialog.dismiss());
      dialog.show();
    }
  }
}
