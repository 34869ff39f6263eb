/*
 * Runs random audio calls end to end in RingingUserActivity against the backend and match server
 * that AppHost starts. bob is the logged-in app user and alice a QBStubPeer that the test drives.
 * The app joins the "audio" queue first; alice joins after it and answers the call the app places,
 * and connect carries this through to OnUserCallFragment. Tests then act through the fragment's
 * bindings or alice's system messages. They check the session, the fragment shown, what alice
 * received and the backend's friend state, moving time by idling the main looper.
 */
package net.lanrenia.hello.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.quickblox.chat.QBChatService;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.core.server.QBStubPeer;
import com.quickblox.videochat.webrtc.QBRTCTypes;

import net.lanrenia.hello.fragments.call_fragments.CallingUserFragment;
import net.lanrenia.hello.fragments.call_fragments.OnUserCallFragment;
import net.lanrenia.hello.host.AppHost;
import net.lanrenia.hello.models.preferences.HelloUserPreferences;
import net.lanrenia.hello.services.HelloCallState;
import net.lanrenia.hello.services.HelloCallStateHolder;
import net.lanrenia.hello.util.SessionManager;
import net.lanrenia.hello.utils.SoundUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.BackendServer;
import standin.MatchServer;

@RunWith(RobolectricTestRunner.class)
public class RandomVoiceCallTest {
    /**
     * Property key naming the kind of each in-call system message, both for messages alice sends
     * and for those the test reads back from her.
     */
    private static final String TYPE = "com.feelinghello.INCALL_NOTIFICATION_TYPE";
    private BackendServer backend;
    private int me;
    private QBStubPeer alice;
    /**
     * Alice's match-server connection, kept so close can end it; null in tests that never join.
     */
    private MatchServer.Peer match;
    /**
     * Kept so close can take the activity through pause, stop and destroy.
     */
    private ActivityController<RingingUserActivity> controller;
    private RingingUserActivity activity;

    @Before
    public void logIn() {
        backend = AppHost.startServers();
        me = backend.signUpPeer("bob", "bob@example.com", "secret123", "MALE", "fr", "Paris");
        alice = new QBStubPeer(backend.signUpPeer("alice", "alice@example.com", "secret123", "FEMALE", "fr", "Lyon"));
        AppHost.logIn("bob@example.com", "secret123");
        // Chat login finishes asynchronously, and every test needs it before the ringing screen
        // starts.
        waitFor(() -> QBChatService.getInstance().isLoggedIn());
    }

