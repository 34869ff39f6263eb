// Stand-in for the unserved Giphy SDK (com.giphy.sdk.ui): the SDK entry object; no content service is contacted.
package com.giphy.sdk.ui;

import android.content.Context;

/** A Kotlin-style object: Java callers use {@code Giphy.INSTANCE.configure(context, apiKey)}. */
public final class Giphy {

    public static final Giphy INSTANCE = new Giphy();

    private volatile String apiKey;

    private Giphy() {
    }

    /** Keeps the key; the stand-in dialog needs no service, so nothing else happens. */
    public void configure(Context context, String apiKey) {
        if (context == null) {
            throw new NullPointerException("context");
        }
        this.apiKey = apiKey;
    }
}
