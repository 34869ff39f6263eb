/*
 * Holds the objects the whole process shares. The session manager is wired up and billing is built
 * at start, while the current user and the analytics tracker are made lazily on first request. A
 * static instance reference lets code that has no Context reach them.
 */
package net.lanrenia.hello;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import net.lanrenia.hello.activities.AuthenticationManager;
import net.lanrenia.hello.models.HelloUser;
import net.lanrenia.hello.util.Billing;

/**
 * The Application class. Java callers reach it through getInstance(), Kotlin callers through the
 * static field instance; both are set in onCreate.
 */
public class HelloApplication extends Application {

    public static HelloApplication instance;

    private HelloUser currentHelloUser;
    private Tracker defaultTracker;
    private Billing billing;

    public static HelloApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the setup below, so anything it starts that reads instance or getInstance()
        // finds the application rather than null.
        instance = this;
        // The session manager needs the application for its toasts and for starting the login
        // screen, and listens for expired SDK sessions to refresh the token.
        AuthenticationManager.INSTANCE.init(this);
        AuthenticationManager.INSTANCE.addSessionListener();
        billing = new Billing(this);
    }

    public Billing getBilling() {
        return billing;
    }

    /**
     * The local copy of the user's old "Users" custom object; made empty on first use.
     */
    public HelloUser getCurrentHelloUser() {
        if (currentHelloUser == null) {
            currentHelloUser = new HelloUser();
        }
        return currentHelloUser;
    }

    /**
     * The same "qb" preferences file HelloUserPreferences and the log out use.
     */
    public SharedPreferences getPrefs() {
        // The system keeps one SharedPreferences object per name, so each call returns that same
        // shared object, not a new copy.
        return getSharedPreferences("qb", Context.MODE_PRIVATE);
    }

    /**
     * The Google Analytics tracker, made on first use.
     */
    public synchronized Tracker getDefaultTracker() {
        // synchronized means two threads asking at once still end up with a single tracker.
        if (defaultTracker == null) {
            // The sources name no tracking id, so the tracker is made without one.
            defaultTracker = GoogleAnalytics.getInstance(this).newTracker((String) null);
        }
        return defaultTracker;
    }
}
