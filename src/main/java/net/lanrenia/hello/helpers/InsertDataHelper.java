/*
 * Creates QuickBlox custom records for the signed-in user from values held in the
 * HelloUserPreferences singleton, and writes server-assigned ids and returned fields back into it.
 * Every request is asynchronous: each method sends its request with performAsync or Retrofit
 * enqueue and returns at once, and results arrive later in callbacks. insertHelloUser builds the
 * full HelloUsers record. On success it copies the returned fields into preferences, triggers
 * updateUserTag, picks a local country choice, and then notifies the caller and analytics.
 * insertHelloBasicUser creates the smaller HelloUsersBasic record, and insertHelloUserInHelloBasic
 * later trims this user's HelloUsersBasic records down to the first one.
 */
package net.lanrenia.hello.helpers;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.core.helper.StringifyArrayList;
import com.quickblox.core.request.QBRequestGetBuilder;
import com.quickblox.customobjects.QBCustomObjects;
import com.quickblox.customobjects.model.QBCustomObject;
import com.quickblox.customobjects.model.QBPermissions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

import net.lanrenia.hello.analytics.models.SignUpAnalytics;
import net.lanrenia.hello.models.jsons.JsonReport;
import net.lanrenia.hello.models.preferences.HelloUserPreferences;
import net.lanrenia.hello.services.HelloApi;
import net.lanrenia.hello.utils.Utils;
import net.lanrenia.hello.utils.callbacks.HelloUserCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds only static methods and keeps no state of its own; all shared state lives in
 * HelloUserPreferences.
 */
public class InsertDataHelper {


    /**
     * Creates a "Friends" record tied to the stored user id, carrying the username, country and
     * city read from preferences at call time.
     */
    public static void addFriendsForUser(Context context) {
        QBCustomObject userBasicObject = new QBCustomObject();
        userBasicObject.setClassName("Friends");
        userBasicObject.setUserId(HelloUserPreferences.getInstance().getHelloUserId());
        userBasicObject.put("username", HelloUserPreferences.getInstance().getHelloUserUsernamePreferences());
        userBasicObject.put("country", HelloUserPreferences.getInstance().getHelloUserCountryPreferences());
        userBasicObject.put("city", HelloUserPreferences.getInstance().getHelloUserCityPreferences());
        // Both callbacks are empty, so the caller never learns whether the record was created.
        QBCustomObjects.createObject(userBasicObject).performAsync(new QBEntityCallback<QBCustomObject>() {
            @Override
            public void onSuccess(QBCustomObject qbCustomObject, Bundle bundle) {

            }

            @Override
            public void onError(QBResponseException e) {

            }
        });
    }

    /**
     * Inserting inside QB the hello user basic
     **/
    public static void insertHelloBasicUser(final HelloUserCallback.HelloUserBasicCreatedCallback callback) {
        final QBCustomObject userBasicObject = new QBCustomObject();
        userBasicObject.setClassName("HelloUsersBasic");
        // Lowercasing means a stored username of "Ana" is saved as "ana". If no username is
        // stored, this line throws before any request is sent.
        userBasicObject.put("username", HelloUserPreferences.getInstance().getHelloUserUsernamePreferences().toLowerCase());
        userBasicObject.put("country", HelloUserPreferences.getInstance().getHelloUserCountryPreferences());
        userBasicObject.put("city", HelloUserPreferences.getInstance().getHelloUserCityPreferences());
        userBasicObject.put("user_custom_id", HelloUserPreferences.getInstance().getHelloUserCustomId());
        // last time online stored as milliseconds
        userBasicObject.put("last_time_online", String.valueOf(Calendar.getInstance().getTimeInMillis()));
        // Anyone may read the record, but only its owner may update it.
        QBPermissions permissions = new QBPermissions();
        permissions.setReadPermission("open");
        permissions.setUpdatePermission("owner");
        userBasicObject.setPermission(permissions);
        QBCustomObjects.createObject(userBasicObject).performAsync(new QBEntityCallback<QBCustomObject>() {
            @Override
            public void onSuccess(QBCustomObject qbCustomObject, Bundle bundle) {
                /**
                 * set the id of this record
                 */
                HelloUserPreferences.getInstance().setHelloBasicUserCustomIdPreferences(qbCustomObject.getCustomObjectId());
                callback.onHelloUserBasicCreatedSuccess(qbCustomObject);

            }

            @Override
            public void onError(QBResponseException e) {
                // The caller receives only the exception's string form, not the exception itself.
                callback.onHelloUserBasicCreatedError(e.toString());


            }
        });
    }

