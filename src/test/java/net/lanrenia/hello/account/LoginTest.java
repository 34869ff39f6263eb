/*
 * Logs in from the launcher's Log in screen against the stub server and checks what is stored and
 * started. A valid name or email with the right password stores the account's id, email and
 * password, starts MainActivity and logs in to chat. A wrong password is refused with a toast and
 * the progress dialog dismissed. An empty password is refused on the field itself before any
 * progress dialog opens. The @After hook clears the manager's dialog callback, since screens from
 * one test stay alive.
 */
package net.lanrenia.hello.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.quickblox.chat.QBChatService;

import net.lanrenia.hello.R;
import net.lanrenia.hello.activities.AuthenticationManager;
import net.lanrenia.hello.activities.LoginActivity;
import net.lanrenia.hello.activities.MainActivity;
import net.lanrenia.hello.host.AppHost;
import net.lanrenia.hello.models.preferences.HelloUserPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in from the launcher's "Log in" with a username or an email and the password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @After
    public void forgetScreens() {
        // The screens are not destroyed here; the shared manager must not keep their dialogs.
        AuthenticationManager.INSTANCE.setProgressDialogCallback(null);
    }

    @Test
    public void logInByUsernameAndByEmail() throws Exception {
        int id = AppHost.startServers().signUpPeer("anna", "anna@example.com", "secret123", "FEMALE", "Albania", "Tirana");
        // Each pass starts from a fresh launcher; startedMain drains the intent queue, so the
        // second pass cannot see the first pass's MainActivity.
        for (String name : new String[] {"anna", "anna@example.com"}) {
            logIn(name, "secret123");
            AppHost.waitUntil("MainActivity started after " + name, LoginTest::startedMain);
            // The same values are stored whichever identifier was typed: the email, not the typed
            // name.
            assertEquals(id, HelloUserPreferences.getInstance().getHelloUserId());
            assertEquals("anna@example.com", HelloUserPreferences.getInstance().getHelloUserEmailPreferences());
            assertEquals("secret123", HelloUserPreferences.getInstance().getHelloUserPasswordPreferences());
            // Chat login can finish after MainActivity starts, so it gets its own wait.
            AppHost.waitUntil("chat login", () -> QBChatService.getInstance().isLoggedIn());
        }
    }

    @Test
    public void wrongPasswordOrEmptyFieldLogsNothingIn() throws Exception {
        AppHost.startServers().signUpPeer("anna", "anna@example.com", "secret123", "FEMALE", "Albania", "Tirana");
        logIn("anna", "wrong-password");
        AppHost.waitUntil("refusal", () -> "You have entered an invalid username/email or password".equals(ShadowToast.getTextOfLatestToast()));
        // The progress dialog shown during the attempt must be closed once the refusal comes back.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertFalse(progress.isShowing());

        Activity login = logIn("anna", "");
        // The empty password is caught locally, as an error on the field.
        assertEquals("Required", ((EditText) login.findViewById(R.id.user_password)).getError().toString());
        // The same dialog instance means no new progress dialog opened, so the empty field started
        // no request.
        assertSame(progress, ShadowDialog.getLatestDialog());
        // An always-true condition, so this only lets the wait run once before the negative checks
        // below.
        AppHost.waitUntil("a moment", () -> true);
        assertFalse(startedMain());
        assertFalse(QBChatService.getInstance().isLoggedIn());
    }

    /** Launcher -> Log in -> types the name and password and taps Log in. */
    private static Activity logIn(String name, String password) throws Exception {
        Activity first = AppHost.launch().get();
        first.findViewById(R.id.login_button).performClick();
        Intent intent = shadowOf(first).getNextStartedActivity();
        Activity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.user_name)).setText(name);
        ((EditText) login.findViewById(R.id.user_password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        return login;
    }

    /**
     * Drains the started intents, returning true at the first one for MainActivity and false once
     * none are left.
     */
    private static boolean startedMain() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (MainActivity.class.getName().equals(intent.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }
}
