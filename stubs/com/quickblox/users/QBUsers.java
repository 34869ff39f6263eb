// Stand-in for the unserved QuickBlox SDK: sign in/out, sign up, find and update users against QBStubServer.
package com.quickblox.users;

import com.quickblox.auth.session.QBSession;
import com.quickblox.auth.session.QBSessionManager;
import com.quickblox.auth.session.QBSessionParameters;
import com.quickblox.core.Performer;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.core.server.QBStubRequest;
import com.quickblox.core.server.QBStubServer;
import com.quickblox.users.model.QBUser;

public final class QBUsers {
    private QBUsers() {
    }

    public static Performer<QBUser> signIn(final QBUser user) {
        return new QBStubRequest<>(params -> doSignIn(user.getLogin() != null ? user.getLogin() : user.getEmail(), user.getPassword()));
    }

    public static Performer<QBUser> signIn(final String login, final String password) {
        return new QBStubRequest<>(params -> doSignIn(login, password));
    }

    public static Performer<QBUser> signInByEmail(final String email, final String password) {
        return new QBStubRequest<>(params -> {
            QBUser byEmail = QBStubServer.get().findUserByEmail(email);
            if (byEmail == null) {
                throw QBStubServer.unauthorized("Unauthorized");
            }
            return doSignIn(email, password);
        });
    }

    /**
     * Checks the credentials. The active session is kept when it is valid and already the user's;
     * otherwise a new session is started for the user.
     */
    private static QBUser doSignIn(String loginOrEmail, String password) throws QBResponseException {
        QBStubServer server = QBStubServer.get();
        QBUser user = server.authenticate(loginOrEmail, password);
        if (user == null) {
            throw QBStubServer.unauthorized("Unauthorized");
        }
        QBSessionManager sm = QBSessionManager.getInstance();
        QBSessionParameters p = new QBSessionParameters(user.getId(), user.getLogin(), user.getEmail(), password);
        String token = sm.getToken();
        Integer tokenUser = server.userIdForToken(token);
        if (tokenUser != null && tokenUser.equals(user.getId())) {
            sm.updateSessionParameters(p);
        } else {
            String newToken = server.createSessionToken(user.getId());
            sm.startSession(new QBSession(newToken, user.getId(), server.tokenExpirationDate(newToken)), p);
        }
        return user;
    }

    /** Signs the user out of the session (the token stays until QBAuth.deleteSession). */
    public static Performer<Void> signOut() {
        return new QBStubRequest<>(params -> {
            QBSessionManager.getInstance().requireUserId();
            QBSessionManager.getInstance().updateSessionParameters(null);
            return null;
        });
    }

    /** 422 when the login or email is taken. */
    public static Performer<QBUser> signUp(final QBUser user) {
        return new QBStubRequest<>(params -> QBStubServer.get().signUp(user.getLogin(), user.getEmail(), user.getPassword(), user.getFullName()));
    }

    public static Performer<QBUser> signUpSignInTask(final QBUser user) {
        return new QBStubRequest<>(params -> {
            QBStubServer.get().signUp(user.getLogin(), user.getEmail(), user.getPassword(), user.getFullName());
            return doSignIn(user.getLogin() != null ? user.getLogin() : user.getEmail(), user.getPassword());
        });
    }

    public static Performer<QBUser> getUser(final int id) {
        return new QBStubRequest<>(params -> orNotFound(QBStubServer.get().findUserById(id)));
    }

    public static Performer<QBUser> getUserByLogin(final String login) {
        return new QBStubRequest<>(params -> orNotFound(QBStubServer.get().findUserByLogin(login)));
    }

    public static Performer<QBUser> getUserByEmail(final String email) {
        return new QBStubRequest<>(params -> orNotFound(QBStubServer.get().findUserByEmail(email)));
    }

    /** Sends (records) a reset mail; 404 when no user has the address. */
    public static Performer<Void> resetPassword(final String email) {
        return new QBStubRequest<>(params -> {
            QBStubServer.get().requestPasswordReset(email);
            return null;
        });
    }

    /** Updates the signed-in user (a new password needs the old one in oldPassword). */
    public static Performer<QBUser> updateUser(final QBUser user) {
        return new QBStubRequest<>(params -> {
            int me = QBSessionManager.getInstance().requireUserId();
            return QBStubServer.get().updateUser(me, user);
        });
    }

    private static QBUser orNotFound(QBUser u) throws QBResponseException {
        if (u == null) {
            throw QBStubServer.notFound();
        }
        return u;
    }
}
