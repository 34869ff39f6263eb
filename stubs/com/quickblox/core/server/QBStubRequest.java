// Stand-in for the unserved QuickBlox SDK: a request whose work runs against QBStubServer; performAsync runs it on the main looper.
package com.quickblox.core.server;

import android.os.Bundle;

import com.quickblox.core.Performer;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;

public class QBStubRequest<T> implements Performer<T> {

    /** The work of a request; it may fill the Bundle handed to onSuccess. */
    public interface Work<T> {
        T run(Bundle params) throws QBResponseException;
    }

    private final Work<T> work;
    private volatile boolean canceled;

    public QBStubRequest(Work<T> work) {
        this.work = work;
    }

    @Override
    public void performAsync(final QBEntityCallback<T> callback) {
        // This stub runs the work on the main looper itself. The QuickBlox SDK performs requests
        // off the main thread and only delivers the callback on it.
        MainThread.post(() -> {
            if (canceled) {
                return;
            }
            Bundle params = new Bundle();
            T result;
            try {
                result = work.run(params);
            } catch (QBResponseException e) {
                if (callback != null) {
                    callback.onError(e);
                }
                return;
            } catch (RuntimeException e) {
                if (callback != null) {
                    callback.onError(new QBResponseException(0, String.valueOf(e.getMessage())));
                }
                return;
            }
            if (callback != null) {
                callback.onSuccess(result, params);
            }
        });
    }

    @Override
    public T perform() throws QBResponseException {
        return work.run(new Bundle());
    }

    @Override
    public void cancel() {
        canceled = true;
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }
}
