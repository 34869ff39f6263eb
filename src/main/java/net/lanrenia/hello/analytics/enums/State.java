/*
 * Integer codes for the stages of finding and calling another user, from started through ringing
 * and inCall to failed and retry. The values run from 1 to 11 with None last.
 */
package net.lanrenia.hello.analytics.enums;

public class State {
    public static final int started = 1;
    public static final int stopped = 2;
    public static final int completed = 3;
    public static final int failed = 4;
    public static final int stoppedInsideCall = 5;
    public static final int ringing = 6;
    public static final int didFindUser = 7;
    public static final int inCall = 8;
    public static final int stoppedinRinging = 9;
    public static final int retryFindingUser = 10;
    public static final int None = 11;
}
