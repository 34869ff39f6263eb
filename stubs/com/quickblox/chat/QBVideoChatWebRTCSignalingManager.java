// Stand-in for the unserved QuickBlox SDK: keeps the signaling channels and tells its listeners when one is made.
package com.quickblox.chat;

import com.quickblox.chat.listeners.QBVideoChatSignalingManagerListener;
import com.quickblox.core.server.MainThread;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class QBVideoChatWebRTCSignalingManager {
    private final List<QBVideoChatSignalingManagerListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<Integer, QBSignaling> signalings = new HashMap<>();

    QBVideoChatWebRTCSignalingManager() {
    }

    public void addSignalingManagerListener(QBVideoChatSignalingManagerListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeSignalingManagerListener(QBVideoChatSignalingManagerListener listener) {
        listeners.remove(listener);
    }

    public Collection<QBVideoChatSignalingManagerListener> getSignalingManagerListeners() {
        return new ArrayList<>(listeners);
    }

    /**
     * The channel with the user; when new, the listeners are told (posted to the main looper)
     * before anything posted after this call.
     */
    public QBSignaling obtainSignaling(int participantId, boolean createdLocally) {
        QBSignaling s;
        boolean created = false;
        synchronized (signalings) {
            s = signalings.get(participantId);
            if (s == null) {
                s = new QBSignaling(participantId);
                signalings.put(participantId, s);
                created = true;
            }
        }
        if (created) {
            final QBSignaling made = s;
            MainThread.post(() -> {
                for (QBVideoChatSignalingManagerListener l : listeners) {
                    l.signalingCreated(made, createdLocally);
                }
            });
        }
        return s;
    }

    void clear() {
        synchronized (signalings) {
            signalings.clear();
        }
    }

    void clearAll() {
        clear();
        listeners.clear();
    }
}
