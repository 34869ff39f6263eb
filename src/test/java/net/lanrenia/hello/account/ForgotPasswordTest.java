/*
 * Reaches ForgotPasswordActivity the way a user does (launcher, Log in, "forgot password") and
 * checks the reset requests the stub server records. A registered email closes the screen and
 * records exactly one request. A malformed or unregistered email keeps the screen open with
 * "Invalid email" and records none. No one logs in, so the tests start the servers themselves.
 */
package net.lanrenia.hello.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.quickblox.core.server.QBStubServer;

import net.lanrenia.hello.R;
import net.lanrenia.hello.activities.ForgotPasswordActivity;
import net.lanrenia.hello.activities.LoginActivity;
import net.lanrenia.hello.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** Launcher -> Log in -> "forgot password" -> the reset mail for the typed email. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    @Test
    public void resetMailIsRequestedForTheEmail() throws Exception {
        // Only this account exists, so any other address counts as unknown.
        AppHost.startServers().signUpPeer("anna", "anna@example.com", "secret123", "FEMALE", "Albania", "Tirana");
        Activity forgot = openForgotPassword();
        ((EditText) forgot.findViewById(R.id.user_email)).setText("anna@example.com");
        forgot.findViewById(R.id.finish_button).performClick();
        AppHost.waitUntil("screen closed", forgot::isFinishing);
        // singletonList checks both count and content: exactly one request, for this address.
        assertEquals(Collections.singletonList("anna@example.com"), QBStubServer.get().passwordResetRequests());
    }

    @Test
    public void malformedOrUnknownEmailIsRefused() throws Exception {
        AppHost.startServers();
        // Both the format check and the existence check must answer with the same message; each
        // email gets a fresh screen, so one refusal cannot hide the other.
        for (String email : new String[] {"not-an-email", "nobody@example.com"}) {
            Activity forgot = openForgotPassword();
            ((EditText) forgot.findViewById(R.id.user_email)).setText(email);
            forgot.findViewById(R.id.finish_button).performClick();
            AppHost.waitUntil("refusal of " + email, () ->
                    AppHost.visibleTexts(forgot.getWindow().getDecorView()).contains("Invalid email"));
            assertTrue(!forgot.isFinishing());
        }
        // Checked after the loop, so neither refusal may reach the server.
        assertTrue(QBStubServer.get().passwordResetRequests().isEmpty());
    }

    private static Activity openForgotPassword() throws Exception {
        Activity first = AppHost.launch().get();
        first.findViewById(R.id.login_button).performClick();
        // The launcher's Log in button starts LoginActivity, built here from the intent it
        // started.
        Activity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(first).getNextStartedActivity()).setup().get();
        login.findViewById(R.id.forgot_password).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgotPasswordActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ForgotPasswordActivity.class, intent).setup().get();
    }
}
