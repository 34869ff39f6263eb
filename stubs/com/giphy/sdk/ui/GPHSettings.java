// Stand-in for the unserved Giphy SDK (com.giphy.sdk.ui): the dialog settings (the app uses the defaults).
package com.giphy.sdk.ui;

public class GPHSettings {

    /**
     * Holds no options here; the SDK's settings carry grid type, theme and content types.
     */
    public GPHSettings() {
    }
}
