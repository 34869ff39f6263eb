/*
 * Static helpers shared across screens: input checks, keyboard, network and audio queries,
 * dialogs, date arithmetic, analytics logging and QuickBlox chat work. Mutable static fields
 * (counters, a timestamp and a session lock) live for the whole process and are shared by every
 * caller. handleNewSession uses the lock so that only one incoming call session is handled at a
 * time. The two notification senders first send a QuickBlox system message to another user, then
 * post a matching local EventBus event so this app can react.
 */
package net.lanrenia.hello.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.analytics.HitBuilders;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.quickblox.chat.QBChatService;
import com.quickblox.chat.QBSignaling;
import com.quickblox.chat.QBSystemMessagesManager;
import com.quickblox.chat.listeners.QBVideoChatSignalingManagerListener;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.users.model.QBUser;
import com.quickblox.videochat.webrtc.QBRTCClient;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;

import net.lanrenia.hello.HelloApplication;
import net.lanrenia.hello.activities.BaseActivity;
import net.lanrenia.hello.analytics.EventAnalyticsInterface;
import net.lanrenia.hello.events.SendCameraFriendEnded;
import net.lanrenia.hello.events.SendCameraFriendStarted;
import net.lanrenia.hello.events.SendFriendNotificationEvent;
import net.lanrenia.hello.events.SendHeartNotificationEvent;
import net.lanrenia.hello.events.SendNotificationCameraStreamEnded;
import net.lanrenia.hello.events.SendNotificationCameraStreamStarted;
import net.lanrenia.hello.events.SendNotificationEvent;
import net.lanrenia.hello.events.SendUnlimitedNotification;
import net.lanrenia.hello.events.SessionCallbackEvent;
import net.lanrenia.hello.models.preferences.HelloUserPreferences;

import org.greenrobot.eventbus.EventBus;
import org.jivesoftware.smack.SmackException;

public class Utils {

    static private final String logTag = Utils.class.getSimpleName();
    /**
     * Set on entry to handleNewSession and cleared at its end, so a nested or repeated call while
     * one is running returns at once.
     */
    private static AtomicBoolean sessionLock = new AtomicBoolean(false);
    private static String sessionLogTag = logTag;
    /**
     * Raised by one on every call to calculateAdDisplay.
     */
    public static int howManyTimesSpoke = 0;
    /**
     * Raised only when calculateSubscriptionDisplay receives 2 or more.
     */
    public static int subscriptionShowCount = 0;

    public static int isFriendCallAds = 0;
    /**
     * Captured once, when the class is first loaded, and never refreshed by this class.
     */
    public static Long currentTimeStamp = System.currentTimeMillis();
    static String getLogTag() {return logTag;}


    /**
     * Trims first, so a field holding only spaces counts as empty.
     */
    public static boolean fieldEmpty(EditText testEditText) {
        return testEditText.getText().toString().trim().length() == 0;
    }

    /**
     * Returns true when the input is too short. For example, trimmed "abc" with many = 4 gives 3 <
     * 4, which is true.
     */
    public static boolean passwordChar(EditText testEditText, int many){
        return testEditText.getText().toString().trim().length() < many;
    }

    /**
     * Follows the same rule as passwordChar: true means the trimmed length is below the minimum.
     */
    public static boolean usernameChar(EditText testEditText, int many){
        return testEditText.getText().toString().trim().length() < many;
    }

