/*
 * Sends a friend request from the call history screen. A history row is written straight into the
 * local calls database, and then the screen is opened. Clicking the row's add button must show the
 * sent toast, set the backend relation to an outgoing request and remove the row from the list.
 */
package net.lanrenia.hello.chat;

import static net.lanrenia.hello.host.AppHost.waitUntil;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import net.lanrenia.hello.R;
import net.lanrenia.hello.activities.HistoryActivity;
import net.lanrenia.hello.extensions.CallsDbAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest extends LoggedInTest {

    @Test
    public void historyRowAddsFriend() throws Exception {
        logIn();
        // A random call with bruno left this row, as the voice call screen writes it.
        new CallsDbAdapter(RuntimeEnvironment.getApplication()).insertData("bruno", meId, peerId, 0);
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listView);
        waitUntil("history row", () -> list.getChildCount() == 1);

        list.getChildAt(0).findViewById(R.id.add_image_view).performClick();
        // The toast is polled because the request completes asynchronously.
        waitUntil("request sent", () -> "Request Sent!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("outgoing-request", backend.friendState(meId, peerId));
        assertEquals(0, list.getAdapter().getCount());
    }
}
