// Stand-in for the unserved QuickBlox SDK: the in-process server behind the SDK stand-in (users, tokens, custom objects, chat, calls).
package com.quickblox.core.server;

import android.os.Bundle;

import com.quickblox.chat.model.QBAttachment;
import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.chat.model.QBDialogType;
import com.quickblox.content.model.QBFile;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.core.request.QBRequestGetBuilder;
import com.quickblox.core.request.QBRequestUpdateBuilder;
import com.quickblox.customobjects.model.QBCustomObject;
import com.quickblox.customobjects.model.QBPermissions;
import com.quickblox.messages.model.QBEvent;
import com.quickblox.users.model.QBUser;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * One in-process server for the whole process. The SDK classes act for the local user (the one
 * logged in through them); the peer side ({@link QBStubPeer}) acts for any other user. All methods
 * are synchronized. Nothing here touches the main looper except through the local endpoint, whose
 * implementation only posts.
 */
public final class QBStubServer {

    public static final long DEFAULT_TOKEN_LIFETIME_MILLIS = 2L * 60L * 60L * 1000L;

    /** The local device: where messages, system messages and call signals for its user go. */
    public interface LocalEndpoint {
        void onChatMessage(QBChatMessage message);

        void onSystemMessage(QBChatMessage message);

        void onCallSignal(CallSignal signal);
    }

    /** One signal of a call, as the other side receives it. */
    public static final class CallSignal {
        public enum Type { CALL, ACCEPT, REJECT, HANG_UP }

        public final Type type;
        public final String sessionId;
        public final int fromUserId;
        public final int callerId;
        public final List<Integer> opponents;
        public final String conferenceType;
        public final Map<String, String> userInfo;

        CallSignal(Type type, String sessionId, int fromUserId, int callerId, List<Integer> opponents,
                   String conferenceType, Map<String, String> userInfo) {
            this.type = type;
            this.sessionId = sessionId;
            this.fromUserId = fromUserId;
            this.callerId = callerId;
            this.opponents = Collections.unmodifiableList(new ArrayList<>(opponents));
            this.conferenceType = conferenceType;
            this.userInfo = userInfo == null ? Collections.emptyMap() : Collections.unmodifiableMap(new HashMap<>(userInfo));
        }
    }

    /** A call as the server keeps it. Participant states: caller, ringing, accepted, rejected, hungup, noanswer. */
    public static final class StubCall {
        private final String sessionId;
        private final int callerId;
        private final List<Integer> opponents;
        private final String conferenceType;
        private final Map<String, String> callerUserInfo;
        private final LinkedHashMap<Integer, String> states = new LinkedHashMap<>();
        private final LinkedHashMap<Integer, Map<String, String>> lastUserInfo = new LinkedHashMap<>();
        private final long startedAt;

        StubCall(String sessionId, int callerId, List<Integer> opponents, String conferenceType, Map<String, String> userInfo) {
            this.sessionId = sessionId;
            this.callerId = callerId;
            this.opponents = new ArrayList<>(opponents);
            this.conferenceType = conferenceType;
            this.callerUserInfo = userInfo == null ? new HashMap<>() : new HashMap<>(userInfo);
            this.startedAt = System.currentTimeMillis();
            states.put(callerId, "caller");
            for (Integer o : opponents) {
                states.put(o, "ringing");
            }
        }

        public String getSessionId() { return sessionId; }
        public int getCallerId() { return callerId; }
        public List<Integer> getOpponents() { return new ArrayList<>(opponents); }
        /** "video" or "audio". */
        public String getConferenceType() { return conferenceType; }
        public Map<String, String> getCallerUserInfo() { return new HashMap<>(callerUserInfo); }
        public synchronized String getState(int userId) { return states.get(userId); }
        public synchronized Map<Integer, String> getStates() { return new LinkedHashMap<>(states); }
        /** The userInfo that the user sent with its last accept/reject/hang-up. */
        public synchronized Map<String, String> getLastUserInfo(int userId) {
            Map<String, String> m = lastUserInfo.get(userId);
            return m == null ? null : new HashMap<>(m);
        }
        public long getStartedAt() { return startedAt; }

        List<Integer> participants() {
            List<Integer> all = new ArrayList<>();
            all.add(callerId);
            all.addAll(opponents);
            return all;
        }

        @Override
        public synchronized String toString() {
            return "StubCall{" + sessionId + ", caller=" + callerId + ", type=" + conferenceType + ", states=" + states + "}";
        }
    }

    private static final class UserRec {
        final QBUser user;
        String password;

        UserRec(QBUser user, String password) {
            this.user = user;
            this.password = password;
        }
    }

    private static final class TokenRec {
        final int userId;
        long expiresAt;

        TokenRec(int userId, long expiresAt) {
            this.userId = userId;
            this.expiresAt = expiresAt;
        }
    }

    private static final class DialogRec {
        final String id;
        final QBDialogType type;
        final List<Integer> occupants;
        String name;
        final Date createdAt = new Date();
        Date updatedAt = new Date();
        final List<QBChatMessage> messages = new ArrayList<>();
        final List<Integer> deletedFor = new ArrayList<>();

