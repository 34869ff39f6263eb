/*
 * Stand-in for the app's matchmaking server: the socket service whose address the backend's
 * app-info hands out as "match_url" (stored by ASService in Constants.match_socket_url) and which
 * pairs strangers for random voice and video calls. Runs on 127.0.0.1 at a free port.
 *
 * PROTOCOL (plain TCP, UTF-8, one JSON object per line, '\n' terminated)
 *
 *   match_url has the form "tcp://127.0.0.1:<port>" (java.net.URI gives host and port).
 *
 *   1. The client connects and sends one join line:
 *        {"type":"audio"|"video", "user_id":123, "username":"bob", "gender":"MALE"|"FEMALE",
 *         "gender_filter":"all"|"MALE"|"FEMALE", "region":"All Countries"|"<country code>",
 *         "city":"Paris", "country":"FR", "is_vip":false}
 *      type and user_id are required; the rest may be left out (filters then mean "all").
 *   2. The server answers {"event":"waiting"} and keeps the user in the queue for that type.
 *      A bad join line gets {"event":"error","message":"..."} and the connection is closed.
 *   3. Two waiting users fit when: same type; different user_id; each one's gender_filter is
 *      "all" (or empty) or equals the other's gender; each one's region is "All Countries",
 *      "all" (or empty) or names the other's country, each as an ISO code or English name
 *      ("GR", "gr" and "Greece" are one country; case is ignored in both); and neither
 *      has blocked the other (the backend stand-in tells the match server about blocks).
 *      Users who waited longer are paired first.
 *   4. On a pair the server sends each side one line telling who the other is:
 *        {"event":"match", "user_id":456, "username":"alice", "gender":"FEMALE",
 *         "city":"Lyon", "country":"FR", "is_vip":true, "caller":true|false}
 *      "caller" is true for the one of the two who waited longer: that side places the call
 *      (through the SDK); the other waits for it. The server then closes both connections; a
 *      client wanting the next stranger connects and joins again.
 *   5. A client that sends {"type":"leave"} or closes its connection is taken out of the queue.
 *      A second join with the same user_id replaces the first (the older connection is closed).
 *
 * Peer side, for tests and tries only: MatchServer.Peer joins through a real socket like the app.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BiPredicate;

public class MatchServer {

    /** Says whether two users (by id) may be paired; the backend stand-in sets it from its blocks. */
    private volatile BiPredicate<Integer, Integer> pairAllowed = (a, b) -> true;

    private final Object lock = new Object();
    private final List<Waiting> queue = new ArrayList<>();
    private final List<Socket> open = new ArrayList<>();
    private ServerSocket serverSocket;
    private Thread acceptThread;

    /** Starts on 127.0.0.1 at a free port (idempotent) and answers match_url. */
    public synchronized String start() {
        if (serverSocket == null) {
            try {
                serverSocket = new ServerSocket();
                serverSocket.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0));
            } catch (IOException e) {
                throw new IllegalStateException("match server cannot bind", e);
            }
            final ServerSocket ss = serverSocket;
            acceptThread = new Thread(() -> acceptLoop(ss), "standin-match-accept");
            acceptThread.setDaemon(true);
            acceptThread.start();
        }
        return url();
    }

    public synchronized String url() {
        if (serverSocket == null) throw new IllegalStateException("not started");
        return "tcp://127.0.0.1:" + serverSocket.getLocalPort();
    }

    public synchronized int port() {
        return serverSocket == null ? -1 : serverSocket.getLocalPort();
    }

    public synchronized void stop() {
        if (serverSocket == null) return;
        closeQuietly(serverSocket);
        serverSocket = null;
        reset();
    }

    /** Drops every waiting user and closes every open connection. */
    public void reset() {
        List<Socket> toClose;
        synchronized (lock) {
            queue.clear();
            toClose = new ArrayList<>(open);
            open.clear();
        }
        for (Socket s : toClose) closeQuietly(s);
    }

    public void setPairAllowed(BiPredicate<Integer, Integer> allowed) {
        pairAllowed = allowed == null ? (a, b) -> true : allowed;
    }

    /** The user ids now waiting for the given type ("audio" or "video"), oldest first. */
    public List<Integer> waitingUserIds(String type) {
        List<Integer> ids = new ArrayList<>();
        synchronized (lock) {
            for (Waiting w : queue) if (w.type.equals(type)) ids.add(w.userId);
        }
        return ids;
    }

    // ---------------------------------------------------------------------------------------

    private void acceptLoop(ServerSocket ss) {
        while (!ss.isClosed()) {
            final Socket s;
            try {
                s = ss.accept();
            } catch (IOException e) {
                return;
            }
            synchronized (lock) {
                open.add(s);
            }
            Thread t = new Thread(() -> serve(s), "standin-match-conn");
            t.setDaemon(true);
            t.start();
        }
    }

    private void serve(Socket s) {
        Waiting me = null;
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            Writer out = new BufferedWriter(new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = in.readLine()) != null) {
                if (line.trim().isEmpty()) continue;
                JsonObject msg;
                try {
                    JsonElement e = JsonParser.parseString(line);
                    msg = e.getAsJsonObject();
                } catch (RuntimeException bad) {
                    sendAndClose(s, out, error("not a JSON object"));
                    return;
                }
                String type = str(msg, "type");
                if ("leave".equals(type)) {
                    break;
                }
                if (me != null) {
                    sendAndClose(s, out, error("already joined"));
                    return;
                }
                if (!"audio".equals(type) && !"video".equals(type)) {
                    sendAndClose(s, out, error("type must be audio or video"));
                    return;
                }
                if (!msg.has("user_id") || msg.get("user_id").isJsonNull()) {
                    sendAndClose(s, out, error("user_id is required"));
                    return;
                }
                int userId;
                try {
                    userId = msg.get("user_id").getAsInt();
                } catch (RuntimeException bad) {
                    sendAndClose(s, out, error("user_id must be a number"));
                    return;
                }
                me = new Waiting(s, out, type, userId, msg);
                join(me);
            }
        } catch (IOException ignored) {
            // connection lost: handled below
        } finally {
            synchronized (lock) {
                if (me != null) queue.remove(me);
                open.remove(s);
            }
            closeQuietly(s);
        }
    }

    private void join(Waiting me) throws IOException {
        Waiting replaced = null;
        Waiting partner = null;
        synchronized (lock) {
            for (Iterator<Waiting> it = queue.iterator(); it.hasNext(); ) {
                Waiting w = it.next();
                if (w.userId == me.userId) {
                    it.remove();
                    replaced = w;
                }
            }
            for (Waiting w : queue) {
                if (fits(w, me)) {
                    partner = w;
                    break;
                }
            }
            if (partner != null) {
                queue.remove(partner);
            } else {
                queue.add(me);
            }
        }
        if (replaced != null) closeQuietly(replaced.socket);
        if (partner == null) {
            send(me.out, event("waiting"));
            return;
        }
        // The partner waited longer: it places the call.
        JsonObject toPartner = describe(me, true);
        JsonObject toMe = describe(partner, false);
        try {
            send(partner.out, toPartner);
        } catch (IOException lost) {
            // The partner vanished meanwhile: keep this user waiting instead.
            closeQuietly(partner.socket);
            synchronized (lock) {
                queue.add(me);
            }
            send(me.out, event("waiting"));
            return;
        }
        closeQuietly(partner.socket);
        send(me.out, toMe);
        closeQuietly(me.socket);
    }

    private boolean fits(Waiting a, Waiting b) {
        if (!a.type.equals(b.type) || a.userId == b.userId) return false;
        if (!genderFits(a.genderFilter, b.gender) || !genderFits(b.genderFilter, a.gender)) return false;
        if (!regionFits(a.region, b.country) || !regionFits(b.region, a.country)) return false;
        return pairAllowed.test(a.userId, b.userId);
    }

    private static boolean genderFits(String filter, String gender) {
        return filter == null || filter.isEmpty() || filter.equalsIgnoreCase("all") || filter.equalsIgnoreCase(gender);
    }

    private static boolean regionFits(String region, String country) {
        return region == null || region.isEmpty() || region.equalsIgnoreCase("all")
                || region.equalsIgnoreCase("All Countries") || countryCode(region).equalsIgnoreCase(countryCode(country));
    }

    /** The ISO code of a country given by its code or English name; other text as it is. */
    private static String countryCode(String country) {
        for (String code : Locale.getISOCountries()) {
            if (code.equalsIgnoreCase(country) || new Locale("", code).getDisplayCountry(Locale.ENGLISH).equalsIgnoreCase(country)) {
                return code;
            }
        }
        return country;
    }

    private static JsonObject describe(Waiting other, boolean caller) {
        JsonObject o = event("match");
        o.addProperty("user_id", other.userId);
        o.addProperty("username", other.username);
        o.addProperty("gender", other.gender);
        o.addProperty("city", other.city);
        o.addProperty("country", other.country);
        o.addProperty("is_vip", other.isVip);
        o.addProperty("caller", caller);
        return o;
    }

    private static JsonObject event(String name) {
        JsonObject o = new JsonObject();
        o.addProperty("event", name);
        return o;
    }

    private static JsonObject error(String message) {
        JsonObject o = event("error");
        o.addProperty("message", message);
        return o;
    }

    private static void send(Writer out, JsonObject o) throws IOException {
        synchronized (out) {
            out.write(o.toString());
            out.write('\n');
            out.flush();
        }
    }

    private static void sendAndClose(Socket s, Writer out, JsonObject o) {
        try {
            send(out, o);
        } catch (IOException ignored) {
        }
        closeQuietly(s);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static void closeQuietly(Closeable c) {
        try {
            if (c != null) c.close();
        } catch (IOException ignored) {
        }
    }

    private static final class Waiting {
        final Socket socket;
        final Writer out;
        final String type;
        final int userId;
        final String username, gender, genderFilter, region, city, country;
        final boolean isVip;

        Waiting(Socket socket, Writer out, String type, int userId, JsonObject m) {
            this.socket = socket;
            this.out = out;
            this.type = type;
            this.userId = userId;
            this.username = str(m, "username");
            this.gender = str(m, "gender");
            this.genderFilter = str(m, "gender_filter");
            this.region = str(m, "region");
            this.city = str(m, "city");
            this.country = str(m, "country");
            boolean vip = false;
            try {
                vip = m.has("is_vip") && !m.get("is_vip").isJsonNull() && m.get("is_vip").getAsBoolean();
            } catch (RuntimeException ignored) {
            }
            this.isVip = vip;
        }
    }

    // ---------------------------------------------------------------------------------------
    // Peer side (tests and tries only): a client speaking the protocol above over a real socket.

    public static final class Peer implements Closeable {
        private final Socket socket;
        private final Writer out;
        private final LinkedBlockingQueue<JsonObject> received = new LinkedBlockingQueue<>();

        private Peer(String matchUrl, JsonObject join) throws IOException {
            java.net.URI uri = java.net.URI.create(matchUrl);
            socket = new Socket(uri.getHost(), uri.getPort());
            out = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8));
            final BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            Thread t = new Thread(() -> {
                try {
                    String line;
                    while ((line = in.readLine()) != null) {
                        if (!line.trim().isEmpty()) received.add(JsonParser.parseString(line).getAsJsonObject());
                    }
                } catch (IOException | RuntimeException ignored) {
                }
            }, "standin-match-peer");
            t.setDaemon(true);
            t.start();
            send(out, join);
        }

        /** Joins the queue at matchUrl as the given user (gender "MALE"/"FEMALE", filters as in the protocol). */
        public static Peer join(String matchUrl, String type, int userId, String username, String gender,
                                String genderFilter, String region, String city, String country, boolean isVip)
                throws IOException {
            JsonObject j = new JsonObject();
            j.addProperty("type", type);
            j.addProperty("user_id", userId);
            j.addProperty("username", username);
            j.addProperty("gender", gender);
            j.addProperty("gender_filter", genderFilter);
            j.addProperty("region", region);
            j.addProperty("city", city);
            j.addProperty("country", country);
            j.addProperty("is_vip", isVip);
            return new Peer(matchUrl, j);
        }

        /** Waits for the "match" line (skipping "waiting"); null on timeout or if the server said something else. */
        public JsonObject awaitMatch(long timeoutMillis) throws InterruptedException {
            long end = System.currentTimeMillis() + timeoutMillis;
            while (true) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) return null;
                JsonObject o = received.poll(left, TimeUnit.MILLISECONDS);
                if (o == null) return null;
                String ev = o.has("event") ? o.get("event").getAsString() : "";
                if (ev.equals("match")) return o;
                if (!ev.equals("waiting")) return null;
            }
        }

        /** Says leave and closes the connection. */
        @Override
        public void close() {
            try {
                JsonObject leave = new JsonObject();
                leave.addProperty("type", "leave");
                send(out, leave);
            } catch (IOException ignored) {
            }
            closeQuietly(socket);
        }
    }
}
