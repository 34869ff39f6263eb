/*
 * Checks that a HelloApi profile call made with a session token the server no longer accepts still
 * succeeds on a fresh token. It covers two cases: the server refuses the token, and the local
 * session already dates it as expired. Both tests log in, expire the stored token on the stub
 * server and share assertProfileLoadsWithNewToken. That helper checks the response code and body,
 * that a different token is now stored, and that the server maps it to the same user.
 */
package net.lanrenia.hello.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import com.quickblox.auth.session.QBSessionManager;
import com.quickblox.core.server.QBStubServer;

import net.lanrenia.hello.chat.LoggedInTest;
import net.lanrenia.hello.host.AppHost;
import net.lanrenia.hello.models.HelloUserProfile;
import net.lanrenia.hello.models.preferences.HelloUserPreferences;
import net.lanrenia.hello.services.HelloApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Response;

/** HelloApi's interceptor refreshes an expired session token through TokenRefresher and retries. */
@RunWith(RobolectricTestRunner.class)
public class TokenRefreshTest extends LoggedInTest {

    @Test
    public void tokenRefusedByTheServerIsRefreshedAndTheCallRetried() throws Exception {
        logIn();
        String old = HelloUserPreferences.getInstance().getQBSessionToken();
        // Only the server's side changes; the local session still looks valid, so the refusal
        // comes from the server's reply.
        QBStubServer.get().expireToken(old);
        assertProfileLoadsWithNewToken(old);
    }

    @Test
    public void tokenPastItsExpiryIsRefreshedBeforeTheCall() throws Exception {
        logIn();
        String old = HelloUserPreferences.getInstance().getQBSessionToken();
        // Time passes: the session's expiry date lies behind, and the server no longer takes it.
        QBSessionManager.getInstance().getActiveSession().setTokenExpirationDate(new Date(System.currentTimeMillis() - 1000));
        // Expiring it on the server too means a call sent with the old token would fail, so
        // success shows the refresh came first.
        QBStubServer.get().expireToken(old);
        assertProfileLoadsWithNewToken(old);
    }

    /** Loads the profile off the main thread, as OkHttp runs a call, while the main looper runs. */
    private void assertProfileLoadsWithNewToken(String old) {
        // Holds either the Response or the thrown exception; any non-null value ends the wait
        // below.
        AtomicReference<Object> result = new AtomicReference<>();
        new Thread(() -> {
            try {
                result.set(HelloApi.Factory.getInstance().getUserDetails().execute());
            } catch (Exception e) {
                result.set(e);
            }
        }).start();
        AppHost.waitUntil("profile call", () -> result.get() != null);
        @SuppressWarnings("unchecked")
        Response<HelloUserProfile> response = (Response<HelloUserProfile>) result.get();
        assertEquals(200, response.code());
        assertNotNull(response.body());
        String fresh = HelloUserPreferences.getInstance().getQBSessionToken();
        assertNotEquals(old, fresh);
        // Integer.valueOf boxes meId so both sides are Integer objects and compare with equals.
        assertEquals(Integer.valueOf(meId), QBStubServer.get().userIdForToken(fresh));
    }
}
