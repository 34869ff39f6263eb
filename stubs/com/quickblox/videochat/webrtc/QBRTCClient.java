// Stand-in for the unserved QuickBlox SDK: the video-call client (listeners, new sessions, incoming calls from QBStubServer).
package com.quickblox.videochat.webrtc;

import android.content.Context;

import com.quickblox.auth.session.QBSessionManager;
import com.quickblox.chat.QBChatService;
import com.quickblox.chat.QBSignaling;
import com.quickblox.core.server.LocalState;
import com.quickblox.core.server.MainThread;
import com.quickblox.core.server.QBStubServer;
import com.quickblox.videochat.webrtc.callbacks.QBRTCClientSessionCallbacks;

import org.webrtc.EglBase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class QBRTCClient extends BaseClient {

    private static QBRTCClient instance;

    static {
        LocalState.register(QBRTCClient::resetInstance);
    }

    /** The process-wide client. */
    public static synchronized QBRTCClient getInstance(Context context) {
        if (instance == null) {
            instance = new QBRTCClient(context == null ? null : context.getApplicationContext());
        }
        return instance;
    }

    private static synchronized void resetInstance() {
        if (instance != null) {
            instance.destroy();
        }
        instance = null;
        QBRTCConfig.reset();
    }

    private final Context context;
    private final List<QBRTCClientSessionCallbacks> sessionListeners = new CopyOnWriteArrayList<>();
    private final Map<String, QBRTCSession> sessions = new LinkedHashMap<>();
    private final Set<Integer> signalings = new HashSet<>();
    private volatile boolean prepared;
    private EglBase eglBase;

    private QBRTCClient(Context context) {
        this.context = context;
        QBChatService.setCallSignalHandler(this::onSignal);
    }

    /** Incoming calls are taken only after this (or after a signaling with the caller was added). */
    public void prepareToProcessCalls() {
        prepared = true;
        QBChatService.setCallSignalHandler(this::onSignal);
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void addSignaling(QBSignaling signaling) {
        if (signaling == null) return;
        synchronized (signalings) {
            signalings.add(signaling.getParticipant());
        }
    }

    public void addSessionCallbacksListener(QBRTCClientSessionCallbacks listener) {
        if (listener != null && !sessionListeners.contains(listener)) sessionListeners.add(listener);
    }

    public void removeSessionsCallbacksListener(QBRTCClientSessionCallbacks listener) {
        sessionListeners.remove(listener);
    }

    public void removeSessionCallbacksListener(QBRTCClientSessionCallbacks listener) {
        sessionListeners.remove(listener);
    }

    List<QBRTCClientSessionCallbacks> sessionListeners() {
        return new ArrayList<>(sessionListeners);
    }

    /** A new outgoing session from the local (chat) user; startCall rings the opponents. */
    public QBRTCSession createNewSessionWithOpponents(List<Integer> opponents, QBRTCTypes.QBConferenceType type) {
        Integer me = QBChatService.getInstance().loggedInUserId();
        if (me == null && QBSessionManager.getInstance().getActiveSession() != null) {
            me = QBSessionManager.getInstance().getActiveSession().getUserId();
        }
        QBRTCSession s = new QBRTCSession(this, context, UUID.randomUUID().toString(), me, opponents, type, true, me);
        synchronized (sessions) {
            sessions.put(s.getSessionID(), s);
        }
        return s;
    }

    public QBRTCSession getSession(String sessionId) {
        synchronized (sessions) {
            return sessions.get(sessionId);
        }
    }

    /** Sessions not closed yet, oldest first (stand-in helper). */
    public List<QBRTCSession> getSessions() {
        synchronized (sessions) {
            return new ArrayList<>(sessions.values());
        }
    }

    void forget(QBRTCSession session) {
        synchronized (sessions) {
            sessions.remove(session.getSessionID());
        }
    }

    public synchronized EglBase getEglContext() {
        if (eglBase == null) eglBase = EglBase.create();
        return eglBase;
    }

    public void destroy() {
        prepared = false;
        sessionListeners.clear();
        synchronized (sessions) {
            sessions.clear();
        }
        synchronized (signalings) {
            signalings.clear();
        }
    }

    /** A call signal for the local user, on the main looper. */
    private void onSignal(QBStubServer.CallSignal signal) {
        // Calls reach the client as QBStubServer signals handed over through
        // QBChatService.setCallSignalHandler, not through the SDK's chat signaling and peer
        // connections.
        if (signal.type == QBStubServer.CallSignal.Type.CALL) {
            boolean take;
            synchronized (signalings) {
                take = prepared || signalings.contains(signal.fromUserId);
            }
            if (!take) return;
            Integer me = QBChatService.getInstance().loggedInUserId();
            QBRTCTypes.QBConferenceType type = "audio".equals(signal.conferenceType)
                    ? QBRTCTypes.QBConferenceType.QB_CONFERENCE_TYPE_AUDIO
                    : QBRTCTypes.QBConferenceType.QB_CONFERENCE_TYPE_VIDEO;
            QBRTCSession s = new QBRTCSession(this, context, signal.sessionId, signal.callerId, signal.opponents, type, false, me);
            s.setIncomingUserInfo(signal.userInfo);
            synchronized (sessions) {
                sessions.put(s.getSessionID(), s);
            }
            s.startAnswerTimer();
            MainThread.post(() -> {
                for (QBRTCClientSessionCallbacks l : sessionListeners()) l.onReceiveNewSession(s);
            });
        } else {
            QBRTCSession s = getSession(signal.sessionId);
            if (s != null) s.onSignal(signal);
        }
    }
}
