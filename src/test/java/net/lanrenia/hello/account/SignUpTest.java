/*
 * Walks the sign-up wizard in SignUpActivity, where each step's fragment replaces the last inside
 * one activity: names, then birthday and gender, then email, then username and password. The first
 * test checks the stored gender and birthday year and the new account on the stub server. It also
 * checks that destroying the activity releases the progress dialog callback that
 * AuthenticationManager.INSTANCE holds. The second test checks that a taken email stops at the
 * email step and that a taken username stops before any account is made. throughEmailStep returns
 * the controller so a test can destroy the activity itself.
 */
package net.lanrenia.hello.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.quickblox.core.server.QBStubServer;
import com.quickblox.users.model.QBUser;

import net.lanrenia.hello.R;
import net.lanrenia.hello.activities.AuthenticationManager;
import net.lanrenia.hello.activities.MainActivity;
import net.lanrenia.hello.fragments.sign_up_fragments.SignUpActivity;
import net.lanrenia.hello.fragments.sign_up_fragments.UserNamePasswordFragment;
import net.lanrenia.hello.host.AppHost;
import net.lanrenia.hello.models.preferences.HelloUserPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sign up from the launcher: name, birthday and gender, email, username and password. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    @After
    public void forgetScreens() {
        // The screens are not destroyed here; the shared manager must not keep their dialogs.
        AuthenticationManager.INSTANCE.setProgressDialogCallback(null);
    }

    @Test
    public void newUserSignsUpAndLandsOnMain() throws Exception {
        AppHost.startServers();
        ActivityController<SignUpActivity> controller = throughEmailStep("nina@example.com");
        SignUpActivity signUp = controller.get();
        // The email step's Finish moves on asynchronously, so the fields below exist only once the
        // frame holds UserNamePasswordFragment.
        AppHost.waitUntil("username step", () -> signUp.getSupportFragmentManager()
                .findFragmentById(R.id.app_sign_up_frame) instanceof UserNamePasswordFragment);

        type(signUp, R.id.user_name, "Nina_K");
        type(signUp, R.id.user_password, "longpass1");
        signUp.findViewById(R.id.finish_button).performClick();

        AppHost.waitUntil("MainActivity started", () -> startedMain());
        assertEquals("FEMALE", HelloUserPreferences.getInstance().getHelloUserGenderPreferences());
        // Only the year is checked; day and month are whatever the picker opened with.
        assertTrue(HelloUserPreferences.getInstance().getHelloUserBirthdayPreferences().endsWith("/1995"));
        // The login typed as "Nina_K" is found, and it authenticates, as "nina_k".
        QBUser user = QBStubServer.get().findUserByLogin("nina_k");
        assertNotNull(user);
        assertEquals("nina@example.com", user.getEmail());
        assertNotNull(QBStubServer.get().authenticate("nina_k", "longpass1"));
        // The cleared task ends the sign-up screen; its progress dialog must not outlive it.
        controller.destroy();
        // The callback is cleared by destroying the activity; the @After reset covers tests that
        // never destroy theirs.
        assertNull(AuthenticationManager.INSTANCE.getProgressDialogCallback());
    }

    @Test
    public void takenEmailOrUsernameIsRefused() throws Exception {
        // The existing username "annak1" is later retyped as "AnnaK1", so the taken-name check
        // must ignore case.
        AppHost.startServers().signUpPeer("annak1", "anna@example.com", "secret12", "FEMALE", "Albania", "Tirana");
        SignUpActivity signUp = throughEmailStep("anna@example.com").get();
        AppHost.waitUntil("taken email message", () ->
                AppHost.visibleTexts(signUp.getWindow().getDecorView()).contains("This Email does exist !"));

        // The email step stays on screen after the refusal, so the test retries it in place with a
        // free address.
        type(signUp, R.id.user_email, "nina@example.com");
        signUp.findViewById(R.id.finish_button).performClick();
        AppHost.waitUntil("username step", () -> signUp.getSupportFragmentManager()
                .findFragmentById(R.id.app_sign_up_frame) instanceof UserNamePasswordFragment);
        type(signUp, R.id.user_name, "AnnaK1");
        type(signUp, R.id.user_password, "longpass1");
        signUp.findViewById(R.id.finish_button).performClick();
        AppHost.waitUntil("taken username message", () ->
                "This username is taken! Choose another one.".equals(ShadowToast.getTextOfLatestToast()));
        // The progress dialog from the username attempt must be closed after the refusal.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // No account exists under the new email, so nothing was created before the username was
        // refused.
        assertNull(QBStubServer.get().findUserByEmail("nina@example.com"));
        assertFalse(startedMain());
    }

    /** Launcher -> Sign up -> names -> birthday and gender -> types the email and taps Finish. */
    private static ActivityController<SignUpActivity> throughEmailStep(String email) throws Exception {
        Activity first = AppHost.launch().get();
        first.findViewById(R.id.sign_up_button).performClick();
        Intent intent = shadowOf(first).getNextStartedActivity();
        assertEquals(SignUpActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<SignUpActivity> controller = Robolectric.buildActivity(SignUpActivity.class, intent).setup();
        SignUpActivity signUp = controller.get();

        type(signUp, R.id.user_first_name, "Nina");
        type(signUp, R.id.user_last_name, "Kola");
        signUp.findViewById(R.id.next_button).performClick();
        // The gender step's views exist only once its fragment is in place; female_button marks
        // that.
        AppHost.waitUntil("gender step", () -> signUp.findViewById(R.id.female_button) != null);

        signUp.findViewById(R.id.user_birthday_edit_text).performClick();
        // The birthday field opens an AlertDialog of number pickers; the year one is found by
        // walking its view tree.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        NumberPicker year = findYear(picker.getWindow().getDecorView());
        // 1995 must lie within the picker's range; the first test later checks the "/1995" ending
        // of the stored birthday.
        year.setValue(1995);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The field is filled only after the positive button's listener runs.
        AppHost.waitUntil("birthday", () -> ((EditText) signUp.findViewById(R.id.user_birthday_edit_text)).getText().length() > 0);
        signUp.findViewById(R.id.female_button).performClick();
        signUp.findViewById(R.id.next_button).performClick();
        AppHost.waitUntil("email step", () -> signUp.findViewById(R.id.user_email) != null);

        type(signUp, R.id.user_email, email);
        signUp.findViewById(R.id.finish_button).performClick();
        return controller;
    }

    private static NumberPicker findYear(View view) {
        // Depth-first, first match: a maximum above 1900 tells the year picker from day and month
        // pickers, whose maxima stay at 31 or below.
        if (view instanceof NumberPicker && ((NumberPicker) view).getMaxValue() > 1900) {
            return (NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = findYear(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when no picker in this subtree qualifies, so the caller goes on to the next child.
        return null;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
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
