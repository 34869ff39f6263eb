/*
 * Builds a SignUpEvent analytics event from the state, the screen number, the API call count and
 * the error, holding them in public fields and in a map handed to setData; it adds no user
 * identity keys.
 */
package net.lanrenia.hello.analytics.models;

import java.util.HashMap;

import javax.annotation.Nullable;

import net.lanrenia.hello.analytics.EventAnalyticsInterface;

public class SignUpAnalytics extends EventAnalyticsInterface {

    public int state;
    public int screen;
    public int apiCalls;
    public String error;

    public SignUpAnalytics(String eventName, HashMap<String, Object> data) {
        super(eventName, data);
    }

    @Nullable
    public SignUpAnalytics(int state, int screen, int apiCalls, String error) {
        super("SignUpEvent", new HashMap<>());
        this.state = state;
        this.screen = screen;
        this.apiCalls = apiCalls;
        this.error = error;
        // Filled after super, which only gets an empty map.
        HashMap<String, Object> data = new HashMap<>();
        data.put("state", state);
        data.put("screen", screen);
        data.put("apiCalls", apiCalls);
        data.put("error", error);
        setData(data);
    }

}
