/*
 * Starts a plain view intent for the URL, so whichever app handles it opens the page. No custom
 * tab is set up.
 */
package net.lanrenia.hello.helpers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Opens a web page (terms, privacy, help) by handing a view intent for it to the system.
 */
public class ChromeCustomTabHelper {

    public void launchCustomTab(Activity activity, String url) {
        // Uri.parse does not validate the text; a null url throws NullPointerException here.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            // Only a missing handler is caught; any other exception from startActivity reaches the
            // caller.
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No browser on the device.
            Toast.makeText(activity, url, Toast.LENGTH_LONG).show();
        }
    }
}
