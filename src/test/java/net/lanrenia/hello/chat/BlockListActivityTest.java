/*
 * Checks that unblocking from the block list screen updates the list, the backend and
 * MainActivity's static block list. The test blocks the peer on the backend and loads the list
 * through the API into the static field the screen reads. It then long-presses the row and picks
 * the first option of the dialog.
 */
package net.lanrenia.hello.chat;

import static net.lanrenia.hello.host.AppHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import net.lanrenia.hello.R;
import net.lanrenia.hello.activities.BlockListActivity;
import net.lanrenia.hello.activities.MainActivity;
import net.lanrenia.hello.services.HelloApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BlockListActivityTest extends LoggedInTest {

    @Test
    public void unblockFromBlockList() throws Exception {
        logIn();
        // Blocking directly on the backend bypasses the app's UI; the app learns of it only
        // through the API call below.
        backend.block(meId, peerId);
        // The main screen keeps relations/blocks/list in this list.
        MainActivity.blockListArrayList = HelloApi.Factory.getInstance().blocks_list().execute().body();
        BlockListActivity activity = Robolectric.buildActivity(BlockListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listView);
        waitUntil("blocked row", () -> list.getChildCount() == 1);

        // The long-press opens the options dialog, and position 0 is the unblock choice this test
        // relies on.
        list.getChildAt(0).findViewById(R.id.rootLayout).performLongClick();
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        options.performItemClick(options.getAdapter().getView(0, null, options), 0, 0);
        waitUntil("unblocked", () -> list.getAdapter().getCount() == 0);
        // Both the server and the static list must end up empty, so the screen must update the
        // shared list as well.
        assertTrue(backend.blockedUsers(meId).isEmpty());
        assertEquals(0, MainActivity.blockListArrayList.size());
    }
}
