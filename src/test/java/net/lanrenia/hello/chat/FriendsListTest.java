/*
 * Tests the friends list inside the main screen: unread counts and the main badge, clearing them
 * by opening a chat, and removing or blocking a friend through the row's options. openFriendsList
 * builds MainActivity and taps the chat button to show the list. row finds a friend's row by name
 * by scrolling each position to the top and forcing a layout, because a ListView only has children
 * for visible rows. badge looks up the unread count among the main layout's direct children, and
 * chooseOption drives the long-press dialog.
 */
package net.lanrenia.hello.chat;

import static net.lanrenia.hello.host.AppHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;


import net.lanrenia.hello.R;
import net.lanrenia.hello.activities.ChatUserActivity;
import net.lanrenia.hello.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FriendsListTest extends LoggedInTest {

    private ListView openFriendsList() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling after the click lets the switch the click posts finish before the list is read.
        activity.findViewById(R.id.chatImageView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.list_dialogs_chats);
    }

    /** The friend's row, scrolled into view, or null. */
    private static View row(ListView list, String name) {
        for (int position = 0; position < list.getCount(); position++) {
            // Selecting, then measuring and laying out at the list's current size, makes the
            // selected row child 0 at once, without waiting for a frame.
            list.setSelection(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            View row = list.getChildAt(0);
            // The method returns null when no position matches, including for an empty list, and
            // callers wait on that.
            if (row != null && name.equals(((TextView) row.findViewById(R.id.text_dialog_name)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The unread badge of the main screen's friends button. */
    private static View badge(ListView list) {
        ViewGroup main = (ViewGroup) list.getRootView().findViewById(R.id.main_layout);
        View badge = null;
        // Only direct children are checked and the last match wins; the result is null if the main
        // layout has none.
        for (int i = 0; i < main.getChildCount(); i++) {
            if (main.getChildAt(i).getId() == R.id.text_dialog_unread_count) {
                badge = main.getChildAt(i);
            }
        }
        return badge;
    }

    @Test
    public void friendShowsUnreadCount() throws Exception {
        logIn();
        // Here the peer sends the request and the user accepts it.
        makeFriends(peerId, meId);
        peer.sendMessage(meId, "one");
        peer.sendMessage(meId, "two");
        ListView list = openFriendsList();
        // The row is looked up again inside the condition, because each call may scroll and
        // rebuild the visible rows.
        waitUntil("bruno's row with 2 unread", () -> row(list, "bruno") != null
                && "2".equals(text(row(list, "bruno"), R.id.text_dialog_unread_count)));
        assertEquals("two", text(row(list, "bruno"), R.id.text_dialog_last_message));
        // With a single friend, the main badge shows the same total as that friend's row.
        assertEquals("2", ((TextView) badge(list)).getText().toString());

        // A message that arrives while the list is open counts at once.
        peer.sendMessage(meId, "three");
        waitUntil("3 unread", () -> "3".equals(text(row(list, "bruno"), R.id.text_dialog_unread_count)));
        assertEquals("three", text(row(list, "bruno"), R.id.text_dialog_last_message));
    }

    @Test
    public void openedChatIsNoLongerUnread() throws Exception {
        logIn();
        makeFriends(peerId, meId);
        for (int i = 1; i <= 5; i++) {
            peer.sendMessage(meId, "message " + i);
        }
        ListView list = openFriendsList();
        waitUntil("5 unread", () -> row(list, "bruno") != null && "5".equals(text(row(list, "bruno"), R.id.text_dialog_unread_count)));
        // The click only records a started intent, which Robolectric does not launch, so the test
        // builds ChatUserActivity from that intent itself.
        row(list, "bruno").performClick();
        ChatUserActivity chat = Robolectric.buildActivity(ChatUserActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The list is reopened only after the chat has loaded its history.
        waitUntil("history", () -> chat.findViewById(R.id.progress_chat).getVisibility() != View.VISIBLE);

        ListView again = openFriendsList();
        waitUntil("bruno's row", () -> row(again, "bruno") != null);
        // Both the row's count and the main badge are expected to be INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, row(again, "bruno").findViewById(R.id.text_dialog_unread_count).getVisibility());
        assertEquals(View.INVISIBLE, badge(again).getVisibility());
    }

    private void chooseOption(ListView list, String name, int option) {
        row(list, name).performLongClick();
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // performItemClick needs the row view, built here from the adapter, plus the position and
        // the id, and the id is given the same value.
        options.performItemClick(options.getAdapter().getView(option, null, options), option, option);
    }

    @Test
    public void removeAndBlockDropTheRow() throws Exception {
        logIn();
        int carlaId = backend.signUpPeer("carla", "carla@example.com", "secret3", "FEMALE", "Spain", "Madrid");
        makeFriends(peerId, meId);
        makeFriends(carlaId, meId);
        ListView list = openFriendsList();
        // Both rows must exist before searching, so a missing row later can only come from the
        // search or the block.
        waitUntil("two friends", () -> row(list, "bruno") != null && row(list, "carla") != null);

        // Carla is blocked from a search; clearing the search brings back bruno alone.
        EditText search = list.getRootView().findViewById(R.id.search_edit_text);
        // The search filters the list by name, and this text matches only the second friend.
        search.setText("car");
        waitUntil("only carla", () -> row(list, "bruno") == null);
        // Option 2 blocks from the filtered list; the new entry should reach both the backend and
        // the end of MainActivity's static block list.
        chooseOption(list, "carla", 2); // Block
        waitUntil("carla blocked", () -> row(list, "carla") == null);
        assertTrue(backend.blockedUsers(meId).contains(carlaId));
        assertEquals(carlaId, (int) MainActivity.blockListArrayList.get(MainActivity.blockListArrayList.size() - 1).getUser_id());
        // Clearing the search must not bring back the blocked friend.
        search.setText("");
        waitUntil("bruno back", () -> row(list, "bruno") != null);
        assertNull(row(list, "carla"));

        // Option 0 removes the friend, after which the backend relation reads "unrelated".
        chooseOption(list, "bruno", 0); // Remove Friend
        waitUntil("bruno removed", () -> row(list, "bruno") == null);
        assertEquals("unrelated", backend.friendState(meId, peerId));
    }
}