        DialogRec(String id, QBDialogType type, List<Integer> occupants) {
            this.id = id;
            this.type = type;
            this.occupants = new ArrayList<>(occupants);
        }
    }

    private static final class FileRec {
        final QBFile file;
        final int ownerId;
        final String path;

        FileRec(QBFile file, int ownerId, String path) {
            this.file = file;
            this.ownerId = ownerId;
            this.path = path;
        }
    }

    private static final QBStubServer INSTANCE = new QBStubServer();

    public static QBStubServer get() {
        return INSTANCE;
    }

    private final SecureRandom random = new SecureRandom();

    private final LinkedHashMap<Integer, UserRec> users = new LinkedHashMap<>();
    private final HashMap<String, TokenRec> tokens = new HashMap<>();
    private final HashMap<String, LinkedHashMap<String, QBCustomObject>> customObjects = new HashMap<>();
    private final LinkedHashMap<String, DialogRec> dialogs = new LinkedHashMap<>();
    private final HashMap<Integer, List<QBChatMessage>> inbox = new HashMap<>();
    private final HashMap<Integer, List<QBChatMessage>> systemInbox = new HashMap<>();
    private final List<QBEvent> pushEvents = new ArrayList<>();
    private final List<String> passwordResetRequests = new ArrayList<>();
    private final LinkedHashMap<String, StubCall> calls = new LinkedHashMap<>();
    private final HashMap<String, FileRec> files = new HashMap<>();

    private int nextUserId;
    private long nextObjectId;
    private int nextFileId;
    private long tokenLifetimeMillis;
    private LocalEndpoint localEndpoint;
    private int localEndpointUserId;
    private Path contentDir;

    private QBStubServer() {
        resetFields();
    }

    private void resetFields() {
        users.clear();
        tokens.clear();
        customObjects.clear();
        dialogs.clear();
        inbox.clear();
        systemInbox.clear();
        pushEvents.clear();
        passwordResetRequests.clear();
        calls.clear();
        files.clear();
        nextUserId = 1001;
        nextObjectId = 1;
        nextFileId = 1;
        tokenLifetimeMillis = DEFAULT_TOKEN_LIFETIME_MILLIS;
        localEndpoint = null;
        localEndpointUserId = 0;
    }

    /** Forgets everything, and resets the SDK's client-side singletons too (for tests). */
    public void reset() {
        synchronized (this) {
            resetFields();
        }
        LocalState.resetAll();
    }

    // ------------------------------------------------------------------ users and tokens

    public synchronized QBUser signUp(String login, String email, String password, String fullName) throws QBResponseException {
        List<String> errors = new ArrayList<>();
        if (isBlank(login) && isBlank(email)) {
            errors.add("login or email is required");
        }
        if (isBlank(password)) {
            errors.add("password can't be blank");
        }
        if (!isBlank(login) && findRecByLogin(login) != null) {
            errors.add("login has already been taken");
        }
        if (!isBlank(email) && findRecByEmail(email) != null) {
            errors.add("email has already been taken");
        }
        if (!errors.isEmpty()) {
            throw new QBResponseException(422, errors);
        }
        QBUser user = new QBUser();
        user.setId(nextUserId++);
        user.setLogin(isBlank(login) ? null : login);
        user.setEmail(isBlank(email) ? null : email);
        user.setFullName(fullName);
        Date now = new Date();
        user.setCreatedAt(now);
        user.setUpdatedAt(now);
        users.put(user.getId(), new UserRec(user, password));
        return publicCopy(user);
    }

    public synchronized QBUser findUserByLogin(String login) {
        UserRec r = findRecByLogin(login);
        return r == null ? null : publicCopy(r.user);
    }

    public synchronized QBUser findUserByEmail(String email) {
        UserRec r = findRecByEmail(email);
        return r == null ? null : publicCopy(r.user);
    }

    public synchronized QBUser findUserById(int id) {
        UserRec r = users.get(id);
        return r == null ? null : publicCopy(r.user);
    }

    public synchronized List<QBUser> allUsers() {
        List<QBUser> out = new ArrayList<>();
        for (UserRec r : users.values()) {
            out.add(publicCopy(r.user));
        }
        return out;
    }

    public synchronized QBUser authenticate(String loginOrEmail, String password) {
        if (loginOrEmail == null || password == null) {
            return null;
        }
        UserRec r = findRecByLogin(loginOrEmail);
        if (r == null) {
            r = findRecByEmail(loginOrEmail);
        }
        if (r == null || !password.equals(r.password)) {
            return null;
        }
        r.user.setLastRequestAt(new Date());
        return publicCopy(r.user);
    }

    /** True when the password is the user's password, or a valid session token of that user (as chat login accepts). */
    public synchronized boolean checkPasswordOrToken(int userId, String passwordOrToken) {
        UserRec r = users.get(userId);
        if (r == null || passwordOrToken == null) {
            return false;
        }
        if (passwordOrToken.equals(r.password)) {
            return true;
        }
        Integer tokenUser = userIdForToken(passwordOrToken);
        return tokenUser != null && tokenUser == userId;
    }

