/*
 * Tests friend calls between the logged-in user and a friend played by a call-library test peer.
 * It covers outgoing calls from the chat screen that the friend accepts, rejects or ends, an
 * incoming friend call accepted on the ringing screen, and a second call that arrives during an
 * active one. Users, backend and peer come from LoggedInTest. onMainScreen puts the user on
 * MainActivity, follow captures and opens the next RingingMyFriendActivity, and shown returns the
 * fragment in the call container, the value most waits check. Every screen is opened through
 * open(), which never draws it.
 */
package net.lanrenia.hello.friendcall;

import static net.lanrenia.hello.host.AppHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quickblox.videochat.webrtc.QBRTCTypes;

import net.lanrenia.hello.R;
import net.lanrenia.hello.activities.ChatUserActivity;
import net.lanrenia.hello.activities.MainActivity;
import net.lanrenia.hello.activities.RingingMyFriendActivity;
import net.lanrenia.hello.chat.LoggedInTest;
import net.lanrenia.hello.fragments.call_friend_fragment.CallingUserFriendFragment;
import net.lanrenia.hello.fragments.call_friend_fragment.IncomingFriendCallFragment;
import net.lanrenia.hello.fragments.call_friend_fragment.OnCallUserFriendFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FriendCallTest extends LoggedInTest {

    /**
     * Kept so callBruno can pause the main screen before the chat opens over it.
     */
    private org.robolectric.android.controller.ActivityController<MainActivity> main;

    /**
     * Opens a screen without drawing it: the call screens' rings turn forever, and while drawn
     * screens ran, Robolectric's clock was seen to jump past a call's 15 s ringing time.
     */
    private static <T extends android.app.Activity> org.robolectric.android.controller.ActivityController<T> open(Class<T> type, Intent intent) {
        // The same steps as setup() but without visible(), so the activity's views are never
        // drawn.
        return Robolectric.buildActivity(type, intent).create().start().postCreate(null).resume();
    }

    /** anna logged in with bruno as a friend, on the main screen (which sets up chat and calls). */
    private void onMainScreen() {
        logIn();
        // Friendship is set up on the backend before the main screen loads.
        makeFriends(meId, peerId);
        // The same token the chat intent carries, so the backend can record the call push sent to
        // the friend.
        backend.setPushToken(peerId, "bruno-push");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        main = open(MainActivity.class, null);
    }

    private RingingMyFriendActivity follow(Class<?> from) {
        // A one-element array lets the lambda hand out the intent it found.
        Intent[] next = new Intent[1];
        waitUntil("ringing screen started", () -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Intents of other types are consumed and skipped; polling goes on until a ringing
            // intent appears or waitUntil times out.
            if (i != null && i.getComponent() != null && RingingMyFriendActivity.class.getName().equals(i.getComponent().getClassName())) next[0] = i;
            return next[0] != null;
        });
        return open(RingingMyFriendActivity.class, next[0]).get();
    }

    private static Fragment shown(RingingMyFriendActivity a) {
        // The fragment in the call container marks the call's state: calling, incoming or on call.
        return a.getSupportFragmentManager().findFragmentById(R.id.call_container_fragment);
    }

    /** From the chat: the call button rings bruno's device, and returns the ringing screen. */
    private RingingMyFriendActivity callBruno() {
        onMainScreen();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatUserActivity.class)
                .putExtra("FriendId", peerId).putExtra("Name", "bruno").putExtra("push_notification_token", "bruno-push");
        // MainActivity is paused as it would be when the chat opens over it.
        main.pause();
        ChatUserActivity chat = open(ChatUserActivity.class, intent).get();
        chat.findViewById(R.id.make_a_call_button).performClick();
        RingingMyFriendActivity ringing = follow(ChatUserActivity.class);
        assertTrue(shown(ringing) instanceof CallingUserFriendFragment);
        // Checked at once, before the looper runs again (see open()).
        assertEquals(1, peer.ringingCalls().size());
        // The caller info is what the friend's side reads: the call type and the caller's user id.
        Map<String, String> info = peer.ringingCalls().get(0).getCallerUserInfo();
        assertEquals("call_type_friend", info.get("call_type"));
        assertEquals(String.valueOf(meId), info.get("user_id"));
        return ringing;
    }

    private Map<String, String> friendCallInfo() {
        // The keys the app sends for a friend call, filled in for a call from the friend.
        return Map.of("call_type", "call_type_friend", "username", "bruno", "gender", "MALE", "user_id", String.valueOf(peerId));
    }

    @Test
    public void friendAcceptsThenHangsUp() throws Exception {
        RingingMyFriendActivity ringing = callBruno();
        peer.acceptCall(peer.lastIncomingCallId(), Map.of());
        waitUntil("on call", () -> shown(ringing) instanceof OnCallUserFriendFragment);
        // A push of type "call" to the friend is recorded once the call has been accepted.
        waitUntil("call push to bruno", () -> backend.pushesFor(peerId).stream().anyMatch(p -> "call".equals(p.type)));
        peer.hangUp(peer.lastIncomingCallId(), Map.of());
        // The ringing screen finishes itself when the friend hangs up.
        waitUntil("call ended", ringing::isFinishing);
    }

    @Test
    public void friendAcceptsThenUserHangsUp() throws Exception {
        RingingMyFriendActivity ringing = callBruno();
        String id = peer.lastIncomingCallId();
        peer.acceptCall(id, Map.of());
        waitUntil("on call", () -> shown(ringing) instanceof OnCallUserFriendFragment);
        ringing.findViewById(R.id.stop_call_button).performClick();
        waitUntil("call ended", ringing::isFinishing);
        // getState(meId) is this user's state in the friend's copy of the call.
        waitUntil("bruno sees the hang-up", () -> "hungup".equals(peer.calls().get(0).getState(meId)));
    }

    @Test
    public void friendRejects() throws Exception {
        RingingMyFriendActivity ringing = callBruno();
        peer.rejectCall(peer.lastIncomingCallId(), Map.of());
        // The rejection shows the busy text first, then the screen finishes.
        waitUntil("busy", () -> ringing.getString(R.string.busy).equals(((TextView) ringing.findViewById(R.id.ringingTextView)).getText().toString()));
        waitUntil("call ended", ringing::isFinishing);
    }

    @Test
    public void friendCallRingsAndIsAccepted() throws Exception {
        onMainScreen();
        // An incoming video call with friend-call info; MainActivity, kept from the setup, starts
        // the ringing screen for it.
        String id = peer.startCall(meId, QBRTCTypes.QBConferenceType.QB_CONFERENCE_TYPE_VIDEO, friendCallInfo());
        RingingMyFriendActivity ringing = follow(MainActivity.class);
        assertTrue(shown(ringing) instanceof IncomingFriendCallFragment);
        assertEquals("bruno", ((TextView) ringing.findViewById(R.id.usernameTextView)).getText().toString());
        ringing.findViewById(R.id.accept_call_button).performClick();
        waitUntil("on call", () -> shown(ringing) instanceof OnCallUserFriendFragment);
        assertEquals("accepted", peer.calls().get(0).getState(meId));
        // The friend turns the camera on: the call switches to the video layout.
        peer.sendSystemMessage(meId, "1", Map.of("com.feelinghello.INCALL_NOTIFICATION_TYPE", "com.feelinghello.FRIEND_CAMERA_STARTED"));
        waitUntil("video layout", () -> ringing.findViewById(R.id.video_ringing_relative_layout).getVisibility() == android.view.View.VISIBLE);
    }

    @Test
    public void callDuringAnotherCallIsRejected() throws Exception {
        RingingMyFriendActivity ringing = callBruno();
        peer.acceptCall(peer.lastIncomingCallId(), Map.of());
        waitUntil("on call", () -> shown(ringing) instanceof OnCallUserFriendFragment);
        // signUpPeer returns the new user's id, which is then made a friend too.
        int carlaId = backend.signUpPeer("carla", "carla@example.com", "secret3", "FEMALE", "Spain", "Madrid");
        makeFriends(meId, carlaId);
        // A separate peer for the third user, so the friend's call stays as it is.
        com.quickblox.core.server.QBStubPeer carla = new com.quickblox.core.server.QBStubPeer(carlaId);
        String id = carla.startCall(meId, QBRTCTypes.QBConferenceType.QB_CONFERENCE_TYPE_VIDEO,
                Map.of("call_type", "call_type_friend", "username", "carla", "gender", "FEMALE", "user_id", String.valueOf(carlaId)));
        // The app rejects the new call on its own while on a call, and the first call's screen
        // stays on OnCallUserFriendFragment.
        waitUntil("carla's call rejected", () -> "rejected".equals(carla.calls().get(0).getState(meId)));
        assertTrue(shown(ringing) instanceof OnCallUserFriendFragment);
    }
}
