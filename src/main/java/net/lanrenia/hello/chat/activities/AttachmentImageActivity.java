/*
 * Started through start with the image url as an extra. It loads that url with Glide into the
 * full-screen ImageView and hides the progress bar from Glide's listener when the load ends either
 * way. Glide.with(this) binds the request to this activity.
 */
package net.lanrenia.hello.chat.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import net.lanrenia.hello.R;
import net.lanrenia.hello.activities.BaseActivity;

/**
 * Shows a chat image attachment full screen. A tap on the image closes the screen.
 */
public class AttachmentImageActivity extends BaseActivity {

    private static final String EXTRA_URL = "url";

    /**
     * The url goes under EXTRA_URL, which onCreate reads back from the intent.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, AttachmentImageActivity.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attachment_image);
        ImageView imageView = findViewById(R.id.image_attachment_full);
        ProgressBar progressBar = findViewById(R.id.progress_attachment_full);
        imageView.setOnClickListener(v -> finish());

        String url = getIntent().getStringExtra(EXTRA_URL);
        // The progress bar stays until Glide reports the load finished or failed.
        Glide.with(this)
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                Target<Drawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        // Returning false lets Glide go on with its own failure handling for the
                        // target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        // Returning false lets Glide put the drawable into the ImageView; true
                        // would leave that to the listener, and the image would stay empty.
                        return false;
                    }
                })
                .into(imageView);
    }
}
