/*
 * Accepts an incoming friend request from the request screen. The peer sends a request on the
 * backend, and the incoming list is fetched through the app's API and passed in the intent under
 * "product". Clicking the row's add button must then empty the list, show the acceptance toast and
 * make the backend record the two users as friends.
 */
package net.lanrenia.hello.chat;

import static net.lanrenia.hello.host.AppHost.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import net.lanrenia.hello.R;
import net.lanrenia.hello.activities.FriendRequestActivity;
import net.lanrenia.hello.models.ApiHelloFriend;
import net.lanrenia.hello.services.HelloApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FriendRequestActivityTest extends LoggedInTest {

    @Test
    public void requestFromPeerIsAccepted() throws Exception {
        logIn();
        // The sender comes first, so the request is incoming for the user.
        backend.sendFriendRequest(peerId, meId);
        // The list the friends page hands over: relations/friends/incoming-list.
        ArrayList<ApiHelloFriend> requests = HelloApi.Factory.getInstance().incomingFriendsList().execute().body();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendRequestActivity.class)
                .putExtra("product", requests);
        FriendRequestActivity activity = Robolectric.buildActivity(FriendRequestActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.listView);
        // Waits for exactly one drawn row, which also confirms the list holds only the peer's
        // request.
        waitUntil("request row", () -> list.getChildCount() == 1);

        // add_image_view is the accept control on each row.
        list.getChildAt(0).findViewById(R.id.add_image_view).performClick();
        waitUntil("accepted", () -> list.getAdapter().getCount() == 0);
        assertEquals("Friend Accepted!", ShadowToast.getTextOfLatestToast());
        assertEquals("friends", backend.friendState(meId, peerId));
    }
}
