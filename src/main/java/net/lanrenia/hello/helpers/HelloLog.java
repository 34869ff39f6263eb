/*
 * Logs through android.util.Log under a fixed tag. e joins its two parts with a space, so
 * e("load", "timeout") logs "load timeout".
 */
package net.lanrenia.hello.helpers;

import android.util.Log;

/**
 * A logger bound to one tag.
 */
public class HelloLog {

    private final String tag;

    public HelloLog(String tag) {
        this.tag = tag;
    }

    public void d(String message) {
        Log.d(tag, message);
    }

    public void e(String message, String error) {
        Log.e(tag, message + " " + error);
    }
}
