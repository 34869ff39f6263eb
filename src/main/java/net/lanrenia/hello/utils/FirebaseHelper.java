/*
 * One static helper that turns a screen name into a Firebase screen_view event.
 */
package net.lanrenia.hello.utils;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Reports screen views to Firebase Analytics under the "HScreen..." names the screens use.
 */
public class FirebaseHelper {

    /**
     * Logs a screen_view event. The screen class defaults to the activity's class name when
     * screenClass is null; nothing is logged without an analytics instance.
     */
    public static void setScreen(FirebaseAnalytics firebaseAnalytics, Activity activity, String screenName, String screenClass) {
        if (firebaseAnalytics == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        // An explicit screenClass takes priority over the activity; with neither, the event
        // carries only the screen name.
        if (screenClass != null) {
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass);
        } else if (activity != null) {
            // getSimpleName drops the package, so only the bare class name is reported.
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, activity.getClass().getSimpleName());
        }
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }
}
