package net.lanrenia.hello.events;

/**
 * Posted when matchmaking found nobody, so the searching screen resets.
 */
public class NotFoundUserEvent {
}
