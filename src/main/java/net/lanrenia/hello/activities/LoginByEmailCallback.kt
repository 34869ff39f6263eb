/*
 * Passes the SDK's email sign-in result to AuthenticationManager, together with the password,
 * email and redirect flag the sign-in began with. The shared onSignInError closes the dialog and
 * records a failed LoginAnalytics event, tagged with the given API constant and the exception's
 * message. It then shows one generic toast, whatever the error was.
 */
package net.lanrenia.hello.activities

import android.os.Bundle
import android.widget.Toast
import com.quickblox.core.QBEntityCallback
import com.quickblox.core.exception.QBResponseException
import com.quickblox.users.model.QBUser
import net.lanrenia.hello.analytics.enums.ApiCalls
import net.lanrenia.hello.analytics.enums.State
import net.lanrenia.hello.analytics.models.LoginAnalytics
import net.lanrenia.hello.utils.Utils

/**
 * Result of the SDK sign-in by email that AuthenticationManager.loginUserQB starts; success goes on
 * to AuthenticationManager.onLoginSuccess.
 */
internal class LoginByEmailCallback(
    private val password: String,
    private val email: String,
    private val redirect: Boolean
) : QBEntityCallback<QBUser> {

    override fun onSuccess(qbUser: QBUser, bundle: Bundle?) {
        AuthenticationManager.onLoginSuccess(qbUser, password, email, redirect)
    }

    override fun onError(e: QBResponseException) {
        onSignInError(ApiCalls.loginEmailApi, e)
    }
}

/**
 * Shared by both sign-in callbacks: hides the progress dialog, reports the failure and tells the
 * user.
 */
internal fun onSignInError(apiCall: Int, e: QBResponseException) {
    // With no callback registered, only the analytics event and the toast follow.
    AuthenticationManager.progressDialogCallback?.invoke(false)
    val context = AuthenticationManager.application.applicationContext
    Utils.trackScreenWithObject(LoginAnalytics(State.failed, apiCall, e.localizedMessage), context)
    Toast.makeText(context, "Something went wrong! Check your internet connection and try again!", Toast.LENGTH_LONG).show()
}
