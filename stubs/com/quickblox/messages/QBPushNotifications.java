// Stand-in for the unserved QuickBlox SDK: push events, recorded by QBStubServer (no device gets them).
package com.quickblox.messages;

import com.quickblox.auth.session.QBSessionManager;
import com.quickblox.core.Performer;
import com.quickblox.core.server.QBStubRequest;
import com.quickblox.core.server.QBStubServer;
import com.quickblox.messages.model.QBEvent;

import java.util.ArrayList;
import java.util.List;

public final class QBPushNotifications {
    private QBPushNotifications() {
    }

    public static Performer<List<QBEvent>> createEvents(final QBEvent event) {
        return new QBStubRequest<>(params -> {
            int me = QBSessionManager.getInstance().requireUserId();
            List<QBEvent> out = new ArrayList<>();
            out.add(QBStubServer.get().createPushEvent(me, event));
            return out;
        });
    }

    public static Performer<QBEvent> createEvent(final QBEvent event) {
        return new QBStubRequest<>(params -> QBStubServer.get().createPushEvent(QBSessionManager.getInstance().requireUserId(), event));
    }
}
