// Stand-in for the unserved Google Analytics SDK (play-services-analytics): the event hit builder Utils.trackEvent uses.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    private HitBuilders() {
    }

    /** Builds an event hit as a parameter map (measurement-protocol keys); null values are left out. */
    public static class EventBuilder {

        private final Map<String, String> params = new HashMap<>();

        public EventBuilder() {
            params.put("&t", "event");
        }

        public EventBuilder setCategory(String category) {
            return set("&ec", category);
        }

        public EventBuilder setAction(String action) {
            return set("&ea", action);
        }

        public EventBuilder setLabel(String label) {
            return set("&el", label);
        }

        private EventBuilder set(String key, String value) {
            if (value == null) {
                params.remove(key);
            } else {
                params.put(key, value);
            }
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(params);
        }
    }
}
