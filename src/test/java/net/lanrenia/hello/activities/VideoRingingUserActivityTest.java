/*
 * Drives the random video-call screen end to end under Robolectric. Setup starts the servers,
 * signs up the user and a peer, and logs the user into chat with face blur off. It then waits
 * until the version check fills in the match socket URL. connectWithPaul opens the activity, waits
 * for the user to be in the video queue, joins the peer, checks the match, answers the app's ring
 * as the peer and returns the in-call fragment. Each test then acts on that fragment. waitFor
 * pumps the main looper between polls, because callbacks the app posts there would otherwise never
 * run.
 */
package net.lanrenia.hello.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.quickblox.chat.QBChatService;
import com.quickblox.core.server.QBStubPeer;

import net.lanrenia.hello.R;
import net.lanrenia.hello.fragments.call_fragments.videocall.VideoCallFragment;
import net.lanrenia.hello.fragments.call_fragments.videocall.VideoCallingFragment;
import net.lanrenia.hello.host.AppHost;
import net.lanrenia.hello.models.preferences.HelloUserPreferences;
import net.lanrenia.hello.services.ASService;
import net.lanrenia.hello.services.HelloCallState;
import net.lanrenia.hello.services.HelloCallStateHolder;
import net.lanrenia.hello.util.SessionManager;
import net.lanrenia.hello.utils.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;


import standin.BackendServer;
import standin.MatchServer;

/** Random video call against the stand-ins, with "paul" as the matched stranger. */
@RunWith(RobolectricTestRunner.class)
public class VideoRingingUserActivityTest {
    private BackendServer backend;
    private int me;
    /**
     * Client-side handle for the peer account, used to inspect and answer the calls and system
     * messages it sees.
     */
    private QBStubPeer paul;
    /**
     * The peer's connection to the match queue; it is set only once connectWithPaul joins, and
     * leave closes it so it does not outlive the test.
     */
    private MatchServer.Peer paulInQueue;
    /**
     * Null until a test builds the activity, so leave only tears down what was created.
     */
    private ActivityController<VideoRingingUserActivity> controller;

    @Before
    public void signedInUser() throws Exception {
        backend = AppHost.startServers();
        // Sign-up returns the user id; me is later compared against match results and call
        // records.
        me = backend.signUpPeer("vera", "vera@mail.example", "secret123", "FEMALE", "FR", "Paris");
        paul = new QBStubPeer(backend.signUpPeer("paul", "paul@mail.example", "secret123", "MALE", "FR", "Lyon"));
        AppHost.logIn("vera", "secret123");
        // Chat login completes asynchronously, so the tests must not start before it is connected.
        waitFor(() -> QBChatService.getInstance().isLoggedIn());
        // Blur is off by default so that only the face-blur test meets the detector dialog.
        HelloUserPreferences.getInstance().setBlurCamera(false);
        // Cleared first so that the wait below passes only after getLatestVersion's response has
        // set it again; matchmaking needs this URL.
        Constants.match_socket_url = null;
        // The callback is ignored; only the side effect on Constants.match_socket_url matters.
        ASService.getLatestVersion(ok -> { });
        waitFor(() -> Constants.match_socket_url != null);
    }

    @After
    public void leave() {
        if (paulInQueue != null) paulInQueue.close();
        // Runs the lifecycle down to destroy so the activity releases its call and queue state
        // before the next test.
        if (controller != null) controller.pause().stop().destroy();
    }

    /** Opens the screen, lets paul join the video queue after vera and answers vera's call. */
    private VideoCallFragment connectWithPaul() throws Exception {
        // setup runs create, start and resume, and the screen is then expected to be matchmaking.
        controller = Robolectric.buildActivity(VideoRingingUserActivity.class).setup();
        assertEquals(HelloCallState.MATCHMAKING_VIDEO, HelloCallStateHolder.getCurrentState());
        // The peer joins only once the user is queued, so there is someone waiting for the peer to
        // be paired with.
        waitFor(() -> backend.matchServer().waitingUserIds("video").contains(me));
        paulInQueue = MatchServer.Peer.join(backend.matchUrl(), "video", paul.getUserId(), "paul", "MALE",
                "all", "All Countries", "Lyon", "FR", false);
        // Blocks up to 5000 ms for the server's match message, whose user_id must be the user and
        // no one else.
        JsonObject match = paulInQueue.awaitMatch(5000);
        assertEquals(me, match.get("user_id").getAsInt());
        // The app, as caller, rings the peer after the match, and the peer sees the call only once
        // the ring arrives.
        waitFor(() -> !paul.ringingCalls().isEmpty());
        assertEquals("video", paul.ringingCalls().get(0).getConferenceType());
        // Accepting with empty user info should swap in VideoCallFragment, which the wait below
        // detects.
        paul.acceptCall(paul.ringingCalls().get(0).getSessionId(), Collections.emptyMap());
        waitFor(() -> shownFragment() instanceof VideoCallFragment);
        return (VideoCallFragment) shownFragment();
    }

