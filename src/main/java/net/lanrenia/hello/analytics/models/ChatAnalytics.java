/*
 * Describes a chat analytics event. The full constructor keeps the state, action, call count,
 * friend count, friend id and error as fields and also puts them in a data map. That map also
 * carries the current user's id, username and email read from the stored preferences. The other
 * constructor passes a ready-made name and map straight to the base class.
 */
package net.lanrenia.hello.analytics.models;

import java.util.HashMap;

import javax.annotation.Nullable;

import net.lanrenia.hello.analytics.EventAnalyticsInterface;
import net.lanrenia.hello.models.preferences.HelloUserPreferences;

public class ChatAnalytics extends EventAnalyticsInterface {
    public int state;
    @Nullable
    public Integer apiCalls;
    public String error;
    public Integer friendCount;
    public Integer friendID;
    public int action;

    public ChatAnalytics(String eventName, HashMap<String, Object> data) {
        super(eventName, data);
    }

    public ChatAnalytics(int state, @Nullable Integer apiCalls, int action, String error, Integer friendCount, Integer friendID) {
        // An empty map goes to the base class first because super must be the first statement;
        // setData then replaces it with the filled map.
        super("ChatEvent",  new HashMap<>() );
        this.state = state;
        this.apiCalls = apiCalls;
        this.error = error;
        this.friendCount = friendCount;
        this.friendID = friendID;
        this.action = action;

        HashMap<String, Object> data = new HashMap<>();

        data.put("userID", HelloUserPreferences.getInstance().getHelloUserId());
        data.put("username", HelloUserPreferences.getInstance().getHelloUserUsernamePreferences());
        data.put("email", HelloUserPreferences.getInstance().getHelloUserEmailPreferences());

        data.put("state", state);
        // HashMap accepts null values, so a null apiCalls, friend count, friend id or error is
        // stored as a key with a null value.
        data.put("apiCalls", apiCalls);
        data.put("friendCount",friendCount);
        data.put("friendID",friendID);
        data.put("error",error);
        data.put("action",action);

        setData(data);

    }
}
