/*
 * Turns the asynchronous token refresh into a blocking call. It passes the stored email and
 * password to the refresh, then waits on a one-count latch that the callback releases after
 * recording its success flag.
 */
package hello.auth;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import net.lanrenia.hello.activities.AuthenticationManager;
import net.lanrenia.hello.models.preferences.HelloUserPreferences;

public abstract class TokenRefresher {

    // Blocks for up to 15 seconds waiting for the refresh result; false on timeout or interruption.
    public static boolean refreshAndWait() {
        final CountDownLatch latch = new CountDownLatch(1);
        final AtomicBoolean result = new AtomicBoolean(false);
        AuthenticationManager.INSTANCE.refreshToken(
                HelloUserPreferences.getInstance().getHelloUserEmailPreferences(),
                HelloUserPreferences.getInstance().getHelloUserPasswordPreferences(),
                (flag) -> {
                    // The flag is set before the count drops, so the waiting thread sees it once
                    // released.
                    result.set(flag);
                    latch.countDown();
                    return null;
                }
        );
        try {
            latch.await(15, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
            return false;
        }
        // After a timeout the initial false is returned unless the callback already ran.
        return result.get();
    }
}
