/*
 * Keeps one static call state for the whole process; the field is volatile so every thread sees
 * the latest write, and a null passed to setState is stored as NONE.
 */
package net.lanrenia.hello.services;

/**
 * Process-wide holder of the current HelloCallState; NONE until a call screen sets another state,
 * and again after reset().
 */
public class HelloCallStateHolder {

    private static volatile HelloCallState currentState = HelloCallState.NONE;

    public static HelloCallState getCurrentState() {
        return currentState;
    }

    public static void setState(HelloCallState state) {
        currentState = state == null ? HelloCallState.NONE : state;
    }

    public static void reset() {
        currentState = HelloCallState.NONE;
    }
}
