// Stand-in for the unserved QuickBlox SDK: a chat dialog (private here), which sends, marks read and has message listeners.
package com.quickblox.chat.model;

import com.quickblox.chat.QBChatService;
import com.quickblox.chat.listeners.QBChatDialogMessageListener;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.core.server.QBStubServer;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class QBChatDialog implements Serializable {
    private static final long serialVersionUID = 1L;

    private String dialogId;
    private QBDialogType type;
    private String name;
    private String photo;
    private Integer userId;
    private Integer recipientId;
    private ArrayList<Integer> occupantsIds = new ArrayList<>();
    private String lastMessage;
    private long lastMessageDateSent;
    private Integer lastMessageUserId;
    private Integer unreadMessageCount = 0;
    private Date createdAt;
    private Date updatedAt;
    private transient List<QBChatDialogMessageListener> messageListeners;

    public QBChatDialog() {
    }

    public QBChatDialog(String dialogId) {
        this.dialogId = dialogId;
    }

    public String getDialogId() { return dialogId; }
    public void setDialogId(String dialogId) { this.dialogId = dialogId; }
    public QBDialogType getType() { return type; }
    public void setType(QBDialogType type) { this.type = type; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPhoto() { return photo; }
    public void setPhoto(String photo) { this.photo = photo; }
    public Integer getUserId() { return userId; }
    public void setUserId(Integer userId) { this.userId = userId; }
    /** For a private dialog: the other user, as the local user sees it. */
    public Integer getRecipientId() { return recipientId; }
    public void setRecipientId(Integer recipientId) { this.recipientId = recipientId; }
    public List<Integer> getOccupants() { return occupantsIds; }
    public void setOccupantsIds(List<Integer> occupantsIds) { this.occupantsIds = occupantsIds == null ? new ArrayList<>() : new ArrayList<>(occupantsIds); }
    public String getLastMessage() { return lastMessage; }
    public void setLastMessage(String lastMessage) { this.lastMessage = lastMessage; }
    /** Seconds since the epoch; 0 when the dialog has no message. */
    public long getLastMessageDateSent() { return lastMessageDateSent; }
    public void setLastMessageDateSent(long lastMessageDateSent) { this.lastMessageDateSent = lastMessageDateSent; }
    public Integer getLastMessageUserId() { return lastMessageUserId; }
    public void setLastMessageUserId(Integer lastMessageUserId) { this.lastMessageUserId = lastMessageUserId; }
    public Integer getUnreadMessageCount() { return unreadMessageCount; }
    public void setUnreadMessageCount(Integer unreadMessageCount) { this.unreadMessageCount = unreadMessageCount; }
    public Date getCreatedAt() { return createdAt; }
    public void setCreatedAt(Date createdAt) { this.createdAt = createdAt; }
    public Date getUpdatedAt() { return updatedAt; }
    public void setUpdatedAt(Date updatedAt) { this.updatedAt = updatedAt; }

    // ---- chat

    /**
     * Sends the message to the dialog's other user (needs the chat login). It is kept in history
     * when its property save_to_history is "1" (or setSaveToHistory(true)). The message gets its
     * id, sender, dialog and date. The sender's own listeners are not called for it.
     */
    public void sendMessage(QBChatMessage message) throws SmackException.NotConnectedException {
        Integer me = QBChatService.getInstance().loggedInUserId();
        if (me == null) {
            throw new SmackException.NotConnectedException("Chat is not logged in");
        }
        QBChatMessage toSend = message.copy();
        if (toSend.getDialogId() == null) toSend.setDialogId(dialogId);
        if (toSend.getRecipientId() == null) toSend.setRecipientId(recipientId);
        try {
            QBChatMessage sent = QBStubServer.get().sendChatMessage(me, toSend, toSend.isSaveToHistory());
            message.setId(sent.getId());
            message.setSenderId(me);
            message.setDialogId(sent.getDialogId());
            message.setRecipientId(sent.getRecipientId());
            message.setDateSent(sent.getDateSent());
            message.setReadIds(sent.getReadIds());
            message.setDeliveredIds(sent.getDeliveredIds());
            if (dialogId == null) {
                dialogId = sent.getDialogId();
            }
        } catch (QBResponseException e) {
            throw new SmackException.NotConnectedException("Message not sent: " + e.getMessage());
        }
    }

    public void sendMessage(String text) throws SmackException.NotConnectedException {
        QBChatMessage m = new QBChatMessage();
        m.setBody(text);
        m.setProperty("save_to_history", "1");
        sendMessage(m);
    }

    /** Marks the message read by the local user (needs the chat login). */
    public void readMessage(QBChatMessage message) throws XMPPException, SmackException.NotConnectedException {
        Integer me = QBChatService.getInstance().loggedInUserId();
        if (me == null) {
            throw new SmackException.NotConnectedException("Chat is not logged in");
        }
        String d = message.getDialogId() != null ? message.getDialogId() : dialogId;
        try {
            QBStubServer.get().markMessageRead(d, message.getId(), me);
        } catch (QBResponseException e) {
            // a message that is not in history has nothing to mark
        }
        if (!message.getReadIds().contains(me)) {
            List<Integer> ids = new ArrayList<>(message.getReadIds());
            ids.add(me);
            message.setReadIds(ids);
        }
    }

    /**
     * This stub only checks the chat login and sends nothing, unlike the QuickBlox SDK, which
     * sends the message's sender a delivery receipt.
     */
    public void deliverMessage(QBChatMessage message) throws XMPPException, SmackException.NotConnectedException {
        if (QBChatService.getInstance().loggedInUserId() == null) {
            throw new SmackException.NotConnectedException("Chat is not logged in");
        }
    }

    public void addMessageListener(QBChatDialogMessageListener listener) {
        if (messageListeners == null) messageListeners = new CopyOnWriteArrayList<>();
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
        QBChatService.getInstance().registerListeningDialog(this);
    }

    public void removeMessageListrener(QBChatDialogMessageListener listener) {
        removeMessageListener(listener);
    }

    public void removeMessageListener(QBChatDialogMessageListener listener) {
        if (messageListeners != null) {
            messageListeners.remove(listener);
            if (messageListeners.isEmpty()) {
                QBChatService.getInstance().unregisterListeningDialog(this);
            }
        }
    }

    public Collection<QBChatDialogMessageListener> getMessageListeners() {
        return messageListeners == null ? new ArrayList<>() : new ArrayList<>(messageListeners);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof QBChatDialog)) return false;
        QBChatDialog other = (QBChatDialog) o;
        return dialogId != null && dialogId.equals(other.dialogId);
    }

    @Override
    public int hashCode() {
        return dialogId != null ? dialogId.hashCode() : System.identityHashCode(this);
    }

    @Override
    public String toString() {
        return "QBChatDialog{id=" + dialogId + ", type=" + type + ", name=" + name + ", recipientId=" + recipientId
                + ", occupants=" + occupantsIds + ", unread=" + unreadMessageCount + ", last='" + lastMessage + "'}";
    }
}