    @After
    public void close() throws Exception {
        // The match connection closes first, then the activity is torn down, and the last idle
        // runs whatever the teardown posted.
        if (match != null) match.close();
        if (controller != null) controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper, its clock going on as the wall clock does, until the condition holds. */
    private static void waitFor(BooleanSupplier condition) {
        // Ten-second deadline; each pass moves the looper clock 10 ms and sleeps 10 ms, so 100
        // passes advance both clocks about one second.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt becomes an AssertionError, so the test fails instead of going on.
                throw new AssertionError(e);
            }
        }
    }

    private RingingUserActivity start(boolean microphone) {
        Application app = RuntimeEnvironment.getApplication();
        // The permission is set before the activity is built, because setup runs its creation and
        // resume right away.
        if (microphone) shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        else shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        Intent intent = new Intent(app, RingingUserActivity.class).putExtra("new_call", true);
        controller = Robolectric.buildActivity(RingingUserActivity.class, intent).setup();
        activity = controller.get();
        return activity;
    }

    private Fragment shown() {
        // The fragment in call_container_fragment shows the stage: CallingUserFragment while
        // searching, OnUserCallFragment during a call.
        return activity.getSupportFragmentManager().findFragmentById(net.lanrenia.hello.R.id.call_container_fragment);
    }

    private MatchServer.Peer joinAsAlice() throws Exception {
        match = MatchServer.Peer.join(backend.matchUrl(), "audio", alice.getUserId(), "alice", "FEMALE",
                "all", "All Countries", "Lyon", "fr", false);
        return match;
    }

    /** The app searches first, so it calls; alice answers. */
    private OnUserCallFragment connect() throws Exception {
        start(true);
        // The app is already waiting when alice joins, so she is matched with it; this order makes
        // the app the caller and alice the one who answers.
        waitFor(() -> backend.matchServer().waitingUserIds("audio").contains(me));
        assertEquals(HelloCallState.MATCHMAKING_AUDIO, HelloCallStateHolder.getCurrentState());
        // Waits up to 5000 ms for alice's match; the matched user_id must be bob's.
        JsonObject seen = joinAsAlice().awaitMatch(5000);
        assertEquals(me, seen.get("user_id").getAsInt());
        waitFor(() -> alice.lastIncomingCallId() != null);
        // Answers the latest incoming call with an empty map of user info.
        alice.acceptCall(alice.lastIncomingCallId(), new HashMap<>());
        waitFor(() -> shown() instanceof OnUserCallFragment);
        return (OnUserCallFragment) shown();
    }

    private void fromAlice(String type, String body) throws Exception {
        Map<String, String> properties = new HashMap<>();
        properties.put(TYPE, type);
        alice.sendSystemMessage(me, body, properties);
        // Idling runs the app's handling of the message before the caller checks its effects.
        ShadowLooper.idleMainLooper();
    }

    private boolean aliceGot(String type) {
        // Scans every message alice received, so messages of other kinds sent later cannot hide a
        // match.
        for (QBChatMessage m : alice.receivedSystemMessages()) {
            if (type.equals(m.getProperty(TYPE))) return true;
        }
        return false;
    }

    @Test
    public void searchFindsPeerAndCallConnects() throws Exception {
        OnUserCallFragment call = connect();
        assertNotNull(SessionManager.getSession());
        assertEquals("connected", SessionManager.getSession().getPeerState(alice.getUserId()));
        List<String> texts = AppHost.visibleTexts(call.getView());
        assertTrue(texts.toString(), texts.contains("alice"));
        // The small VIP badge stays hidden for alice; the first argument is only the failure
        // message.
        assertEquals("alice is no VIP", View.GONE, call.binding.profileImageLayout.smallvip.getVisibility());
    }

    @Test
    public void nextEndsTheCallAndSearchesAgain() throws Exception {
        OnUserCallFragment call = connect();
        // Saved before Next, so the check below can show that the hung-up call is the one alice
        // accepted.
        String session = alice.lastIncomingCallId();
        // The Next layout turns clickable only some time into the call, as the five-second test
        // shows.
        waitFor(() -> call.binding.nextCallLayout.isClickable());
        call.binding.nextCallLayout.performClick();

        waitFor(() -> shown() instanceof CallingUserFragment);
        assertEquals("hungup", alice.calls().get(0).getState(me));
        assertEquals(session, alice.calls().get(0).getSessionId());
        // After hanging up, the app rejoins the audio queue by itself.
        waitFor(() -> backend.matchServer().waitingUserIds("audio").contains(me));
    }

    /** A user's tap, which a view that is not clickable ignores; the click comes with the next frame. */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // Down and up at the same instant, at point (1, 1); the click passes through the view's
        // own touch handling, which performClick would skip.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        // 20 ms of looper time lets the posted click run.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
    }

    /**
     * The rings turn without end: with the display's frames paused, the clock moves only as the
     * test moves it, a second at a time as the countdown ticks.
     */
    @Test
    public void nextIsIgnoredDuringTheFirstFiveSeconds() throws Exception {
        ShadowChoreographer.setPaused(true);
        OnUserCallFragment call = connect();
        // After these four steps 4 s have passed, so the tap below falls inside the first five
        // seconds and is ignored.
        for (int second = 1; second <= 4; second++) ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        tap(call.binding.nextCallLayout);
        assertNotNull("the call goes on", SessionManager.getSession());
        // One more second, plus the tap's 20 ms, puts the clock past five seconds, so the next tap
        // ends the call.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        tap(call.binding.nextCallLayout);
        waitFor(() -> shown() instanceof CallingUserFragment);
    }

    @Test
    public void freeTimeRunsOutAndTheCallEnds() throws Exception {
        connect();
        // One jump past the free time, with a 2000 ms margin; the hang-up and fragment swap then
        // come through waitFor.
        ShadowLooper.idleMainLooper(SessionManager.FREE_CALL_MILLIS + 2000, TimeUnit.MILLISECONDS);
        waitFor(() -> shown() instanceof CallingUserFragment);
        assertEquals("hungup", alice.calls().get(0).getState(me));
    }

    @Test
    public void theFreeExtensionIsGivenOnce() throws Exception {
        connect();
        long endsAt = SessionManager.getCallEndsAt();
        fromAlice("com.feelinghello.CALL_EXTEND", "");
        // A second extension request must change nothing: the end moves by EXTENSION_MILLIS once.
        fromAlice("com.feelinghello.CALL_EXTEND", "");
        // The cast unboxes the value, so both sides compare as long.
        assertEquals(endsAt + SessionManager.EXTENSION_MILLIS, (long) SessionManager.getCallEndsAt());
    }

    @Test
    public void friendRequestSentInTheCallReachesThePeer() throws Exception {
        OnUserCallFragment call = connect();
        call.binding.btnAddFriend.performClick();
        waitFor(() -> aliceGot("com.feelinghello.ADD_FRIENDSHIP_REQUEST"));
        // Seen from alice's side, bob's request is an incoming one.
        assertEquals(BackendServer.INCOMING_REQUEST, backend.friendState(alice.getUserId(), me));
    }

    @Test
    public void friendRequestFromThePeerIsAccepted() throws Exception {
        connect();
        // The backend holds the request before the message arrives, so accepting in the app has a
        // pending request to answer.
        backend.sendFriendRequest(alice.getUserId(), me);
        fromAlice("com.feelinghello.ADD_FRIENDSHIP_REQUEST", "");
        // The message opens a confirmation dialog, and its positive button accepts.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> aliceGot("com.feelinghello.ACCEPT_FRIENDSHIP_REQUEST"));
        assertEquals(BackendServer.FRIENDS, backend.friendState(alice.getUserId(), me));
    }

    @Test
    public void reactionFromThePeerPlays() throws Exception {
        OnUserCallFragment call = connect();
        // Every sound source reports a 500 ms duration with no preparation delay, so the shadow
        // player can prepare and play the reaction sound.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        fromAlice("com.feelinghello.REACTION", "love");
        assertEquals(View.VISIBLE, call.binding.emojiImageView.getVisibility());
        assertNotNull(SoundUtils.mediaPlayer);
        assertTrue(SoundUtils.mediaPlayer.isPlaying());
    }

    @Test
    public void regionSearchFindsAUserWhoseCountryIsNamed() throws Exception {
        // Bob's region is stored as the code "GR" while alice gives her country as "Greece"; the
        // match must still be made.
        HelloUserPreferences.getInstance().setHelloUserLocalGlobal("GR");
        start(true);
        waitFor(() -> backend.matchServer().waitingUserIds("audio").contains(me));
        match = MatchServer.Peer.join(backend.matchUrl(), "audio", alice.getUserId(), "alice", "FEMALE",
                "all", "All Countries", "Athens", "Greece", false);
        // A non-null result within 5000 ms means the two were matched.
        assertNotNull(match.awaitMatch(5000));
    }

    @Test
    public void reactionFromThePickerReachesThePeer() throws Exception {
        OnUserCallFragment call = connect();
        call.binding.emojileyout.performClick();
        // Idling lets the picker's list lay out, so its child views exist.
        ShadowLooper.idleMainLooper();
        call.binding.emojiRecycleView.getChildAt(1).performClick();
        waitFor(() -> aliceGot("com.feelinghello.REACTION"));
        // The picker's second item sends "kiss", read from the body of the last message alice
        // received.
        assertEquals("kiss", alice.receivedSystemMessages().get(alice.receivedSystemMessages().size() - 1).getBody());
    }

    @Test
    public void withoutMicrophonePermissionNoCallStarts() throws Exception {
        start(false);
        // Idling runs the app's response to the denied permission.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        assertEquals("You cannot use this feature without allowing microphone permissions", ShadowToast.getTextOfLatestToast());
        // 300 ms of wall time gives any background join a chance to reach the match server before
        // the queue is checked empty.
        Thread.sleep(300);
        assertTrue(backend.matchServer().waitingUserIds("audio").isEmpty());
        assertEquals(HelloCallState.NONE, HelloCallStateHolder.getCurrentState());
    }
}
