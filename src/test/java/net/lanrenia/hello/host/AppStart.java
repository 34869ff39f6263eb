/*
 * Runs the app once as a start command: starts the servers, launches the launcher activity and
 * idles the main looper. It then writes a PNG of the window to target/screen.png and prints the
 * visible texts and the picture's path. NATIVE graphics mode makes the drawing produce real pixels
 * in the picture.
 */
package net.lanrenia.hello.host;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/**
 * The README's start command: runs the app in Robolectric, its host. Starts the stand-in servers,
 * launches the launcher activity with the manifest's Application, prints the screen's visible texts
 * and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        AppHost.startServers();
        Activity activity = AppHost.launch().get();
        // Lets the work posted during launch run before the screen is drawn and read.
        ShadowLooper.idleMainLooper();
        // Made absolute so the printed path can be found from any working directory.
        File png = new File("target/screen.png").getAbsoluteFile();
        AppHost.screenshot(activity, png);
        System.out.println("Screen of " + activity.getClass().getSimpleName() + ":");
        for (String text : AppHost.visibleTexts(activity.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        System.out.println("Picture: " + png);
    }
}
