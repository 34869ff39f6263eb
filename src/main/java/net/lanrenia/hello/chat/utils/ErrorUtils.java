/*
 * Builds an error snackbar whose text joins a string resource with an exception's message,
 * attaches an optional action button, shows it, and hands the instance back so the caller can
 * dismiss it later.
 */
package net.lanrenia.hello.chat.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.StringRes;

import com.google.android.material.snackbar.Snackbar;

/**
 * Shows errors to the user.
 */
public class ErrorUtils {

    /**
     * Only static helpers, so no instance is ever created.
     */
    private ErrorUtils() {
    }

    /**
     * Shows an indefinite snackbar with the message resource, followed by the exception's message
     * when it has one, and an action button that runs clickListener. With no anchor view the
     * activity's content view is used.
     */
    public static Snackbar showSnackbar(Activity activity, View anchor, @StringRes int errorMessage,
                                        Exception e, @StringRes int actionLabel,
                                        View.OnClickListener clickListener) {
        String error = e == null ? null : e.getMessage();
        String message = activity.getString(errorMessage);
        // TextUtils.isEmpty covers a null exception and a null or empty message alike, so the text
        // never ends in ": null". For example "Upload failed" plus "timeout" gives "Upload failed:
        // timeout".
        if (!TextUtils.isEmpty(error)) {
            message = message + ": " + error;
        }
        // Snackbar.make searches upward from this view for a parent to attach to, so any view
        // inside the activity serves as an anchor.
        View view = anchor != null ? anchor : activity.findViewById(android.R.id.content);
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE);
        // Without a listener the label is ignored, and because the snackbar is indefinite it stays
        // until the returned instance is dismissed.
        if (clickListener != null) {
            snackbar.setAction(actionLabel, clickListener);
        }
        snackbar.show();
        return snackbar;
    }
}