    public synchronized String createSessionToken(int userId) {
        if (!users.containsKey(userId)) {
            throw new IllegalArgumentException("no user " + userId);
        }
        String token = randomHex(40);
        tokens.put(token, new TokenRec(userId, System.currentTimeMillis() + tokenLifetimeMillis));
        return token;
    }

    public synchronized Integer userIdForToken(String token) {
        if (token == null) {
            return null;
        }
        TokenRec r = tokens.get(token);
        if (r == null || r.expiresAt <= System.currentTimeMillis() || !users.containsKey(r.userId)) {
            return null;
        }
        return r.userId;
    }

    /** Expiry of a known token (also of an expired one), or null if the server never issued it. */
    public synchronized Date tokenExpirationDate(String token) {
        TokenRec r = token == null ? null : tokens.get(token);
        return r == null ? null : new Date(r.expiresAt);
    }

    public synchronized boolean isKnownToken(String token) {
        return token != null && tokens.containsKey(token);
    }

    public synchronized void expireToken(String token) {
        TokenRec r = tokens.get(token);
        if (r != null) {
            r.expiresAt = System.currentTimeMillis() - 1;
        }
    }

    public synchronized void deleteToken(String token) {
        tokens.remove(token);
    }

    public synchronized void setTokenLifetimeMillis(long millis) {
        this.tokenLifetimeMillis = millis;
    }

    public synchronized long getTokenLifetimeMillis() {
        return tokenLifetimeMillis;
    }

    public synchronized void setPassword(int userId, String newPassword) {
        UserRec r = users.get(userId);
        if (r != null) {
            r.password = newPassword;
            r.user.setUpdatedAt(new Date());
        }
    }

    public synchronized void deleteUser(int userId) {
        users.remove(userId);
        tokens.values().removeIf(t -> t.userId == userId);
    }

    /** Updates login, email, full name, custom data or (with the old password) the password. */
    public synchronized QBUser updateUser(int actingUserId, QBUser changes) throws QBResponseException {
        UserRec r = users.get(actingUserId);
        if (r == null) {
            throw notFound();
        }
        if (changes.getId() != null && changes.getId() != actingUserId) {
            throw new QBResponseException(403, "You don't have appropriate permissions to perform this operation");
        }
        if (changes.getLogin() != null) {
            UserRec other = findRecByLogin(changes.getLogin());
            if (other != null && other != r) {
                throw new QBResponseException(422, "login has already been taken");
            }
            r.user.setLogin(changes.getLogin());
        }
        if (changes.getEmail() != null) {
            UserRec other = findRecByEmail(changes.getEmail());
            if (other != null && other != r) {
                throw new QBResponseException(422, "email has already been taken");
            }
            r.user.setEmail(changes.getEmail());
        }
        if (changes.getPassword() != null) {
            if (changes.getOldPassword() == null || !changes.getOldPassword().equals(r.password)) {
                throw new QBResponseException(422, "old_password is invalid");
            }
            r.password = changes.getPassword();
        }
        if (changes.getFullName() != null) r.user.setFullName(changes.getFullName());
        if (changes.getCustomData() != null) r.user.setCustomData(changes.getCustomData());
        if (changes.getPhone() != null) r.user.setPhone(changes.getPhone());
        if (changes.getExternalId() != null) r.user.setExternalId(changes.getExternalId());
        if (changes.getTags() != null) r.user.setTags(changes.getTags());
        r.user.setUpdatedAt(new Date());
        return publicCopy(r.user);
    }

    /** Records a password-reset mail for the address; 404 when no user has it. */
    public synchronized void requestPasswordReset(String email) throws QBResponseException {
        if (findRecByEmail(email) == null) {
            throw notFound();
        }
        // This stub only records the address, and no mail goes out. QuickBlox's password reset
        // sends an email to the user.
        passwordResetRequests.add(email);
    }

    public synchronized List<String> passwordResetRequests() {
        return new ArrayList<>(passwordResetRequests);
    }

    private UserRec findRecByLogin(String login) {
        if (login == null) return null;
        for (UserRec r : users.values()) {
            if (r.user.getLogin() != null && r.user.getLogin().equalsIgnoreCase(login)) {
                return r;
            }
        }
        return null;
    }

    private UserRec findRecByEmail(String email) {
        if (email == null) return null;
        for (UserRec r : users.values()) {
            if (r.user.getEmail() != null && r.user.getEmail().equalsIgnoreCase(email)) {
                return r;
            }
        }
        return null;
    }

    private static QBUser publicCopy(QBUser u) {
        QBUser c = u.copy();
        c.setPassword(null);
        c.setOldPassword(null);
        return c;
    }

    // ------------------------------------------------------------------ custom objects

