/*
 * Opens the profile from the home screen's picture and checks that it shows the stored user's
 * name, email and location, then that flipping the sound and camera-blur switches writes the
 * preferences. Switches are flipped through tap, which sends a down and an up touch, rather than
 * performClick.
 */
package net.lanrenia.hello.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.suke.widget.SwitchButton;

import net.lanrenia.hello.R;
import net.lanrenia.hello.activities.ProfileActivity;
import net.lanrenia.hello.models.preferences.HelloUserPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest extends SettingsBase {

    /** A finger's tap on the middle of the view. */
    private static void tap(View view) {
        // Both events share downTime t and the up comes 50 ms later, a short press and not a long
        // one.
        long t = SystemClock.uptimeMillis();
        // The middle in the view's own coordinates, which dispatchTouchEvent expects.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs main-looper work posted within one second, so whatever the touch scheduled has run
        // before the preferences are read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void profileShowsStoredUserAndStoresSwitches() {
        logIn();
        home().requireView().findViewById(R.id.profile_pic).performClick();
        ProfileActivity profile = next(main.get(), ProfileActivity.class).get();

        assertEquals("anna", ((TextView) profile.findViewById(R.id.username_textview)).getText().toString());
        assertEquals("anna@example.com", ((TextView) profile.findViewById(R.id.email_textVieww)).getText().toString());
        // City and country joined by a comma without a space.
        assertEquals("Tirana,Albania", ((TextView) profile.findViewById(R.id.location_textvieww)).getText().toString());
        assertEquals(View.GONE, profile.findViewById(R.id.topIcon).getVisibility());

        HelloUserPreferences prefs = HelloUserPreferences.getInstance();
        SwitchButton sound = profile.findViewById(R.id.switch_sound);
        // Sound starts checked, so one tap turns it off and the stored value must be false.
        assertTrue(sound.isChecked());
        tap(sound);
        assertFalse(prefs.getHelloSoundEffects());
        SwitchButton blur = profile.findViewById(R.id.faceSwitch);
        // Blur starts as the preference says, but the assert after the tap expects false, so the
        // test passes only when blur started on.
        assertEquals(prefs.isCameraBlur(), blur.isChecked());
        tap(blur);
        assertFalse(prefs.isCameraBlur());
    }
}
