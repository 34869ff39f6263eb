// Stand-in for the unserved Giphy SDK (com.giphy.sdk.ui): the kind of content picked in the dialog.
package com.giphy.sdk.ui;

public enum GPHContentType {
    /**
     * Only gif exists here; the SDK's enum also has sticker, text and emoji kinds.
     */
    gif
}
