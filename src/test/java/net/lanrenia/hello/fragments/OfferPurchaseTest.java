/*
 * Tests, under Robolectric, how HomeFragment on MainActivity reacts to a user without a purchase.
 * It covers the premium offer dialog opened by the call count and by a gender filter tap, the
 * purchase button that ends in a billing-unavailable toast, and a purchase marked in the
 * preferences that keeps the filter only until its expiry time. Each test signs up and logs in a
 * fresh user in logIn, then builds MainActivity through home(). offer() finds the dialog by its
 * purchase button, and tap() clicks a fragment view and runs the looper so any dialog is already
 * showing when a test asserts.
 */
package net.lanrenia.hello.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;

import androidx.viewpager.widget.ViewPager;

import net.lanrenia.hello.R;
import net.lanrenia.hello.activities.MainActivity;
import net.lanrenia.hello.adapters.DemoPageAdapter;
import net.lanrenia.hello.host.AppHost;
import net.lanrenia.hello.models.preferences.HelloUserPreferences;
import net.lanrenia.hello.models.preferences.PedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;


/** Offer dialogs, the purchase that ends unpaid here, and the gender filter's premium check (HomeFragment). */
@RunWith(RobolectricTestRunner.class)
public class OfferPurchaseTest {
    /**
     * Kept so tests can pause and resume MainActivity, which re-runs the fragment's resume-time
     * checks.
     */
    private ActivityController<MainActivity> main;
    private HelloUserPreferences prefs;

    @Before
    public void logIn() throws Exception {
        AppHost.startServers().signUpPeer("bob", "bob@example.com", "secret123", "MALE", "fr", "Paris");
        // Fetched after startServers, which drops the preferences singleton, so this is the same
        // instance the app creates and reads.
        prefs = HelloUserPreferences.getInstance();
        // Returns only once the login callback reports success, so the activity below starts
        // logged in.
        AppHost.logIn("bob@example.com", "secret123");
    }

    private HomeFragment home() {
        // setup runs the activity to resumed and visible; the idle then runs work the fragments
        // posted while starting.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        ViewPager pager = main.get().findViewById(R.id.pager);
        // The adapter's fragment at position 1 is the HomeFragment the clicks below act on.
        return (HomeFragment) ((DemoPageAdapter) pager.getAdapter()).getRegisteredFragment(1);
    }

    /** The offer dialog on screen, or null. */
    private static Dialog offer() {
        ShadowLooper.idleMainLooper();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // ShadowDialog lists every dialog shown in the test, dismissed ones included, so the scan
        // starts from the newest and also requires isShowing.
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && d.findViewById(R.id.btnGetHelloUnlimited) != null) return d;
        }
        return null;
    }

    private static void tap(HomeFragment home, int id) {
        home.requireView().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void fifthCallOpensScheduledOffer() {
        // With 4 stored, the first resume sees 4 and shows nothing; the simulated call raises it
        // to 5, and the next resume shows the offer.
        prefs.setCallsCount(4);
        home();
        assertNull(offer());
        // Pausing first means the resume re-runs the fragment's check, as returning from the call
        // screen would.
        main.pause();
        prefs.setCallsCount(prefs.getCallCount() + 1); // what the call screen does per call
        main.resume();
        assertNotNull(offer());
        assertEquals(6, prefs.getCallCount()); // the shown offer moves the count on, so it shows once
    }

    @Test
    public void buyOnOfferEndsUnpaidAndFilterStaysOff() {
        HomeFragment home = home();
        tap(home, R.id.womenLayout);
        // The purchase flow runs here with no billing service, so it ends in the
        // billing_unavailable toast and leaves both hasPurchase and the filter unchanged.
        offer().findViewById(R.id.btnGetHelloUnlimited).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(home.getString(R.string.billing_unavailable), ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.hasPurchase());
        assertEquals("all", prefs.getHelloUserGenderFilter());
    }

    @Test
    public void genderFilterTappedByUnpaidUserShowsOfferAndResetsToAll() {
        HomeFragment home = home();
        tap(home, R.id.menLayout);
        assertNotNull(offer());
        // For an unpaid user the tap shows the offer but the stored filter stays "all".
        assertEquals("all", prefs.getHelloUserGenderFilter());
        offer().findViewById(R.id.btnNoThanks).performClick();
        assertNull(offer());
    }

    @Test
    public void testMarkedPurchaseKeepsFilterUntilItExpires() {
        prefs.setHasPurchase(true);
        // An expiry a week ahead makes the marked purchase current, so the tap below sets the
        // filter without an offer.
        PedPreferences.INSTANCE.setPedValue(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(7));
        HomeFragment home = home();
        tap(home, R.id.womenLayout);
        assertNull(offer());
        // The filter must survive the resume-time purchase check while the expiry is still ahead.
        main.pause().resume();
        assertEquals("FEMALE", prefs.getHelloUserGenderFilter());

        // Expired: the store is asked, answers unpaid, and the filter goes back to all.
        PedPreferences.INSTANCE.setPedValue(System.currentTimeMillis() - 1000);
        // The expiry is now one second in the past, so this tap goes through the purchase check
        // again.
        tap(home, R.id.menLayout);
        assertNotNull(offer());
        assertEquals("all", prefs.getHelloUserGenderFilter());
    }
}
