/*
 * Hosts the sign-up steps in the app_sign_up_frame container and starts with
 * FirstLastNameFragment. Later steps call changeFragment to replace the current step and push it
 * on the back stack, so back returns to the previous step.
 */
package net.lanrenia.hello.fragments.sign_up_fragments;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import net.lanrenia.hello.R;
import net.lanrenia.hello.activities.BaseActivity;

public class SignUpActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DataBindingUtil.setContentView(this, R.layout.activity_sign_up);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Not added to the back stack, so pressing back on the first step leaves the activity.
        fragmentTransaction.replace(R.id.app_sign_up_frame, FirstLastNameFragment.newInstance()).commit();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    /**
     * commit() after the state is saved throws IllegalStateException; commitAllowingStateLoss
     * avoids that, at the cost of losing the change if the activity is later restored from saved
     * state.
     */
    public void changeFragment(Fragment fragment){
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Every step is pushed under the same name "tag", so each back press undoes one replace.
        fragmentTransaction.replace(R.id.app_sign_up_frame, fragment).addToBackStack("tag");
        if (!fragmentManager.isStateSaved()) {
            fragmentTransaction.commit();
        } else {
            fragmentTransaction.commitAllowingStateLoss();
        }

    }
    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
