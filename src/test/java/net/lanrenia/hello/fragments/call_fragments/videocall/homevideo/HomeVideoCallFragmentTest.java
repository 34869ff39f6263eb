/*
 * Tests the start button of the video lobby. With no stored country it opens
 * UpdateLocationActivity; with a country, a camera and the microphone allowed, it opens
 * VideoRingingUserActivity. openLobby signs up and logs in a user with the given country and city,
 * grants the camera, clicks MainActivity's video icon and finds the lobby fragment. It then drains
 * the intents already started, so each test sees only the ones its own click starts.
 */
package net.lanrenia.hello.fragments.call_fragments.videocall.homevideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import net.lanrenia.hello.R;
import net.lanrenia.hello.activities.MainActivity;
import net.lanrenia.hello.activities.UpdateLocationActivity;
import net.lanrenia.hello.activities.VideoRingingUserActivity;
import net.lanrenia.hello.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;


import standin.BackendServer;

/** The video lobby on MainActivity's third page, opened by a user who allowed the camera. */
@RunWith(RobolectricTestRunner.class)
public class HomeVideoCallFragmentTest {
    private MainActivity main;

    private HomeVideoCallFragment openLobby(String country, String city) {
        BackendServer backend = AppHost.startServers();
        // Country and city are stored as given; passing null leaves the user without a stored
        // country.
        backend.signUpPeer("vera", "vera@mail.example", "secret123", "FEMALE", country, city);
        // Logs in by user name rather than by email.
        AppHost.logIn("vera", "secret123");

        // Granted before MainActivity is built, so the lobby opens with the camera already
        // allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.imgVideoCall).performClick();
        // Runs the fragment transaction the click posted, so the lobby is attached before the
        // search below.
        shadowOf(Looper.getMainLooper()).idle();
        HomeVideoCallFragment lobby = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeVideoCallFragment) lobby = (HomeVideoCallFragment) f;
        }
        assertNotNull(lobby);
        ShadowActivity shadow = shadowOf(main);
        // Empties the queue of started intents; each call removes one, so the loop ends when the
        // queue is empty.
        while (shadow.getNextStartedActivity() != null) { }
        return lobby;
    }

    @Test
    public void startWithNoCountryStoredOpensUpdateLocation() throws Exception {
        // Null country sends the start click to the location screen instead of the search.
        HomeVideoCallFragment lobby = openLobby(null, null);
        lobby.getBinding().startLayout.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(UpdateLocationActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void startWithTheCameraAllowedOpensTheSearch() throws Exception {
        HomeVideoCallFragment lobby = openLobby("FR", "Paris");
        // The preview view adds its surface once the bound front-camera preview asks for one.
        AppHost.waitUntil("preview bound", () -> lobby.getBinding().previewView.getChildCount() > 0);
        // The microphone is added just before the click, alongside the camera granted in
        // openLobby.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        lobby.getBinding().startLayout.performClick();
        // Runs the work the click posted, so the started intent is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(VideoRingingUserActivity.class.getName(), next.getComponent().getClassName());
    }
}
