/*
 * An immutable value: the message text plus a colour resource id and a drawable resource id. The
 * annotations let lint check that callers pass ids of the right kind. All three are fixed at
 * construction and only read afterwards.
 */
package net.lanrenia.hello.events;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

/**
 * An information message for the searching screens, with its text colour and icon.
 */
public class MessageEvent {

    private final String message;
    @ColorRes
    private final int color;
    @DrawableRes
    private final int icon;

    public MessageEvent(String message, @ColorRes int color, @DrawableRes int icon) {
        this.message = message;
        this.color = color;
        this.icon = icon;
    }

    public String getMessage() {
        return message;
    }

    @ColorRes
    public int getColor() {
        return color;
    }

    @DrawableRes
    public int getIcon() {
        return icon;
    }
}
