/*
 * Walks from the home screen's profile picture to the profile, then to the about screen, and
 * checks its version text and the intents its rows hand to the system. The feedback row starts an
 * intent that wraps the mail intent, which carries meId as its text.
 */
package net.lanrenia.hello.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import net.lanrenia.hello.R;
import net.lanrenia.hello.activities.AboutActivity;
import net.lanrenia.hello.activities.ProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest extends SettingsBase {

    @Test
    public void termsAndFeedbackHandToSystem() {
        logIn();
        home().requireView().findViewById(R.id.profile_pic).performClick();
        ProfileActivity profile = next(main.get(), ProfileActivity.class).get();
        profile.findViewById(R.id.about_layout).performClick();
        AboutActivity about = next(profile, AboutActivity.class).get();
        // On this screen the view with id username_textview holds the version and build, not a
        // user name.
        assertEquals("4.9.5 (521)", ((TextView) about.findViewById(R.id.username_textview)).getText().toString());

        about.findViewById(R.id.terms_of_service).performClick();
        // getNextStartedActivity consumes one started intent per call, so each read must follow
        // its own click in this order.
        Intent view = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://www.company.example/terms-and-conditions", view.getDataString());

        about.findViewById(R.id.feedback_layout).performClick();
        // The started intent carries the mail intent in EXTRA_INTENT, as a chooser does, so the
        // text is read from the inner intent.
        Intent mail = shadowOf(about).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(String.valueOf(meId), mail.getStringExtra(Intent.EXTRA_TEXT));
    }
}