    public synchronized QBCustomObject createObject(int actingUserId, QBCustomObject object) throws QBResponseException {
        requireUser(actingUserId);
        if (object == null || isBlank(object.getClassName())) {
            throw new QBResponseException(422, "class name is required");
        }
        QBCustomObject stored = object.copy();
        stored.setCustomObjectId(newObjectId());
        stored.setUserId(actingUserId);
        Date now = new Date();
        stored.setCreatedAt(now);
        stored.setUpdatedAt(now);
        if (stored.getPermission() == null) {
            stored.setPermission(new QBPermissions());
        }
        customObjects.computeIfAbsent(stored.getClassName(), k -> new LinkedHashMap<>()).put(stored.getCustomObjectId(), stored);
        return stored.copy();
    }

    public synchronized List<QBCustomObject> getObjects(int actingUserId, String className, QBRequestGetBuilder builder) throws QBResponseException {
        requireUser(actingUserId);
        LinkedHashMap<String, QBCustomObject> byId = customObjects.get(className);
        List<QBCustomObject> visible = new ArrayList<>();
        if (byId != null) {
            for (QBCustomObject o : byId.values()) {
                if (allowed(o, actingUserId, o.getPermission() == null ? null : o.getPermission().getReadLevel(),
                        o.getPermission() == null ? null : o.getPermission().getReadUsersIds(), true)) {
                    visible.add(o);
                }
            }
        }
        QBRequestGetBuilder b = builder == null ? new QBRequestGetBuilder() : builder;
        List<QBCustomObject> page = b.apply(visible, QBStubServer::objectField);
        List<QBCustomObject> out = new ArrayList<>();
        for (QBCustomObject o : page) {
            out.add(o.copy());
        }
        return out;
    }

    public synchronized int countObjects(int actingUserId, String className, QBRequestGetBuilder builder) throws QBResponseException {
        QBRequestGetBuilder all = builder == null ? new QBRequestGetBuilder() : builder;
        int limit = all.getLimit();
        int skip = all.getSkip();
        all.setLimit(0).setSkip(0);
        try {
            return getObjects(actingUserId, className, all).size();
        } finally {
            all.setLimit(limit).setSkip(skip);
        }
    }

    public synchronized QBCustomObject getObject(int actingUserId, String className, String id) throws QBResponseException {
        requireUser(actingUserId);
        QBCustomObject o = findObject(className, id);
        if (!allowed(o, actingUserId, o.getPermission() == null ? null : o.getPermission().getReadLevel(),
                o.getPermission() == null ? null : o.getPermission().getReadUsersIds(), true)) {
            throw forbidden();
        }
        return o.copy();
    }

    public synchronized QBCustomObject updateObject(int actingUserId, QBCustomObject changes, QBRequestUpdateBuilder builder) throws QBResponseException {
        requireUser(actingUserId);
        if (changes == null || isBlank(changes.getCustomObjectId())) {
            throw new QBResponseException(422, "_id is required");
        }
        QBCustomObject o = findObject(changes.getClassName(), changes.getCustomObjectId());
        if (!allowed(o, actingUserId, o.getPermission() == null ? null : o.getPermission().getUpdateLevel(),
                o.getPermission() == null ? null : o.getPermission().getUpdateUsersIds(), false)) {
            throw forbidden();
        }
        for (Map.Entry<String, Object> e : changes.copy().getFields().entrySet()) {
            o.getFields().put(e.getKey(), e.getValue());
        }
        if (changes.getParentId() != null) {
            o.setParentId(changes.getParentId());
        }
        if (changes.getPermission() != null && actingUserId == safeInt(o.getUserId())) {
            o.setPermission(changes.getPermission().copy());
        }
        if (builder != null) {
            builder.applyTo(o.getFields());
        }
        o.setUpdatedAt(new Date());
        return o.copy();
    }

    public synchronized void deleteObject(int actingUserId, String className, String id) throws QBResponseException {
        requireUser(actingUserId);
        QBCustomObject o = findObject(className, id);
        if (!allowed(o, actingUserId, o.getPermission() == null ? null : o.getPermission().getDeleteLevel(),
                o.getPermission() == null ? null : o.getPermission().getDeleteUsersIds(), false)) {
            throw forbidden();
        }
        customObjects.get(className).remove(id);
    }

    private QBCustomObject findObject(String className, String id) throws QBResponseException {
        LinkedHashMap<String, QBCustomObject> byId = className == null ? null : customObjects.get(className);
        QBCustomObject o = byId == null || id == null ? null : byId.get(id);
        if (o == null) {
            throw notFound();
        }
        return o;
    }

    /** Read defaults to open; update and delete default to the owner only. */
    private static boolean allowed(QBCustomObject o, int userId, String level, List<String> userIds, boolean defaultOpen) {
        if (o.getUserId() != null && o.getUserId() == userId) {
            return true;
        }
        if (level == null) {
            return defaultOpen;
        }
        switch (level) {
            case "open":
                return true;
            case "open_for_users_ids":
                return userIds != null && userIds.contains(String.valueOf(userId));
            default:
                return false;
        }
    }

