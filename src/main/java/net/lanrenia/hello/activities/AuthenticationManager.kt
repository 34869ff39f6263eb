/*
 * Coordinates sign-in, session refresh and sign-out for the app as one shared object. Login runs
 * in asynchronous stages: the credentials go to the app's API for a session token, and that token
 * starts a QuickBlox session. The user then signs in to QuickBlox by email or by login name, the
 * profile is fetched from the API, and finally the chat service is logged in. The stages share
 * state through the object's fields: the remembered email and password, retry counters,
 * first-attempt flags and UI callbacks for a progress dialog. init must run before any path that
 * shows a Toast or starts an activity, and addSessionListener must run before expiry events can
 * trigger a refresh.
 */
package net.lanrenia.hello.activities

import android.app.Application
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.widget.Toast

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.quickblox.auth.QBAuth
import com.quickblox.auth.session.QBSession
import com.quickblox.auth.session.QBSessionManager
import com.quickblox.auth.session.QBSessionParameters
import com.quickblox.auth.session.QBSettings
import com.quickblox.chat.QBChatService
import com.quickblox.core.QBEntityCallback
import com.quickblox.core.exception.QBResponseException
import com.quickblox.core.request.QBRequestGetBuilder
import com.quickblox.users.QBUsers
import com.quickblox.users.model.QBUser

import net.lanrenia.hello.analytics.models.LoginAnalytics
import net.lanrenia.hello.models.HelloUserProfile
import net.lanrenia.hello.models.LoginModel
import net.lanrenia.hello.models.SessionData
import net.lanrenia.hello.models.preferences.HelloUserPreferences
import net.lanrenia.hello.models.preferences.PedPreferences
import net.lanrenia.hello.services.HelloApi
import net.lanrenia.hello.utils.Utils

import org.jivesoftware.smack.SmackException

import retrofit2.Call

/**
 * Passed to QBSessionManager in addSessionListener, so session expiry, deletion and update events
 * arrive in the overrides below.
 */
object AuthenticationManager : QBSessionManager.QBSessionListener {

    /**
     * Set by init; a Toast or startLoginActivity before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var application: Application

    /**
     * Written by login and read back in loginWithToken's success path, which hands these stored
     * values, not its own parameters, to loginUserQB.
     */
    internal var email: String? = null
    internal var password: String? = null

    var user_custom_id: String? = null
    var user_basic_custom_id: String? = null

    /**
     * Counts repeat token requests and is capped at 3, so one login makes at most four calls. It
     * resets to 0 in login and on a successful token response.
     */
    var loginRetries: Int = 0
    /**
     * Receives true when a login or register starts and false on each failure path, so a caller
     * can show or hide a dialog.
     */
    var progressDialogCallback: ((Boolean) -> Unit)? = null
    var registerCallback: ((Boolean) -> Unit)? = null
    var refreshTokenRetries: Int = 0
    var user_id: Int? = 0

    var refreshTokenFirstTime = true
    /**
     * Stays true until the first failed QuickBlox token session. That failure triggers one full
     * re-login, and any later failure reports false instead.
     */
    var loginFirstTime = true

    fun addSessionListener() {
        QBSessionManager.getInstance().addListener(this)
    }

    fun checkCurrentSession(): Boolean {
        val activeSession = QBSessionManager.getInstance().activeSession
        return activeSession != null
    }

