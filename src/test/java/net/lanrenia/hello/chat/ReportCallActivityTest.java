/*
 * Checks that the report screen acts on the user named in its intent, not on the stranger from the
 * last random call. openForBruno logs in, makes the peer a friend and stores a different signed-up
 * user as the last stranger in preferences. It then opens the screen with the peer's id and name.
 * The block test expects only the peer to be blocked and appended to the static block list. The
 * report test expects a report of type 1 against the peer and the screen finishing.
 */
package net.lanrenia.hello.chat;

import static net.lanrenia.hello.host.AppHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import net.lanrenia.hello.R;
import net.lanrenia.hello.activities.MainActivity;
import net.lanrenia.hello.activities.ReportCallActivity;
import net.lanrenia.hello.models.preferences.HelloUserPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The report screen as a friend row's long-press opens it, after an earlier random call with carla. */
@RunWith(RobolectricTestRunner.class)
public class ReportCallActivityTest extends LoggedInTest {

    private ReportCallActivity openForBruno() {
        logIn();
        makeFriends(peerId, meId);
        int carlaId = backend.signUpPeer("carla", "carla@example.com", "secret3", "FEMALE", "Spain", "Madrid");
        // These preferences point at a different user, so acting on them instead of the intent
        // extras would fail the asserts.
        HelloUserPreferences.getInstance().setStrangerHelloUserId(carlaId);
        HelloUserPreferences.getInstance().setHelloStrangerUsernamePreference("carla");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportCallActivity.class)
                .putExtra("FriendId", peerId).putExtra("Name", "bruno");
        return Robolectric.buildActivity(ReportCallActivity.class, intent).setup().get();
    }

    @Test
    public void blockBlocksTheUserTheScreenIsFor() {
        ReportCallActivity activity = openForBruno();
        activity.findViewById(R.id.blockTextView).performClick();
        // The screen finishes once blocking completes, so isFinishing marks the end.
        waitUntil("blocked", activity::isFinishing);
        // The list must hold exactly the peer, so the stranger from the preferences was not
        // blocked as well.
        assertEquals(java.util.List.of(peerId), backend.blockedUsers(meId));
        assertEquals("bruno", MainActivity.blockListArrayList.get(MainActivity.blockListArrayList.size() - 1).getUsername());
    }

    @Test
    public void reportReachesBackend() {
        ReportCallActivity activity = openForBruno();
        activity.findViewById(R.id.harasmentTextView).performClick();
        // The report reaches the backend asynchronously, so the test polls until one is recorded.
        waitUntil("report", () -> !backend.reports().isEmpty());
        assertEquals(peerId, backend.reports().get(0).reportedUserId);
        assertEquals(Integer.valueOf(1), backend.reports().get(0).reportType);
        assertTrue(activity.isFinishing());
    }
}
