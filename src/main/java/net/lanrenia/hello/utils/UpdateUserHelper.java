/*
 * Sends asynchronous updates to the signed-in user's "HelloUsers" custom object, whose id is read
 * from HelloUserPreferences at call time. There are three kinds of update: one sets the
 * subscription flags and expire date, one adds to a counter on the server, and one sets a single
 * boolean field. Each call returns at once, and the result reaches the caller's CurrentUser
 * callback later. Two of the methods share reportTo for that hand-off.
 */
package net.lanrenia.hello.utils;

import android.content.Context;
import android.os.Bundle;

import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.core.request.QBRequestUpdateBuilder;
import com.quickblox.customobjects.QBCustomObjects;
import com.quickblox.customobjects.model.QBCustomObject;

import java.util.HashMap;

import net.lanrenia.hello.helpers.CustomQueryHelperCallback;
import net.lanrenia.hello.models.preferences.HelloUserPreferences;

public final class UpdateUserHelper {

    public UpdateUserHelper(Context context) {

    }

    /**
     * expireDate is in milliseconds. The server gets whole seconds as a String, for example 90500
     * becomes "90".
     */
    public static void updateSubscribedUserPurchaseForNextMonth(final long expireDate, final CustomQueryHelperCallback.CurrentUser callback) {
        // Use Custom class or HashMap to set fields
        QBCustomObject co = new QBCustomObject();
        co.setClassName("HelloUsers");
        HashMap<String,Object> fields = new HashMap<>();
        fields.put("is_vip", true);
        fields.put("is_subscribed", true);
        fields.put("subscription_large_expire_date", String.valueOf(expireDate / 1000));
        co.setFields(fields);
        // With no object id there is nothing for the update to target, so the preference must
        // already hold the user's object id.
        co.setCustomObjectId(HelloUserPreferences.getInstance().getHelloUserCustomId());
        // Send update object Query
        QBCustomObjects.updateObject(co, new QBRequestUpdateBuilder()).performAsync(new QBEntityCallback<QBCustomObject>() {



            @Override
            public void onSuccess(QBCustomObject qbCustomObject, Bundle bundle) {
                callback.onDataUpdatedSuccess(qbCustomObject);
                // The local copy keeps the full millisecond value, unlike the seconds string sent
                // to the server. It is written only after the server accepts the update.
                HelloUserPreferences.getInstance().setSubscriptionLargeExpireDate(expireDate);
                callback.onDataUpdatedSuccess(qbCustomObject);
            }
            @Override
            public void onError(QBResponseException e) {
                // On failure the stored expire date is left unchanged, and the exception is not
                // passed on.
                callback.onDataUpdatedError();
            }

        });
    }

    /**
     * Adds the bought amount to a counter field (for example "total_super_hearts") of the user's
     * "HelloUsers" object.
     */
    public static void updateUserPurchase(final String field, final int amount, final CustomQueryHelperCallback.CurrentUser callback) {
        // No fields are set on the object itself, so the only change sent is the increment in the
        // builder.
        QBCustomObject co = new QBCustomObject();
        co.setClassName("HelloUsers");
        co.setCustomObjectId(HelloUserPreferences.getInstance().getHelloUserCustomId());
        QBRequestUpdateBuilder updateBuilder = new QBRequestUpdateBuilder();
        // inc has the server add amount to the stored value rather than replace it. For example, 5
        // plus an amount of 3 gives 8, and a negative amount lowers the count.
        updateBuilder.inc(field, amount);
        QBCustomObjects.updateObject(co, updateBuilder).performAsync(reportTo(callback));
    }

    /**
     * Sets a VIP flag field of the user's "HelloUsers" object.
     */
    public void updateUserVipPurchase(final String field, final boolean setVip, final CustomQueryHelperCallback.CurrentUser callback) {
        // This is an instance method, unlike the others, so it needs an UpdateUserHelper object.
        QBCustomObject co = new QBCustomObject();
        co.setClassName("HelloUsers");
        HashMap<String,Object> fields = new HashMap<>();
        fields.put(field, setVip);
        co.setFields(fields);
        co.setCustomObjectId(HelloUserPreferences.getInstance().getHelloUserCustomId());
        // The builder is empty, so only the fields map above (the one flag) is sent.
        QBCustomObjects.updateObject(co, new QBRequestUpdateBuilder()).performAsync(reportTo(callback));
    }

    /** Hands the update's result on to the caller's callback. */
    private static QBEntityCallback<QBCustomObject> reportTo(final CustomQueryHelperCallback.CurrentUser callback) {
        // A new stateless callback is made for each request. Error details are dropped, and the
        // caller only learns that the update failed.
        return new QBEntityCallback<QBCustomObject>() {
            @Override
            public void onSuccess(QBCustomObject qbCustomObject, Bundle bundle) {
                callback.onDataUpdatedSuccess(qbCustomObject);
            }
            @Override
            public void onError(QBResponseException e) {
                callback.onDataUpdatedError();
            }
        };
    }
}