    private static Object objectField(QBCustomObject o, String field) {
        switch (field) {
            case "_id":
            case "id":
                return o.getCustomObjectId();
            case "user_id":
                return o.getUserId();
            case "_parent_id":
            case "parent_id":
                return o.getParentId();
            case "created_at":
                return o.getCreatedAt();
            case "updated_at":
                return o.getUpdatedAt();
            default:
                return o.getFields().get(field);
        }
    }

    // ------------------------------------------------------------------ chat dialogs and messages

    /** The private dialog of the two users, made when they have none; returns its id. */
    public synchronized String getOrCreatePrivateDialog(int userA, int userB) throws QBResponseException {
        requireUser(userA);
        requireUser(userB);
        for (DialogRec d : dialogs.values()) {
            if (d.type == QBDialogType.PRIVATE && d.occupants.contains(userA) && d.occupants.contains(userB)
                    && (userA != userB || d.occupants.size() == 1)) {
                d.deletedFor.remove((Integer) userA);
                return d.id;
            }
        }
        List<Integer> occ = new ArrayList<>();
        occ.add(userA);
        if (userB != userA) occ.add(userB);
        DialogRec d = new DialogRec(newObjectId(), QBDialogType.PRIVATE, occ);
        dialogs.put(d.id, d);
        return d.id;
    }

    /** The dialog as the viewer sees it (recipient, last message, unread count). */
    public synchronized QBChatDialog dialogView(String dialogId, int viewerId) throws QBResponseException {
        DialogRec d = dialogs.get(dialogId);
        if (d == null || !d.occupants.contains(viewerId)) {
            throw notFound();
        }
        return view(d, viewerId);
    }

    public synchronized List<QBChatDialog> dialogsOf(int viewerId, QBDialogType type, QBRequestGetBuilder builder) throws QBResponseException {
        requireUser(viewerId);
        List<QBChatDialog> all = new ArrayList<>();
        for (DialogRec d : dialogs.values()) {
            if (d.occupants.contains(viewerId) && !d.deletedFor.contains(viewerId) && (type == null || d.type == type)) {
                all.add(view(d, viewerId));
            }
        }
        QBRequestGetBuilder b = builder;
        if (b == null) {
            b = new QBRequestGetBuilder();
        }
        if (b.getSortField() == null) {
            List<QBChatDialog> sorted = new ArrayList<>(all);
            sorted.sort((x, y) -> Long.compare(sortKey(y), sortKey(x)));
            all = sorted;
        }
        return b.apply(all, QBStubServer::dialogField);
    }

    private static long sortKey(QBChatDialog d) {
        if (d.getLastMessageDateSent() > 0) return d.getLastMessageDateSent();
        return d.getUpdatedAt() == null ? 0 : d.getUpdatedAt().getTime() / 1000;
    }

    public synchronized void deleteDialog(String dialogId, int actingUserId, boolean force) throws QBResponseException {
        DialogRec d = dialogs.get(dialogId);
        if (d == null || !d.occupants.contains(actingUserId)) {
            throw notFound();
        }
        if (force) {
            dialogs.remove(dialogId);
        } else if (!d.deletedFor.contains(actingUserId)) {
            d.deletedFor.add(actingUserId);
        }
    }

    /** The dialog's stored messages, oldest first unless the builder sorts; the viewer has read those fetched. */
    public synchronized List<QBChatMessage> dialogMessages(String dialogId, int viewerId, QBRequestGetBuilder builder) throws QBResponseException {
        DialogRec d = dialogs.get(dialogId);
        if (d == null || !d.occupants.contains(viewerId)) {
            throw notFound();
        }
        QBRequestGetBuilder b = builder == null ? new QBRequestGetBuilder() : builder;
        List<QBChatMessage> page = b.apply(d.messages, QBStubServer::messageField);
        List<QBChatMessage> out = new ArrayList<>();
        for (QBChatMessage m : page) {
            addTo(m.getReadIds(), viewerId);
            out.add(m.copy());
        }
        return out;
    }

    public synchronized int dialogMessagesCount(String dialogId, int viewerId) throws QBResponseException {
        DialogRec d = dialogs.get(dialogId);
        if (d == null || !d.occupants.contains(viewerId)) {
            throw notFound();
        }
        return d.messages.size();
    }

