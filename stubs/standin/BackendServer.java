/*
 * Stand-in for the app's own REST backend (services/HelloApi.java: the "https://api.chatservice.example/v4/"
 * host of HelloApi.Factory, and the migration host of HelloApi.HelloMigrationFactory with
 * "/password-change" and "/check-key"). A small HTTP server on 127.0.0.1 at a free port (JDK
 * HttpServer, gson) that keeps per-user state in memory and shares users and session tokens with
 * the SDK stand-in (com.quickblox.core.server.QBStubServer). It also starts the matchmaking
 * stand-in (MatchServer) that app-info hands out as match_url.
 *
 * URLs (after start()):  <root> = http://127.0.0.1:<port>/
 *   HelloApi.Factory base             <root>v4/      (system property hello.api.url)
 *   HelloMigrationFactory base        <root>         (system property hello.migration.url)
 *   AuthenticationApiService base     <root>         (system property hello.auth.url; no caller, nothing served)
 *   uploaded media                    <root>media/<uid>
 *
 * Endpoints under v4/ ("auth" = needs the session token in the Authorization header, else 401):
 *   POST auth/email-available (email)            200 free, 409 taken, 400 blank
 *   POST auth/username-available (username)      200 free, 409 taken, 400 blank
 *   POST auth/signup (form)                      200 user details (created in the SDK stand-in too), 409 taken, 400 missing
 *   POST auth/user-session {login,password,os}   200 SessionData (token the SDK stand-in accepts), 403 wrong login/password
 *   GET  account/profile                  auth   HelloUserProfile
 *   PUT  account/push-token (pushToken)   auth   200
 *   PUT  account/location (country,city)  auth   200
 *   PUT  account/change-password          auth   200, 403 wrong oldPassword, 400 blank newPassword
 *   POST account/delete-account           auth   200, 403 wrong password
 *   POST relations/friends/add|accept|decline|status|remove (opponentUserId)  auth
 *        200 with the JSON string state seen from the caller ("friends", "outgoing-request",
 *        "incoming-request", "unrelated", "outgoing-block", "incoming-block"); 404 unknown user
 *   GET  relations/friends/list, relations/friends/incoming-list   auth   [ApiHelloFriend]
 *   PUT  relations/blocks/add (blockedUserId), POST relations/blocks/remove (unblockedUserId)  auth
 *   GET  relations/blocks/list            auth   [BlockList]
 *   PUT  relations/report                 auth   JsonReport
 *   POST app-info (platform)                     {required_version, match_url, ad_url}
 *   POST send-notification {token,title,message,sender_id,type}  auth  records the push for the
 *        user whose push token it is (200), 404 when no user holds that token
 *   POST subscription/google-verify       auth   {"success":false} (no store verifies here)
 *   POST subscription-activation          auth   402 (no verified purchase)
 *   POST chat/upload-media (multipart)    auth   ImageResponse; the file is then served at blob_url
 * On the migration host (no Authorization): POST /password-change (204 when the user exists and
 * the password is the current one), POST /check-key (a premium code check that always refuses).
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.quickblox.core.server.QBStubServer;
import com.quickblox.users.model.QBUser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class BackendServer {

    public static final String API_URL_PROPERTY = "hello.api.url";
    public static final String MIGRATION_URL_PROPERTY = "hello.migration.url";
    public static final String AUTH_URL_PROPERTY = "hello.auth.url";

    public static final String FRIENDS = "friends";
    public static final String OUTGOING_REQUEST = "outgoing-request";
    public static final String INCOMING_REQUEST = "incoming-request";
    public static final String UNRELATED = "unrelated";
    public static final String OUTGOING_BLOCK = "outgoing-block";
    public static final String INCOMING_BLOCK = "incoming-block";

    private static volatile BackendServer current;

    /** The last server started in this process (tests reach its peer side through it), or null. */
    public static BackendServer current() {
        return current;
    }

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final MatchServer match = new MatchServer();
    private final Object lock = new Object();

    private HttpServer http;
    private ExecutorService pool;
    private String root;
    private int requiredVersion = 1;

    // Per-user state, guarded by lock.
    private final Map<Integer, Profile> profiles = new HashMap<>();
    private final Map<Integer, LinkedHashSet<Integer>> friends = new HashMap<>();
    /** receiver -> users who asked the receiver, oldest first. */
    private final Map<Integer, LinkedHashSet<Integer>> requests = new HashMap<>();
    /** blocker -> users blocked. */
    private final Map<Integer, LinkedHashSet<Integer>> blocks = new HashMap<>();
    private final List<Report> reports = new ArrayList<>();
    private final List<Push> pushes = new ArrayList<>();
    private final Map<String, Media> media = new HashMap<>();
    private final AtomicInteger sessionIds = new AtomicInteger(1000);

    public BackendServer() {
        match.setPairAllowed((a, b) -> {
            synchronized (lock) {
                return !blockedBy(a).contains(b) && !blockedBy(b).contains(a);
            }
        });
    }

    // =========================================================================================
    // Life cycle

    /** Starts this server and the match server on 127.0.0.1 (idempotent); answers the HelloApi base URL. */
    public synchronized String start() {
        if (http == null) {
            try {
                // This stub serves plain HTTP on the loopback address, not the HTTPS host the app
                // normally uses, and port 0 lets the system pick a free port, so the root URL can
                // differ on each start and must be read after start().
                http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in cannot bind", e);
            }
            pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "standin-backend");
                t.setDaemon(true);
                return t;
            });
            http.setExecutor(pool);
            http.createContext("/", this::handle);
            http.start();
            root = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
            match.start();
            current = this;
        }
        return apiUrl();
    }

    public synchronized void stop() {
        if (http == null) return;
        http.stop(0);
        pool.shutdownNow();
        match.stop();
        http = null;
        pool = null;
        if (current == this) current = null;
    }

    /** Forgets the backend's own state (profiles, relations, blocks, reports, pushes, media) and the match queue. Users and tokens live in QBStubServer, which has its own reset(). */
    public void reset() {
        synchronized (lock) {
            profiles.clear();
            friends.clear();
            requests.clear();
            blocks.clear();
            reports.clear();
            pushes.clear();
            media.clear();
            requiredVersion = 1;
        }
        match.reset();
    }

    /** Points the app at this server: sets hello.api.url, hello.migration.url and hello.auth.url. */
    public void applySystemProperties() {
        System.setProperty(API_URL_PROPERTY, apiUrl());
        System.setProperty(MIGRATION_URL_PROPERTY, migrationUrl());
        System.setProperty(AUTH_URL_PROPERTY, rootUrl());
    }

    public synchronized String rootUrl() {
        if (root == null) throw new IllegalStateException("not started");
        return root;
    }

    public String apiUrl() {
        return rootUrl() + "v4/";
    }

    public String migrationUrl() {
        return rootUrl();
    }

    public String matchUrl() {
        return match.url();
    }

    public MatchServer matchServer() {
        return match;
    }

    public void setRequiredVersion(int version) {
        synchronized (lock) {
            requiredVersion = version;
        }
    }

    /** Starts both servers, prints their addresses and the properties to set, and keeps running. */
    public static void main(String[] args) throws InterruptedException {
        BackendServer s = new BackendServer();
        s.start();
        System.out.println("-D" + API_URL_PROPERTY + "=" + s.apiUrl());
        System.out.println("-D" + MIGRATION_URL_PROPERTY + "=" + s.migrationUrl());
        System.out.println("-D" + AUTH_URL_PROPERTY + "=" + s.rootUrl());
        System.out.println("match_url=" + s.matchUrl());
        Thread.currentThread().join();
    }

    // =========================================================================================
    // Peer side, for tests and tries (the app never calls these)

    /** Signs a peer up (in the SDK stand-in too) and answers its user id; throws if the username or email is taken. */
    public int signUpPeer(String username, String email, String password, String gender, String country, String city) {
        Map<String, String> f = new HashMap<>();
        f.put("username", username);
        f.put("email", email);
        f.put("password", password);
        f.put("firstName", username);
        f.put("gender", gender);
        Reply r = signup(f);
        if (r.status != 200) throw new IllegalStateException("peer signup refused: " + r.status + " " + r.body);
        int id = ((JsonObject) r.body).get("user_id").getAsInt();
        setLocation(id, country, city);
        return id;
    }

    /** A fresh session token for the user, as the login endpoint would give. */
    public String tokenFor(int userId) {
        return qb().createSessionToken(userId);
    }

    /** The peer `fromUserId` sends (or, if asked already, completes) a friend request; answers the state seen from the peer. */
    public String sendFriendRequest(int fromUserId, int toUserId) {
        return peerFriendAction("add", fromUserId, toUserId);
    }

    /** The peer `userId` accepts the request `requesterId` sent it; answers the state seen from the peer. */
    public String acceptFriendRequest(int userId, int requesterId) {
        return peerFriendAction("accept", userId, requesterId);
    }

    /** The peer `userId` declines the request `requesterId` sent it; answers the state seen from the peer. */
    public String declineFriendRequest(int userId, int requesterId) {
        return peerFriendAction("decline", userId, requesterId);
    }

    public String removeFriend(int userId, int friendId) {
        return peerFriendAction("remove", userId, friendId);
    }

    private String peerFriendAction(String action, int me, int other) {
        Reply r = friendAction(action, me, other);
        if (r.status != 200) throw new IllegalArgumentException(action + " refused: " + r.status + " " + r.body);
        return ((JsonPrimitive) r.body).getAsString();
    }

    /** The relation as `viewerId` sees `otherId` (one of the state constants). */
    public String friendState(int viewerId, int otherId) {
        synchronized (lock) {
            return state(viewerId, otherId);
        }
    }

    public void block(int blockerId, int blockedId) {
        synchronized (lock) {
            doBlock(blockerId, blockedId);
        }
    }

    public void unblock(int blockerId, int blockedId) {
        synchronized (lock) {
            blockedBy(blockerId).remove(blockedId);
        }
    }

    public List<Integer> blockedUsers(int blockerId) {
        synchronized (lock) {
            return new ArrayList<>(blockedBy(blockerId));
        }
    }

    public void setPushToken(int userId, String token) {
        synchronized (lock) {
            doSetPushToken(userId, token);
        }
    }

    public void setLocation(int userId, String country, String city) {
        synchronized (lock) {
            Profile p = profile(userId);
            if (p == null) throw new IllegalArgumentException("no user " + userId);
            p.country = country == null ? "" : country;
            p.city = city == null ? "" : city;
            p.updatedAt = System.currentTimeMillis();
        }
    }

    public void setVip(int userId, boolean vip) {
        synchronized (lock) {
            Profile p = profile(userId);
            if (p == null) throw new IllegalArgumentException("no user " + userId);
            p.vip = vip;
        }
    }

    /** The pushes sent to the user (to any push token the user held when it was sent), oldest first. */
    public List<Push> pushesFor(int userId) {
        List<Push> out = new ArrayList<>();
        synchronized (lock) {
            for (Push p : pushes) if (p.receiverId != null && p.receiverId == userId) out.add(p);
        }
        return out;
    }

    /** Every push sent, including those to tokens no user holds. */
    public List<Push> pushes() {
        synchronized (lock) {
            return new ArrayList<>(pushes);
        }
    }

    public List<Report> reports() {
        synchronized (lock) {
            return new ArrayList<>(reports);
        }
    }

    /** A push recorded by send-notification. */
    public static final class Push {
        public final String token, title, message, senderId, type;
        public final Integer receiverId;
        public final int fromUserId;
        public final long sentAt;

        Push(String token, Integer receiverId, int fromUserId, String title, String message, String senderId, String type) {
            this.token = token;
            this.receiverId = receiverId;
            this.fromUserId = fromUserId;
            this.title = title;
            this.message = message;
            this.senderId = senderId;
            this.type = type;
            this.sentAt = System.currentTimeMillis();
        }

        @Override
        public String toString() {
            return "Push{to=" + receiverId + ", type=" + type + ", title=" + title + ", message=" + message + "}";
        }
    }

    /** A report recorded by relations/report. */
    public static final class Report {
        public final int reporterId, reportedUserId;
        public final Integer reportType;
        public final String reportMessage;

        Report(int reporterId, int reportedUserId, Integer reportType, String reportMessage) {
            this.reporterId = reporterId;
            this.reportedUserId = reportedUserId;
            this.reportType = reportType;
            this.reportMessage = reportMessage;
        }
    }

    // =========================================================================================
    // Model

    private static final class Profile {
        int userId;
        Date qbCreatedAt;
        String id, basicId;
        String firstName = "", lastName = "", birthday = "", gender = "";
        String country = "", city = "", communicateWith = "ALL";
        String pushToken;
        String os = "android", device = "";
        boolean vip;
        long createdAt, updatedAt;
    }

    private static final class Media {
        final byte[] bytes;
        final String contentType;

        Media(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    private static final class Reply {
        final int status;
        final Object body; // JsonElement, or null for no body

        Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    private static final class HttpError extends Exception {
        private static final long serialVersionUID = 1L;
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static QBStubServer qb() {
        return QBStubServer.get();
    }

    /** The user's backend profile, made on first use for a user the SDK stand-in knows; null if none. Call with lock held. */
    private Profile profile(int userId) {
        Profile p = profiles.get(userId);
        QBUser u = qb().findUserById(userId);
        if (u == null) {
            if (p != null) forget(userId);
            return null;
        }
        if (p != null && !java.util.Objects.equals(p.qbCreatedAt, u.getCreatedAt())) {
            // The SDK stand-in was reset and gave this id to a new user: the old data is not theirs.
            forget(userId);
            p = null;
        }
        if (p == null) {
            p = new Profile();
            p.userId = userId;
            p.qbCreatedAt = u.getCreatedAt();
            p.id = String.format(Locale.ROOT, "%024x", 0x5e000000L + userId);
            p.basicId = String.format(Locale.ROOT, "%024x", 0xba000000L + userId);
            String full = u.getFullName() == null ? "" : u.getFullName().trim();
            int sp = full.indexOf(' ');
            p.firstName = sp < 0 ? full : full.substring(0, sp);
            p.lastName = sp < 0 ? "" : full.substring(sp + 1).trim();
            p.createdAt = System.currentTimeMillis();
            p.updatedAt = p.createdAt;
            profiles.put(userId, p);
        }
        return p;
    }

    private void forget(int userId) {
        profiles.remove(userId);
        friends.remove(userId);
        requests.remove(userId);
        blocks.remove(userId);
        for (Set<Integer> s : friends.values()) s.remove(userId);
        for (Set<Integer> s : requests.values()) s.remove(userId);
        for (Set<Integer> s : blocks.values()) s.remove(userId);
    }

    private static LinkedHashSet<Integer> setOf(Map<Integer, LinkedHashSet<Integer>> m, int key) {
        return m.computeIfAbsent(key, k -> new LinkedHashSet<>());
    }

    private Set<Integer> blockedBy(int blocker) {
        Set<Integer> s = blocks.get(blocker);
        return s == null ? Collections.<Integer>emptySet() : s;
    }

    /** The relation as `me` sees `other`. Lock held. */
    private String state(int me, int other) {
        if (blockedBy(me).contains(other)) return OUTGOING_BLOCK;
        if (blockedBy(other).contains(me)) return INCOMING_BLOCK;
        if (setOf(friends, me).contains(other)) return FRIENDS;
        if (setOf(requests, other).contains(me)) return OUTGOING_REQUEST;
        if (setOf(requests, me).contains(other)) return INCOMING_REQUEST;
        return UNRELATED;
    }

    private void unfriend(int a, int b) {
        setOf(friends, a).remove(b);
        setOf(friends, b).remove(a);
        setOf(requests, a).remove(b);
        setOf(requests, b).remove(a);
    }

    private void doBlock(int blocker, int blocked) {
        unfriend(blocker, blocked);
        setOf(blocks, blocker).add(blocked);
    }

    private void doSetPushToken(int userId, String token) {
        // A push token belongs to one device: whoever held it before loses it.
        for (Profile other : profiles.values()) {
            if (other.userId != userId && token.equals(other.pushToken)) other.pushToken = null;
        }
        Profile p = profile(userId);
        if (p == null) throw new IllegalArgumentException("no user " + userId);
        p.pushToken = token;
        p.updatedAt = System.currentTimeMillis();
    }

    /** add | accept | decline | status | remove, by `me` about `other`. */
    private Reply friendAction(String action, int me, int other) {
        synchronized (lock) {
            if (profile(me) == null) return new Reply(401, message("Unauthorized"));
            if (profile(other) == null) return new Reply(404, message("User not found"));
            if (me == other) return new Reply(400, message("That is you"));
            String s = state(me, other);
            switch (action) {
                case "add":
                    if (s.equals(INCOMING_REQUEST)) {
                        setOf(requests, me).remove(other);
                        setOf(friends, me).add(other);
                        setOf(friends, other).add(me);
                    } else if (s.equals(UNRELATED)) {
                        setOf(requests, other).add(me);
                    }
                    break;
                case "accept":
                    if (s.equals(INCOMING_REQUEST)) {
                        setOf(requests, me).remove(other);
                        setOf(friends, me).add(other);
                        setOf(friends, other).add(me);
                    }
                    break;
                case "decline":
                    setOf(requests, me).remove(other);
                    break;
                case "remove":
                    unfriend(me, other);
                    break;
                default: // status
                    break;
            }
            return new Reply(200, new JsonPrimitive(state(me, other)));
        }
    }

    private JsonObject friendJson(int viewer, int other) {
        Profile p = profile(other);
        QBUser u = qb().findUserById(other);
        JsonObject o = new JsonObject();
        o.addProperty("username", u.getLogin());
        o.addProperty("gender", p.gender);
        String s = state(viewer, other);
        o.addProperty("state", s);
        o.addProperty("user_id", other);
        o.addProperty("is_vip", p.vip);
        o.addProperty("is_friend_request", s.equals(INCOMING_REQUEST));
        o.addProperty("push_notification_token", p.pushToken);
        return o;
    }

    // =========================================================================================
    // HTTP

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = route(ex);
        } catch (HttpError e) {
            reply = new Reply(e.status, message(e.getMessage()));
        } catch (RuntimeException e) {
            reply = new Reply(500, message(String.valueOf(e)));
        }
        try {
            if (reply.body instanceof Media) {
                Media m = (Media) reply.body;
                ex.getResponseHeaders().set("Content-Type", m.contentType);
                ex.sendResponseHeaders(reply.status, m.bytes.length == 0 ? -1 : m.bytes.length);
                if (m.bytes.length > 0) try (OutputStream os = ex.getResponseBody()) {
                    os.write(m.bytes);
                }
            } else if (reply.body == null || reply.status == 204) {
                ex.sendResponseHeaders(reply.status, -1);
            } else {
                byte[] b = gson.toJson((JsonElement) reply.body).getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                ex.sendResponseHeaders(reply.status, b.length);
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(b);
                }
            }
        } finally {
            ex.close();
        }
    }

    private Reply route(HttpExchange ex) throws IOException, HttpError {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        byte[] body = ex.getRequestBody().readAllBytes();
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");

        if (path.startsWith("/media/")) {
            requireMethod(method, "GET");
            synchronized (lock) {
                Media m = media.get(path.substring("/media/".length()));
                return m == null ? new Reply(404, message("No such file")) : new Reply(200, m);
            }
        }
        if (path.equals("/password-change")) {
            requireMethod(method, "POST");
            return migrationPasswordChange(form(ex, body, contentType));
        }
        // Any request gets this same refusal and its body is never read, so in this stub no
        // premium code is ever accepted, while the real endpoint checks the code that is sent.
        if (path.equals("/check-key")) {
            requireMethod(method, "POST");
            JsonObject o = new JsonObject();
            o.addProperty("success", false);
            o.addProperty("message", "This code is not valid.");
            return new Reply(200, o);
        }
        if (path.equals("/ad")) {
            requireMethod(method, "GET");
            return new Reply(200, new Media("<html><body></body></html>".getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8"));
        }
        if (!path.startsWith("/v4/")) return new Reply(404, message("Not found"));
        String p = path.substring("/v4/".length());

        // Endpoints open without a session.
        switch (p) {
            case "auth/email-available": {
                requireMethod(method, "POST");
                String email = required(form(ex, body, contentType), "email");
                synchronized (lock) {
                    return qb().findUserByEmail(email) == null ? new Reply(200, null) : new Reply(409, message("This email is taken"));
                }
            }
            case "auth/username-available": {
                requireMethod(method, "POST");
                String username = required(form(ex, body, contentType), "username");
                synchronized (lock) {
                    return qb().findUserByLogin(username) == null ? new Reply(200, null) : new Reply(409, message("This username is taken"));
                }
            }
            case "auth/signup":
                requireMethod(method, "POST");
                return signup(form(ex, body, contentType));
            case "auth/user-session":
                requireMethod(method, "POST");
                return login(body);
            case "app-info": {
                requireMethod(method, "POST");
                JsonObject o = new JsonObject();
                synchronized (lock) {
                    o.addProperty("required_version", requiredVersion);
                }
                o.addProperty("match_url", match.url());
                o.addProperty("ad_url", rootUrl() + "ad");
                return new Reply(200, o);
            }
            default:
                break;
        }

        int me = authenticate(ex);
        switch (p) {
            case "account/profile":
                requireMethod(method, "GET");
                return profileReply(me);
            case "account/push-token": {
                requireMethod(method, "PUT");
                String token = required(form(ex, body, contentType), "pushToken");
                synchronized (lock) {
                    doSetPushToken(me, token);
                }
                return new Reply(200, null);
            }
            case "account/location": {
                requireMethod(method, "PUT");
                Map<String, String> f = form(ex, body, contentType);
                setLocation(me, f.get("country"), f.get("city"));
                return new Reply(200, null);
            }
            case "account/change-password":
                requireMethod(method, "PUT");
                return changePassword(me, form(ex, body, contentType));
            case "account/delete-account":
                requireMethod(method, "POST");
                return deleteAccount(me, ex, form(ex, body, contentType));
            case "relations/friends/add":
            case "relations/friends/accept":
            case "relations/friends/decline":
            case "relations/friends/status":
            case "relations/friends/remove": {
                requireMethod(method, "POST");
                int other = userIdParam(form(ex, body, contentType), "opponentUserId");
                return friendAction(p.substring("relations/friends/".length()), me, other);
            }
            case "relations/friends/list":
            case "relations/friends/incoming-list": {
                requireMethod(method, "GET");
                com.google.gson.JsonArray a = new com.google.gson.JsonArray();
                synchronized (lock) {
                    Set<Integer> ids = p.endsWith("incoming-list") ? setOf(requests, me) : setOf(friends, me);
                    for (int id : new ArrayList<>(ids)) {
                        if (profile(id) != null) a.add(friendJson(me, id));
                    }
                }
                return new Reply(200, a);
            }
            case "relations/blocks/add": {
                requireMethod(method, "PUT");
                int other = userIdParam(form(ex, body, contentType), "blockedUserId");
                synchronized (lock) {
                    if (profile(other) == null) return new Reply(404, message("User not found"));
                    if (other == me) return new Reply(400, message("That is you"));
                    doBlock(me, other);
                }
                return new Reply(200, null);
            }
            case "relations/blocks/remove": {
                requireMethod(method, "POST");
                int other = userIdParam(form(ex, body, contentType), "unblockedUserId");
                synchronized (lock) {
                    blockedBy(me).remove(other);
                }
                return new Reply(200, null);
            }
            case "relations/blocks/list": {
                requireMethod(method, "GET");
                com.google.gson.JsonArray a = new com.google.gson.JsonArray();
                synchronized (lock) {
                    for (int id : new ArrayList<>(blockedBy(me))) {
                        QBUser u = qb().findUserById(id);
                        if (u == null) continue;
                        JsonObject o = new JsonObject();
                        o.addProperty("user_id", id);
                        o.addProperty("username", u.getLogin());
                        a.add(o);
                    }
                }
                return new Reply(200, a);
            }
            case "relations/report": {
                requireMethod(method, "PUT");
                Map<String, String> f = form(ex, body, contentType);
                int other = userIdParam(f, "reportedUserId");
                Integer type = null;
                try {
                    if (f.get("reportType") != null) type = Integer.valueOf(f.get("reportType").trim());
                } catch (NumberFormatException e) {
                    throw new HttpError(400, "reportType must be a number");
                }
                synchronized (lock) {
                    if (profile(other) == null) return new Reply(404, report(false, "User not found"));
                    reports.add(new Report(me, other, type, f.get("reportMessage")));
                }
                return new Reply(200, report(true, "Thank you, the user has been reported."));
            }
            // In this stub a notification never reaches a device: sendNotification only appends it
            // to pushes for tests to read, matched to whichever user holds the token at that
            // moment, whereas the real endpoint sends a push.
            case "send-notification":
                requireMethod(method, "POST");
                return sendNotification(me, body);
            // The request is not read and the reply is always success false with a null
            // expiryDate, so in this stub no Google Play purchase is ever verified, unlike the
            // real endpoint.
            case "subscription/google-verify": {
                requireMethod(method, "POST");
                JsonObject o = new JsonObject();
                o.addProperty("success", false);
                o.add("expiryDate", null);
                return new Reply(200, o);
            }
            // Every order gets 402 here, so this stub never activates a subscription, and
            // profileReply likewise always sends a null subscription_large_expire_date.
            case "subscription-activation": {
                requireMethod(method, "POST");
                JsonObject o = new JsonObject();
                o.addProperty("success", false);
                o.addProperty("message", "No verified purchase for this order.");
                return new Reply(402, o);
            }
            case "chat/upload-media":
                requireMethod(method, "POST");
                return upload(body, contentType);
            default:
                return new Reply(404, message("Not found"));
        }
    }

    // ---- handlers --------------------------------------------------------------------------

    private Reply signup(Map<String, String> f) {
        String username = trimmed(f.get("username"));
        String password = f.get("password");
        String email = trimmed(f.get("email"));
        if (username.isEmpty() || password == null || password.isEmpty() || email.isEmpty()) {
            return new Reply(400, message("username, password and email are required"));
        }
        synchronized (lock) {
            if (qb().findUserByLogin(username) != null) return new Reply(409, message("This username is taken"));
            if (qb().findUserByEmail(email) != null) return new Reply(409, message("This email is taken"));
            String first = trimmed(f.get("firstName"));
            String last = trimmed(f.get("lastName"));
            QBUser u;
            try {
                u = qb().signUp(username, email, password, (first + " " + last).trim());
            } catch (Exception e) {
                return new Reply(409, message(String.valueOf(e.getMessage())));
            }
            int id = u.getId();
            Profile p = profile(id);
            p.firstName = first;
            p.lastName = last;
            p.gender = trimmed(f.get("gender"));
            p.birthday = trimmed(f.get("birthday"));
            if (f.get("os") != null) p.os = f.get("os");
            p.device = trimmed(f.get("device"));
            JsonObject o = new JsonObject();
            o.addProperty("_id", p.id);
            o.addProperty("user_basic_custom_id", p.basicId);
            o.addProperty("user_id", id);
            o.addProperty("username", u.getLogin());
            o.addProperty("email", u.getEmail());
            o.addProperty("first_name", p.firstName);
            o.addProperty("last_name", p.lastName);
            o.addProperty("gender", p.gender);
            o.addProperty("birthday", p.birthday);
            return new Reply(200, o);
        }
    }

    private Reply login(byte[] body) {
        String login = "", password = "";
        try {
            JsonObject o = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            login = o.has("login") && !o.get("login").isJsonNull() ? o.get("login").getAsString().trim() : "";
            password = o.has("password") && !o.get("password").isJsonNull() ? o.get("password").getAsString() : "";
        } catch (RuntimeException e) {
            return new Reply(400, message("Expected {login, password}"));
        }
        QBUser u = login.isEmpty() || password.isEmpty() ? null : qb().authenticate(login, password);
        if (u == null) return new Reply(403, message("Wrong login or password"));
        int userId = u.getId();
        String token = qb().createSessionToken(userId);
        Date now = new Date();
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        int sessionId = sessionIds.incrementAndGet();
        JsonObject s = new JsonObject();
        s.addProperty("application_id", 1);
        s.addProperty("created_at", iso.format(now));
        s.addProperty("id", sessionId);
        s.addProperty("nonce", (int) (now.getTime() % 100000));
        s.addProperty("token", token);
        s.addProperty("ts", (int) (now.getTime() / 1000));
        s.addProperty("updated_at", iso.format(now));
        s.addProperty("user_id", userId);
        s.addProperty("_id", String.format(Locale.ROOT, "%024x", 0x5e55000000L + sessionId));
        synchronized (lock) {
            profile(userId);
        }
        return new Reply(200, s);
    }

    private Reply profileReply(int me) {
        synchronized (lock) {
            Profile p = profile(me);
            QBUser u = qb().findUserById(me);
            if (p == null || u == null) return new Reply(401, message("Unauthorized"));
            JsonObject o = new JsonObject();
            o.addProperty("_id", p.id);
            o.addProperty("user_basic_custom_id", p.basicId);
            o.addProperty("user_id", me);
            o.addProperty("username", u.getLogin());
            o.addProperty("email", u.getEmail() == null ? "" : u.getEmail());
            o.addProperty("first_name", p.firstName);
            o.addProperty("last_name", p.lastName);
            o.addProperty("birthday", p.birthday);
            o.addProperty("gender", p.gender);
            o.addProperty("country", p.country);
            o.addProperty("city", p.city);
            o.addProperty("comunicate_with_country", p.communicateWith);
            o.addProperty("push_notification_state", p.pushToken != null);
            o.addProperty("push_notification_token", p.pushToken);
            o.add("subscription_large_expire_date", null);
            o.addProperty("operating_system", p.os);
            o.addProperty("device_type", p.device);
            o.addProperty("created_at", p.createdAt);
            o.addProperty("updated_at", p.updatedAt);
            return new Reply(200, o);
        }
    }

    private Reply changePassword(int me, Map<String, String> f) {
        String oldPassword = f.get("oldPassword");
        String newPassword = f.get("newPassword");
        if (newPassword == null || newPassword.isEmpty()) return new Reply(400, message("newPassword is required"));
        QBUser u = qb().findUserById(me);
        if (u == null) return new Reply(401, message("Unauthorized"));
        if (oldPassword == null || qb().authenticate(u.getLogin(), oldPassword) == null) {
            return new Reply(403, message("The current password is wrong"));
        }
        qb().setPassword(me, newPassword);
        synchronized (lock) {
            Profile p = profile(me);
            if (p != null) p.updatedAt = System.currentTimeMillis();
        }
        return new Reply(200, null);
    }

    private Reply deleteAccount(int me, HttpExchange ex, Map<String, String> f) {
        QBUser u = qb().findUserById(me);
        if (u == null) return new Reply(401, message("Unauthorized"));
        String password = f.get("password");
        if (password == null || qb().authenticate(u.getLogin(), password) == null) {
            return new Reply(403, message("The password is wrong"));
        }
        String token = bearer(ex);
        synchronized (lock) {
            forget(me);
        }
        qb().deleteUser(me);
        if (token != null) qb().expireToken(token);
        return new Reply(200, null);
    }

    private Reply sendNotification(int me, byte[] body) throws HttpError {
        JsonObject o;
        try {
            o = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new HttpError(400, "Expected a JSON object");
        }
        String token = str(o, "token");
        if (token == null || token.isEmpty()) throw new HttpError(400, "token is required");
        synchronized (lock) {
            Integer receiver = null;
            for (Profile p : profiles.values()) {
                if (token.equals(p.pushToken) && qb().findUserById(p.userId) != null) receiver = p.userId;
            }
            pushes.add(new Push(token, receiver, me, str(o, "title"), str(o, "message"), str(o, "sender_id"), str(o, "type")));
            JsonObject r = new JsonObject();
            r.addProperty("success", receiver != null);
            if (receiver == null) {
                r.addProperty("error", "NotRegistered");
                return new Reply(404, r);
            }
            r.addProperty("message_id", UUID.randomUUID().toString());
            return new Reply(200, r);
        }
    }

    private Reply migrationPasswordChange(Map<String, String> f) {
        String username = trimmed(f.get("username"));
        String password = f.get("password");
        QBUser u = null;
        try {
            if (f.get("user_id") != null) u = qb().findUserById(Integer.parseInt(f.get("user_id").trim()));
        } catch (NumberFormatException ignored) {
        }
        if (u == null && !username.isEmpty()) u = qb().findUserByLogin(username);
        if (u == null) return new Reply(404, message("User not found"));
        if (password == null || qb().authenticate(u.getLogin(), password) == null) {
            return new Reply(403, message("The password does not match"));
        }
        return new Reply(204, null);
    }

    private Reply upload(byte[] body, String contentType) throws HttpError {
        if (contentType == null || !contentType.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            throw new HttpError(400, "Expected multipart/form-data");
        }
        String boundary = null;
        for (String piece : contentType.split(";")) {
            piece = piece.trim();
            if (piece.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                boundary = piece.substring("boundary=".length()).replace("\"", "");
            }
        }
        if (boundary == null) throw new HttpError(400, "No multipart boundary");
        List<Part> parts = multipart(body, boundary);
        Part file = null;
        String fileType = null;
        for (Part part : parts) {
            if ("data".equals(part.name)) {
                try {
                    JsonObject d = JsonParser.parseString(new String(part.bytes, StandardCharsets.UTF_8)).getAsJsonObject();
                    fileType = str(d, "fileType");
                } catch (RuntimeException ignored) {
                }
            } else if (file == null) {
                file = part;
            }
        }
        if (file == null) throw new HttpError(400, "No file part");
        String type = file.contentType != null ? file.contentType
                : fileType != null && !fileType.isEmpty() ? fileType : "application/octet-stream";
        String uid = UUID.randomUUID().toString().replace("-", "");
        synchronized (lock) {
            media.put(uid, new Media(file.bytes, type));
        }
        JsonObject o = new JsonObject();
        o.addProperty("blob_id", uid);
        o.addProperty("blob_url", rootUrl() + "media/" + uid);
        o.addProperty("blob_type", type);
        o.addProperty("blob_uid", uid);
        o.addProperty("size", file.bytes.length);
        return new Reply(200, o);
    }

    // ---- request helpers -------------------------------------------------------------------

    private static String bearer(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Authorization");
        if (h == null) return null;
        h = h.trim();
        if (h.regionMatches(true, 0, "Bearer ", 0, 7)) h = h.substring(7).trim();
        return h.isEmpty() ? null : h;
    }

    private int authenticate(HttpExchange ex) throws HttpError {
        String token = bearer(ex);
        Integer id = token == null ? null : qb().userIdForToken(token);
        if (id == null || qb().findUserById(id) == null) throw new HttpError(401, "Unauthorized");
        return id;
    }

    private static void requireMethod(String actual, String expected) throws HttpError {
        if (!expected.equalsIgnoreCase(actual)) throw new HttpError(405, "Use " + expected);
    }

    private static String required(Map<String, String> f, String key) throws HttpError {
        String v = trimmed(f.get(key));
        if (v.isEmpty()) throw new HttpError(400, key + " is required");
        return v;
    }

    private static int userIdParam(Map<String, String> f, String key) throws HttpError {
        String v = required(f, key);
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new HttpError(400, key + " must be a user id");
        }
    }

    private static Map<String, String> form(HttpExchange ex, byte[] body, String contentType) {
        Map<String, String> m = new LinkedHashMap<>();
        parseUrlEncoded(ex.getRequestURI().getRawQuery(), m);
        if (contentType == null || contentType.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8), m);
        }
        return m;
    }

    private static void parseUrlEncoded(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static final class Part {
        String name, fileName, contentType;
        byte[] bytes;
    }

    private static List<Part> multipart(byte[] body, String boundary) throws HttpError {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        int pos = indexOf(body, delim, 0);
        if (pos < 0) throw new HttpError(400, "Malformed multipart body");
        while (true) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break; // closing delimiter
            start = skipCrlf(body, start);
            int next = indexOf(body, delim, start);
            if (next < 0) throw new HttpError(400, "Malformed multipart body");
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') end -= 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > end) throw new HttpError(400, "Malformed multipart part");
            Part part = new Part();
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            for (String line : headers.split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon < 0) continue;
                String hn = line.substring(0, colon).trim().toLowerCase(Locale.ROOT);
                String hv = line.substring(colon + 1).trim();
                if (hn.equals("content-disposition")) {
                    part.name = headerParam(hv, "name");
                    part.fileName = headerParam(hv, "filename");
                } else if (hn.equals("content-type")) {
                    part.contentType = hv;
                }
            }
            int dataStart = headerEnd + 4;
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bytes.write(body, dataStart, Math.max(0, end - dataStart));
            part.bytes = bytes.toByteArray();
            parts.add(part);
            pos = next;
        }
        return parts;
    }

    private static String headerParam(String value, String param) {
        for (String piece : value.split(";")) {
            piece = piece.trim();
            int eq = piece.indexOf('=');
            if (eq > 0 && piece.substring(0, eq).trim().equalsIgnoreCase(param)) {
                String v = piece.substring(eq + 1).trim();
                if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) v = v.substring(1, v.length() - 1);
                return v;
            }
        }
        return null;
    }

    private static int skipCrlf(byte[] b, int i) {
        if (i + 1 < b.length && b[i] == '\r' && b[i + 1] == '\n') return i + 2;
        return i;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- reply helpers ---------------------------------------------------------------------

    private static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }

    private static JsonObject report(boolean success, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("message", text);
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String trimmed(String s) {
        return s == null ? "" : s.trim();
    }
}
