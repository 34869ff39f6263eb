/*
 * Handles the result of an SDK session start. Its retry count lives in
 * AuthenticationManager.refreshTokenRetries, which it shares with refreshToken.
 */
package net.lanrenia.hello.activities

import android.os.Bundle
import com.quickblox.auth.session.QBSession
import com.quickblox.core.QBEntityCallback
import com.quickblox.core.exception.QBResponseException

/**
 * Result of starting an SDK session with a refreshed token. A failure refreshes again, up to three
 * tries in all, and then reports false.
 */
internal class RefreshTokenCallback(
    private val tokenRefreshSuccess: (Boolean) -> Unit,
    private val email: String?,
    private val password: String?
) : QBEntityCallback<QBSession> {

    override fun onSuccess(session: QBSession?, bundle: Bundle?) {
        // Reset on success so the next refresh starts counting from zero.
        AuthenticationManager.refreshTokenRetries = 0
        tokenRefreshSuccess(true)
    }

    override fun onError(e: QBResponseException) {
        // The count is only read here, never raised. With the count at 3 the error ends the loop,
        // resets the count and reports false.
        if (AuthenticationManager.refreshTokenRetries < 3) {
            AuthenticationManager.refreshToken(email, password, tokenRefreshSuccess)
        } else {
            AuthenticationManager.refreshTokenRetries = 0
            tokenRefreshSuccess(false)
        }
    }
}