    /**
     * Sends a chat message from senderId. For a private dialog the recipient comes from the dialog
     * (or the message's recipient id makes the dialog). Stored in history when saveToHistory;
     * always put into the recipient's inbox, and handed to the local endpoint when it is the
     * recipient's. Returns the sent copy (with id, sender, dialog, date).
     */
    public synchronized QBChatMessage sendChatMessage(int senderId, QBChatMessage message, boolean saveToHistory) throws QBResponseException {
        requireUser(senderId);
        DialogRec d = message.getDialogId() == null ? null : dialogs.get(message.getDialogId());
        if (d == null) {
            if (message.getRecipientId() == null) {
                throw notFound();
            }
            d = dialogs.get(getOrCreatePrivateDialog(senderId, message.getRecipientId()));
        }
        if (!d.occupants.contains(senderId)) {
            throw forbidden();
        }
        QBChatMessage m = message.copy();
        if (m.getId() == null) {
            m.setId(newObjectId());
        }
        m.setSenderId(senderId);
        m.setDialogId(d.id);
        if (m.getDateSent() <= 0) {
            m.setDateSent(System.currentTimeMillis() / 1000);
        }
        List<Integer> read = new ArrayList<>();
        read.add(senderId);
        m.setReadIds(read);
        List<Integer> delivered = new ArrayList<>();
        delivered.add(senderId);
        List<Integer> recipients = new ArrayList<>();
        for (Integer o : d.occupants) {
            if (o != senderId) recipients.add(o);
        }
        if (d.type == QBDialogType.PRIVATE && !recipients.isEmpty()) {
            m.setRecipientId(recipients.get(0));
        }
        for (Integer r : recipients) {
            if (localEndpoint != null && localEndpointUserId == r) {
                delivered.add(r);
            }
        }
        m.setDeliveredIds(delivered);
        d.deletedFor.clear();
        d.updatedAt = new Date();
        if (saveToHistory) {
            d.messages.add(m);
        }
        // Delivery reaches only the one local endpoint, and other recipients get only the inbox
        // entry. A QuickBlox chat server pushes the message to every connected device of each
        // recipient.
        for (Integer r : recipients) {
            inbox.computeIfAbsent(r, k -> new ArrayList<>()).add(m.copy());
            if (localEndpoint != null && localEndpointUserId == r) {
                localEndpoint.onChatMessage(m.copy());
            }
        }
        return m.copy();
    }

    /** Marks the stored message read by the user. */
    public synchronized void markMessageRead(String dialogId, String messageId, int userId) throws QBResponseException {
        DialogRec d = dialogs.get(dialogId);
        if (d == null || !d.occupants.contains(userId)) {
            throw notFound();
        }
        for (QBChatMessage m : d.messages) {
            if (m.getId() != null && m.getId().equals(messageId)) {
                addTo(m.getReadIds(), userId);
                addTo(m.getDeliveredIds(), userId);
                return;
            }
        }
        throw notFound();
    }

    /** Marks every stored message of the dialog read by the user. */
    public synchronized void markDialogRead(String dialogId, int userId) throws QBResponseException {
        DialogRec d = dialogs.get(dialogId);
        if (d == null || !d.occupants.contains(userId)) {
            throw notFound();
        }
        for (QBChatMessage m : d.messages) {
            addTo(m.getReadIds(), userId);
            addTo(m.getDeliveredIds(), userId);
        }
    }

    /** Sends a system message; delivered to the local endpoint when it is the recipient's. */
    public synchronized QBChatMessage sendSystemMessage(int senderId, QBChatMessage message) throws QBResponseException {
        requireUser(senderId);
        if (message.getRecipientId() == null) {
            throw new QBResponseException(422, "recipient id is required");
        }
        QBChatMessage m = message.copy();
        if (m.getId() == null) {
            m.setId(newObjectId());
        }
        m.setSenderId(senderId);
        if (m.getDateSent() <= 0) {
            m.setDateSent(System.currentTimeMillis() / 1000);
        }
        int to = m.getRecipientId();
        systemInbox.computeIfAbsent(to, k -> new ArrayList<>()).add(m.copy());
        if (localEndpoint != null && localEndpointUserId == to) {
            localEndpoint.onSystemMessage(m.copy());
        }
        return m.copy();
    }

    /** Every chat message sent to the user (stored in history or not), oldest first. */
    public synchronized List<QBChatMessage> messagesSentTo(int userId) {
        return copies(inbox.get(userId));
    }

    public synchronized List<QBChatMessage> systemMessagesSentTo(int userId) {
        return copies(systemInbox.get(userId));
    }

    private static List<QBChatMessage> copies(List<QBChatMessage> list) {
        List<QBChatMessage> out = new ArrayList<>();
        if (list != null) {
            for (QBChatMessage m : list) out.add(m.copy());
        }
        return out;
    }

    private QBChatDialog view(DialogRec d, int viewerId) {
        QBChatDialog v = new QBChatDialog(d.id);
        v.setType(d.type);
        v.setOccupantsIds(new ArrayList<>(d.occupants));
        v.setCreatedAt(d.createdAt);
        v.setUpdatedAt(d.updatedAt);
        Integer recipient = null;
        for (Integer o : d.occupants) {
            if (o != viewerId) {
                recipient = o;
                break;
            }
        }
        if (recipient == null && d.occupants.size() == 1) {
            recipient = d.occupants.get(0);
        }
        v.setRecipientId(d.type == QBDialogType.PRIVATE ? recipient : null);
        if (d.name != null) {
            v.setName(d.name);
        } else if (d.type == QBDialogType.PRIVATE && recipient != null && users.containsKey(recipient)) {
            QBUser u = users.get(recipient).user;
            v.setName(u.getFullName() != null ? u.getFullName() : u.getLogin());
        }
        int unread = 0;
        for (QBChatMessage m : d.messages) {
            if (m.getSenderId() != null && m.getSenderId() != viewerId && !m.getReadIds().contains(viewerId)) {
                unread++;
            }
        }
        v.setUnreadMessageCount(unread);
        if (!d.messages.isEmpty()) {
            QBChatMessage last = d.messages.get(d.messages.size() - 1);
            v.setLastMessage(last.getBody());
            v.setLastMessageDateSent(last.getDateSent());
            v.setLastMessageUserId(last.getSenderId());
        }
        return v;
    }

