/*
 * Sign-up screen that collects a username and password, checks them locally, and hands them to the
 * shared AuthenticationManager for registration. Tapping finish runs validateData, then a
 * character whitelist on the username. It then shows a progress dialog and gives the manager a
 * callback that shows or dismisses it, so the manager can drive the dialog while registering.
 * onDestroy removes that callback if it is still the installed one. The HelloUserCallback methods
 * show a snackbar on error, and on basic-user success they open MainActivity and close the sign-up
 * activity.
 */
package net.lanrenia.hello.fragments.sign_up_fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.quickblox.customobjects.model.QBCustomObject;

import net.lanrenia.hello.R;
import net.lanrenia.hello.activities.AuthenticationManager;
import net.lanrenia.hello.activities.MainActivity;
import net.lanrenia.hello.analytics.models.SignUpAnalytics;
import net.lanrenia.hello.databinding.FragmentUserNamePasswordBinding;
import net.lanrenia.hello.models.preferences.HelloUserPreferences;
import net.lanrenia.hello.utils.FirebaseHelper;
import net.lanrenia.hello.utils.Utils;
import net.lanrenia.hello.utils.callbacks.HelloUserCallback;

public class UserNamePasswordFragment extends Fragment implements HelloUserCallback.HelloUserBasicCreatedCallback, HelloUserCallback.HelloUserCreatedCallback {
    private FragmentUserNamePasswordBinding binding;
    private SignUpActivity signUpActivity;
    /**
     * Kept so onDestroy can tell, by identity, whether the manager still holds this screen's
     * callback; it is replaced on every valid finish tap.
     */
    private kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> progressDialogCallback;

    public UserNamePasswordFragment() {
        // Required empty public constructor
    }

    public static UserNamePasswordFragment newInstance() {
        UserNamePasswordFragment fragment = new UserNamePasswordFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_name_password, container, false);
        //------------FireBase Analytics start------------------//
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        FirebaseHelper.setScreen(mFirebaseAnalytics, getActivity(), "HScreenSignupStep4", null);
        //------------FireBase Analytics end------------------//
        signUpActivity = (SignUpActivity) getActivity();

        binding.imageViewback.setOnClickListener(v -> getActivity().onBackPressed());

        // Checks stop at the first failure: validateData first, then the whitelist, so an empty
        // username gets "Required" rather than the character message. The pattern alone would
        // accept an empty string, which validateData has already rejected.
        binding.finishButton.setOnClickListener(v -> {
            //Check if all field have valid data
            if (validateData()) {
                //data is valid
                if (binding.userName.getText().toString().matches("^[a-zA-Z0-9_.]*$")) {
                    // A new dialog is built on each valid tap, and the callback below captures it,
                    // so the manager toggles only the most recent one.
                    ProgressDialog progressDialog = new ProgressDialog(getContext());
                    progressDialog.setMessage(getContext().getString(R.string.please_wait));
                    progressDialog.show();
                    //Name has valid characters
                    progressDialogCallback = state -> {
                        if (state)
                            progressDialog.show();
                        else
                            progressDialog.dismiss();
                        return null;
                    };
                    AuthenticationManager.INSTANCE.setProgressDialogCallback(progressDialogCallback);

                    // The username is lowercased only here, after the whitelist ran on the typed
                    // text, so "Ann_1" passes the check and is registered as "ann_1".
                    AuthenticationManager.INSTANCE.register(
                            binding.userName.getText().toString().toLowerCase(),
                            binding.userPassword.getText().toString());
                    // Runs as soon as register returns, before any result arrives through the
                    // callbacks.
                    HelloUserPreferences.getInstance().setHelloUserLocalGlobal("All Countries");
                } else {
                    binding.userName.setError("Usernames can only use letters, numbers, underscores and periods.");
                }
            } else {
                //data is not valid so dont do anything for now
                return;
            }


        });
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The manager outlives this screen; it must not toggle a dialog of a destroyed activity.
        if (AuthenticationManager.INSTANCE.getProgressDialogCallback() == progressDialogCallback) {
            // Comparing by reference leaves alone a callback that another screen installed after
            // this one.
            AuthenticationManager.INSTANCE.setProgressDialogCallback(null);
        }
        // Pairs with onResume, which reports the same analytics object but with 1 instead of 2 as
        // the first argument.
        Utils.trackScreenWithObject(new SignUpAnalytics(2, 4, 25, null), getActivity());
    }

    @Override
    public void onHelloUserBasicCreatedError(String error) {
        Snackbar.make(binding.getRoot(), "Something went wrong try again later!", Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onHelloUserBasicCreatedSuccess(QBCustomObject qbCustomObject) {
        // Opens the main screen and finishes the host activity, so pressing back does not return
        // to sign-up.
        signUpActivity.startActivity(new Intent(signUpActivity, MainActivity.class));
        signUpActivity.finish();
    }

    @Override
    public void onHelloUserCreatedSuccess() {
    }

    @Override
    public void onHelloUserCreatedError(String error) {
        Snackbar.make(binding.getRoot(), "Something went wrong try again later!", Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        Utils.trackScreenWithObject(new SignUpAnalytics(1, 4, 25, null), getActivity());
    }

    /**
     * Returns false at the first failing check after setting that field's error, so each call
     * flags at most one field. Both length checks treat a true result from the Utils helper as a
     * failure. The username length is checked only after the password has passed.
     */
    public boolean validateData() {
        if (Utils.fieldEmpty(binding.userName)) {
            binding.userName.setError("Required");
            return false;
        }
        if (Utils.fieldEmpty(binding.userPassword)) {
            binding.userPassword.setError("Required");
            return false;
        }
        if (Utils.passwordChar(binding.userPassword, 8)) {
            binding.userPassword.setError("At least 8 characters!");
            return false;
        }
        if(Utils.usernameChar(binding.userName, 5)) {
            binding.userName.setError("At least 5 characters!");
            return false;
        }
        return true;
    }
}
