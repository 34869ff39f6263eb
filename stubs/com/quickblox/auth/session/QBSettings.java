// Stand-in for the unserved QuickBlox SDK: the application's SDK settings (ids and keys are only kept).
package com.quickblox.auth.session;

import android.content.Context;

import com.quickblox.core.server.LocalState;

public class QBSettings {
    private static final QBSettings INSTANCE = new QBSettings();

    static {
        LocalState.register(INSTANCE::resetState);
    }

    public static QBSettings getInstance() {
        return INSTANCE;
    }

    private Context context;
    private String applicationId;
    private String authorizationKey;
    private String authorizationSecret;
    private String accountKey;
    private String apiEndpoint;
    private String chatEndpoint;
    private boolean enablePushNotification = true;
    private boolean autoCreateSession = true;

    private QBSettings() {
    }

    private synchronized void resetState() {
        context = null;
        applicationId = null;
        authorizationKey = null;
        authorizationSecret = null;
        accountKey = null;
        enablePushNotification = true;
        autoCreateSession = true;
    }

    public synchronized QBSettings init(Context context, String applicationId, String authorizationKey, String authorizationSecret) {
        this.context = context == null ? null : context.getApplicationContext();
        this.applicationId = applicationId;
        this.authorizationKey = authorizationKey;
        this.authorizationSecret = authorizationSecret;
        return this;
    }

    public synchronized QBSettings setAccountKey(String accountKey) {
        this.accountKey = accountKey;
        return this;
    }

    /**
     * The zone argument is ignored in this stub and the two endpoints are simply stored, whereas
     * the QuickBlox SDK registers the endpoints for the service zone that is passed.
     */
    public synchronized QBSettings setEndpoints(String apiEndpoint, String chatEndpoint, Object serviceZone) {
        this.apiEndpoint = apiEndpoint;
        this.chatEndpoint = chatEndpoint;
        return this;
    }

    public synchronized Context getContext() { return context; }
    public synchronized String getApplicationId() { return applicationId; }
    public synchronized String getAuthorizationKey() { return authorizationKey; }
    public synchronized String getAuthorizationSecret() { return authorizationSecret; }
    public synchronized String getAccountKey() { return accountKey; }
    public synchronized String getApiEndpoint() { return apiEndpoint; }
    public synchronized String getChatEndpoint() { return chatEndpoint; }

    public synchronized boolean isEnablePushNotification() { return enablePushNotification; }

    public synchronized QBSettings setEnablePushNotification(boolean enable) {
        this.enablePushNotification = enable;
        return this;
    }

    public synchronized boolean isAutoCreateSession() { return autoCreateSession; }

    public synchronized QBSettings setAutoCreateSession(boolean autoCreateSession) {
        this.autoCreateSession = autoCreateSession;
        return this;
    }
}
