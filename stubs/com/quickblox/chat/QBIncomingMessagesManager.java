// Stand-in for the unserved QuickBlox SDK: hands every incoming chat message of the logged-in user to its listeners.
package com.quickblox.chat;

import com.quickblox.chat.listeners.QBChatDialogMessageListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class QBIncomingMessagesManager {
    private final List<QBChatDialogMessageListener> listeners = new CopyOnWriteArrayList<>();

    QBIncomingMessagesManager() {
    }

    public void addDialogMessageListener(QBChatDialogMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeDialogMessageListener(QBChatDialogMessageListener listener) {
        listeners.remove(listener);
    }

    public Collection<QBChatDialogMessageListener> getDialogMessageListeners() {
        return new ArrayList<>(listeners);
    }

    void clear() {
        listeners.clear();
    }
}
