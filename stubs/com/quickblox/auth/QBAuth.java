// Stand-in for the unserved QuickBlox SDK: starts, reads and deletes the local REST session against QBStubServer.
package com.quickblox.auth;

import com.quickblox.auth.session.QBSession;
import com.quickblox.auth.session.QBSessionManager;
import com.quickblox.auth.session.QBSessionParameters;
import com.quickblox.core.Performer;
import com.quickblox.core.server.QBStubRequest;
import com.quickblox.core.server.QBStubServer;
import com.quickblox.users.model.QBUser;

public final class QBAuth {
    private QBAuth() {
    }

    /** Starts a session with a token issued by the server (e.g. by the backend stand-in); 401 when unknown or expired. */
    public static Performer<QBSession> startSessionWithToken(final String token) {
        return new QBStubRequest<>(params -> {
            QBStubServer server = QBStubServer.get();
            Integer userId = server.userIdForToken(token);
            if (userId == null) {
                throw QBStubServer.unauthorized("Unauthorized");
            }
            QBUser user = server.findUserById(userId);
            QBSession session = new QBSession(token, userId, server.tokenExpirationDate(token));
            QBSessionParameters p = new QBSessionParameters(userId, user == null ? null : user.getLogin(),
                    user == null ? null : user.getEmail(), null);
            QBSessionManager.getInstance().startSession(session, p);
            return session;
        });
    }

    /** Starts a session for the user's login (or email) and password; 401 on wrong credentials. */
    public static Performer<QBSession> createSession(final QBUser credentials) {
        return new QBStubRequest<>(params -> {
            QBStubServer server = QBStubServer.get();
            String id = credentials.getLogin() != null ? credentials.getLogin() : credentials.getEmail();
            QBUser user = server.authenticate(id, credentials.getPassword());
            if (user == null) {
                throw QBStubServer.unauthorized("Unauthorized");
            }
            String token = server.createSessionToken(user.getId());
            QBSession session = new QBSession(token, user.getId(), server.tokenExpirationDate(token));
            QBSessionManager.getInstance().startSession(session,
                    new QBSessionParameters(user.getId(), user.getLogin(), user.getEmail(), credentials.getPassword()));
            return session;
        });
    }

    /** The active session, checked with the server (401 when missing or expired). */
    public static Performer<QBSession> getSession() {
        return new QBStubRequest<>(params -> {
            QBSessionManager.getInstance().requireUserId();
            return QBSessionManager.getInstance().getActiveSession();
        });
    }

    /** Ends the active session on the server and locally. */
    public static Performer<Void> deleteSession() {
        return new QBStubRequest<>(params -> {
            String token = QBSessionManager.getInstance().getToken();
            if (token == null) {
                throw QBStubServer.unauthorized("Token is required");
            }
            QBStubServer.get().deleteToken(token);
            QBSessionManager.getInstance().deleteActiveSession();
            QBSessionManager.getInstance().deleteSessionParameters();
            return null;
        });
    }
}
