/*
 * Validates the two fields, shows a non-cancellable progress dialog, hands AuthenticationManager a
 * callback that toggles it, and then starts the login. The manager keeps that callback after this
 * screen is gone, so onDestroy takes it back if it is still the registered one. The static helpers
 * delete the app's cache directory recursively.
 */
package net.lanrenia.hello.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.lanrenia.hello.R;
import net.lanrenia.hello.databinding.ActivityLoginBinding;
import net.lanrenia.hello.utils.Utils;

/**
 * The login form: username or email and password. Log in goes through AuthenticationManager, which
 * opens MainActivity once the user is in; logout, account deletion and a failed session come back
 * here.
 */
public class LoginActivity extends AppCompatActivity {

    private ActivityLoginBinding binding;
    private Function1<Boolean, Unit> progressDialogCallback;

    /**
     * Deletes the app's cache directory and everything in it.
     */
    public static void deleteCache(Context context) {
        // Any exception is only printed, so callers never learn whether the cache is gone.
        try {
            deleteDir(context.getCacheDir());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes a file, or a directory with everything in it. Returns whether it is gone.
     */
    public static boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        }
        if (dir.isDirectory()) {
            // list() returns null when the directory cannot be read. Its children are then
            // skipped, and the delete below fails on a directory that is not empty.
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    // Children are deleted one by one and the walk stops at the first failure. If
                    // the second of three children fails, the first is already gone, the third is
                    // untouched and the directory stays.
                    if (!deleteDir(new File(dir, child))) {
                        return false;
                    }
                }
            }
        }
        // File.delete removes only files and empty directories, which is why the children go
        // first.
        return dir.delete();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);

        binding.loginButton.setOnClickListener(this::onLoginClick);
        binding.forgotPassword.setOnClickListener(v ->
                startActivity(new Intent(LoginActivity.this, ForgotPasswordActivity.class)));
        binding.imageViewback.setOnClickListener(v -> onBackPressed());
    }

    private void onLoginClick(View view) {
        // Empty fields are marked and nothing is sent.
        if (Utils.fieldEmpty(binding.userName)) {
            binding.userName.setError("Required");
            return;
        }
        if (Utils.fieldEmpty(binding.userPassword)) {
            binding.userPassword.setError("Required");
            return;
        }
        Utils.hideKeyboard(this, view);

        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait));
        // Not cancellable, so a back press or an outside touch cannot hide the dialog while the
        // request runs.
        progressDialog.setCancelable(false);
        progressDialog.show();
        progressDialogCallback = state -> {
            // The manager may call back after this screen is finishing; the dialog is then left
            // alone.
            if (isFinishing() || isDestroyed()) {
                return null;
            }
            if (state) {
                progressDialog.show();
            } else {
                progressDialog.dismiss();
            }
            return null;
        };
        AuthenticationManager.INSTANCE.setProgressDialogCallback(progressDialogCallback);

        // Only the name is trimmed; any spaces in the password are sent as typed.
        String name = binding.userName.getText().toString().trim();
        String password = binding.userPassword.getText().toString();
        AuthenticationManager.INSTANCE.login(name, password, true, success -> {
            // Only a failure dismisses the dialog here; on success this lambda does nothing.
            if (!success && !isFinishing()) {
                progressDialog.dismiss();
            }
            return null;
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The manager outlives this screen; it must not toggle a dialog of a destroyed activity.
        if (progressDialogCallback != null
                && AuthenticationManager.INSTANCE.getProgressDialogCallback() == progressDialogCallback) {
            // The check above compares by identity, so a callback that another screen registered
            // since then stays in place.
            AuthenticationManager.INSTANCE.setProgressDialogCallback(null);
        }
    }
}
