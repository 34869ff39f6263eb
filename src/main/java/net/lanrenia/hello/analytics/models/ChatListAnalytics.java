/*
 * Builds a ChatListEvent analytics event: each argument goes into a public field and into a map
 * that also holds the current user's id, username and email from HelloUserPreferences. The other
 * constructor passes a given event name and map straight to the superclass.
 */
package net.lanrenia.hello.analytics.models;

import java.util.HashMap;

import javax.annotation.Nullable;

import net.lanrenia.hello.analytics.EventAnalyticsInterface;
import net.lanrenia.hello.models.preferences.HelloUserPreferences;

public class ChatListAnalytics extends EventAnalyticsInterface {

    public int state;
    public int apiCalls;
    public String error;
    public Integer friendCount;
    public Integer friendID;
    public int action;

    public ChatListAnalytics(String eventName, HashMap<String, Object> data) {
        super(eventName, data);
    }

    @Nullable
    public ChatListAnalytics(int state, int apiCalls, int action, String error, Integer friendCount, Integer friendID) {
        super("ChatListEvent", new HashMap<>());
        this.state = state;
        this.apiCalls = apiCalls;
        this.error = error;
        this.friendCount = friendCount;
        this.friendID = friendID;
        this.action = action;
        // The superclass constructor has to run first, so it gets an empty map and this filled map
        // is handed over through setData at the end; HashMap takes null values, so a null error,
        // friendCount or friendID becomes a null entry.
        HashMap<String, Object> data = new HashMap<>();
        data.put("userID", HelloUserPreferences.getInstance().getHelloUserId());
        data.put("username", HelloUserPreferences.getInstance().getHelloUserUsernamePreferences());
        data.put("email", HelloUserPreferences.getInstance().getHelloUserEmailPreferences());
        data.put("state", state);
        data.put("apiCalls", apiCalls);
        data.put("friendCount", friendCount);
        data.put("friendID", friendID);
        data.put("error", error);
        data.put("action", action);
        setData(data);
    }
}
