/*
 * Same flow as the email sign-in callback; it differs only in the API constant its failures are
 * tagged with.
 */
package net.lanrenia.hello.activities

import android.os.Bundle
import com.quickblox.core.QBEntityCallback
import com.quickblox.core.exception.QBResponseException
import com.quickblox.users.model.QBUser
import net.lanrenia.hello.analytics.enums.ApiCalls

/**
 * Result of the SDK sign-in by username that AuthenticationManager.loginUserQB starts; success goes
 * on to AuthenticationManager.onLoginSuccess.
 */
internal class LoginByNameCallback(
    private val password: String,
    private val email: String,
    private val redirect: Boolean
) : QBEntityCallback<QBUser> {

    override fun onSuccess(qbUser: QBUser, bundle: Bundle?) {
        AuthenticationManager.onLoginSuccess(qbUser, password, email, redirect)
    }

    override fun onError(e: QBResponseException) {
        // Failures are tagged loginUserNameApi, so analytics can tell a username sign-in from an
        // email one.
        onSignInError(ApiCalls.loginUserNameApi, e)
    }
}
