// Stand-in for the unserved QuickBlox SDK: the local chat connection (login, managers, delivery of incoming messages and call signals).
package com.quickblox.chat;

import android.os.Bundle;

import com.quickblox.chat.exception.QBChatException;
import com.quickblox.chat.listeners.QBChatDialogMessageListener;
import com.quickblox.chat.listeners.QBSystemMessageListener;
import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.core.server.LocalState;
import com.quickblox.core.server.MainThread;
import com.quickblox.core.server.QBStubServer;
import com.quickblox.users.model.QBUser;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Keeps the chat login in process: instead of connecting to a chat server as QuickBlox does,
 * doLogin checks the user against QBStubServer and attaches an Endpoint there, through which
 * incoming chat messages, system messages and call signals are then handed to the registered
 * listeners on the main looper.
 */
public class QBChatService {

    /** Connection settings; they are kept and have no effect in process. */
    public static class ConfigurationBuilder {
        private int socketTimeout = 60;
        private boolean useTls = true;
        private boolean keepAlive = true;
        private boolean reconnectionAllowed = true;
        private boolean autojoinEnabled;
        private boolean autoMarkDelivered = true;
        private int port = 5223;

        public ConfigurationBuilder() {
        }

        public ConfigurationBuilder setSocketTimeout(int seconds) { this.socketTimeout = seconds; return this; }
        public ConfigurationBuilder setUseTls(boolean useTls) { this.useTls = useTls; return this; }
        public ConfigurationBuilder setKeepAlive(boolean keepAlive) { this.keepAlive = keepAlive; return this; }
        public ConfigurationBuilder setReconnectionAllowed(boolean allowed) { this.reconnectionAllowed = allowed; return this; }
        public ConfigurationBuilder setAutojoinEnabled(boolean enabled) { this.autojoinEnabled = enabled; return this; }
        public ConfigurationBuilder setAutoMarkDelivered(boolean enabled) { this.autoMarkDelivered = enabled; return this; }
        public ConfigurationBuilder setPort(int port) { this.port = port; return this; }

        public int getSocketTimeout() { return socketTimeout; }
        public boolean isUseTls() { return useTls; }
        public boolean isKeepAlive() { return keepAlive; }
        public boolean isReconnectionAllowed() { return reconnectionAllowed; }
        public boolean isAutojoinEnabled() { return autojoinEnabled; }
        public boolean isAutoMarkDelivered() { return autoMarkDelivered; }
        public int getPort() { return port; }
    }

    /** Failed chat login (wrong credentials). */
    public static class ChatLoginException extends XMPPException {
        public ChatLoginException(String message) {
            super(message);
        }
    }

    private static final QBChatService INSTANCE = new QBChatService();

    static {
        LocalState.register(INSTANCE::resetState);
    }

    private static volatile int defaultAutoSendPresenceInterval;
    private static volatile ConfigurationBuilder configurationBuilder = new ConfigurationBuilder();
    private static volatile boolean debugEnabled;
    private static volatile Consumer<QBStubServer.CallSignal> callSignalHandler;

    public static QBChatService getInstance() {
        return INSTANCE;
    }

    /**
     * This stub only stores the interval and never sends presence, unlike QuickBlox, which sends
     * presence automatically at that interval while logged in.
     */
    public static void setDefaultAutoSendPresenceInterval(int seconds) {
        defaultAutoSendPresenceInterval = seconds;
    }

    public static int getDefaultAutoSendPresenceInterval() {
        return defaultAutoSendPresenceInterval;
    }

    public static void setConfigurationBuilder(ConfigurationBuilder builder) {
        configurationBuilder = builder == null ? new ConfigurationBuilder() : builder;
    }

    public static ConfigurationBuilder getConfigurationBuilder() {
        return configurationBuilder;
    }

    /**
     * Only stored here, so this stub logs nothing, unlike QuickBlox, which logs its chat traffic
     * when debugging is enabled.
     */
    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    /** Where call signals for the logged-in user go (set by QBRTCClient). */
    public static void setCallSignalHandler(Consumer<QBStubServer.CallSignal> handler) {
        callSignalHandler = handler;
    }

    private final QBSystemMessagesManager systemMessagesManager = new QBSystemMessagesManager();
    private final QBIncomingMessagesManager incomingMessagesManager = new QBIncomingMessagesManager();
    private final QBVideoChatWebRTCSignalingManager signalingManager = new QBVideoChatWebRTCSignalingManager();
    private final List<QBChatDialog> listeningDialogs = new CopyOnWriteArrayList<>();
    private final Endpoint endpoint = new Endpoint();
    private QBUser user;

    private QBChatService() {
    }

    private void resetState() {
        synchronized (this) {
            user = null;
        }
        systemMessagesManager.clear();
        incomingMessagesManager.clear();
        signalingManager.clearAll();
        listeningDialogs.clear();
        callSignalHandler = null;
    }

    // ---- login

    public void login(final QBUser qbUser, final QBEntityCallback callback) {
        MainThread.post(() -> {
            try {
                doLogin(qbUser);
            } catch (QBResponseException e) {
                if (callback != null) callback.onError(e);
                return;
            }
            if (callback != null) callback.onSuccess(null, new Bundle());
        });
    }

