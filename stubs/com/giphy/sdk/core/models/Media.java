// Stand-in for the unserved Giphy SDK (com.giphy.sdk.core.models): a picked GIF, known by its id.
package com.giphy.sdk.core.models;

/** A GIF picked in the stand-in dialog; its URL is built from its id. */
public class Media {

    private final String id;

    public Media(String id) {
        if (id == null) {
            throw new NullPointerException("id");
        }
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /** The GIF's page on giphy.com. */
    public String getUrl() {
        return "https://giphy.com/gifs/" + id;
    }
}
