/*
 * Mutable public fields with no constructor; a new event starts with notFound false and every
 * string null.
 */
package net.lanrenia.hello.events;

/**
 * Posted when matchmaking found a user (or, with notFound set, gave up); the fields describe the
 * user found.
 */
public class FoundUserEvent {
    public boolean notFound;
    public String username;
    public String city;
    public String country;
}