    private static Object dialogField(QBChatDialog d, String field) {
        switch (field) {
            case "_id":
            case "id":
                return d.getDialogId();
            case "type":
                return d.getType() == null ? null : d.getType().getCode();
            case "name":
                return d.getName();
            case "last_message":
                return d.getLastMessage();
            case "last_message_date_sent":
                return d.getLastMessageDateSent();
            case "last_message_user_id":
                return d.getLastMessageUserId();
            case "occupants_ids":
                return d.getOccupants();
            case "unread_messages_count":
                return d.getUnreadMessageCount();
            case "created_at":
                return d.getCreatedAt();
            case "updated_at":
                return d.getUpdatedAt();
            default:
                return null;
        }
    }

    private static Object messageField(QBChatMessage m, String field) {
        switch (field) {
            case "_id":
            case "id":
                return m.getId();
            case "date_sent":
                return m.getDateSent();
            case "sender_id":
                return m.getSenderId();
            case "recipient_id":
                return m.getRecipientId();
            case "chat_dialog_id":
            case "dialog_id":
                return m.getDialogId();
            case "message":
                return m.getBody();
            case "read_ids":
                return m.getReadIds();
            case "delivered_ids":
                return m.getDeliveredIds();
            default:
                return m.getProperties().get(field);
        }
    }

    private static void addTo(Collection<Integer> c, int userId) {
        if (!c.contains(userId)) c.add(userId);
    }

    // ------------------------------------------------------------------ content (files)

    /** Keeps a copy of the file; its URL is a file: URI of that copy. */
    public synchronized QBFile uploadFile(int ownerId, File source, boolean isPublic, String tags) throws QBResponseException {
        requireUser(ownerId);
        if (source == null || !source.isFile()) {
            throw new QBResponseException(422, "file is required");
        }
        try {
            if (contentDir == null) {
                contentDir = Files.createTempDirectory("qbstub-content");
                contentDir.toFile().deleteOnExit();
            }
            String uid = randomHex(32);
            Path target = contentDir.resolve(uid + "-" + source.getName());
            Files.copy(source.toPath(), target, StandardCopyOption.REPLACE_EXISTING);
            target.toFile().deleteOnExit();
            QBFile f = new QBFile();
            f.setId(nextFileId++);
            f.setUid(uid);
            f.setName(source.getName());
            f.setSize(source.length());
            f.setPublic(isPublic);
            f.setTags(tags);
            f.setContentType(guessContentType(source.getName()));
            f.setCreatedAt(new Date());
            // The stored URL is a file: URI of a local temporary copy, unlike the QuickBlox
            // content service, which hands out HTTP URLs to its own storage.
            files.put(uid, new FileRec(f, ownerId, target.toUri().toString()));
            return f.copy();
        } catch (IOException e) {
            throw new QBResponseException(500, "upload failed: " + e.getMessage());
        }
    }

    /** URL of the stored file, or null for an unknown uid. */
    public synchronized String fileUrl(String uid) {
        FileRec r = uid == null ? null : files.get(uid);
        return r == null ? null : r.path;
    }

