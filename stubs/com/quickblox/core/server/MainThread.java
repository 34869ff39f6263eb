// Stand-in for the unserved QuickBlox SDK: posts SDK callbacks to the main looper, as the SDK delivers them.
package com.quickblox.core.server;

import android.os.Handler;
import android.os.Looper;

public final class MainThread {
    private MainThread() {
    }

    private static Handler handler() {
        return new Handler(Looper.getMainLooper());
    }

    public static void post(Runnable r) {
        handler().post(r);
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        handler().postDelayed(r, delayMillis);
    }

    public static void cancel(Runnable r) {
        handler().removeCallbacks(r);
    }
}
