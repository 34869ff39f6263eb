// Stand-in for the unserved QuickBlox SDK: call timing settings (the answer time drives onUserNotAnswer / onUserNoActions).
package com.quickblox.videochat.webrtc;

public final class QBRTCConfig {
    private static volatile long answerTimeInterval = 60L;
    private static volatile long dialingTimeInterval = 5L;
    private static volatile int maxOpponentsCount = 10;
    private static volatile int disconnectTime = 10;
    private static volatile boolean debugEnabled;

    private QBRTCConfig() {
    }

    /** Seconds a call rings before it counts as not answered. */
    public static void setAnswerTimeInterval(long seconds) { answerTimeInterval = seconds; }
    public static long getAnswerTimeInterval() { return answerTimeInterval; }
    /**
     * The shown session code reads only the answer interval; the dialing interval, opponent limit,
     * disconnect time and debug flag are just stored and change nothing.
     */
    public static void setDialingTimeInterval(long seconds) { dialingTimeInterval = seconds; }
    public static long getDialingTimeInterval() { return dialingTimeInterval; }
    public static void setMaxOpponentsCount(Integer count) { maxOpponentsCount = count == null ? 10 : count; }
    public static Integer getMaxOpponentsCount() { return maxOpponentsCount; }
    public static void setDisconnectTime(Integer seconds) { disconnectTime = seconds == null ? 10 : seconds; }
    public static Integer getDisconnectTime() { return disconnectTime; }
    public static void setDebugEnabled(boolean enabled) { debugEnabled = enabled; }
    public static boolean isDebugEnabled() { return debugEnabled; }

    static void reset() {
        answerTimeInterval = 60L;
        dialingTimeInterval = 5L;
        maxOpponentsCount = 10;
        disconnectTime = 10;
        debugEnabled = false;
    }
}