    /**
     * Null or empty credentials return null without a network call. The callback gets null on
     * every failure, so callers treat null as failure.
     */
    fun getSessionToken(email: String?, password: String?, sessionTokenCallback: (String?) -> Unit) {
        if (email.isNullOrEmpty() || password.isNullOrEmpty()) {
            sessionTokenCallback(null)
        } else {
            HelloApi.Factory.getInstance().login(LoginModel(email, password)).enqueue(object : retrofit2.Callback<SessionData> {
                override fun onFailure(call: Call<SessionData>, t: Throwable) {
                    // Network failure retries recursively with the same callback. Starting from 0,
                    // failures 1 to 3 retry, and the fourth shows a connectivity Toast and reports
                    // null.
                    if (loginRetries < 3) {
                        loginRetries += 1
                        getSessionToken(email, password, sessionTokenCallback)
                    } else {
                        sessionTokenCallback(null)
                        Toast.makeText(application.applicationContext, "Something went wrong! Check your internet connection and try again!", Toast.LENGTH_LONG).show()
                        progressDialogCallback?.invoke(false)
                    }
                }

                override fun onResponse(call: Call<SessionData>, response: retrofit2.Response<SessionData>) {
                    if (response.isSuccessful && response.body() != null) {
                        loginRetries = 0
                        // The callback runs before the token is saved to preferences, so code run
                        // synchronously inside it cannot read the new token there yet.
                        sessionTokenCallback(response.body()?.token)
                        response.body()?.token?.let { token ->
                            HelloUserPreferences.getInstance().qbSessionToken = token
                        }
                    } else if (response.code() == 403) {
                        // A 403 means wrong credentials and is not retried.
                        progressDialogCallback?.invoke(false)
                        Toast.makeText(application.applicationContext, "You have entered an invalid username/email or password", Toast.LENGTH_LONG).show()
                        sessionTokenCallback(null)
                    } else {
                        // Other error codes share the retry budget with network failures, but
                        // running out here shows no Toast.
                        if (loginRetries < 3) {
                            loginRetries += 1
                            getSessionToken(email, password, sessionTokenCallback)
                        } else {
                            progressDialogCallback?.invoke(false)
                            sessionTokenCallback(null)
                        }
                    }
                }
            })
        }
    }

    /**
     * Reports null both for a transport failure and for an unsuccessful or empty response.
     */
    fun getUserDetails(successCallback: (HelloUserProfile?) -> Unit) {
        HelloApi.Factory.getInstance().getUserDetails().enqueue(object : retrofit2.Callback<HelloUserProfile> {
            override fun onFailure(call: Call<HelloUserProfile>, t: Throwable) {
                successCallback(null)
            }

            override fun onResponse(call: Call<HelloUserProfile>, response: retrofit2.Response<HelloUserProfile>) {
                if (response.body() != null && response.isSuccessful) {
                    successCallback(response.body())
                } else {
                    successCallback(null)
                }
            }
        })
    }

    fun init(application: Application) {
        this.application = application
    }

    /**
     * The local session is deleted first, then sign-out and chat logout run in sequence. Local
     * preferences are cleared on every branch, but only full success reports true.
     */
    fun logOut(preferences: SharedPreferences, logoutCallback: (Boolean) -> Unit) {
        QBAuth.deleteSession()

        QBUsers.signOut().performAsync(object : QBEntityCallback<Void> {
            override fun onSuccess(aVoid: Void?, bundle: Bundle) {
                val instance = QBChatService.getInstance()
                instance.logout(object : QBEntityCallback<Void> {
                    override fun onSuccess(aVoid: Void?, bundle: Bundle) {

                        Utils.notificationNull()
                        QBSettings.getInstance().isEnablePushNotification = false

                        val qbChatService = QBChatService.getInstance()
                        try {
                            // A NotConnectedException from this second chat logout is caught and
                            // only printed, so the cleanup below still runs.
                            qbChatService.logout()
                        } catch (e: SmackException.NotConnectedException) {
                            e.printStackTrace()
                        }

                        HelloUserPreferences.getInstance().setHasPurchase(false)
                        PedPreferences.setPedValue(null)

                        HelloUserPreferences.getInstance().setCallsCount(0)
                        HelloUserPreferences.getInstance().setAppOpened(0)
                        HelloUserPreferences.getInstance().isOfferShowed = false
                        HelloUserPreferences.getInstance().helloFirstTimeOpen = false
                        HelloUserPreferences.getInstance().helloUserSubscribedCount = HelloUserPreferences.getInstance().helloUserSubscribedCount

                        // Each remove uses its own editor, and apply writes to disk
                        // asynchronously.
                        preferences.edit().remove("HELLO_FRIEND_TAG").apply()
                        preferences.edit().remove("HELLO_DELETED_FRIEND_TAG").apply()
                        HelloUserPreferences.getInstance().helloUserEmailPreferences = ""

                        logoutCallback(true)
                    }

                    override fun onError(e: QBResponseException) {
                        // The subscribed count is kept across the notification reset
                        val helloUserSubscribedCount = HelloUserPreferences.getInstance().helloUserSubscribedCount
                        Utils.notificationNull()
                        HelloUserPreferences.getInstance().helloUserSubscribedCount = helloUserSubscribedCount
                        HelloUserPreferences.getInstance().helloUserEmailPreferences = ""

                        preferences.edit().remove("HELLO_FRIEND_TAG").apply()
                        preferences.edit().remove("HELLO_DELETED_FRIEND_TAG").apply()
                        QBSettings.getInstance().isEnablePushNotification = false

                        logoutCallback(false)

                    }
                })
            }

            // If sign-out fails, the callback reports false and the user is still sent to the
            // login screen. A chat-logout failure instead leaves navigation to the caller.
            override fun onError(e: QBResponseException) {
                // The subscribed count is kept across the notification reset
                val helloUserSubscribedCount = HelloUserPreferences.getInstance().helloUserSubscribedCount
                Utils.notificationNull()
                HelloUserPreferences.getInstance().helloUserSubscribedCount = helloUserSubscribedCount
                HelloUserPreferences.getInstance().helloUserEmailPreferences = ""

                preferences.edit().remove("HELLO_FRIEND_TAG").apply()
                preferences.edit().remove("HELLO_DELETED_FRIEND_TAG").apply()
                QBSettings.getInstance().isEnablePushNotification = false

                logoutCallback(false)
                startLoginActivity()
            }
        })
    }

