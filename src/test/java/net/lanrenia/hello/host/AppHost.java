/*
 * Makes the Robolectric JVM behave like a device running the app against local servers.
 * startServers starts the backend once, then resets it and the call server on every call, drops
 * the app singletons a previous test left, creates the manifest's content providers and adds a
 * front camera. launch, logIn, waitUntil, visibleTexts and screenshot then drive and read the app.
 * The static block runs on first use of the class, before the app's code runs. Tests must call
 * startServers first, since the app reads its server settings from the properties it applies.
 */
package net.lanrenia.hello.host;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import static org.robolectric.Shadows.shadowOf;

import com.quickblox.core.server.QBStubServer;

import net.lanrenia.hello.activities.AuthenticationManager;
import net.lanrenia.hello.callbacks.MySessionCallbackListener;
import net.lanrenia.hello.chat.utils.FriendsChatHelper;
import net.lanrenia.hello.chat.utils.FriendsDialogHolder;
import net.lanrenia.hello.helpers.ChatHelper;
import net.lanrenia.hello.models.preferences.HelloUserPreferences;
import net.lanrenia.hello.services.HelloCallStateHolder;

import org.greenrobot.eventbus.EventBus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.Unit;

import standin.BackendServer;

/** The host's part, as a device and the outside services would do it: the stand-in servers, the launch, the screen. */
public final class AppHost {
    static {
        // On a device Retrofit hands its callbacks to the main thread; it tells a device by this
        // property, which the JVM under Robolectric does not set.
        System.setProperty("java.vm.name", "Dalvik");
        // A device always has a default uncaught-exception handler; without one Crashlytics'
        // handler calls System.exit on a background thread's exception and ends the test JVM.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
        }
    }

    /**
     * Created by the first startServers and reused for the rest of the JVM; its state is reset on
     * each call.
     */
    private static BackendServer backend;

    private AppHost() {
    }

    /** Starts the stand-ins on loopback (once) with empty state, and points the app's settings at them. */
    public static BackendServer startServers() {
        // Starting happens once per JVM, while the resets below run on every call.
        if (backend == null) {
            backend = new BackendServer();
            backend.start();
        }
        backend.reset();
        QBStubServer.get().reset();
        backend.applySystemProperties();
        freshProcess();
        startProviders();
        // Called on every startServers, adding the camera under id "1" each time.
        frontCamera();
        return backend;
    }

    /**
     * Robolectric keeps the app's classes loaded from one test to the next; a device starts each run
     * in a new process. Drops the singletons that hold the last run's preferences, calls and events.
     */
    private static void freshProcess() {
        try {
            for (Class<?> type : new Class<?>[] {HelloUserPreferences.class, MySessionCallbackListener.class,
                    ChatHelper.class, FriendsChatHelper.class, FriendsDialogHolder.class, EventBus.class}) {
                // EventBus keeps its default in a field named defaultInstance, the app's classes
                // in one named instance; a missing field ends in IllegalStateException.
                Field field = type.getDeclaredField(type == EventBus.class ? "defaultInstance" : "instance");
                field.setAccessible(true);
                // The fields are static, hence the null target; the next getInstance on each class
                // builds a new object.
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        HelloCallStateHolder.reset();
    }

    /**
     * Gives the device a front camera, as a phone has, for CameraX to find through the camera
     * service: its facing, orientation, level and a preview size that fits the host's screen.
     */
    private static void frontCamera() {
        CameraCharacteristics front = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = Shadow.extract(front);
        shadow.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT);
        // Sensor orientation in degrees; the limited hardware level on the next line is what
        // CameraX reads to choose its configuration.
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 270);
        shadow.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED);
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
                StreamConfigurationMapBuilder.newBuilder().addOutputSize(ImageFormat.PRIVATE, new Size(320, 240)).build());
        CameraManager cameras = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        shadowOf(cameras).addCamera("1", front);
    }

    /** Creates the manifest's content providers, as a device does before the app runs (Robolectric does not). */
    public static void startProviders() {
        Context context = RuntimeEnvironment.getApplication();
        try {
            android.content.pm.ProviderInfo[] providers = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS).providers;
            // providers is null when the manifest declares none, and the loop then runs over an
            // empty array.
            for (android.content.pm.ProviderInfo provider : providers == null ? new android.content.pm.ProviderInfo[0] : providers) {
                // Each provider class is loaded by its manifest name; a class that cannot be
                // loaded ends in IllegalStateException.
                Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(android.content.ContentProvider.class), provider.authority);
            }
        } catch (ReflectiveOperationException | android.content.pm.PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Launches the manifest's launcher activity as the home screen would. */
    @SuppressWarnings("unchecked")
    public static ActivityController<Activity> launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // The package's MAIN/LAUNCHER intent; its component names the activity class built below.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup runs the activity through create, start, resume and visible.
        return (ActivityController<Activity>) Robolectric.buildActivity(type, intent).setup();
    }

    /** Logs in through the app's AuthenticationManager, as the login form does, and waits until it succeeds. */
    public static void logIn(String login, String password) {
        // An array so the callback can write it; a failed login leaves it false and the wait times
        // out after 10 s.
        boolean[] done = {false};
        AuthenticationManager.INSTANCE.login(login, password, false, ok -> {
            done[0] = ok;
            return Unit.INSTANCE;
        });
        waitUntil("logged in", () -> done[0]);
    }

    /** Runs the main looper (and lets the servers' threads answer) until the condition holds, up to 10 s. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        // Wall-clock time, not Robolectric's clock, since the servers answer on real threads.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            // Runs every main-looper task that is due, including callbacks the servers' answers
            // posted.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // Gives the server threads time to answer before the next check.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // For example, waitUntil("logged in", ...) ends with "timed out waiting for logged in".
        throw new AssertionError("timed out waiting for " + what);
    }

    /** The texts of the visible TextViews (buttons included) under a view, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not visible is skipped with its whole subtree, so texts under a hidden
        // parent are left out.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Null and blank texts are skipped; the rest are added trimmed.
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Depth-first, in child order, which gives the layout order the javadoc promises.
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Lays the window out at a phone's size and draws it into a PNG. */
    public static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = 1080;
        int height = 1920;
        // EXACTLY specs fix the size at 1080x1920 whatever the emulated display is.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates the missing directories, such as target/, before the stream opens.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