    @Test
    public void videoSearchFindsPaulAndConnects() throws Exception {
        VideoCallFragment call = connectWithPaul();
        assertEquals("paul", ((android.widget.TextView) call.requireView().findViewById(R.id.txtUsername)).getText().toString());
        View remote = call.requireView().findViewById(R.id.remoteSurfaceView);
        assertEquals(View.VISIBLE, remote.getVisibility());
        // The remote surface must be attached as a renderer of the peer's video track, not merely
        // be visible.
        assertTrue(SessionManager.getSession().getMediaStreamManager().getVideoTrack(paul.getUserId()).getRenderers().contains(remote));
        // Confirms that the app placed the call, so the user is the caller.
        assertEquals(me, paul.calls().get(0).getCallerId());
    }

    @Test
    public void nextEndsTheCallAndSearchesAgain() throws Exception {
        VideoCallFragment call = connectWithPaul();
        View next = call.requireView().findViewById(R.id.nextCallLayout);
        // This first click lands inside the lock window, so the call fragment must still be
        // showing.
        next.performClick();
        assertTrue("Next is locked for 5 s", shownFragment() instanceof VideoCallFragment);
        // Advancing the looper clock by 6 s passes the lock, so the second click really ends the
        // call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        next.performClick();
        waitFor(() -> shownFragment() instanceof VideoCallingFragment);
        // After hanging up, the peer's call record shows the user's state as hungup, and the user
        // re-enters the video queue.
        assertEquals("hungup", paul.calls().get(0).getState(me));
        waitFor(() -> backend.matchServer().waitingUserIds("video").contains(me));
    }

    @Test
    public void cameraOffAsUnpaidUserShowsTheOffer() throws Exception {
        VideoCallFragment call = connectWithPaul();
        // For a user without a paid plan, camera-off should open the upgrade offer instead of
        // turning the camera off.
        call.requireView().findViewById(R.id.imgEndLocalVideo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertNotNull(offer);
        assertTrue(offer.isShowing());
        assertNotNull(offer.findViewById(R.id.btnGetHelloUnlimited));
        // The local track stays enabled and the peer receives no system message, so nothing was
        // switched off.
        assertTrue(SessionManager.getSession().getMediaStreamManager().getLocalVideoTrack().enabled());
        assertTrue(paul.receivedSystemMessages().isEmpty());
    }

    @Test
    public void cameraEndedMessageFromPaulHidesHisVideo() throws Exception {
        VideoCallFragment call = connectWithPaul();
        // The null is the message body; the app reacts to the in-call notification type carried in
        // the properties.
        paul.sendSystemMessage(me, null, Collections.singletonMap(
                "com.feelinghello.INCALL_NOTIFICATION_TYPE", "com.feelinghello.CAMERA_STREAM_ENDED"));
        // The remote view goes GONE and the info layout shows in its place.
        waitFor(() -> call.requireView().findViewById(R.id.remoteSurfaceView).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, call.requireView().findViewById(R.id.infoLayout).getVisibility());
    }

    @Test
    public void faceBlurOnWithoutAnOperationalDetectorShowsTheDialog() throws Exception {
        // Set before connecting so the call fragment reads it when it sets up its camera.
        HelloUserPreferences.getInstance().setBlurCamera(true);
        connectWithPaul();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With no working face detector, the fragment reports the failure through a dialog.
        assertTrue(dialog.isShowing());
        assertEquals("Could not set up the face detector!",
                ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    private Fragment shownFragment() {
        // Returns whatever fragment sits in the call container, which may be null before the first
        // one is attached.
        return controller.get().getSupportFragmentManager().findFragmentById(R.id.call_container_fragment);
    }

    /**
     * Polls every 20 ms for up to 5000 ms, idling the main looper before each check so posted
     * callbacks run, and fails with "timed out" after the deadline; for example, a condition that
     * turns true on the third pass returns after about 40 ms of sleep.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