    /**
     * Inserting inside QB the hello user full
     **/
    public static void insertHelloUser(final Context context, final HelloUserPreferences preferences, final HelloUserCallback.HelloUserCreatedCallback callback) {
        // Builds the full user record, mixing values from the passed-in preferences with fixed
        // starting values such as one heart, one super heart and the "Online" state.
        QBCustomObject userObject = new QBCustomObject();
        userObject.setClassName("HelloUsers");
        userObject.put("first_name", preferences.getHelloUserFirstNamePreferences());
        userObject.put("last_name", preferences.getHelloUserLastNamePreferences());
        userObject.put("gender", preferences.getHelloUserGenderPreferences());
        // The literal "false" is sent here. The success handler copies the returned city back into
        // preferences, so the stored city becomes whatever the server echoes.
        userObject.put("city", "false");
        userObject.put("birthday", preferences.getHelloUserBirthdayPreferences());
        userObject.put("email", preferences.getHelloUserEmailPreferences().toLowerCase());
        // As with city, the returned country is what lands in the country preference.
        userObject.put("country", "false");
        userObject.put("push_notification_state", preferences.getHelloUserPushNotificationStatePreferences());
        // Experience is sent as a string, while the heart counts are sent as numbers. Both are
        // read back through toString, so the success handler accepts either form.
        userObject.put("total_experience", "0");
        userObject.put("total_hearts", 1);
        // With friends sent as null, the success handler falls back to storing an empty friends
        // list string.
        userObject.put("friends", null);
        userObject.put("reported_count", 0);
        userObject.put("state", "Online");
        userObject.put("is_vip", "NO");
        // push_notification_state is put more than once, and the last put for a key replaces
        // earlier ones, so true is what gets sent.
        userObject.put("push_notification_state", true);
        userObject.put("ads_refresh_heart", "");
        userObject.put("ads_refresh_superheart", "");
        // Records the device model string reported by Android.
        userObject.put("device_type", android.os.Build.MODEL);
        userObject.put("operating_system", "Android");
        userObject.put("username", preferences.getHelloUserUsernamePreferences().toLowerCase());
        userObject.put("total_super_hearts", 1);
        userObject.put("has_removed_ads", false);
        userObject.put("location_id", 0);
        userObject.put("comunicate_with_country", "ALL");
        userObject.put("is_banned", false);
        userObject.put("push_notification_state", true);
        // The code is lowercased here, but the later comparisons ignore case, so "BR" and "br"
        // behave alike.
        userObject.put("sim_country_code", preferences.getHelloUserSimCountryCode().toLowerCase());

        QBPermissions permissions = new QBPermissions();
        permissions.setReadPermission("open");
        permissions.setUpdatePermission("owner");
        userObject.setPermission(permissions);
        QBCustomObjects.createObject(userObject).performAsync(new QBEntityCallback<QBCustomObject>() {
            @Override
            public void onSuccess(QBCustomObject qbCustomObject, Bundle bundle) {
                /**
                 * set the user information inside the shared preferences
                 */
                HelloUserPreferences.getInstance().setHelloUserUsernamePreferences(qbCustomObject.getFields().get("username").toString());
                HelloUserPreferences.getInstance().setHelloUserFirstNamePreferences(qbCustomObject.getFields().get("first_name").toString());
                HelloUserPreferences.getInstance().setHelloUserLastNamePreferences(qbCustomObject.getFields().get("last_name").toString());
                HelloUserPreferences.getInstance().setHelloUserCountryPreferences(qbCustomObject.getFields().get("country").toString());
                HelloUserPreferences.getInstance().setHelloUserCityPreferences(qbCustomObject.getFields().get("city").toString());
                HelloUserPreferences.getInstance().setHelloUserBirthdayPreferences(qbCustomObject.getFields().get("birthday").toString());
                HelloUserPreferences.getInstance().setHelloUserEmailPreferences(qbCustomObject.getFields().get("email").toString());
                HelloUserPreferences.getInstance().setHelloUserSimCountryCode(qbCustomObject.getFields().get("sim_country_code").toString());
                HelloUserPreferences.getInstance().setHelloUserGenderPreferences(qbCustomObject.getFields().get("gender").toString());
                HelloUserPreferences.getInstance().setHelloUserCustomId(qbCustomObject.getCustomObjectId());
                // Heart counts are parsed from their string form, so 1 becomes "1" and then 1
                // again. A non-numeric value would throw NumberFormatException.
                HelloUserPreferences.getInstance().setHelloUserHearts(Integer.parseInt(qbCustomObject.getFields().get("total_hearts").toString()));
                HelloUserPreferences.getInstance().setHelloUserSuperHearts(Integer.parseInt(qbCustomObject.getFields().get("total_super_hearts").toString()));
                Object friends = qbCustomObject.getFields().get("friends");
                // A null friends field is stored as an empty string rather than null.
                HelloUserPreferences.getInstance().setHelloUsersFriendsIds(friends != null ? friends.toString() : "");
                // This runs after the SIM country code was saved above, so the tag uses the
                // server-returned code, for example "hello-br".
                InsertDataHelper.updateUserTag();

                // Only five SIM codes map to their own local choice, with both an uppercase code
                // and a display name. For example, "ph" gives "PH" and "Philippines", while any
                // other code, such as "us", sets both values to "All Countries".
                if (HelloUserPreferences.getInstance().getHelloUserSimCountryCode().equalsIgnoreCase("br")) {
                    HelloUserPreferences.getInstance().setHelloUserLocalGlobal("BR");
                    HelloUserPreferences.getInstance().setHelloUserLocalGlobalName("Brazil");
                } else if (HelloUserPreferences.getInstance().getHelloUserSimCountryCode().equalsIgnoreCase("in")) {
                    HelloUserPreferences.getInstance().setHelloUserLocalGlobal("IN");
                    HelloUserPreferences.getInstance().setHelloUserLocalGlobalName("India");
                } else if (HelloUserPreferences.getInstance().getHelloUserSimCountryCode().equalsIgnoreCase("ph")) {
                    HelloUserPreferences.getInstance().setHelloUserLocalGlobal("PH");
                    HelloUserPreferences.getInstance().setHelloUserLocalGlobalName("Philippines");
                } else if (HelloUserPreferences.getInstance().getHelloUserSimCountryCode().equalsIgnoreCase("mx")) {
                    HelloUserPreferences.getInstance().setHelloUserLocalGlobal("MX");
                    HelloUserPreferences.getInstance().setHelloUserLocalGlobalName("Mexico");
                } else if (HelloUserPreferences.getInstance().getHelloUserSimCountryCode().equalsIgnoreCase("tr")) {
                    HelloUserPreferences.getInstance().setHelloUserLocalGlobal("TR");
                    HelloUserPreferences.getInstance().setHelloUserLocalGlobalName("Turkey");
                } else {
                    HelloUserPreferences.getInstance().setHelloUserLocalGlobal("All Countries");
                    HelloUserPreferences.getInstance().setHelloUserLocalGlobalName("All Countries");
                }


                // store the subscription expiry date if present
                if (qbCustomObject.getFields().get("subscription_large_expire_date") != null && qbCustomObject.getFields().get("friends") != "") {
                    HelloUserPreferences.getInstance().setSubscriptionLargeExpireDate(Long.parseLong(qbCustomObject.getFields().get("subscription_large_expire_date").toString()));
                }


                // The record id is also written through the preferences object the caller passed
                // in, separately from the singleton writes above.
                preferences.setHelloUserRecordIdPreferences(qbCustomObject.getCustomObjectId());

                // The caller is notified only after all preference writes have finished, so it can
                // read the stored values right away.
                callback.onHelloUserCreatedSuccess();

                // Analytics is sent after the caller callback. The error path sends a different
                // first argument and includes the exception message.
                SignUpAnalytics signUpAnalytics = new SignUpAnalytics(3, 4, 4, null);
                Utils.trackScreenWithObject(signUpAnalytics, context);

            }

            @Override
            public void onError(QBResponseException e) {
                callback.onHelloUserCreatedError(e.toString());

                SignUpAnalytics signUpAnalytics = new SignUpAnalytics(4, 4, 4, e.getMessage());
                Utils.trackScreenWithObject(signUpAnalytics, context);

                // Logs with the phrase as tag and the full exception text as message.
                Log.d("Error at creating user", e.toString());
            }
        });
    }