    private static String guessContentType(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".webp")) return "image/webp";
        return "application/octet-stream";
    }

    // ------------------------------------------------------------------ push events

    public synchronized QBEvent createPushEvent(int senderId, QBEvent event) throws QBResponseException {
        requireUser(senderId);
        if (event == null || event.getUserIds() == null || event.getUserIds().isEmpty()) {
            throw new QBResponseException(422, "user ids are required");
        }
        QBEvent stored = event.copy();
        stored.setId((int) nextObjectId++);
        stored.setSenderId(senderId);
        stored.setCreatedAt(new Date());
        // The event is only kept in this list for later queries, and no notification reaches any
        // device, unlike QuickBlox, which delivers push events to the users' devices.
        pushEvents.add(stored);
        return stored.copy();
    }

    public synchronized List<QBEvent> pushEvents() {
        List<QBEvent> out = new ArrayList<>();
        for (QBEvent e : pushEvents) out.add(e.copy());
        return out;
    }

    /** The push events that name the user among their recipients. */
    public synchronized List<QBEvent> pushEventsFor(int userId) {
        List<QBEvent> out = new ArrayList<>();
        for (QBEvent e : pushEvents) {
            if (e.getUserIds() != null && e.getUserIds().contains(userId)) out.add(e.copy());
        }
        return out;
    }

    // ------------------------------------------------------------------ calls

    /** Registers a new call from callerId; opponents that are on the local endpoint get a CALL signal. */
    public synchronized StubCall startCall(String sessionId, int callerId, List<Integer> opponents, String conferenceType,
                                           Map<String, String> userInfo) throws QBResponseException {
        requireUser(callerId);
        if (opponents == null || opponents.isEmpty()) {
            throw new QBResponseException(422, "opponents are required");
        }
        for (Integer o : opponents) {
            requireUser(o);
        }
        // Only call states and signals are kept here, and no media connection is set up between
        // the participants, unlike the QuickBlox WebRTC module.
        StubCall call = new StubCall(sessionId, callerId, opponents, conferenceType, userInfo);
        calls.put(sessionId, call);
        for (Integer o : opponents) {
            if (localEndpoint != null && localEndpointUserId == o && o != callerId) {
                localEndpoint.onCallSignal(new CallSignal(CallSignal.Type.CALL, sessionId, callerId, callerId, opponents, conferenceType, userInfo));
            }
        }
        return call;
    }

    /**
     * Records an answer of userId in the call: "accept", "reject", "hangup" or "noanswer", and
     * signals the other participants that are on the local endpoint (not for "noanswer").
     */
    public synchronized void answerCall(String sessionId, int userId, String answer, Map<String, String> userInfo) throws QBResponseException {
        StubCall call = calls.get(sessionId);
        if (call == null || !call.states.containsKey(userId)) {
            throw notFound();
        }
        CallSignal.Type type;
        String state;
        switch (answer) {
            case "accept":
                type = CallSignal.Type.ACCEPT;
                state = "accepted";
                break;
            case "reject":
                type = CallSignal.Type.REJECT;
                state = "rejected";
                break;
            case "hangup":
                type = CallSignal.Type.HANG_UP;
                state = "hungup";
                break;
            case "noanswer":
                type = null;
                state = "noanswer";
                break;
            default:
                throw new QBResponseException(422, "unknown answer " + answer);
        }
        synchronized (call) {
            call.states.put(userId, state);
            call.lastUserInfo.put(userId, userInfo == null ? new HashMap<>() : new HashMap<>(userInfo));
        }
        if (type == null) {
            return;
        }
        for (Integer p : call.participants()) {
            if (p != userId && localEndpoint != null && localEndpointUserId == p) {
                localEndpoint.onCallSignal(new CallSignal(type, sessionId, userId, call.callerId, call.opponents, call.conferenceType, userInfo));
            }
        }
    }

    public synchronized StubCall call(String sessionId) {
        return calls.get(sessionId);
    }

    /** Calls the user took part in (as caller or opponent), oldest first. */
    public synchronized List<StubCall> callsOf(int userId) {
        List<StubCall> out = new ArrayList<>();
        for (StubCall c : calls.values()) {
            if (c.participants().contains(userId)) out.add(c);
        }
        return out;
    }

    // ------------------------------------------------------------------ local endpoint

    /** The local device's chat connection (called by QBChatService on login). */
    public synchronized void attachLocalEndpoint(int userId, LocalEndpoint endpoint) {
        this.localEndpointUserId = userId;
        this.localEndpoint = endpoint;
    }

    public synchronized void detachLocalEndpoint(LocalEndpoint endpoint) {
        if (this.localEndpoint == endpoint) {
            this.localEndpoint = null;
            this.localEndpointUserId = 0;
        }
    }

    /** The user logged in to chat on the local device, or null. */
    public synchronized Integer localChatUserId() {
        return localEndpoint == null ? null : localEndpointUserId;
    }

    // ------------------------------------------------------------------ helpers

    private void requireUser(int userId) throws QBResponseException {
        if (!users.containsKey(userId)) {
            throw notFound();
        }
    }

    private static int safeInt(Integer i) {
        return i == null ? -1 : i;
    }

    public static QBResponseException notFound() {
        return new QBResponseException(404, "Entity you are looking for was not found.");
    }

    public static QBResponseException forbidden() {
        return new QBResponseException(403, "You don't have appropriate permissions to perform this operation");
    }

    public static QBResponseException unauthorized(String why) {
        return new QBResponseException(401, why);
    }

    private String newObjectId() {
        return String.format(Locale.ROOT, "5f%06x%016x", random.nextInt(0x1000000), nextObjectId++);
    }

    private String randomHex(int length) {
        StringBuilder sb = new StringBuilder(length);
        while (sb.length() < length) {
            sb.append(Integer.toHexString(random.nextInt(16)));
        }
        return sb.toString();
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** For SDK classes: a Bundle with list paging numbers. */
    static void putPage(Bundle params, int total, QBRequestGetBuilder b) {
        params.putInt("total_entries", total);
        params.putInt("skip", b == null ? 0 : b.getSkip());
        params.putInt("limit", b == null ? 100 : b.getLimit());
    }

    /** Helper for SDK code outside this package. */
    public static void putPaging(Bundle params, int total, QBRequestGetBuilder b) {
        putPage(params, total, b);
    }

    static boolean hasAttachments(QBChatMessage m) {
        Collection<QBAttachment> a = m.getAttachments();
        return a != null && !a.isEmpty();
    }
}
