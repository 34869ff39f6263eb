/*
 * Base class for the friends and chat tests; subclasses call logIn at the start of each test
 * rather than through @Before, so every test gets fresh servers and users.
 */
package net.lanrenia.hello.chat;

import static net.lanrenia.hello.host.AppHost.waitUntil;

import com.quickblox.chat.QBChatService;
import com.quickblox.core.server.QBStubPeer;

import net.lanrenia.hello.activities.AuthenticationManager;
import net.lanrenia.hello.host.AppHost;

import kotlin.Unit;
import standin.BackendServer;

/**
 * For the friends and chat tests: the user "anna" and a peer "bruno" on the stand-ins, anna logged
 * in through the app's own AuthenticationManager (no redirect to MainActivity).
 */
public abstract class LoggedInTest {
    protected BackendServer backend;
    protected int meId;
    protected int peerId;
    protected QBStubPeer peer;

    /** Signs up anna and bruno on fresh stand-ins. */
    protected void users() {
        backend = AppHost.startServers();
        meId = backend.signUpPeer("anna", "anna@example.com", "secret1", "FEMALE", "Albania", "Tirana");
        peerId = backend.signUpPeer("bruno", "bruno@example.com", "secret2", "MALE", "Italy", "Rome");
        // Peer-side handle the tests use to send and read messages as the second user.
        peer = new QBStubPeer(peerId);
    }

    protected void logIn() {
        users();
        // Resetting the stored user id to 0 means the wait below can only pass once login has
        // stored the real id.
        AuthenticationManager.INSTANCE.setUser_id(0);
        // The callback's result is ignored; it returns Unit.INSTANCE because a Kotlin function
        // type expects a value.
        AuthenticationManager.INSTANCE.login("anna", "secret1", false, ok -> Unit.INSTANCE);
        waitUntil("chat login", () -> QBChatService.getInstance().isLoggedIn()
                && Integer.valueOf(meId).equals(AuthenticationManager.INSTANCE.getUser_id()));
    }

    /**
     * Sends a request from a to b and has b accept it, leaving them friends on the backend, with a
     * recorded as the requester.
     */
    protected void makeFriends(int a, int b) {
        backend.sendFriendRequest(a, b);
        backend.acceptFriendRequest(b, a);
    }
}
