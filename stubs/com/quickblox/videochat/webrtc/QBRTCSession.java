// Stand-in for the unserved QuickBlox SDK: a one-to-one call run through QBStubServer; its callbacks arrive in order on the main looper.
package com.quickblox.videochat.webrtc;

import android.content.Context;

import com.quickblox.chat.QBChatService;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.core.server.MainThread;
import com.quickblox.core.server.QBStubServer;
import com.quickblox.videochat.webrtc.callbacks.QBRTCClientSessionCallbacks;
import com.quickblox.videochat.webrtc.callbacks.QBRTCClientVideoTracksCallbacks;
import com.quickblox.videochat.webrtc.callbacks.QBRTCSessionConnectionCallbacks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class QBRTCSession extends BaseSession {

    private final QBRTCClient client;
    private final Integer callerId;
    private final List<Integer> opponents;
    private final boolean outgoing;
    private final Integer localUserId;
    private Map<String, String> userInfo = new HashMap<>();
    /** Per other user: ringing, accepted, connected, rejected, hungup, noanswer. */
    private final LinkedHashMap<Integer, String> peerStates = new LinkedHashMap<>();
    private final List<QBRTCSessionConnectionCallbacks> connectionListeners = new CopyOnWriteArrayList<>();
    private final List<QBRTCClientVideoTracksCallbacks<QBRTCSession>> videoTrackListeners = new CopyOnWriteArrayList<>();
    private boolean answered;
    private boolean closed;
    private Runnable answerTimer;

    QBRTCSession(QBRTCClient client, Context context, String sessionId, Integer callerId, List<Integer> opponents,
                 QBRTCTypes.QBConferenceType type, boolean outgoing, Integer localUserId) {
        super(sessionId, type, context);
        this.client = client;
        this.callerId = callerId;
        this.opponents = new ArrayList<>(opponents);
        this.outgoing = outgoing;
        this.localUserId = localUserId;
        if (outgoing) {
            for (Integer o : opponents) peerStates.put(o, "ringing");
        } else {
            peerStates.put(callerId, "caller");
        }
    }

    public Map<String, String> getUserInfo() {
        return userInfo;
    }

    public Integer getCallerID() {
        return callerId;
    }

    public List<Integer> getOpponents() {
        return new ArrayList<>(opponents);
    }

    public Integer getLocalUserId() {
        return localUserId;
    }

    public boolean isOutgoing() {
        return outgoing;
    }

    /** The state of the other user in this call (stand-in helper). */
    public synchronized String getPeerState(Integer userId) {
        return peerStates.get(userId);
    }

    // ---- listeners

    public void addSessionCallbacksListener(QBRTCSessionConnectionCallbacks listener) {
        if (listener != null && !connectionListeners.contains(listener)) connectionListeners.add(listener);
    }

    public void removeSessionCallbacksListener(QBRTCSessionConnectionCallbacks listener) {
        connectionListeners.remove(listener);
    }

    @SuppressWarnings("unchecked")
    public void addVideoTrackCallbacksListener(QBRTCClientVideoTracksCallbacks listener) {
        if (listener != null && !videoTrackListeners.contains(listener)) videoTrackListeners.add(listener);
    }

    public void removeVideoTrackCallbacksListener(QBRTCClientVideoTracksCallbacks listener) {
        videoTrackListeners.remove(listener);
    }

    // ---- local actions

    /** Calls the opponents (an outgoing session, once). */
    public void startCall(Map<String, String> userInfo) {
        synchronized (this) {
            if (!outgoing || state != QBRTCSessionState.QB_RTC_SESSION_NEW || closed) return;
            this.userInfo = userInfo == null ? new HashMap<>() : new HashMap<>(userInfo);
            state = QBRTCSessionState.QB_RTC_SESSION_PENDING;
        }
        if (localUserId == null) {
            close();
            return;
        }
        try {
            // The call is placed with QBStubServer rather than signalled over chat, and the
            // signalings for the opponents are obtained only after the server accepts it.
            QBStubServer.get().startCall(sessionId, localUserId, opponents, kind(), this.userInfo);
        } catch (QBResponseException e) {
            close();
            return;
        }
        for (Integer o : opponents) {
            QBChatService.getInstance().getVideoChatWebRTCSignalingManager().obtainSignaling(o, true);
        }
        postStateChanged();
        postLocalVideoTrack();
        startAnswerTimer();
    }

    /** Accepts an incoming call. */
    public void acceptCall(Map<String, String> userInfo) {
        synchronized (this) {
            if (outgoing || answered || closed) return;
            answered = true;
        }
        cancelAnswerTimer();
        try {
            QBStubServer.get().answerCall(sessionId, localUserId, "accept", userInfo);
        } catch (QBResponseException e) {
            close();
            return;
        }
        postLocalVideoTrack();
        connect(callerId);
    }

    /** Rejects an incoming call; the session closes. */
    public void rejectCall(Map<String, String> userInfo) {
        synchronized (this) {
            if (outgoing || answered || closed) return;
            answered = true;
        }
        cancelAnswerTimer();
        try {
            QBStubServer.get().answerCall(sessionId, localUserId, "reject", userInfo);
        } catch (QBResponseException ignored) {
            // the call is gone on the server; close locally anyway
        }
        close();
    }

    /** Ends the call (or cancels a call still ringing); the session closes. */
    public void hangUp(Map<String, String> userInfo) {
        synchronized (this) {
            if (closed) return;
            if (!outgoing && !answered) {
                answered = true;
            }
        }
        cancelAnswerTimer();
        if (localUserId != null && state != QBRTCSessionState.QB_RTC_SESSION_NEW) {
            try {
                QBStubServer.get().answerCall(sessionId, localUserId, "hangup", userInfo);
            } catch (QBResponseException ignored) {
                // nothing to tell the server
            }
        }
        close();
    }

    // ---- from the other side (called on the main looper by QBRTCClient)

    void onSignal(QBStubServer.CallSignal signal) {
        synchronized (this) {
            if (closed) return;
        }
        final int from = signal.fromUserId;
        final Map<String, String> info = new HashMap<>(signal.userInfo);
        switch (signal.type) {
            case ACCEPT: {
                synchronized (this) {
                    if (!outgoing || !"ringing".equals(peerStates.get(from))) return;
                    peerStates.put(from, "accepted");
                }
                eachClientListener(l -> l.onCallAcceptByUser(this, from, info));
                connect(from);
                break;
            }
            case REJECT: {
                synchronized (this) {
                    if (!outgoing || !"ringing".equals(peerStates.get(from))) return;
                    peerStates.put(from, "rejected");
                }
                eachClientListener(l -> l.onCallRejectByUser(this, from, info));
                closeIfNobodyLeft();
                break;
            }
            case HANG_UP: {
                boolean wasConnected;
                synchronized (this) {
                    String st = peerStates.get(from);
                    if (st == null || "rejected".equals(st) || "hungup".equals(st) || "noanswer".equals(st)) return;
                    wasConnected = "connected".equals(st) || "accepted".equals(st);
                    peerStates.put(from, "hungup");
                    if (!outgoing) answered = true;
                }
                cancelAnswerTimerIfIdle();
                eachClientListener(l -> l.onReceiveHangUpFromUser(this, from, info));
                if (wasConnected) {
                    eachConnectionListener(l -> l.onConnectionClosedForUser(this, from));
                    mediaStreamManager.removeRemoteTracks(from);
                }
                closeIfNobodyLeft();
                break;
            }
            default:
                break;
        }
    }

    void setIncomingUserInfo(Map<String, String> info) {
        this.userInfo = info == null ? new HashMap<>() : new HashMap<>(info);
        this.state = QBRTCSessionState.QB_RTC_SESSION_PENDING;
    }

    // ---- internals

    private String kind() {
        return conferenceType == QBRTCTypes.QBConferenceType.QB_CONFERENCE_TYPE_AUDIO ? "audio" : "video";
    }

    /**
     * Unlike the SDK, there is no peer connection or ICE exchange: the user is marked connected at
     * once, and the start-connect and connected callbacks follow in two consecutive main-looper
     * posts, with remote tracks that carry no media.
     */
    private void connect(final int userId) {
        synchronized (this) {
            peerStates.put(userId, "connected");
        }
        MainThread.post(() -> {
            if (isClosed()) return;
            for (QBRTCSessionConnectionCallbacks l : connectionListeners) l.onStartConnectToUser(this, userId);
            if (state != QBRTCSessionState.QB_RTC_SESSION_CONNECTED) {
                state = QBRTCSessionState.QB_RTC_SESSION_CONNECTING;
                for (QBRTCSessionConnectionCallbacks l : connectionListeners) l.onStateChanged(this, state);
            }
        });
        MainThread.post(() -> {
            if (isClosed()) return;
            mediaStreamManager.addRemoteTracks(userId);
            for (QBRTCSessionConnectionCallbacks l : connectionListeners) l.onConnectedToUser(this, userId);
            if (state != QBRTCSessionState.QB_RTC_SESSION_CONNECTED) {
                state = QBRTCSessionState.QB_RTC_SESSION_CONNECTED;
                for (QBRTCSessionConnectionCallbacks l : connectionListeners) l.onStateChanged(this, state);
            }
            if (mediaStreamManager.isVideo()) {
                for (QBRTCClientVideoTracksCallbacks<QBRTCSession> l : videoTrackListeners) {
                    l.onRemoteVideoTrackReceive(this, mediaStreamManager.getVideoTrack(userId), userId);
                }
            }
        });
    }

    private void postLocalVideoTrack() {
        if (!mediaStreamManager.isVideo()) return;
        MainThread.post(() -> {
            if (isClosed()) return;
            for (QBRTCClientVideoTracksCallbacks<QBRTCSession> l : videoTrackListeners) {
                l.onLocalVideoTrackReceive(this, mediaStreamManager.getLocalVideoTrack());
            }
        });
    }

    private void postStateChanged() {
        final QBRTCSessionState s = state;
        MainThread.post(() -> {
            for (QBRTCSessionConnectionCallbacks l : connectionListeners) l.onStateChanged(this, s);
        });
    }

    void startAnswerTimer() {
        final Runnable timer = this::onAnswerTimeOver;
        synchronized (this) {
            answerTimer = timer;
        }
        MainThread.postDelayed(timer, Math.max(0L, QBRTCConfig.getAnswerTimeInterval()) * 1000L);
    }

    private void cancelAnswerTimer() {
        Runnable t;
        synchronized (this) {
            t = answerTimer;
            answerTimer = null;
        }
        if (t != null) MainThread.cancel(t);
    }

    private void cancelAnswerTimerIfIdle() {
        synchronized (this) {
            if (outgoing && peerStates.containsValue("ringing")) return;
        }
        cancelAnswerTimer();
    }

    private void onAnswerTimeOver() {
        synchronized (this) {
            if (answerTimer == null || closed) return;
            answerTimer = null;
        }
        if (outgoing) {
            List<Integer> silent = new ArrayList<>();
            synchronized (this) {
                for (Map.Entry<Integer, String> e : peerStates.entrySet()) {
                    if ("ringing".equals(e.getValue())) {
                        silent.add(e.getKey());
                        e.setValue("noanswer");
                    }
                }
            }
            for (Integer u : silent) {
                try {
                    QBStubServer.get().answerCall(sessionId, u, "noanswer", null);
                } catch (QBResponseException ignored) {
                    // call already gone
                }
                eachClientListener(l -> l.onUserNotAnswer(this, u));
            }
            closeIfNobodyLeft();
        } else {
            synchronized (this) {
                if (answered) return;
                answered = true;
            }
            try {
                QBStubServer.get().answerCall(sessionId, localUserId, "noanswer", null);
            } catch (QBResponseException ignored) {
                // call already gone
            }
            eachClientListener(l -> l.onUserNoActions(this, localUserId));
            close();
        }
    }

    private void closeIfNobodyLeft() {
        synchronized (this) {
            for (String st : peerStates.values()) {
                if ("ringing".equals(st) || "accepted".equals(st) || "connected".equals(st) || "caller".equals(st)) {
                    return;
                }
            }
        }
        close();
    }

    private synchronized boolean isClosed() {
        return closed;
    }

    /** Closes once: start-close, connections closed, state, closed. */
    private void close() {
        final List<Integer> connected = new ArrayList<>();
        synchronized (this) {
            if (closed) return;
            closed = true;
            for (Map.Entry<Integer, String> e : peerStates.entrySet()) {
                if ("connected".equals(e.getValue())) {
                    connected.add(e.getKey());
                    e.setValue("hungup");
                }
            }
        }
        cancelAnswerTimer();
        MainThread.post(() -> {
            for (QBRTCClientSessionCallbacks l : client.sessionListeners()) l.onSessionStartClose(this);
            state = QBRTCSessionState.QB_RTC_SESSION_GOING_TO_CLOSE;
            for (QBRTCSessionConnectionCallbacks l : connectionListeners) l.onStateChanged(this, state);
            for (Integer u : connected) {
                for (QBRTCSessionConnectionCallbacks l : connectionListeners) l.onConnectionClosedForUser(this, u);
                mediaStreamManager.removeRemoteTracks(u);
            }
        });
        MainThread.post(() -> {
            state = QBRTCSessionState.QB_RTC_SESSION_CLOSED;
            for (QBRTCSessionConnectionCallbacks l : connectionListeners) l.onStateChanged(this, state);
            for (QBRTCClientSessionCallbacks l : client.sessionListeners()) l.onSessionClosed(this);
            client.forget(this);
        });
    }

    private void eachClientListener(Consumer<QBRTCClientSessionCallbacks> call) {
        MainThread.post(() -> {
            for (QBRTCClientSessionCallbacks l : client.sessionListeners()) call.accept(l);
        });
    }

    private void eachConnectionListener(Consumer<QBRTCSessionConnectionCallbacks> call) {
        MainThread.post(() -> {
            for (QBRTCSessionConnectionCallbacks l : connectionListeners) call.accept(l);
        });
    }

    @Override
    public String toString() {
        return "QBRTCSession{" + sessionId + ", caller=" + callerId + ", opponents=" + opponents + ", state=" + state + "}";
    }
}
