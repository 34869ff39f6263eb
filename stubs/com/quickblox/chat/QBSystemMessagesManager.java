// Stand-in for the unserved QuickBlox SDK: sends system messages and hands incoming ones to its listeners.
package com.quickblox.chat;

import com.quickblox.chat.listeners.QBSystemMessageListener;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.core.server.QBStubServer;

import org.jivesoftware.smack.SmackException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class QBSystemMessagesManager {
    private final List<QBSystemMessageListener> listeners = new CopyOnWriteArrayList<>();

    QBSystemMessagesManager() {
    }

    /**
     * Sends at once. Needs the chat login (else NotConnectedException) and a recipient (else
     * IllegalStateException). A message to an unknown user is dropped, as XMPP does.
     */
    public void sendSystemMessage(QBChatMessage message) throws SmackException.NotConnectedException {
        Integer me = QBChatService.getInstance().loggedInUserId();
        if (me == null) {
            throw new SmackException.NotConnectedException("Chat is not logged in");
        }
        if (message.getRecipientId() == null) {
            throw new IllegalStateException("recipient id is required");
        }
        try {
            QBChatMessage sent = QBStubServer.get().sendSystemMessage(me, message);
            message.setId(sent.getId());
            message.setSenderId(me);
            message.setDateSent(sent.getDateSent());
        } catch (QBResponseException e) {
            // dropped, like a stanza to an unknown address
        }
    }

    public void addSystemMessageListener(QBSystemMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeSystemMessageListener(QBSystemMessageListener listener) {
        listeners.remove(listener);
    }

    public Collection<QBSystemMessageListener> getSystemMessageListeners() {
        return new ArrayList<>(listeners);
    }

    void clear() {
        listeners.clear();
    }
}
