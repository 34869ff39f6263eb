/*
 * Six integer sound codes, numbered 1 to 6 with no gaps and each distinct, so callers can switch
 * on them.
 */
package net.lanrenia.hello.models;

public class HelloSound {

    public static final int ALERT = 6;
    public static final int CALLING = 3;
    public static final int CALL_FRIEND = 5;
    public static final int CLICK = 1;
    public static final int END_SESSION = 4;
    public static final int INTRO = 2;
}
