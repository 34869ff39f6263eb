/*
 * Builds a ShopEvent analytics event for a product: the state, product name, price, currency and
 * product type are kept in public fields and, together with the user's id, username and email from
 * HelloUserPreferences, in a map given to setData.
 */
package net.lanrenia.hello.analytics.models;

import java.util.HashMap;

import javax.annotation.Nullable;

import net.lanrenia.hello.analytics.EventAnalyticsInterface;
import net.lanrenia.hello.models.preferences.HelloUserPreferences;

public class ShopAnalytics extends EventAnalyticsInterface {

    public int state;
    public String productName;
    @Nullable
    public String price;
    public String currency;
    public int productType;

    public ShopAnalytics(String eventName, HashMap<String, Object> data) {
        super(eventName, data);
    }

    @Nullable
    public ShopAnalytics(int state, String productName, String price, String currency, int productType) {
        super("ShopEvent", new HashMap<>());
        this.state = state;
        this.productName = productName;
        this.price = price;
        this.currency = currency;
        this.productType = productType;
        HashMap<String, Object> data = new HashMap<>();
        // Identity values come from the preferences singleton at the moment the object is built.
        data.put("userID", HelloUserPreferences.getInstance().getHelloUserId());
        data.put("username", HelloUserPreferences.getInstance().getHelloUserUsernamePreferences());
        data.put("email", HelloUserPreferences.getInstance().getHelloUserEmailPreferences());
        data.put("state", state);
        data.put("productName", productName);
        // price is a String and its field is marked nullable; a null price stays in the map as a
        // null entry.
        data.put("price", price);
        data.put("currency", currency);
        data.put("productType", productType);
        setData(data);
    }
}
