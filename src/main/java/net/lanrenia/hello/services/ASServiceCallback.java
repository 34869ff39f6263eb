/*
 * Receives true when the version check succeeded, false otherwise.
 */
package net.lanrenia.hello.services;

public interface ASServiceCallback {
    void callbackStatus(boolean status);
}
