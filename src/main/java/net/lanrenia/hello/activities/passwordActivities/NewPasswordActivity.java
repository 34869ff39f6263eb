/*
 * Takes a new password twice, checks both fields, and sends the change to the server along with
 * the stored current password. On success it saves the new password locally, fires a separate
 * migration request whose outcome only sets the first-time-open flag, sets result 0 for the caller
 * and logs in again with the new password. A failed re-login logs out and restarts at
 * LoginActivity in a fresh task. CurrentPasswordActicity reads the result code: 0 closes it too,
 * while the back arrow's 13 leaves it open.
 */
package net.lanrenia.hello.activities.passwordActivities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.snackbar.Snackbar;

import kotlin.Unit;

import net.lanrenia.hello.R;
import net.lanrenia.hello.activities.AuthenticationManager;
import net.lanrenia.hello.activities.LoginActivity;
import net.lanrenia.hello.databinding.ActivityNewPasswordBinding;
import net.lanrenia.hello.models.preferences.HelloUserPreferences;
import net.lanrenia.hello.services.HelloApi;
import net.lanrenia.hello.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewPasswordActivity extends AppCompatActivity {

    ActivityNewPasswordBinding binding;
    /**
     * Same lookup as in CurrentPasswordActicity: the status bar height in pixels, or 0 when the
     * dimension is not found, used as top padding so content starts below the bar.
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
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_password);
        binding.mainLayout.setPadding(0 , getStatusBarHeight() ,0 ,0);

        // back arrow closes the screen
        binding.imageViewback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Sets 13 before going back so the caller sees a code other than 0 and stays open.
                setResult(13 , intent);
                onBackPressed();
            }
        });

        // click to finish button
        binding.finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields must make Utils.passwordChar return false, with 8 passed in; if
                // either returns true, the at-least-8-characters message is shown and nothing is
                // sent.
                if (!Utils.passwordChar(binding.currentPassword  , 8) && !Utils.passwordChar(binding.confirmPassword  , 8))
                {
                    // The two fields must match exactly; the text of confirmPassword is what is
                    // then sent and stored.
                    if (binding.currentPassword.getText().toString().equals(binding.confirmPassword.getText().toString())){

                        // Arguments in order: the two stored custom ids, the old password from
                        // preferences and the new one. Preferences still hold the old password
                        // here, which is why the local update waits for a successful response.
                        HelloApi.Factory.getInstance().changePassword(HelloUserPreferences.getInstance().getHelloUserCustomId() ,
                                HelloUserPreferences.getInstance().getHelloUserBasicCustomId() ,
                                HelloUserPreferences.getInstance().getHelloUserPasswordPreferences() ,
                                binding.confirmPassword.getText().toString()).enqueue(new Callback() {
                                    @Override
                                    public void onResponse(Call call, Response response) {
                                        if (response.isSuccessful())
                                        {
                                            Toast.makeText(NewPasswordActivity.this, "Success!", Toast.LENGTH_SHORT).show();
                                            Intent intent = new Intent();
                                            // Saved only once the server accepts the change, so a
                                            // rejected request leaves the old password in place
                                            // for the next attempt.
                                            HelloUserPreferences.getInstance().setHelloUserPasswordPreferences(binding.confirmPassword.getText().toString());

                                            // Fired without waiting: login below starts at once,
                                            // so the two requests run side by side and neither
                                            // outcome depends on the other. Its only effect is on
                                            // the first-time-open flag.
                                            HelloApi.HelloMigrationFactory.getInstance().
                                                    changePasswordMigration(HelloUserPreferences.getInstance().getHelloUserUsernamePreferences() , binding.confirmPassword.getText().toString(),
                                                            HelloUserPreferences.getInstance().getHelloUserEmailPreferences() ,
                                                            String.valueOf(HelloUserPreferences.getInstance().getHelloUserId()) ,"android" , HelloUserPreferences.getInstance().getHelloUserGenderPreferences())
                                                    .enqueue(new Callback() {
                                                        @Override
                                                        public void onResponse(Call call, Response response) {
                                                            if (response != null) {
                                                                // Code 0 leaves the flag unchanged; 200 or 204 sets
                                                                // it true; any other status, e.g. 500, sets it
                                                                // false, as does a network failure in onFailure.
                                                                if (response.code() == 0) {
                                                                } else if (response.code() == 204 || response.code() == 200) {
                                                                    HelloUserPreferences.getInstance().setHelloFirstTimeOpen(true);
                                                                } else {
                                                                    HelloUserPreferences.getInstance().setHelloFirstTimeOpen(false);
                                                                }
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailure(Call call, Throwable t) {
                                                            HelloUserPreferences.getInstance().setHelloFirstTimeOpen(false);

                                                        }
                                                    });

                                            // Set before login completes so that when finish()
                                            // closes this screen, CurrentPasswordActicity receives
                                            // 0 and finishes too.
                                            setResult( 0 , intent);

                                            // Re-authenticates with the stored username and the
                                            // new password, passing false as the third argument;
                                            // on success this screen finishes.
                                            AuthenticationManager.INSTANCE.login(HelloUserPreferences.getInstance().getHelloUserUsernamePreferences(), binding.confirmPassword.getText().toString(), false, success -> {
                                                if (success) {
                                                    finish();
                                                } else {
                                                    // If re-login fails, logout runs against the qb
                                                    // preferences file; finishAffinity closes this
                                                    // task's activities and the NEW_TASK and CLEAR_TASK
                                                    // flags start LoginActivity in an empty task so back
                                                    // cannot return here.
                                                    AuthenticationManager.INSTANCE.logOut(NewPasswordActivity.this.getSharedPreferences("qb", Context.MODE_PRIVATE), navigateToLogin -> {
                                                        finishAffinity();
                                                        Intent intent_login = new Intent(NewPasswordActivity.this, LoginActivity.class);
                                                        intent_login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                        startActivity(intent_login);
                                                        // Returning null satisfies the Kotlin callback's
                                                        // Unit return type when written in Java.
                                                        return null;
                                                    });
                                                }
                                                return null;
                                            });


                                        }else {
                                            // A non-2xx reply keeps the user on this screen with
                                            // both fields still filled so they can retry.
                                            Toast.makeText(NewPasswordActivity.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call call, Throwable t) {
                                        // Reached on network or conversion errors, not on HTTP
                                        // error codes, which arrive in onResponse.
                                        Snackbar.make( binding.mainLayout ,"Server Error ...!" , Snackbar.LENGTH_LONG).show();

                                    }
                                });

                    }else {
                        Snackbar.make( binding.mainLayout ,getString(R.string.new_password_confirmation) , Snackbar.LENGTH_LONG).show();
                    }
                }else {
                    Snackbar.make( binding.mainLayout ,getString(R.string.your_password_should_be_at_least_8_characters) , Snackbar.LENGTH_LONG).show();
                }
            }
        });
    }
}
