/*
 * Third sign-up step: checks the email format, then asks HelloApi whether the address is taken
 * before going on. A 200 reply stores the email in HelloUserPreferences and asks SignUpActivity to
 * show UserNamePasswordFragment; a 409 reply reports the email as existing; any other reply or a
 * network failure shows a generic message. Each outcome and each resume and destroy is logged
 * through SignUpAnalytics. The user-created callbacks show a snackbar on error, and a
 * basic-created success opens MainActivity in a fresh task.
 */
package net.lanrenia.hello.fragments.sign_up_fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.quickblox.customobjects.model.QBCustomObject;

import java.util.regex.Pattern;

import net.lanrenia.hello.R;
import net.lanrenia.hello.activities.MainActivity;
import net.lanrenia.hello.analytics.models.SignUpAnalytics;
import net.lanrenia.hello.databinding.FragmentEmailPasswordBinding;
import net.lanrenia.hello.models.preferences.HelloUserPreferences;
import net.lanrenia.hello.services.HelloApi;
import net.lanrenia.hello.utils.FirebaseHelper;
import net.lanrenia.hello.utils.Utils;
import net.lanrenia.hello.utils.callbacks.HelloUserCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmailPasswordFragment extends Fragment implements HelloUserCallback.HelloUserBasicCreatedCallback, HelloUserCallback.HelloUserCreatedCallback {
    private FragmentEmailPasswordBinding binding;
    private SignUpActivity signUpActivity;
    private boolean isValidEmail(String email) {
        String emailRegex = "^[\\w-']+(\\.[\\w-']+)*@([\\w\\-]+\\.)+[A-Z]{2,20}$";

        // CASE_INSENSITIVE lets the [A-Z] ending match lowercase domains too.
        Pattern pat = Pattern.compile(emailRegex, Pattern.CASE_INSENSITIVE);
        return pat.matcher(email).matches();
    }
    public EmailPasswordFragment() {
        // Required empty public constructor
    }

    public static EmailPasswordFragment newInstance() {
        EmailPasswordFragment fragment = new EmailPasswordFragment();
        return fragment;
    }

    /**
     * Emptiness is checked first so a blank field shows "Required" rather than "Invalid email!".
     */
    public boolean validateData() {

        if (Utils.fieldEmpty(binding.userEmail)) {
            binding.userEmail.setError("Required");
            return false;
        }

        if (!isValidEmail(binding.userEmail.getText().toString())) {
            binding.userEmail.setError("Invalid email!");
            return false;
        }


        return true;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_email_password, container, false);
        // The cast throws ClassCastException if this fragment is hosted by any activity other than
        // SignUpActivity.
        signUpActivity = (SignUpActivity) getActivity();

        FirebaseHelper.setScreen(FirebaseAnalytics.getInstance(requireContext()),requireActivity(),"HScreenSignupStep3",null);

        // Lets expressions in the layout refer to this fragment.
        binding.setFragment(this);
        binding.userEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        binding.imageViewback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity() returns null once the fragment is detached, so the back press is
                // skipped then.
                if (getActivity() != null)
                    getActivity().onBackPressed();

            }
        });
        binding.finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!validateData()) {
                    return;
                }
                // Dismissed in every callback branch below, so it never outlives the request.
                final ProgressDialog progressDialog = new ProgressDialog(getContext());
                progressDialog.setMessage(getContext().getString(R.string.please_wait));
                progressDialog.show();

                // Retrofit's enqueue runs the request off the main thread and, on Android,
                // delivers onResponse or onFailure on the main thread, where touching views is
                // allowed.
                HelloApi.Factory.getInstance().getUserByEmail(binding.userEmail.getText().toString()).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, Throwable e) {
                        Utils.trackScreenWithObject(new SignUpAnalytics(4,3,3,"Something Went Wrong. Check Your Internet Connection and try again later!"), getActivity());

                        progressDialog.dismiss();
                        Snackbar.make(binding.rootLayout, "Something Went Wrong. Check Your Internet Connection and try again later!", BaseTransientBottomBar.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        // Only 200 lets sign-up continue; 409 means the email is taken, and every
                        // other code falls to the generic error.
                        if (response.code() == 200) {
                            progressDialog.dismiss();
                            Utils.trackScreenWithObject(new SignUpAnalytics(3,3,3,null), getActivity());

                            // Saved before switching fragments so later steps read the confirmed
                            // address.
                            HelloUserPreferences.getInstance().setHelloUserEmailPreferences(binding.userEmail.getText().toString());

                            // Reads the activity again because the fragment may have been detached
                            // while the request was running.
                            SignUpActivity signUpActivity = (SignUpActivity) getActivity();
                            if (signUpActivity != null) {
                                signUpActivity.changeFragment(UserNamePasswordFragment.newInstance());
                            }

                        } else if (response.code() == 409) {
                            Utils.trackScreenWithObject(new SignUpAnalytics(4,3,3,"This Email does exist !"), getActivity());

                            progressDialog.dismiss();
                            Snackbar.make(binding.rootLayout, "This Email does exist !", BaseTransientBottomBar.LENGTH_LONG).show();
                        } else {
                            Utils.trackScreenWithObject(new SignUpAnalytics(4,3,3,"Something Went Wrong. Check Your Internet Connection and try again later!"), getActivity());

                            progressDialog.dismiss();
                            Snackbar.make(binding.rootLayout, "Something Went Wrong. Check Your Internet Connection and try again later!", BaseTransientBottomBar.LENGTH_LONG).show();
                        }
                    }
                });
            }
        });
        return binding.getRoot();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the event in onResume to record leaving this step.
        Utils.trackScreenWithObject(new SignUpAnalytics(2,3,25,null), getActivity());

    }

    @Override
    public void onHelloUserCreatedSuccess() {

    }

    @Override
    public void onHelloUserCreatedError(String message) {
        Snackbar.make(binding.getRoot(), "Something went wrong try again later!", BaseTransientBottomBar.LENGTH_LONG).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        Utils.trackScreenWithObject(new SignUpAnalytics(1,3,25,null), getActivity());

    }

    @Override
    public void onHelloUserBasicCreatedSuccess(QBCustomObject qbCustomObject) {
            // The flags clear the task, so back from MainActivity does not return to sign-up.
            Intent intent = new Intent(requireContext(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            // Ends the hosting sign-up activity after starting MainActivity.
            getActivity().finish();
    }

    @Override
    public void onHelloUserBasicCreatedError(String message) {
        Snackbar.make(binding.getRoot(), "Something went wrong try again later!", BaseTransientBottomBar.LENGTH_LONG).show();
    }
}
