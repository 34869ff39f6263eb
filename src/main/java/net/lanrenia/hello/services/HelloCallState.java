/*
 * Four call states, with NONE as the idle value that the holder falls back to.
 */
package net.lanrenia.hello.services;

/**
 * What the app is busy with as far as calls go; MySessionCallbackListener uses it to decide
 * whether an incoming call may ring.
 */
public enum HelloCallState {
    NONE,
    MATCHMAKING_AUDIO,
    MATCHMAKING_VIDEO,
    FRIEND_CALL
}
