/*
 * Builds a RandomCallEvent analytics event: the call state, action, API call count, error, country
 * and three timing values go into public fields and into a map that also carries the user id,
 * username and email from HelloUserPreferences. The other constructor passes a given name and map
 * straight to the superclass.
 */
package net.lanrenia.hello.analytics.models;

import java.util.HashMap;

import net.lanrenia.hello.analytics.EventAnalyticsInterface;
import net.lanrenia.hello.models.preferences.HelloUserPreferences;

public class RandomCallAnalytics extends EventAnalyticsInterface {

    public int state;
    public int action;
    public int apiCalls;
    public String error;
    public String country;
    public Double timeInCall;
    public Double rangeInCall;
    public Double callWaitingTime;

    public RandomCallAnalytics(String eventName, HashMap<String, Object> data) {
        super(eventName, data);
    }

    public RandomCallAnalytics(int state, int action, int apiCalls, String error, String country, Double timeInCall, Double rangeInCall, Double callWaitingTime) {
        super("RandomCallEvent", new HashMap<>());
        this.state = state;
        this.action = action;
        this.apiCalls = apiCalls;
        this.error = error;
        this.country = country;
        this.timeInCall = timeInCall;
        this.rangeInCall = rangeInCall;
        this.callWaitingTime = callWaitingTime;
        // Filled after super, which only receives an empty map; the timing values are boxed
        // Double, so any of them may be null and is stored as a null entry.
        HashMap<String, Object> data = new HashMap<>();
        // Identity is read from the preferences singleton at construction, so the event records
        // whatever values are stored there at that moment.
        data.put("userID", HelloUserPreferences.getInstance().getHelloUserId());
        data.put("username", HelloUserPreferences.getInstance().getHelloUserUsernamePreferences());
        data.put("email", HelloUserPreferences.getInstance().getHelloUserEmailPreferences());
        data.put("state", state);
        data.put("action", action);
        data.put("apiCalls", apiCalls);
        data.put("error", error);
        data.put("country", country);
        data.put("timeInCall", timeInCall);
        data.put("rangeInCall", rangeInCall);
        data.put("callWaitingTime", callWaitingTime);
        setData(data);
    }
}
