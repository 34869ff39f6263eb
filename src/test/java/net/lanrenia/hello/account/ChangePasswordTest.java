/*
 * Walks the change-password path from AccountActivity through CurrentPasswordActicity to
 * NewPasswordActivity, building each screen from the intent its predecessor started, then checks
 * the stub server and stored preferences. A matching pair replaces the password on the server,
 * stores it locally and leaves the first-time-open flag set. A mismatch shows a message and leaves
 * the old password "secret1" working.
 */
package net.lanrenia.hello.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.quickblox.core.server.QBStubServer;

import net.lanrenia.hello.R;
import net.lanrenia.hello.activities.AccountActivity;
import net.lanrenia.hello.activities.passwordActivities.CurrentPasswordActicity;
import net.lanrenia.hello.activities.passwordActivities.NewPasswordActivity;
import net.lanrenia.hello.chat.LoggedInTest;
import net.lanrenia.hello.host.AppHost;
import net.lanrenia.hello.models.preferences.HelloUserPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** AccountActivity -> current password -> new password, twice. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest extends LoggedInTest {

    @Test
    public void newPasswordIsSetAndTheUserLoggedInWithIt() {
        logIn();
        Activity next = openNewPassword("newsecret9", "newsecret9");
        // Success is read from the new-password screen finishing on its own.
        AppHost.waitUntil("new password screen closed", next::isFinishing);
        assertNotNull(QBStubServer.get().authenticate("anna", "newsecret9"));
        // The old password must stop authenticating, not just the new one start.
        assertNull(QBStubServer.get().authenticate("anna", "secret1"));
        assertEquals("newsecret9", HelloUserPreferences.getInstance().getHelloUserPasswordPreferences());
        assertTrue(HelloUserPreferences.getInstance().getHelloFirstTimeOpen());
    }

    @Test
    public void confirmationThatDoesNotMatchIsRefused() {
        logIn();
        Activity next = openNewPassword("newsecret9", "newsecret8");
        // The mismatch text is taken from the string resource, so rewording it does not break this
        // check.
        AppHost.waitUntil("mismatch message", () -> AppHost.visibleTexts(next.getWindow().getDecorView()).contains(next.getString(R.string.new_password_confirmation)));
        assertNotNull(QBStubServer.get().authenticate("anna", "secret1"));
    }

    /** Account -> password row -> types the stored password -> types the new one and its confirmation. */
    private static Activity openNewPassword(String password, String confirmation) {
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        account.findViewById(R.id.password_layout).performClick();
        // The intent the row click started is taken from the account screen's shadow, so the
        // screen gets whatever extras the app put in it.
        Activity current = Robolectric.buildActivity(CurrentPasswordActicity.class, shadowOf(account).getNextStartedActivity()).setup().get();
        ((EditText) current.findViewById(R.id.password)).setText("secret1");
        current.findViewById(R.id.finish_button).performClick();
        Intent intent = shadowOf(current).getNextStartedActivity();
        // A correct current password must lead to NewPasswordActivity and nowhere else.
        assertEquals(NewPasswordActivity.class.getName(), intent.getComponent().getClassName());
        Activity next = Robolectric.buildActivity(NewPasswordActivity.class, intent).setup().get();
        ((EditText) next.findViewById(R.id.current_password)).setText(password);
        ((EditText) next.findViewById(R.id.confirm_password)).setText(confirmation);
        next.findViewById(R.id.finish_button).performClick();
        return next;
    }
}