    /**
     * Second login stage: turns the API token into a QuickBlox session. A null token means
     * getSessionToken already failed, so only false is reported.
     */
    private fun loginWithToken(
            function: (Boolean) -> Unit,
            redirect: Boolean,
            email: String?,
            password: String?,
            token: String?) {
        if (token != null) {
            QBAuth.startSessionWithToken(token).performAsync(object : QBEntityCallback<QBSession> {
                override fun onSuccess(session: QBSession?, bundle: Bundle?) {
                    // The caller hears true as soon as the session starts, before user sign-in and
                    // chat login finish.
                    function(true)
                    loginUserQB(AuthenticationManager.email, AuthenticationManager.password, redirect)
                }

                override fun onError(exception: QBResponseException) {
                    // Clearing the stored session and parameters before the retry keeps the next
                    // attempt from reusing the rejected session.
                    QBSessionManager.getInstance().deleteActiveSession()
                    QBSessionManager.getInstance().deleteSessionParameters()
                    if (loginFirstTime) {
                        Toast.makeText(application.applicationContext, "Something went wrong! Check your Internet Connection and try again later!", Toast.LENGTH_LONG).show()
                        progressDialogCallback?.invoke(false)
                        loginFirstTime = false
                        // Restarts the whole chain once. Because loginFirstTime is now false, a
                        // second session failure ends with function(false).
                        login(email, password, redirect, function)
                    } else {
                        progressDialogCallback?.invoke(false)
                        function(false)
                    }
                }
            })
        } else {
            progressDialogCallback?.invoke(false)
            function(false)
        }
    }

    /**
     * Entry point of the login chain. With a null email or password nothing further runs and
     * loginSuccessfully is not called.
     */
    fun login(email: String?, password: String?, redirect: Boolean = true, loginSuccessfully: (Boolean) -> Unit) {
        progressDialogCallback?.invoke(true)
        AuthenticationManager.email = email
        AuthenticationManager.password = password
        if (email != null && password != null) {
            loginRetries = 0
            getSessionToken(email, password) { token ->
                loginWithToken(loginSuccessfully, redirect, email, password, token)
            }
        }
    }


    fun loginUserQB(email: String?, password: String?, redirect: Boolean = true) {
        if (email != null && password != null) {
            if (Utils.isEmailValid(email)) {
                QBUsers.signInByEmail(email, password).performAsync(LoginByEmailCallback(password, email, redirect))
            } else {
                val user = QBUser()
                user.login = email
                user.password = password
                QBUsers.signIn(user).performAsync(LoginByNameCallback(password, email, redirect))
            }
        }
    }

    /**
     * Stores the user id, login name and password in preferences before the profile is fetched, so
     * they persist even if that fetch fails.
     */
    fun onLoginSuccess(qbUser: QBUser, password: String?, email: String?, redirect: Boolean = true) {
        val requestGetBuilder = QBRequestGetBuilder()

        HelloUserPreferences.getInstance().setHelloUserId(qbUser.id.toInt())
        requestGetBuilder.eq("user_id", qbUser.id)
        HelloUserPreferences.getInstance().helloUserUsernameUsersPreferences = qbUser.login
        HelloUserPreferences.getInstance().helloUserPasswordPreferences = password

        getUserDetails { profile ->
            onProfileLoaded(password, qbUser, email, redirect, profile)
        }
    }