    /** Logs in now, on the calling thread. */
    public void login(QBUser qbUser) throws XMPPException, IOException, SmackException, InterruptedException {
        try {
            doLogin(qbUser);
        } catch (QBResponseException e) {
            throw new ChatLoginException(e.getMessage());
        }
    }

    /** The user is found by id, else login, else email; the password may also be a session token of the user. */
    private void doLogin(QBUser qbUser) throws QBResponseException {
        if (qbUser == null) {
            throw QBStubServer.unauthorized("Unauthorized");
        }
        QBStubServer server = QBStubServer.get();
        QBUser found = null;
        if (qbUser.getId() != null && qbUser.getId() > 0) {
            found = server.findUserById(qbUser.getId());
        }
        if (found == null && qbUser.getLogin() != null) {
            found = server.findUserByLogin(qbUser.getLogin());
            if (found == null) found = server.findUserByEmail(qbUser.getLogin());
        }
        if (found == null && qbUser.getEmail() != null) {
            found = server.findUserByEmail(qbUser.getEmail());
        }
        if (found == null || !server.checkPasswordOrToken(found.getId(), qbUser.getPassword())) {
            throw QBStubServer.unauthorized("Unauthorized");
        }
        synchronized (this) {
            if (user != null && !user.getId().equals(found.getId())) {
                signalingManager.clear();
            }
            user = found;
            user.setPassword(qbUser.getPassword());
        }
        qbUser.setId(found.getId());
        server.attachLocalEndpoint(found.getId(), endpoint);
    }

    public void logout(final QBEntityCallback<Void> callback) {
        MainThread.post(() -> {
            doLogout();
            if (callback != null) callback.onSuccess(null, new Bundle());
        });
    }

    /** Logs out now; nothing happens when not logged in. */
    public void logout() throws SmackException.NotConnectedException {
        doLogout();
    }

    private void doLogout() {
        synchronized (this) {
            user = null;
        }
        signalingManager.clear();
        QBStubServer.get().detachLocalEndpoint(endpoint);
    }

    public void destroy() {
        doLogout();
    }

    public synchronized boolean isLoggedIn() {
        return user != null;
    }

    public synchronized QBUser getUser() {
        return user;
    }

    /** The logged-in user's id, or null (stand-in helper). */
    public synchronized Integer loggedInUserId() {
        return user == null ? null : user.getId();
    }

    // ---- managers

    public QBSystemMessagesManager getSystemMessagesManager() {
        return systemMessagesManager;
    }

    public QBIncomingMessagesManager getIncomingMessagesManager() {
        return incomingMessagesManager;
    }

    public QBVideoChatWebRTCSignalingManager getVideoChatWebRTCSignalingManager() {
        return signalingManager;
    }

    /** A dialog whose listeners get the messages of its dialog (called by QBChatDialog). */
    public void registerListeningDialog(QBChatDialog dialog) {
        if (!listeningDialogs.contains(dialog)) listeningDialogs.add(dialog);
    }

    public void unregisterListeningDialog(QBChatDialog dialog) {
        listeningDialogs.remove(dialog);
    }

    // ---- delivery from QBStubServer (each posted to the main looper)

    private final class Endpoint implements QBStubServer.LocalEndpoint {
        @Override
        public void onChatMessage(final QBChatMessage message) {
            MainThread.post(() -> {
                if (!isLoggedIn()) return;
                String dialogId = message.getDialogId();
                Integer senderId = message.getSenderId();
                for (QBChatDialogMessageListener l : incomingMessagesManager.getDialogMessageListeners()) {
                    l.processMessage(dialogId, message.copy(), senderId);
                }
                for (QBChatDialog d : listeningDialogs) {
                    boolean same = dialogId != null && dialogId.equals(d.getDialogId());
                    boolean privateWithSender = d.getDialogId() == null && senderId != null && senderId.equals(d.getRecipientId());
                    if (same || privateWithSender) {
                        for (QBChatDialogMessageListener l : d.getMessageListeners()) {
                            l.processMessage(dialogId, message.copy(), senderId);
                        }
                    }
                }
            });
        }

        @Override
        public void onSystemMessage(final QBChatMessage message) {
            MainThread.post(() -> {
                if (!isLoggedIn()) return;
                for (QBSystemMessageListener l : systemMessagesManager.getSystemMessageListeners()) {
                    l.processMessage(message.copy());
                }
            });
        }

        @Override
        public void onCallSignal(final QBStubServer.CallSignal signal) {
            if (signal.type == QBStubServer.CallSignal.Type.CALL) {
                signalingManager.obtainSignaling(signal.fromUserId, false);
            }
            MainThread.post(() -> {
                Consumer<QBStubServer.CallSignal> h = callSignalHandler;
                if (h != null && isLoggedIn()) {
                    h.accept(signal);
                }
            });
        }
    }

    /** For listeners' processError (not raised by the stand-in itself). */
    static QBChatException chatError(String message) {
        return new QBChatException(message);
    }

    List<QBChatDialog> listeningDialogs() {
        return new ArrayList<>(listeningDialogs);
    }
}
