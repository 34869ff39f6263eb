/*
 * Base type for an analytics event that holds a name and a string-keyed data map, both set at
 * construction and replaceable through setters.
 */
package net.lanrenia.hello.analytics;

import java.util.HashMap;

public abstract class EventAnalyticsInterface {
    String name;
    HashMap data;

    public HashMap<String, Object> getData() {
        return data;
    }

    public String getName() {
        return name;
    }

    public void setData(HashMap<String, Object> data) {
        this.data = data;
    }

    public void setName(String name) {
        this.name = name;
    }


    public EventAnalyticsInterface(String name, HashMap<String, Object> data) {
        this.name = name;
        this.data = data;
    }
}
