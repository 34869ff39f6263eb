/*
 * Keeps one Volley RequestQueue behind a lazily created singleton; addToRequestQueue and
 * getRequestQueue both use that queue, which is built from the application context.
 */
package net.lanrenia.hello.services;

import android.annotation.SuppressLint;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class MySingleton {
    @SuppressLint("StaticFieldLeak")
    private static MySingleton instance;
    private RequestQueue requestQueue;
    @SuppressLint("StaticFieldLeak")
    private Context context;

    private MySingleton(Context context) {
        this.context = context;
        requestQueue = getRequestQueue();

    }

    /**
     * Only the first call's Context is stored; once instance exists, later Context arguments are
     * ignored.
     */
    public static synchronized MySingleton getInstance(Context context) {
        if (instance == null) {
            instance = new MySingleton(context);
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // The constructor fills this on creation, so later calls return the same queue.
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }
}
