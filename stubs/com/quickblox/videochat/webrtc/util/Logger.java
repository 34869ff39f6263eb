// Stand-in for the unserved QuickBlox SDK: a tagged logger over android.util.Log.
package com.quickblox.videochat.webrtc.util;

import android.util.Log;

public class Logger {
    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static Logger getInstance(String tag) {
        return new Logger(tag);
    }

    public void d(String className, String message) { Log.d(tag, className + ": " + message); }
    public void i(String className, String message) { Log.i(tag, className + ": " + message); }
    public void w(String className, String message) { Log.w(tag, className + ": " + message); }
    public void e(String className, String message) { Log.e(tag, className + ": " + message); }
}
