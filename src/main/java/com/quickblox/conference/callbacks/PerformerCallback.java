/*
 * Static helpers that forward a result or an error to a callback only when the callback is not
 * null. An error is forwarded only when it is also not null, but success is forwarded even when
 * the result is null.
 */
package com.quickblox.conference.callbacks;

import com.quickblox.conference.WsException;

public class PerformerCallback {
    public static <T> void checkAndPerformError(WsException error,
            ConferenceEntityCallback<T> callback) {
        if (callback != null && error != null) {
            callback.onError(error);
        }
    }

    public static <T> void checkAndPerformSuccess(T successResult,
            ConferenceEntityCallback<T> callback) {
        if (callback != null) {
            callback.onSuccess(successResult);
        }
    }
}
