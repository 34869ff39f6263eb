// Stand-in for the unserved QuickBlox SDK: holds the local REST session (token, expiry, user) and tells its listeners.
package com.quickblox.auth.session;

import com.quickblox.core.exception.QBResponseException;
import com.quickblox.core.server.LocalState;
import com.quickblox.core.server.MainThread;
import com.quickblox.core.server.QBStubServer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class QBSessionManager {

    public interface QBSessionListener {
        void onSessionCreated(QBSession session);

        void onSessionUpdated(QBSessionParameters sessionParameters);

        void onSessionDeleted();

        void onSessionRestored(QBSession session);

        void onSessionExpired();

        void onProviderSessionExpired(String provider);
    }

    /** A QBSessionListener whose methods do nothing. */
    public static class QBSessionListenerImpl implements QBSessionListener {
        @Override public void onSessionCreated(QBSession session) { }
        @Override public void onSessionUpdated(QBSessionParameters sessionParameters) { }
        @Override public void onSessionDeleted() { }
        @Override public void onSessionRestored(QBSession session) { }
        @Override public void onSessionExpired() { }
        @Override public void onProviderSessionExpired(String provider) { }
    }

    private static final QBSessionManager INSTANCE = new QBSessionManager();

    static {
        LocalState.register(INSTANCE::resetState);
    }

    public static QBSessionManager getInstance() {
        return INSTANCE;
    }

    private final List<QBSessionListener> listeners = new CopyOnWriteArrayList<>();
    private QBSession activeSession;
    private QBSessionParameters sessionParameters;

    private QBSessionManager() {
    }

    private synchronized void resetState() {
        activeSession = null;
        sessionParameters = null;
        listeners.clear();
    }

    public void addListener(QBSessionListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(QBSessionListener listener) {
        listeners.remove(listener);
    }

    public List<QBSessionListener> getListeners() {
        return new ArrayList<>(listeners);
    }

    public synchronized QBSession getActiveSession() {
        return activeSession;
    }

    public synchronized QBSessionParameters getSessionParameters() {
        return sessionParameters;
    }

    public synchronized String getToken() {
        return activeSession == null ? null : activeSession.getToken();
    }

    public synchronized Date getTokenExpirationDate() {
        return activeSession == null ? null : activeSession.getTokenExpirationDate();
    }

    /** True when there is an active session whose token the server still accepts. */
    public synchronized boolean isValidActiveSession() {
        return activeSession != null && QBStubServer.get().userIdForToken(activeSession.getToken()) != null;
    }

    public void deleteActiveSession() {
        boolean had;
        synchronized (this) {
            had = activeSession != null;
            activeSession = null;
        }
        if (had) {
            for (QBSessionListener l : listeners) {
                MainThread.post(l::onSessionDeleted);
            }
        }
    }

    public synchronized void deleteSessionParameters() {
        sessionParameters = null;
    }

    // ---- used by the SDK stand-in

    /** Makes the session active and tells the listeners (created). */
    public void startSession(QBSession session, QBSessionParameters parameters) {
        synchronized (this) {
            activeSession = session;
            sessionParameters = parameters;
        }
        for (QBSessionListener l : listeners) {
            MainThread.post(() -> l.onSessionCreated(session));
        }
    }

    /** Changes the session's parameters (a user signed in or out) and tells the listeners (updated). */
    public void updateSessionParameters(QBSessionParameters parameters) {
        synchronized (this) {
            sessionParameters = parameters;
        }
        for (QBSessionListener l : listeners) {
            MainThread.post(() -> l.onSessionUpdated(parameters));
        }
    }

    /**
     * The user of the active session, as the server sees its token: 401 without a session, and 401
     * (after telling the listeners onSessionExpired) when the token has expired or is unknown.
     */
    public int requireUserId() throws QBResponseException {
        String token;
        synchronized (this) {
            token = activeSession == null ? null : activeSession.getToken();
        }
        if (token == null) {
            throw QBStubServer.unauthorized("Token is required");
        }
        Integer userId = QBStubServer.get().userIdForToken(token);
        if (userId == null) {
            for (QBSessionListener l : listeners) {
                MainThread.post(l::onSessionExpired);
            }
            throw QBStubServer.unauthorized("Token has expired");
        }
        return userId;
    }
}
