/*
 * Starts the stub servers, launches the app and checks that the first screen is FirstActivity
 * inside HelloApplication, with "Log in" and "Sign up" among its visible texts.
 */
package net.lanrenia.hello.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import net.lanrenia.hello.HelloApplication;
import net.lanrenia.hello.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {
    @Test
    public void launcherShowsLogInAndSignUp() throws Exception {
        AppHost.startServers();
        Activity activity = AppHost.launch().get();
        assertEquals(FirstActivity.class, activity.getClass());
        assertTrue(activity.getApplication() instanceof HelloApplication);
        List<String> texts = AppHost.visibleTexts(activity.getWindow().getDecorView());
        // The whole list is the failure message, showing what was visible instead.
        assertTrue(texts.toString(), texts.contains("Log in"));
        assertTrue(texts.toString(), texts.contains("Sign up"));
    }
}
