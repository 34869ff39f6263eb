/*
 * Finds a match by exchanging line-delimited JSON over a plain TCP socket. start() runs the whole
 * exchange on a daemon thread: it connects to the host and port of the URL, writes one join line
 * built by joinLine, then reads lines until a match or error event arrives or the server closes.
 * Every outcome, exceptions included, is posted to the main thread through deliver, which drops it
 * once cancel() has been called. cancel() also closes the socket, so a blocked read ends at once.
 */
package net.lanrenia.hello.services;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;

import net.lanrenia.hello.models.preferences.HelloUserPreferences;

/**
 * Client of the matchmaking server at Constants.match_socket_url (tcp://host:port, one JSON object
 * a line): joins the queue once with the user's filters and reports the match, or the failure, to
 * its listener on the main thread. A client serves one search; cancel() leaves the queue.
 */
public class MatchClient {

    public interface Listener {
        /** match holds the other user: user_id, username, gender, city, country, is_vip, caller. */
        void onMatch(JsonObject match);

        void onMatchFailed(String reason);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String url;
    private final String type;
    private final Listener listener;
    /**
     * Written by cancel() on the caller's thread and read by the worker and by posted callbacks,
     * hence volatile.
     */
    private volatile boolean cancelled;
    /**
     * The worker publishes the socket once connected, so that cancel() on another thread can close
     * it.
     */
    private volatile Socket socket;

    public MatchClient(String url, String type, Listener listener) {
        this.url = url;
        this.type = type;
        this.listener = listener;
    }

    public void start() {
        Thread thread = new Thread(this::run, "hello-match-client");
        // Daemon, so a thread blocked on the socket does not keep the process alive.
        thread.setDaemon(true);
        thread.start();
    }

    public void cancel() {
        cancelled = true;
        Socket s = socket;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** The join line: the user, the gender filter and the region the user searches in. */
    static JsonObject joinLine(String type, HelloUserPreferences prefs) {
        JsonObject join = new JsonObject();
        join.addProperty("type", type);
        join.addProperty("user_id", prefs.getHelloUserId());
        join.addProperty("username", prefs.getHelloUserUsernamePreferences());
        join.addProperty("gender", prefs.getHelloUserGenderPreferences());
        // Video searches use their own gender filter; any other type uses the general one.
        join.addProperty("gender_filter", "video".equals(type) ? prefs.getHelloUserGenderFilterVideo() : prefs.getHelloUserGenderFilter());
        join.addProperty("region", prefs.getHelloUserLocalGlobal());
        join.addProperty("city", prefs.getHelloUserCityPreferences());
        join.addProperty("country", prefs.getHelloUserCountryPreferences());
        join.addProperty("is_vip", prefs.hasPurchase());
        return join;
    }

    private void run() {
        try {
            if (url == null) {
                throw new IOException("no match server address");
            }
            URI uri = URI.create(url);
            // getPort() returns -1 when the URL names no port; the Socket constructor then throws
            // IllegalArgumentException, which the catch below reports as a failure.
            try (Socket s = new Socket(uri.getHost(), uri.getPort())) {
                socket = s;
                // cancel() may run before the socket is published. Because the socket is published
                // first and the flag is checked second, either this check stops the search or
                // cancel() closes the socket.
                if (cancelled) {
                    return;
                }
                Writer out = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8);
                out.write(joinLine(type, HelloUserPreferences.getInstance()).toString() + "\n");
                out.flush();
                BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
                String line;
                while ((line = in.readLine()) != null) {
                    // Blank lines are skipped instead of parsed, because they hold no JSON object.
                    if (line.trim().isEmpty()) {
                        continue;
                    }
                    // A line that is not a JSON object throws and ends the search through the
                    // catch below. A message without an event field reads as an empty event,
                    // matches neither branch, and the loop waits for the next line.
                    JsonObject message = JsonParser.parseString(line).getAsJsonObject();
                    String event = message.has("event") ? message.get("event").getAsString() : "";
                    if (event.equals("match")) {
                        deliver(() -> listener.onMatch(message));
                        return;
                    }
                    if (event.equals("error")) {
                        String reason = message.has("message") ? message.get("message").getAsString() : "error";
                        deliver(() -> listener.onMatchFailed(reason));
                        return;
                    }
                }
                // The stream ended before any match or error line arrived.
                deliver(() -> listener.onMatchFailed("connection closed"));
            }
        } catch (IOException | RuntimeException e) {
            // This also catches the exception from cancel() closing the socket; that failure is
            // posted but deliver drops it because cancelled is already set. A null exception
            // message arrives as the text "null".
            deliver(() -> listener.onMatchFailed(String.valueOf(e.getMessage())));
        }
    }

    private void deliver(Runnable runnable) {
        mainHandler.post(() -> {
            // The flag is checked when the runnable runs on the main thread, so a result queued
            // before cancel() is still dropped if cancel() ran in between.
            if (!cancelled) {
                runnable.run();
            }
        });
    }
}
