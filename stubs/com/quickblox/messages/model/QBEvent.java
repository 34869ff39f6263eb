// Stand-in for the unserved QuickBlox SDK: a push event to users (kept by QBStubServer, not delivered to devices).
package com.quickblox.messages.model;

import com.quickblox.core.helper.StringifyArrayList;

import java.io.Serializable;
import java.util.Date;

public class QBEvent implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private Integer senderId;
    private StringifyArrayList<Integer> userIds;
    private QBEnvironment environment;
    private QBNotificationType notificationType;
    private String message;
    private Date createdAt;

    public QBEvent() {
    }

    public QBEvent copy() {
        QBEvent e = new QBEvent();
        e.id = id;
        e.senderId = senderId;
        e.userIds = userIds == null ? null : new StringifyArrayList<>(userIds);
        e.environment = environment;
        e.notificationType = notificationType;
        e.message = message;
        e.createdAt = createdAt;
        return e;
    }

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public Integer getSenderId() { return senderId; }
    public void setSenderId(Integer senderId) { this.senderId = senderId; }
    public StringifyArrayList<Integer> getUserIds() { return userIds; }
    public void setUserIds(StringifyArrayList<Integer> userIds) { this.userIds = userIds; }
    public QBEnvironment getEnvironment() { return environment; }
    public void setEnvironment(QBEnvironment environment) { this.environment = environment; }
    public QBNotificationType getNotificationType() { return notificationType; }
    public void setNotificationType(QBNotificationType notificationType) { this.notificationType = notificationType; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public Date getCreatedAt() { return createdAt; }
    public void setCreatedAt(Date createdAt) { this.createdAt = createdAt; }

    @Override
    public String toString() {
        return "QBEvent{id=" + id + ", userIds=" + userIds + ", type=" + notificationType + ", message=" + message + "}";
    }
}
