// Stand-in for the unserved QuickBlox SDK: the peer side of QBStubServer (another user), for tests and tries only.
package com.quickblox.core.server;

import com.quickblox.chat.model.QBAttachment;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.messages.model.QBEvent;
import com.quickblox.users.model.QBUser;
import com.quickblox.videochat.webrtc.QBRTCTypes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Acts for one user other than the local one: sends chat and system messages to a user, calls a
 * user, answers the calls it gets, and reads what it was sent. The app never uses it.
 */
public final class QBStubPeer {
    private final QBStubServer server;
    private final int userId;

    public QBStubPeer(int userId) {
        this.server = QBStubServer.get();
        this.userId = userId;
    }

    /** Signs a new user up on QBStubServer and returns its peer. */
    public static QBStubPeer signUp(String login, String email, String password, String fullName) throws QBResponseException {
        QBUser u = QBStubServer.get().signUp(login, email, password, fullName);
        return new QBStubPeer(u.getId());
    }

    public int getUserId() {
        return userId;
    }

    public QBUser getUser() {
        return server.findUserById(userId);
    }

    // ---- chat

    /** A chat message (saved to history) to the user, in their private dialog (made if needed). */
    public QBChatMessage sendMessage(int toUserId, String body) throws QBResponseException {
        return sendMessage(toUserId, body, null, null);
    }

    public QBChatMessage sendMessage(int toUserId, String body, Map<String, String> properties, List<QBAttachment> attachments) throws QBResponseException {
        QBChatMessage m = new QBChatMessage();
        m.setBody(body);
        m.setRecipientId(toUserId);
        m.setMarkable(true);
        m.setProperty("save_to_history", "1");
        if (properties != null) {
            for (Map.Entry<String, String> e : properties.entrySet()) {
                m.setProperty(e.getKey(), e.getValue());
            }
        }
        if (attachments != null) {
            m.setAttachments(attachments);
        }
        m.setDialogId(server.getOrCreatePrivateDialog(userId, toUserId));
        return server.sendChatMessage(userId, m, true);
    }

    /** A system message to the user (the in-call notifications use property com.feelinghello.INCALL_NOTIFICATION_TYPE). */
    public QBChatMessage sendSystemMessage(int toUserId, String body, Map<String, String> properties) throws QBResponseException {
        QBChatMessage m = new QBChatMessage();
        m.setBody(body);
        m.setRecipientId(toUserId);
        if (properties != null) {
            for (Map.Entry<String, String> e : properties.entrySet()) {
                m.setProperty(e.getKey(), e.getValue());
            }
        }
        return server.sendSystemMessage(userId, m);
    }

    /** Marks the private dialog with the user read by this peer. */
    public void readDialogWith(int otherUserId) throws QBResponseException {
        server.markDialogRead(server.getOrCreatePrivateDialog(userId, otherUserId), userId);
    }

    /** Chat messages this peer was sent, oldest first. */
    public List<QBChatMessage> receivedMessages() {
        return server.messagesSentTo(userId);
    }

    /** System messages this peer was sent, oldest first. */
    public List<QBChatMessage> receivedSystemMessages() {
        return server.systemMessagesSentTo(userId);
    }

    /** Push events addressed to this peer. */
    public List<QBEvent> receivedPushEvents() {
        return server.pushEventsFor(userId);
    }

    // ---- calls

    /** Calls the user; returns the call's session id. */
    public String startCall(int toUserId, QBRTCTypes.QBConferenceType type, Map<String, String> userInfo) throws QBResponseException {
        String sessionId = UUID.randomUUID().toString();
        String kind = type == QBRTCTypes.QBConferenceType.QB_CONFERENCE_TYPE_AUDIO ? "audio" : "video";
        server.startCall(sessionId, userId, Collections.singletonList(toUserId), kind, userInfo);
        return sessionId;
    }

    public void acceptCall(String sessionId, Map<String, String> userInfo) throws QBResponseException {
        server.answerCall(sessionId, userId, "accept", userInfo);
    }

    public void rejectCall(String sessionId, Map<String, String> userInfo) throws QBResponseException {
        server.answerCall(sessionId, userId, "reject", userInfo);
    }

    /** Ends a call this peer is in (also cancels a call it started that is still ringing). */
    public void hangUp(String sessionId, Map<String, String> userInfo) throws QBResponseException {
        server.answerCall(sessionId, userId, "hangup", userInfo);
    }

    /** The calls this peer was sent that still ring for it, oldest first. */
    public List<QBStubServer.StubCall> ringingCalls() {
        List<QBStubServer.StubCall> out = new ArrayList<>();
        for (QBStubServer.StubCall c : server.callsOf(userId)) {
            if ("ringing".equals(c.getState(userId))) out.add(c);
        }
        return out;
    }

    /** The session id of the latest call made to this peer, or null. */
    public String lastIncomingCallId() {
        String last = null;
        for (QBStubServer.StubCall c : server.callsOf(userId)) {
            if (c.getCallerId() != userId) last = c.getSessionId();
        }
        return last;
    }

    /** Every call this peer took part in, oldest first. */
    public List<QBStubServer.StubCall> calls() {
        return server.callsOf(userId);
    }
}
