// Stand-in for the unserved Google Analytics SDK (play-services-analytics): hands out Trackers that send nowhere.
package com.google.android.gms.analytics;

import android.content.Context;

/**
 * How an Application gets the {@link Tracker} its {@code getDefaultTracker()} returns:
 * {@code GoogleAnalytics.getInstance(context).newTracker(trackingId or R.xml config)}.
 */
public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (context == null) {
            throw new NullPointerException("context");
        }
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }

    /** A tracker configured from an XML resource; the resource is not read, since nothing is sent. */
    public Tracker newTracker(int configResId) {
        return new Tracker(null);
    }
}
