/*
 * Holds the user on an update prompt: the back key is ignored, and the only way on is updateClick,
 * which opens the app's store listing and finishes this activity.
 */
package net.lanrenia.hello.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import net.lanrenia.hello.R;
import net.lanrenia.hello.databinding.ActivityForceUpdateBinding;

public class ForceUpdateActivity extends AppCompatActivity {

    ActivityForceUpdateBinding binding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_force_update);


        Drawable background = binding.contentLayout.getBackground();

        // An alpha of 200 out of 255 makes the background about 78% opaque.
        background.setAlpha(200);
    }

    /**
     * The empty override makes the back key do nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * It is public with a single View parameter, the signature a layout's android:onClick
     * attribute requires.
     */
    public void updateClick(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=net.lanrenia.hello&hl=en")));
        finish();
    }
}
