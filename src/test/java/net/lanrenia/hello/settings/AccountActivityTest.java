/*
 * Checks a hidden switch on the account screen: the change-password row turns EventsLogger logging
 * on only after taps followed by a long press, and a later long press turns it off again, each
 * change reported in a toast.
 */
package net.lanrenia.hello.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import net.lanrenia.eventsLogger.EventsLogger;
import net.lanrenia.hello.R;
import net.lanrenia.hello.activities.AccountActivity;
import net.lanrenia.hello.activities.ProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest extends SettingsBase {

    @Test
    public void hiddenToggleTurnsLoggingOnAndOff() {
        logIn();
        home().requireView().findViewById(R.id.profile_pic).performClick();
        ProfileActivity profile = next(main.get(), ProfileActivity.class).get();
        profile.findViewById(R.id.account_layout).performClick();
        AccountActivity account = next(profile, AccountActivity.class).get();
        View row = account.findViewById(R.id.change_password_layout);
        // EventsLogger.INSTANCE is shared, so logging must be off when this test begins.
        assertFalse(EventsLogger.INSTANCE.getAllowLogging());

        row.performLongClick();
        // A long press with no taps before it leaves logging off.
        assertFalse(EventsLogger.INSTANCE.getAllowLogging());
        // Four taps then a long press turn logging on; the test does not pin the least number of
        // taps needed.
        for (int i = 0; i < 4; i++) row.performClick();
        row.performLongClick();
        assertTrue(EventsLogger.INSTANCE.getAllowLogging());
        assertEquals("Allowd Dev mode", ShadowToast.getTextOfLatestToast());
        // The next long press, with no taps between, turns logging off again.
        row.performLongClick();
        assertFalse(EventsLogger.INSTANCE.getAllowLogging());
        assertEquals("Disabled Dev Mode", ShadowToast.getTextOfLatestToast());
    }
}
