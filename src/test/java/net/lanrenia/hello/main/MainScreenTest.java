/*
 * Tests MainActivity as a finished login opens it. It covers the home page and the loaded block
 * list, the force-update screen when the required version is higher, the message banner that opens
 * the chat, the offline dialog and retry screen, and a new push token being stored. users,
 * backend, peer and the ids come from LoggedInTest. openMainAfterLogin logs in through
 * AuthenticationManager, waits for the MainActivity intent the login starts and builds the
 * activity from that very intent.
 */
package net.lanrenia.hello.main;

import static net.lanrenia.hello.host.AppHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.quickblox.chat.QBChatService;

import net.lanrenia.hello.BuildConfig;
import net.lanrenia.hello.R;
import net.lanrenia.hello.activities.AuthenticationManager;
import net.lanrenia.hello.chat.LoggedInTest;
import net.lanrenia.hello.activities.ChatUserActivity;
import net.lanrenia.hello.activities.ForceUpdateActivity;
import net.lanrenia.hello.activities.MainActivity;
import net.lanrenia.hello.fragments.HomeFragment;
import net.lanrenia.hello.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import android.net.ConnectivityManager;
import android.content.Context;
import org.robolectric.shadows.ShadowDialog;
import net.lanrenia.hello.activities.NoInternetConnectionActivity;
import net.lanrenia.hello.gcm.PushListenerService;
import net.lanrenia.hello.models.preferences.HelloUserPreferences;

import kotlin.Unit;

/** MainActivity as the app opens it after the login form: anna logs in, bruno is the peer. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends LoggedInTest {

    /**
     * Consumes started intents in order, dropping those of other types; returns null once the
     * queue is empty.
     */
    static Intent nextStarted(Class<?> type) {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (type.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    /** Logs anna in as the login form does and opens the screen the login starts. */
    protected MainActivity openMainAfterLogin() {
        // The callback's result is ignored; the wait below checks for the started MainActivity
        // instead.
        AuthenticationManager.INSTANCE.login("anna", "secret1", true, ok -> Unit.INSTANCE);
        Intent[] started = new Intent[1];
        // The assignment inside the lambda keeps the intent once it is found.
        waitUntil("MainActivity started", () -> (started[0] = nextStarted(MainActivity.class)) != null);
        return Robolectric.buildActivity(MainActivity.class, started[0]).setup().get();
    }

    @Test
    public void afterLoginShowsHomeWithBlockList() {
        users();
        backend.block(meId, peerId);
        // The static list outlives a test because classes stay loaded, so it is cleared before the
        // count below.
        MainActivity.blockListArrayList.clear();
        MainActivity activity = openMainAfterLogin();
        ViewPager pager = activity.findViewById(R.id.pager);
        // Page 1 is where HomeFragment sits.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof HomeFragment && f.isResumed()));
        // The list fills asynchronously from the backend; the one block set above gives exactly
        // one entry.
        waitUntil("block list", () -> MainActivity.blockListArrayList.size() == 1);
        assertTrue(QBChatService.getInstance().isLoggedIn());
    }

    @Test
    public void requiredVersionAboveTheAppsOpensForceUpdate() {
        users();
        // One above the app's own version code, so the check must open ForceUpdateActivity.
        backend.setRequiredVersion(BuildConfig.VERSION_CODE + 1);
        openMainAfterLogin();
        waitUntil("ForceUpdateActivity", () -> nextStarted(ForceUpdateActivity.class) != null);
    }

    @Test
    public void messageFromPeerShowsBannerThatOpensTheChat() throws Exception {
        users();
        MainActivity activity = openMainAfterLogin();
        // Messages reach the app only after the chat login, so the peer sends only after it.
        waitUntil("chat login", () -> QBChatService.getInstance().isLoggedIn());
        // The "name" property is the name the banner shows.
        peer.sendMessage(meId, "hello anna", Collections.singletonMap("name", "bruno"), null);
        waitUntil("banner", () -> activity.findViewById(R.id.messageTextView) != null);
        assertEquals("hello anna", ((TextView) activity.findViewById(R.id.messageTextView)).getText().toString());
        assertEquals("bruno", ((TextView) activity.findViewById(R.id.nameTextView)).getText().toString());
        ((android.view.View) activity.findViewById(R.id.messageTextView).getParent()).performClick();
        Intent chat = nextStarted(ChatUserActivity.class);
        assertEquals(peerId, chat.getIntExtra("FriendId", 0));
    }

    @Test
    public void offlineShowsDialogAndRetryScreenClosesOnChatLogin() {
        users();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the app is made to see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        openMainAfterLogin();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(AppHost.visibleTexts(dialog.getWindow().getDecorView()).contains("No internet connection!"));

        // The chat is logged out first, so the final isLoggedIn check proves the retry logged in
        // again.
        QBChatService.getInstance().logout(null);
        NoInternetConnectionActivity retry = Robolectric.buildActivity(NoInternetConnectionActivity.class).setup().get();
        retry.findViewById(R.id.retryButton).performClick();
        waitUntil("retry screen closed", retry::isFinishing);
        assertTrue(QBChatService.getInstance().isLoggedIn());
    }

    @Test
    public void newPushTokenIsSentAndKept() {
        users();
        AuthenticationManager.INSTANCE.login("anna", "secret1", false, ok -> Unit.INSTANCE);
        // Waits for both the stored custom id and the chat login, so the token is sent for a
        // logged-in user.
        waitUntil("login", () -> HelloUserPreferences.getInstance().getHelloUserCustomId() != null
                && QBChatService.getInstance().isLoggedIn());
        // The service is created directly and given a token, as the push library would deliver it.
        Robolectric.buildService(PushListenerService.class).create().get().onNewToken("token-anna-2");
        waitUntil("token kept", () -> "token-anna-2".equals(HelloUserPreferences.getInstance().getHelloNotificationToken()));
    }
}
