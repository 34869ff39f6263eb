/*
 * Drives the one-to-one chat screens under Robolectric against the stubbed QuickBlox server, and
 * checks what the peer receives and what the screen shows. Each test first logs in and makes the
 * two users friends through the inherited helpers, then builds the activity. openChat also seeds
 * the peer's messages and a push token, so the screen opens on an existing history. Sending is
 * observed through the peer's received messages and the backend's recorded pushes. waitUntil polls
 * each condition because delivery finishes asynchronously.
 */
package net.lanrenia.hello.chat;

import static net.lanrenia.hello.host.AppHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.core.server.QBStubServer;

import net.lanrenia.hello.R;
import net.lanrenia.hello.activities.ChatUserActivity;
import net.lanrenia.hello.chat.activities.ChatActivity;
import net.lanrenia.hello.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatUserActivityTest extends LoggedInTest {

    /** Opens the chat with bruno after he sent the given messages. */
    private ChatUserActivity openChat(String... history) throws Exception {
        logIn();
        makeFriends(meId, peerId);
        for (String text : history) {
            peer.sendMessage(meId, text);
        }
        // The same token string goes into the intent extra below, so the push sent after a message
        // can be looked up under peerId.
        backend.setPushToken(peerId, "bruno-push");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatUserActivity.class)
                .putExtra("FriendId", peerId)
                .putExtra("Name", "bruno")
                .putExtra("push_notification_token", "bruno-push");
        ChatUserActivity activity = Robolectric.buildActivity(ChatUserActivity.class, intent).setup().get();
        // The activity is returned only once the progress view is no longer visible, so callers
        // can read the loaded history at once.
        waitUntil("history", () -> activity.findViewById(R.id.progress_chat).getVisibility() != android.view.View.VISIBLE);
        return activity;
    }

    private void send(Activity activity, String text) {
        ((EditText) activity.findViewById(R.id.edit_chat_message)).setText(text);
        activity.findViewById(R.id.button_chat_send).performClick();
        // Idling the main looper runs the work the click posted before the caller checks results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Compares whole bodies exactly; an empty list gives false.
     */
    private static boolean hasBody(List<QBChatMessage> messages, String body) {
        for (QBChatMessage m : messages) {
            if (body.equals(m.getBody())) {
                return true;
            }
        }
        return false;
    }

    /** Whether the stored message with the body is read by the user; bruno fetches it. */
    private boolean readBy(String dialogId, String body, int userId) {
        try {
            // Messages are fetched as peerId, and a match needs both the body and userId among the
            // read ids. A QBResponseException becomes an AssertionError, so the lambda given to
            // waitUntil needs no throws clause.
            for (QBChatMessage m : QBStubServer.get().dialogMessages(dialogId, peerId, null)) {
                if (body.equals(m.getBody()) && m.getReadIds().contains(userId)) {
                    return true;
                }
            }
            return false;
        } catch (QBResponseException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void textReachesPeerAndReplyShows() throws Exception {
        ChatUserActivity activity = openChat("Are you there?", "Anna?", "Nice reaction/");
        // Sent within the same second, the two keep their order in the history.
        List<String> history = AppHost.visibleTexts(activity.findViewById(R.id.list_chat_messages));
        assertTrue(history.toString(), history.contains("Are you there?") && history.indexOf("Are you there?") < history.indexOf("Anna?"));
        assertTrue("a text that only names a reaction shows as text", history.contains("Nice reaction/"));

        // Sending the empty text first means the later count of one received message shows it was
        // dropped.
        send(activity, "");
        send(activity, "Hello Bruno");
        waitUntil("message at the peer", () -> hasBody(peer.receivedMessages(), "Hello Bruno"));
        assertEquals("the empty text is not sent", 1, peer.receivedMessages().size());
        waitUntil("push to the peer", () -> !backend.pushesFor(peerId).isEmpty());
        assertEquals("Hello Bruno", backend.pushesFor(peerId).get(0).message);

        // The dialog id comes from the peer's own send, so readBy queries the dialog the reply is
        // stored in.
        String dialogId = peer.sendMessage(meId, "Ciao Anna").getDialogId();
        waitUntil("reply on screen", () -> AppHost.visibleTexts(activity.findViewById(R.id.list_chat_messages)).contains("Ciao Anna"));
        waitUntil("reply marked read by anna", () -> readBy(dialogId, "Ciao Anna", meId));

        // A system message whose properties map the type key to the reaction value should make the
        // emoji view visible; the body is just "1".
        peer.sendSystemMessage(meId, "1", java.util.Map.of("com.feelinghello.INCALL_NOTIFICATION_TYPE", "com.feelinghello.REACTION"));
        waitUntil("reaction on screen", () -> activity.findViewById(R.id.emojiImageView).getVisibility() == android.view.View.VISIBLE);
    }

    @Test
    public void gifAndImageAreSent() throws Exception {
        ChatUserActivity activity = openChat();

        activity.findViewById(R.id.gif).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment gifs = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("gifs_dialog");
        ((EditText) gifs.getDialog().getWindow().getDecorView().findViewWithTag("giphy_gif_id_input")).setText("abc123");
        ((android.app.AlertDialog) gifs.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("GIF at the peer", () -> hasBody(peer.receivedMessages(), "https://media.giphy.com/media/abc123/giphy.gif"));

        // The gallery button opens the system image picker, which hands back a picture.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        Uri picture = Uri.parse("content://media/external/images/media/7");
        // The content URI is backed by four bytes, so the upload after picking has data to read.
        shadowOf(activity.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(new byte[]{1, 2, 3, 4}));
        activity.findViewById(R.id.gallery).performClick();
        // Advancing the main looper by 600 ms runs any work the gallery click scheduled within
        // that time, before the started picker intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // Handing RESULT_OK with the URI back for the picker's intent stands in for the user
        // choosing the picture.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picture));
        // The upload counts as done once the preview container shows and its progress view does
        // not.
        waitUntil("upload", () -> activity.findViewById(R.id.layout_attachment_preview_container).getVisibility() == android.view.View.VISIBLE
                && activity.findViewById(R.id.progress_attachment_preview).getVisibility() != android.view.View.VISIBLE);
        activity.findViewById(R.id.button_chat_send).performClick();
        waitUntil("image at the peer", () -> hasBody(peer.receivedMessages(), "Photo Message"));
        // The most recent received message is the photo; its attachment URL is checked for a media
        // path.
        QBChatMessage photo = peer.receivedMessages().get(peer.receivedMessages().size() - 1);
        assertTrue(photo.getAttachments().iterator().next().getUrl().contains("/media/"));
    }

    @Test
    public void olderChatScreenSendsAPictureOnce() throws Exception {
        logIn();
        makeFriends(meId, peerId);
        // The private dialog is created or fetched on the stub server and viewed as meId, then
        // passed whole as the dialog extra.
        QBChatDialog dialog = QBStubServer.get().dialogView(QBStubServer.get().getOrCreatePrivateDialog(meId, peerId), meId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("FriendId", peerId).putExtra(ChatActivity.EXTRA_DIALOG_ID, dialog);
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        File picture = File.createTempFile("picture", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3, 4});
        // The image arrives through onImagePicked with request code 721 and a four-byte temp file,
        // bypassing any picker.
        activity.onImagePicked(721, picture);
        waitUntil("upload", () -> activity.findViewById(R.id.button_attachment_preview_delete) != null
                && activity.findViewById(R.id.button_attachment_preview_delete).getVisibility() == android.view.View.VISIBLE);

        // The layout's Send button calls onSendChatClick.
        activity.onSendChatClick(null);
        waitUntil("picture at the peer", () -> peer.receivedMessages().size() == 1);
        // A second send after the picture arrived must not resend it: the preview is gone and the
        // peer still holds exactly one message.
        activity.onSendChatClick(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the sent picture leaves the preview", android.view.View.GONE,
                activity.findViewById(R.id.layout_attachment_preview_container).getVisibility());
        assertEquals(1, peer.receivedMessages().size());
    }
}
