/*
 * Drives AccountActivity under Robolectric as a logged-in user and checks the three ways the
 * screen ends on LoginActivity: a confirmed log out, a confirmed account deletion, and a deletion
 * tried with a session that cannot be renewed. Each test taps a row, then the button inside the
 * dialog that row opens, and waits for startedLogin before checking chat state, stored preferences
 * or the stub server's users. startedLogin drains the application's queue of started intents, so
 * every intent it reads is consumed.
 */
package net.lanrenia.hello.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.quickblox.chat.QBChatService;
import com.quickblox.core.server.QBStubServer;

import net.lanrenia.hello.R;
import net.lanrenia.hello.activities.AccountActivity;
import net.lanrenia.hello.activities.LoginActivity;
import net.lanrenia.hello.chat.LoggedInTest;
import net.lanrenia.hello.host.AppHost;
import net.lanrenia.hello.models.preferences.HelloUserPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** AccountActivity's log out and delete account, each confirmed in its dialog, end on LoginActivity. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends LoggedInTest {


    @Test
    public void logOutReturnsToLogin() {
        logIn();
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        account.findViewById(R.id.log_out_layout).performClick();
        // getLatestDialog returns the confirmation the row click just opened, so this must run
        // after the click and before anything else shows a dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.button_log_out).performClick();

        AppHost.waitUntil("LoginActivity started", AccountTest::startedLogin);
        assertTrue(account.isFinishing());
        assertTrue(!QBChatService.getInstance().isLoggedIn());
        // Logging out leaves the stored email as the empty string, not null.
        assertEquals("", HelloUserPreferences.getInstance().getHelloUserEmailPreferences());
    }

    @Test
    public void deleteAccountRemovesTheUserAndReturnsToLogin() {
        logIn();
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        account.findViewById(R.id.deleteAccountLayout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnDeleteAccount).performClick();

        AppHost.waitUntil("LoginActivity started", AccountTest::startedLogin);
        // Deletion removes the account from the stub server, not only from the device.
        assertNull(QBStubServer.get().findUserByLogin("anna"));
        assertTrue(account.isFinishing());
    }

    @Test
    public void sessionThatCannotBeRenewedEndsOnLogin() {
        logIn();
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        // The password was changed on another device, and the session has run out.
        QBStubServer.get().setPassword(meId, "changed-elsewhere");
        // With the password changed and the token expired, neither the old token nor the stored
        // password can get a new session.
        QBStubServer.get().expireToken(HelloUserPreferences.getInstance().getQBSessionToken());
        account.findViewById(R.id.deleteAccountLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDeleteAccount).performClick();

        AppHost.waitUntil("LoginActivity started", AccountTest::startedLogin);
        // The failed delete still ends on LoginActivity, after a generic toast, and the account
        // stays on the server.
        assertEquals("Something went wrong!", ShadowToast.getTextOfLatestToast());
        assertNotNull(QBStubServer.get().findUserByLogin("anna"));
    }

    /**
     * Pops started intents one at a time and returns true at the first one aimed at LoginActivity,
     * dropping intents for other screens; it returns false once the queue is empty, so the wait
     * asks again later.
     */
    private static boolean startedLogin() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (LoginActivity.class.getName().equals(intent.getComponent().getClassName())) {
                // The mask keeps only these two flags, so any other flags don't matter, but both
                // must be set so the back stack is cleared and Back cannot return to the account
                // screen.
                assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                        intent.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                return true;
            }
        }
        return false;
    }
}
