/*
 * An adapter with no behaviour: both callbacks do nothing, so a subclass that overrides only
 * processMessage drops every processError call.
 */
package net.lanrenia.hello.helpers;

import com.quickblox.chat.exception.QBChatException;
import com.quickblox.chat.listeners.QBChatDialogMessageListener;
import com.quickblox.chat.model.QBChatMessage;

/**
 * A dialog message listener with empty bodies, so subclasses override only what they handle.
 */
public class QbChatDialogMessageListenerImp implements QBChatDialogMessageListener {

    public QbChatDialogMessageListenerImp() {
    }

    /**
     * An empty default; the dialog id, message and sender id are not read.
     */
    @Override
    public void processMessage(String dialogId, QBChatMessage qbChatMessage, Integer senderId) {

    }

    @Override
    public void processError(String dialogId, QBChatException e, QBChatMessage qbChatMessage, Integer senderId) {

    }
}
