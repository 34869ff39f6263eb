/*
 * Sends a push notification to one user through the QuickBlox push API. sendNotification puts the
 * id into a one-element list, builds a PUSH event whose message is a JSON string, and submits it
 * asynchronously. The outcome is only logged, so callers get no signal of success or failure. The
 * static block sets the log tag once, when the class loads.
 */
package net.lanrenia.hello.utils;

import android.os.Bundle;

import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.core.helper.StringifyArrayList;
import com.quickblox.messages.QBPushNotifications;
import com.quickblox.messages.model.QBEnvironment;
import com.quickblox.messages.model.QBEvent;
import com.quickblox.messages.model.QBNotificationType;

import java.util.List;

import org.json.JSONObject;

@SuppressWarnings("FieldCanBeLocal")
public class SendNotificationHelper {

    private static final String logTag;


    static {
        logTag = "SendNotificationHelper";
    }

    /**
     * The event always targets the production environment. The payload text is taken from the
     * message argument.
     */
    public static void sendNotification(String message, Integer helloUserQbId) {

        // StringifyArrayList is the list type that setUserIds takes; here it always holds exactly
        // one id.
        StringifyArrayList<Integer> userIds = new StringifyArrayList<>();
        userIds.add(helloUserQbId);

        QBEvent event = new QBEvent();
        event.setUserIds(userIds);
        event.setEnvironment(QBEnvironment.PRODUCTION);
        event.setNotificationType(QBNotificationType.PUSH);
        JSONObject json = new JSONObject();

        // A failure while filling the JSON is printed and not rethrown. The event is still sent
        // with whatever keys were added before the failure.
        try {
            json.put("message", message);
            json.put("ios_voip", "1");
            json.put("VOIPCall", "1");
            // The recipient's id is repeated as opponentsIDs, next to the fixed flags ios_voip and
            // VOIPCall, each set to the string "1".
            json.put("opponentsIDs", helloUserQbId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        event.setMessage(json.toString());

        // performAsync returns at once and the callbacks run later, so sendNotification returns
        // before delivery is known.
        QBPushNotifications.createEvents(event).performAsync(new QBEntityCallback<List<QBEvent>>() {
            @Override
            public void onSuccess(List<QBEvent> events, Bundle args) {
                Utils.logDebug(logTag, "Notification sent successful");
            }

            @Override
            public void onError(QBResponseException error) {
                Utils.logDebug(logTag, "Notification failed to send: " + error.getErrors());
            }
        });
    }

}
