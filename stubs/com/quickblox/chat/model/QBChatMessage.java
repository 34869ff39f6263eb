// Stand-in for the unserved QuickBlox SDK: a chat or system message (body, properties, attachments, read state).
package com.quickblox.chat.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;

public class QBChatMessage implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String dialogId;
    private String body;
    private Integer senderId;
    private Integer recipientId;
    private long dateSent;
    private boolean markable;
    private boolean saveToHistory;
    private boolean delayed;
    private final HashMap<String, Object> properties = new HashMap<>();
    private ArrayList<QBAttachment> attachments = new ArrayList<>();
    private Collection<Integer> readIds = new ArrayList<>();
    private Collection<Integer> deliveredIds = new ArrayList<>();

    public QBChatMessage() {
    }

    public QBChatMessage copy() {
        QBChatMessage m = new QBChatMessage();
        m.id = id;
        m.dialogId = dialogId;
        m.body = body;
        m.senderId = senderId;
        m.recipientId = recipientId;
        m.dateSent = dateSent;
        m.markable = markable;
        m.saveToHistory = saveToHistory;
        m.delayed = delayed;
        m.properties.putAll(properties);
        for (QBAttachment a : attachments) {
            m.attachments.add(a.copy());
        }
        m.readIds = new ArrayList<>(readIds);
        m.deliveredIds = new ArrayList<>(deliveredIds);
        return m;
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getDialogId() { return dialogId; }
    public void setDialogId(String dialogId) { this.dialogId = dialogId; }
    public String getBody() { return body; }
    public void setBody(String body) { this.body = body; }
    public Integer getSenderId() { return senderId; }
    public void setSenderId(Integer senderId) { this.senderId = senderId; }
    public Integer getRecipientId() { return recipientId; }
    public void setRecipientId(Integer recipientId) { this.recipientId = recipientId; }
    /** Seconds since the epoch. */
    public long getDateSent() { return dateSent; }
    public void setDateSent(long dateSent) { this.dateSent = dateSent; }
    public boolean isMarkable() { return markable; }
    public void setMarkable(boolean markable) { this.markable = markable; }
    public boolean isSaveToHistory() { return saveToHistory || "1".equals(String.valueOf(properties.get("save_to_history"))); }
    public void setSaveToHistory(boolean saveToHistory) { this.saveToHistory = saveToHistory; }
    public boolean isDelayed() { return delayed; }
    public void setDelayed(boolean delayed) { this.delayed = delayed; }

    public Map<String, Object> getProperties() { return properties; }
    public Object getProperty(String name) { return properties.get(name); }
    public void setProperty(String name, String value) { properties.put(name, value); }
    public boolean removeProperty(String name) { return properties.remove(name) != null; }

    public Collection<QBAttachment> getAttachments() { return attachments; }

    public void setAttachments(Collection<QBAttachment> attachments) {
        this.attachments = attachments == null ? new ArrayList<>() : new ArrayList<>(attachments);
    }

    public void addAttachment(QBAttachment attachment) { attachments.add(attachment); }
    public boolean removeAttachment(QBAttachment attachment) { return attachments.remove(attachment); }

    public Collection<Integer> getReadIds() { return readIds; }
    public void setReadIds(Collection<Integer> readIds) { this.readIds = readIds == null ? new ArrayList<>() : new ArrayList<>(readIds); }
    public Collection<Integer> getDeliveredIds() { return deliveredIds; }
    public void setDeliveredIds(Collection<Integer> deliveredIds) { this.deliveredIds = deliveredIds == null ? new ArrayList<>() : new ArrayList<>(deliveredIds); }

    void addReadId(Integer userId) {
        if (userId != null && !readIds.contains(userId)) readIds.add(userId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof QBChatMessage)) return false;
        QBChatMessage other = (QBChatMessage) o;
        return id != null && id.equals(other.id);
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : System.identityHashCode(this);
    }

    @Override
    public String toString() {
        return "QBChatMessage{id=" + id + ", dialogId=" + dialogId + ", senderId=" + senderId + ", recipientId=" + recipientId
                + ", body='" + body + "', properties=" + properties + ", attachments=" + attachments + ", dateSent=" + dateSent + "}";
    }
}
