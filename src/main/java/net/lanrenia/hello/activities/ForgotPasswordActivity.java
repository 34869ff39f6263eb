/*
 * Lets a user ask for a password reset by email. A tap on the finish button first checks the typed
 * address with Utils.isEmailValid, and only a valid address is passed to QBUsers.resetPassword,
 * which runs asynchronously. On success a confirmation is shown and the screen closes. A local
 * rejection and a server error both show the same "Invalid email" snackbar. The back image closes
 * the screen without sending any request.
 */
package net.lanrenia.hello.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.snackbar.Snackbar;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.users.QBUsers;

import net.lanrenia.hello.R;
import net.lanrenia.hello.databinding.ActivityForgotPasswordBinding;
import net.lanrenia.hello.utils.Utils;

public class ForgotPasswordActivity extends AppCompatActivity {
    /**
     * Assigned once in onCreate; every listener and callback reaches its views through this field.
     */
    ActivityForgotPasswordBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_forgot_password);
        binding.finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read twice, once here and once for the request, but both reads
                // happen in the same click, so they see the same text.
                if (Utils.isEmailValid(binding.userEmail.getText().toString())) {
                    QBUsers.resetPassword(binding.userEmail.getText().toString()).performAsync(new QBEntityCallback() {
                        @Override
                        public void onSuccess(Object o, Bundle bundle) {
                            // The untyped success result is cast to Void and passed on together
                            // with the bundle, though neither is used by the handler.
                            onResetPasswordSent((Void) o, bundle);
                        }

                        @Override
                        public void onError(QBResponseException e) {
                            // A server-side failure reuses the local validation message, so the
                            // user cannot tell the two cases apart.
                            Snackbar.make(binding.getRoot(), "Invalid email", Snackbar.LENGTH_LONG).show();

                        }

                        public void onResetPasswordSent(Void result, Bundle params) {
                            Snackbar.make(binding.getRoot(), "Check your email!", Snackbar.LENGTH_LONG).show();
                            // Closes the screen only after the reset request has succeeded, so a
                            // failed request leaves the user here to correct the address.
                            finish();
                        }
                    });
                }

                else {
                    Snackbar.make(binding.getRoot(), "Invalid email", Snackbar.LENGTH_LONG).show();
                }
            }
        });
        binding.imageViewback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
