/*
 * Shows short or long toasts from a plain string or a string resource id. All four entry points go
 * through one private method that uses the application instance as context, so no Activity is
 * needed.
 */
package net.lanrenia.hello.utils;

import android.widget.Toast;

import androidx.annotation.StringRes;

import net.lanrenia.hello.HelloApplication;

public class ToastUtils {

    /**
     * Toast.makeText needs a thread with a Looper, so callers should be on the main thread.
     */
    private static void showToast(String string, int d) {
        Toast.makeText(HelloApplication.getInstance(), string, d).show();
    }

    public static void longToast(String string) {
        showToast(string, Toast.LENGTH_LONG);
    }

    public static void shortToast(String string) {
        showToast(string, Toast.LENGTH_SHORT);
    }

    public static void longToast(@StringRes int stringId) {
        showToast(HelloApplication.getInstance().getString(stringId), Toast.LENGTH_LONG);
    }

    public static void shortToast(@StringRes int stringId) {
        showToast(HelloApplication.getInstance().getString(stringId), Toast.LENGTH_SHORT);
    }
}
