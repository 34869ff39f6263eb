/*
 * Builds a LoginEvent analytics event from the state, the API call count and the error, keeping
 * them in public fields and in a map handed to setData; unlike the chat, call and shop events, it
 * adds no user identity keys.
 */
package net.lanrenia.hello.analytics.models;

import java.util.HashMap;

import javax.annotation.Nullable;

import net.lanrenia.hello.analytics.EventAnalyticsInterface;

public class LoginAnalytics extends EventAnalyticsInterface {

    public int state;
    public int apiCalls;
    public String error;

    public LoginAnalytics(String eventName, HashMap<String, Object> data) {
        super(eventName, data);
    }

    @Nullable
    public LoginAnalytics(int state, int apiCalls, String error) {
        super("LoginEvent", new HashMap<>());
        this.state = state;
        this.apiCalls = apiCalls;
        this.error = error;
        HashMap<String, Object> data = new HashMap<>();
        data.put("state", state);
        data.put("apiCalls", apiCalls);
        data.put("error", error);
        setData(data);
    }
}
