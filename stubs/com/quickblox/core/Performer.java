// Stand-in for the unserved QuickBlox SDK: a request that runs against the in-process QBStubServer.
package com.quickblox.core;

import com.quickblox.core.exception.QBResponseException;

public interface Performer<T> {
    /** Runs the request later on the main looper and hands the outcome to the callback there. */
    void performAsync(QBEntityCallback<T> callback);

    /** Runs the request now, on the calling thread. */
    T perform() throws QBResponseException;

    /** A cancelled request that has not run yet does nothing and calls nothing back. */
    void cancel();

    boolean isCanceled();
}
