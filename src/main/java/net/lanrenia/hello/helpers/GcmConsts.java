/*
 * String keys for a new push-event action and its message extra.
 */
package net.lanrenia.hello.helpers;

public interface GcmConsts {
    String ACTION_NEW_GCM_EVENT = "new-push-event";
    String EXTRA_GCM_MESSAGE = "message";
}
