// Stand-in for the unserved QuickBlox conference SDK: the result callback of a conference request.
package com.quickblox.conference.callbacks;

import com.quickblox.conference.WsException;

public interface ConferenceEntityCallback<T> {
    void onSuccess(T result);

    void onError(WsException exception);
}