    /**
     * The whole sequence must match Android's built-in email pattern, not just a part of it.
     */
    public static boolean isEmailValid(CharSequence email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * The view's window token tells the input method which window's keyboard to close.
     */
    public static void hideKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network, meaning no default network, yields false before isConnected is
        // called.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    public static void setFontToTextView(TextView tv, Context context) {
        // Each call loads the font from the app assets again and creates a new Typeface.
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "VarelaRound-Regular.ttf");
        tv.setTypeface(myTypeface);

    }

    /**
     * The context is cast to Activity, so passing any other kind of Context throws
     * ClassCastException. runOnUiThread lets this be called from background threads.
     */
    public static void makeToast(final String message, final Context context) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void notificationNull() {
        // Deleting the Firebase token stops pushes to this install. The stored copy is cleared so
        // that no stale token is reused.
        FirebaseMessaging.getInstance().deleteToken();
        HelloUserPreferences.getInstance().setHelloNotificationToken("");
    }

    public static int dpToPx(int dp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        // The cast truncates. For example, 10 dp at density 2.75 gives 27.5, which becomes 27 px.
        // System resources are used, so no Context is needed.
        int px = (int) (dp * (displayMetrics.density));
        return px;
    }

    public static boolean hasHeadphonesPluggedIn(Context context) {
        // A null context gives false instead of failing in getSystemService.
        if (context == null) {
            return false;
        }
        AudioManager audioManager =
                (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        // Only a wired headset is reported here, not Bluetooth audio.
        return audioManager.isWiredHeadsetOn();
    }

    public static void calculateAdDisplay(int isFree){
        howManyTimesSpoke++;
    }

    public static void calculateSubscriptionDisplay(int isFree){
        // For example, 1 leaves the counter alone, while 2 or 3 add one.
        if(isFree >=2){
            subscriptionShowCount++;
        }
    }

    /**
     * synchronized together with the atomic flag means only one thread runs this at a time.
     */
    public static synchronized void handleNewSession(Activity activity, SessionCallbackEvent event) {
        // getAndSet returns the old value, so true means a session is already being handled.
        if (sessionLock.getAndSet(true) == true) {
            Utils.logDebug(Utils.getLogTag(), "Already on session. Locked.");
            return;
        }
        // Removes the sticky event so that subscribers registering later are not handed the same
        // call again.
        EventBus.getDefault().removeStickyEvent(event);
        Utils.logDebug(sessionLogTag, "New event received. Session id is: " + event.getSession().getSessionID());
        // The case-insensitive TreeMap lets "call_type" match keys in any letter case. Keys that
        // differ only in case collapse into one entry.
        Map<String, String> userInfo = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
        userInfo.putAll(event.getSession().getUserInfo());

        // A call is rejected if a friend session already exists or its call_type is not
        // "call_type_friend". A missing key gives null and is rejected too. Any other session is
        // left for other code to answer.
        if (net.lanrenia.hello.activities.RingingMyFriendActivity.currentSession != null || !"call_type_friend".equals(userInfo.get("call_type"))) {
            Utils.logDebug(Utils.getLogTag(), "Session is not null or call is for random. Rejecting.");
            event.getSession().rejectCall(new HashMap<>());
        }

        // Releases the lock taken above so that the next session can be handled.
        sessionLock.compareAndSet(true, false);
    }

    /**
     * These wrap android.util.Log so that every log goes through one place.
     */
    public static void logVerbose(String classTag, String message) {Log.v(classTag, message);}
    public static void logDebug(String classTag, String message) {Log.d(classTag, message);}

    public static void addSignalListener(Activity activity) {
        if (QBChatService.getInstance() == null) {
            Utils.logDebug(Utils.logTag , "Chat Instance is null...");
            activity.finish();
        }
        try {
            // The chat login uses the email and password saved in preferences. A failure here is
            // caught below and closes the activity.
            QBUser qbuser = new QBUser(HelloUserPreferences.getInstance().getHelloUserEmailPreferences(), HelloUserPreferences.getInstance().getHelloUserPasswordPreferences());

            QBChatService.getInstance().login(qbuser);
            QBChatService.getInstance().getVideoChatWebRTCSignalingManager().addSignalingManagerListener(new QBVideoChatSignalingManagerListener() {
                @Override
                public void signalingCreated(QBSignaling qbSignaling, boolean createdLocally) {
                    Utils.logDebug(Utils.getLogTag(), "Signaling created...");
                    // Only signaling created by the remote side is handed to the RTC client.
                    if (!createdLocally) {
                        Utils.logDebug(Utils.getLogTag(), "Signaling created locally...");
                        QBRTCClient.getInstance(activity).addSignaling(qbSignaling);
                    }
                }
            });
        } catch(Exception e) {
            // Any exception during login or listener setup ends the activity.
            Utils.logDebug(Utils.logTag, "Could not add signal lister. Should not happen" + e.getMessage());
            activity.finish();
        }
    }

    public static void trackScreenWithName(String a, HashMap<String, HashMap> b, Activity activity) {
    }
    public static void trackScreenWithData(String a, HashMap<String, HashMap> b, HelloApplication application) {
        // Only the "HScreenHome" screen sets user properties. Every other name does nothing.
        if ("HScreenHome".equals(a)) {

            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(application);
            mFirebaseAnalytics.setUserId(String.valueOf(HelloUserPreferences.getInstance().getHelloUserId()));
            // Only the exact text "FEMALE" gives Female. Any other value, including other letter
            // cases, gives Male.
            if(HelloUserPreferences.getInstance().getHelloUserGenderPreferences().equals("FEMALE")){
                mFirebaseAnalytics.setUserProperty("Gender","Female");
            } else {
                mFirebaseAnalytics.setUserProperty("Gender","Male");
            }

            HelloUserPreferences.getInstance().getHelloUserBirthdayPreferences();
            // The expected pattern is a two-digit day, a two-digit month and a four-digit year,
            // separated by slashes.
            DateFormat format = new SimpleDateFormat("dd/MM/yyyy");
            try {
                Date date = format.parse(HelloUserPreferences.getInstance().getHelloUserBirthdayPreferences());
                // If the parse or the age calculation fails, the exception is swallowed and the
                // Age property is simply not set.
                mFirebaseAnalytics.setUserProperty("Age", String.valueOf(AgeCalculator.calculateAge(date).getYears()));
            } catch (Exception ignored) {

            }

        }
    }

    public static void trackScreenWithDataFlurry(String a, HashMap<String, HashMap> b, HelloApplication application) {
        new HashMap<>();
    }

    public static void trackEvent(String a, HelloApplication context) {
        // The event goes to the application's Analytics tracker with only the action filled in,
        // leaving category and label null.
        context.getDefaultTracker().send(new HitBuilders.EventBuilder()
                .setCategory(null)
                .setAction(a)
                .setLabel(null)
                .build());
    }

    /*
     * Display no internet dialog.
     */
    public static void displayNoInternetDialog(Activity activity) {
        // Make sure we're not destroyed
        if (activity.isDestroyed()) {
            return;
        }
        // Show the dialog
        new AlertDialog.Builder(activity)
                .setTitle("No internet connection!")
                .setMessage("Please check your connection and try again.")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    // The button does nothing beyond closing the dialog. Because the dialog is not
                    // cancelable, this button is the only way to close it.
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create()
                .show();
    }

    /*
     * Display no internet dialog with a custom button listener.
     */
    public static void displayNoInternetDialog(Context context, DialogInterface.OnClickListener onClickListener) {
        // Show the dialog
        new AlertDialog.Builder(context)
                .setTitle("No internet connection!")
                .setMessage("Please check your connection and try again.")
                .setCancelable(false)
                .setPositiveButton("OK", onClickListener)
                .create()
                .show();
    }
    /*
     * Used to know the age.
     */
    public static int getAge (int _year, int _month, int _day) {
        // _month is a Calendar month, counted from 0. The calendar first holds today's date, which
        // is read out before being replaced by the birth date.
        GregorianCalendar cal = new GregorianCalendar();
        int y, m, d, a;
        y = cal.get(Calendar.YEAR);
        m = cal.get(Calendar.MONTH);
        d = cal.get(Calendar.DAY_OF_MONTH);
        // The same calendar is reused for the birth date. It is lenient, so an out-of-range day
        // rolls into the next month.
        cal.set(_year, _month, _day);
        // For example, birth year Y and current year Y + 20 give 20. This drops to 19 if the birth
        // month or day has not yet come this year.
        a = y - cal.get(Calendar.YEAR);
        if ((m < cal.get(Calendar.MONTH))
                || ((m == cal.get(Calendar.MONTH)) && (d < cal
                .get(Calendar.DAY_OF_MONTH)))) {
            --a;
        }
        // A birth date later than today gives a negative age and is refused with
        // IllegalArgumentException.
        if(a < 0)
            throw new IllegalArgumentException("Age < 0");
        return a;
    }

    public static Spanned gethtmlText(String source) {
        // API 24 and later need the explicit legacy mode flag, while older versions only have the
        // one-argument form.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(source);
    }

    /**
     * typeOfIncrement is a Calendar field constant such as Calendar.MONTH, and a negative amount
     * subtracts. Overflow carries into larger fields, so adding 13 months moves the year on by one
     * and the month by one.
     */
    public static Date updateDate(Date date, int typeOfIncrement, int amountToAdd) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(typeOfIncrement, amountToAdd);
        return cal.getTime();
    }

    /* Send Notification Type to User */
    public static void sendEmojiNotificationTypeToUser
            (
                    Context context, int userId, String notificationType, String notificationExtra
            )
    {
        QBChatService chatService = QBChatService.getInstance();
        QBSystemMessagesManager messagesManager = chatService.getSystemMessagesManager();
        try {
            QBChatMessage chatMessage = new QBChatMessage();
            // The type travels as a custom message property, and notificationExtra goes in the
            // body.
            chatMessage.setProperty("com.feelinghello.INCALL_NOTIFICATION_TYPE", notificationType);
            chatMessage.setRecipientId(userId);
            chatMessage.setBody(notificationExtra);
            // The local event is posted only after the send returns normally. If the send throws,
            // no event is posted and the error is dropped silently.
            messagesManager.sendSystemMessage(chatMessage);
            // Each known type posts its own event class. The strings all differ, so at most one
            // matches, and unknown types post nothing.
            if(notificationType.equals("com.feelinghello.SPEND_SUPERHEART")) {
                EventBus.getDefault().post(new SendNotificationEvent());
            }
            if(notificationType.equals("com.feelinghello.SPEND_HEART")) {
                EventBus.getDefault().post(new SendHeartNotificationEvent());
            }
            if(notificationType.equals("com.feelinghello.ADD_FRIENDSHIP_REQUEST")) {
                EventBus.getDefault().post(new SendFriendNotificationEvent());
            }
            if(notificationType.equals("com.feelinghello.CAMERA_STREAM_STARTED")) {
                EventBus.getDefault().post(new SendNotificationCameraStreamStarted());
            }
            if(notificationType.equals("com.feelinghello.CAMERA_STREAM_ENDED")) {
                EventBus.getDefault().post(new SendNotificationCameraStreamEnded());
            }
            if(notificationType.equals("com.feelinghello.UNLIMITED")) {
                EventBus.getDefault().post(new SendUnlimitedNotification());
            }
            if(notificationType.equals("com.feelinghello.FRIEND_CAMERA_STARTED")) {
                EventBus.getDefault().post(new SendCameraFriendStarted());
            }
            if(notificationType.equals("com.feelinghello.FRIEND_CAMERA_ENDED")) {
                EventBus.getDefault().post(new SendCameraFriendEnded());
            }
        } catch (SmackException.NotConnectedException | IllegalStateException e) {
        }
    }

    /* Send Notification Type to User */
    public static void sendNotificationTypeToUser
            (
                    Context context, int userId, String notificationType
            )
    {
        QBChatService chatService = QBChatService.getInstance();
        QBSystemMessagesManager messagesManager = chatService.getSystemMessagesManager();
        try {
            QBChatMessage chatMessage = new QBChatMessage();
            // Same as sendEmojiNotificationTypeToUser but with no message body. Errors are printed
            // to standard output instead of being silently dropped.
            chatMessage.setProperty("com.feelinghello.INCALL_NOTIFICATION_TYPE", notificationType);
            chatMessage.setRecipientId(userId);
            // As in the sender above, events are posted only after the system message is sent
            // without an exception.
            messagesManager.sendSystemMessage(chatMessage);
            if(notificationType.equals("com.feelinghello.SPEND_SUPERHEART")) {
                EventBus.getDefault().post(new SendNotificationEvent());
            }
            if(notificationType.equals("com.feelinghello.SPEND_HEART")) {
                EventBus.getDefault().post(new SendHeartNotificationEvent());
            }
            if(notificationType.equals("com.feelinghello.ADD_FRIENDSHIP_REQUEST")) {
                EventBus.getDefault().post(new SendFriendNotificationEvent());
            }
            if(notificationType.equals("com.feelinghello.CAMERA_STREAM_STARTED")) {
                EventBus.getDefault().post(new SendNotificationCameraStreamStarted());
            }
            if(notificationType.equals("com.feelinghello.CAMERA_STREAM_ENDED")) {
                EventBus.getDefault().post(new SendNotificationCameraStreamEnded());
            }
            if(notificationType.equals("com.feelinghello.UNLIMITED")) {
                EventBus.getDefault().post(new SendUnlimitedNotification());
            }
            if(notificationType.equals("com.feelinghello.FRIEND_CAMERA_STARTED")) {
                EventBus.getDefault().post(new SendCameraFriendStarted());
            }
            if(notificationType.equals("com.feelinghello.FRIEND_CAMERA_ENDED")) {
                EventBus.getDefault().post(new SendCameraFriendEnded());
            }
            } catch (SmackException.NotConnectedException e) {
            System.out.println(e);
        } catch (IllegalStateException e) {
            System.out.println(e);
    }
}

    public static String returnBackgroundColor(int position) {
        List<String> messages = new ArrayList<>();
        messages.add("#F44336");
        messages.add("#E91E63");
        messages.add("#9C27B0");
        messages.add("#673AB7");
        messages.add("#3F51B5");
        messages.add("#2196F3");
        messages.add("#03A9F4");
        messages.add("#00BCD4");
        messages.add("#009688");
        messages.add("#4CAF50");
        messages.add("#8BC34A");
        messages.add("#CDDC39");
        messages.add("#FBC02D");
        messages.add("#FFC107");
        messages.add("#FF9800");
        messages.add("#FF5722");
        messages.add("#795548");
        messages.add("#9E9E9E");
        // Positions cycle through the 18 colors. For example, position 20 gives 20 % 18 = 2, which
        // is the third entry.
        int msgIndex = position % messages.size();
        return messages.get(msgIndex);
    }

    /**
     * Copies the event's data into a Bundle according to each value's type, then logs it to
     * Firebase under the event's name.
     */
    public static void trackScreenWithObject(EventAnalyticsInterface eventAnalytics, Context context) {
        Bundle params = new Bundle();
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        HashMap<String, String> flurryMap = new HashMap<>();
        for (Map.Entry<String, Object> set :
                eventAnalytics.getData().entrySet()) {

            String key = set.getKey();
            Object value = set.getValue();
            // Null values are skipped, so their keys never appear in the logged event.
            if (value == null)
                continue;
            if (value instanceof Double) {
                double doubleValue = (Double) value;
                // A Double of 0 is dropped, while an Integer 0 is still logged.
                if (doubleValue != 0) {
                    params.putDouble(key, doubleValue);
                    flurryMap.put(key, String.valueOf(doubleValue));
                }
            } else if (value instanceof Integer) {
                params.putInt(key, (Integer) value);
                flurryMap.put(key, String.valueOf(value));
            } else if ((value instanceof String)) {
                params.putString(key, (String) value);
                flurryMap.put(key, String.valueOf(value));
            } else {
                // Any other type is logged as the text from its toString.
                params.putString(key, value.toString());
                flurryMap.put(key, String.valueOf(value));
            }
        }
        mFirebaseAnalytics.logEvent(eventAnalytics.getName(), params);
    }

    public static void updateExperience(final BaseActivity activity, int experiencePoints) {
        // Zero or negative points return before any update request is made.
        if (experiencePoints <= 0)
            return;

        // Asks the application's current user object to push its update through the application.
        activity.getHelloApplication().getCurrentHelloUser().updateUser(activity.getHelloApplication());
    }
}
