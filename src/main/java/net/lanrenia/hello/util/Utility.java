/*
 * Two static helpers: one relaxes the calling thread's strict-mode policy, the other picks a
 * gender placeholder image from the stored user profile.
 */
package net.lanrenia.hello.util;

import android.app.Activity;
import android.content.Context;
import android.os.StrictMode;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import net.lanrenia.hello.R;
import net.lanrenia.hello.models.preferences.HelloUserPreferences;

/**
 * Small helpers shared by the screens.
 */
public class Utility {

    /**
     * Lets the main thread run the few blocking calls the app makes there (the chat SDK's
     * synchronous login and logout), which the platform's strict mode would otherwise refuse.
     */
    public static void setSettingsStrategy(Activity activity) {
        // Applies only to the thread that calls it, and the activity argument is not used.
        // permitAll lifts every check of the thread policy, not only the network ones.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
    }

    /**
     * Shows the placeholder that matches the user's own gender: female for "FEMALE", male
     * otherwise. Does nothing without a context.
     */
    public static void changePlaceholer(ImageView imageView, Context context) {
        if (imageView == null || context == null) {
            return;
        }
        // The comparison ignores case. Calling equalsIgnoreCase on the literal accepts null, so a
        // null or unknown gender gets the male placeholder.
        if ("FEMALE".equalsIgnoreCase(HelloUserPreferences.getInstance().getHelloUserGenderPreferences())) {
            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_female_placeholder));
        } else {
            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_male_placeholder));
        }
    }
}