    /**
     * Keeps the first hello user basic record of this user and deletes the others
     **/
    public static void insertHelloUserInHelloBasic() {
        final ArrayList<QBCustomObject> generalList = new ArrayList<>();
        final StringifyArrayList<String> tempList = new StringifyArrayList<>();
        QBRequestGetBuilder requestGetBuilder = new QBRequestGetBuilder();
        // Restricts the query to HelloUsersBasic records whose user_id equals the stored user id.
        requestGetBuilder.eq("user_id", HelloUserPreferences.getInstance().getHelloUserId());
        QBCustomObjects.getObjects("HelloUsersBasic", requestGetBuilder).performAsync(new QBEntityCallback<ArrayList<QBCustomObject>>() {
            @Override
            public void onSuccess(ArrayList<QBCustomObject> qbCustomObjects, Bundle bundle) {

                // Counts loop iterations so that only the first record in the server's returned
                // order is kept. For example, with three records the first id is stored and two
                // delete requests are fired without waiting on each other.
                Integer count = 0;
                for (QBCustomObject objs : qbCustomObjects) {
                    // Integer.equals compares against an autoboxed 0, so the check is by value,
                    // not by reference.
                    if (count.equals(0)) {
                        // keep the id of the first record
                        HelloUserPreferences.getInstance().setHelloBasicUserCustomIdPreferences(objs.getCustomObjectId());
                    } else {
                        // delete records
                        QBCustomObjects.deleteObject("HelloUsersBasic", objs.getCustomObjectId()).performAsync(new QBEntityCallback<Void>() {
                            @Override
                            public void onSuccess(Void aVoid, Bundle bundle) {

                            }

                            @Override
                            public void onError(QBResponseException e) {

                            }
                        });
                    }
                    count++;
                }
            }

            // If the query fails, nothing changes and the stored basic record id keeps its
            // previous value.
            @Override
            public void onError(QBResponseException e) {

            }

        });


    }

    /**
     * Updates the user tags on the server with the sim country code
     */
    public static void updateUserTag() {
        // Sends the stored username and password along with a tag made of "hello-" and the SIM
        // country code, for example "hello-in" for India. Both the response and any failure are
        // ignored.
        HelloApi.Factory.getInstance().update_user_tags(HelloUserPreferences
                .getInstance().getHelloUserUsernamePreferences(), HelloUserPreferences
                .getInstance().getHelloUserPasswordPreferences(), "hello-" + HelloUserPreferences
                .getInstance().getHelloUserSimCountryCode())
                .enqueue(new Callback<JsonReport>() {
                    @Override
                    public void onResponse(Call<JsonReport> call, Response<JsonReport> response) {
                    }

                    @Override
                    public void onFailure(Call<JsonReport> call, Throwable t) {
                    }
                });

    }


}
