/*
 * Gates the password-change flow: the user retypes the current password, which is compared with
 * the one held in HelloUserPreferences, and only a match opens NewPasswordActivity for a result
 * under request code 100. When that screen returns result code 0, this one finishes as well, so
 * both leave the stack together; any other result leaves it open.
 */
package net.lanrenia.hello.activities.passwordActivities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.snackbar.Snackbar;

import net.lanrenia.hello.R;
import net.lanrenia.hello.databinding.ActivityCurrentPasswordBinding;
import net.lanrenia.hello.models.preferences.HelloUserPreferences;

public class CurrentPasswordActicity extends AppCompatActivity {

    ActivityCurrentPasswordBinding binding;
    /**
     * Reads the platform's status_bar_height dimension in pixels; getIdentifier returns 0 when the
     * resource is absent, so the method then returns 0 and no top padding is added.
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
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 0 is the code NewPasswordActivity sets after a successful change; its back arrow sets
        // 13, which keeps this screen showing.
        if (requestCode == 100 && resultCode == 0)
            finish();
         super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_current_password);
        binding.mainLayout.setPadding(0 , getStatusBarHeight() ,0 ,0);

        // back arrow closes the screen
        binding.imageViewback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // click to finish button
        binding.finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Exact, case-sensitive match against the stored password with no trimming, so a
                // trailing space counts as a mismatch.
                if (binding.password.getText().toString().equals(HelloUserPreferences.getInstance().getHelloUserPasswordPreferences())){
                    Intent intent = new Intent(CurrentPasswordActicity.this , NewPasswordActivity.class);
                    startActivityForResult(intent , 100);
                }else {
                    Snackbar.make( binding.mainLayout ,getString(R.string.password_you_have_incorrect) , Snackbar.LENGTH_LONG).show();
                }
            }
        });
    }
}
