// Stand-in for the unserved Google Analytics Tracker (play-services-analytics): hits are accepted and dropped, as with no analytics service.
package com.google.android.gms.analytics;

import java.util.Map;

/** Got from {@link GoogleAnalytics#newTracker}; the app calls {@link #send(Map)} (Utils.trackEvent). */
public class Tracker {

    private final String trackingId;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    /** There is no analytics service to dispatch to: the hit is checked and dropped. */
    public void send(Map<String, String> params) {
        if (params == null) {
            throw new NullPointerException("params");
        }
    }
}
