/*
 * Holds two int constants for the calling states, enabled and disabled.
 */
package net.lanrenia.hello.utils.enums;

public class CallStateEnum {

    public static final int EnableCalling = 1;
    public static final int DisableCalling = 2;
}