    /**
     * A null profile ends the flow: an analytics event is tracked and the dialog is hidden, and
     * the login caller gets no further callback.
     */
    private fun onProfileLoaded(password: String?, user: QBUser, email: String?, redirect: Boolean, profile: HelloUserProfile?) {
        if (profile == null) {
            val loginAnalytics = LoginAnalytics(4, 1, "e.localizedMessage")
            Utils.trackScreenWithObject(loginAnalytics, application.applicationContext)
            progressDialogCallback?.invoke(false)
        } else {
            // Copies the typed credentials onto the QuickBlox user, because the chat login below
            // authenticates with this object.
            if (password != null) {
                user.password = password
            }
            if (email != null) {
                user.email = email
            }

            signInToChat(password, user, profile, redirect)
        }
    }

    override fun onProviderSessionExpired(p0: String?) {
        Log.i("Session+++", " Provider Expired")
    }

    override fun onSessionCreated(session: QBSession?) {

    }

    override fun onSessionDeleted() {
        Log.i("Session+++", "Deleted")
    }

    /**
     * Expiry starts a fresh token fetch with the email and password stored in preferences, and the
     * refresh counter restarts from zero.
     */
    override fun onSessionExpired() {
        refreshTokenRetries = 0
        refreshToken(HelloUserPreferences.getInstance().helloUserEmailPreferences, HelloUserPreferences.getInstance().helloUserPasswordPreferences) {
            onRefreshResult(it)
        }
    }

    override fun onSessionRestored(session: QBSession?) {
        Log.i("Session+++", "Restored")
    }

    override fun onSessionUpdated(p0: QBSessionParameters?) {
        Log.i("Session+++", "Updated")
    }

    private fun onRefreshResult(b: Boolean) {

    }

    /**
     * Clears the stored session, then repeats the token step. The resulting token goes to
     * RefreshTokenCallback instead of through user sign-in.
     */
    fun refreshToken(email: String?, password: String?, tokenRefreshSuccess: (Boolean) -> Unit) {
        refreshTokenRetries++
        QBSessionManager.getInstance().deleteActiveSession()
        QBSessionManager.getInstance().deleteSessionParameters()
        getSessionToken(email, password) { token ->
            refreshWithToken(tokenRefreshSuccess, email, password, token)
        }
    }

    /**
     * CLEAR_TASK together with NEW_TASK drops the existing back stack, and NEW_TASK is required to
     * start an activity from the application context.
     */
    internal fun startLoginActivity() {
        val intent = Intent(application.applicationContext, LoginActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        application.applicationContext.startActivity(intent)
    }

    private fun refreshWithToken(tokenRefreshSuccess: (Boolean) -> Unit, email: String?, password: String?, token: String?) {
        if (token == null) {
            tokenRefreshSuccess(false)
        } else {
            QBAuth.startSessionWithToken(token).performAsync(RefreshTokenCallback(tokenRefreshSuccess, email, password))
        }
    }

    /**
     * The progress callback is set to true first. The username check is the only request made
     * here, and with a null username nothing is sent.
     */
    fun register(username: String?, password: String?) {
        progressDialogCallback?.invoke(true)
        val user = QBUser(username, password)
        user.email = HelloUserPreferences.getInstance().helloUserEmailPreferences
        user.fullName = HelloUserPreferences.getInstance().helloUserFirstNamePreferences + " " + HelloUserPreferences.getInstance().helloUserLastNamePreferences
        if (username != null) {
            HelloApi.Factory.getInstance().checkUsername(username).enqueue(CheckUsernameCallback(username, password))
        }
    }

    /**
     * Last login stage. Exceptions thrown synchronously by the chat login are recorded to
     * Crashlytics and printed, while asynchronous results go to SignInToChatCallback.
     */
    internal fun signInToChat(password: String?, qbUser: QBUser, helloUser: HelloUserProfile, redirect: Boolean) {
        try {
            val qbChatService = QBChatService.getInstance()
            qbChatService.login(qbUser, SignInToChatCallback(qbUser, helloUser, password, redirect))
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }
    }
}
