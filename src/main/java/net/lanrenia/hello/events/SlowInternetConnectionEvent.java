package net.lanrenia.hello.events;

/**
 * Posted when the connection is too slow for a call.
 */
public class SlowInternetConnectionEvent {
}
