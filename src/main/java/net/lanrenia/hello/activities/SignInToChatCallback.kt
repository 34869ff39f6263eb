/*
 * Finishes a sign-in once the chat login answers. Success, or an error while the chat service
 * already reports a login, runs onSignedIn. That copies the backend profile into
 * AuthenticationManager's fields and HelloUserPreferences, records the login for analytics, hides
 * the progress dialog and, when redirect is true, opens MainActivity as a fresh task. Any other
 * error only hides the dialog and shows a toast. The constructor values are fixed for one login
 * attempt.
 */
package net.lanrenia.hello.activities

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.quickblox.chat.QBChatService
import com.quickblox.core.QBEntityCallback
import com.quickblox.core.exception.QBResponseException
import com.quickblox.users.model.QBUser
import net.lanrenia.hello.analytics.models.LoginAnalytics
import net.lanrenia.hello.models.HelloUserProfile
import net.lanrenia.hello.models.preferences.HelloUserPreferences
import net.lanrenia.hello.models.preferences.PedPreferences
import net.lanrenia.hello.utils.Constants
import net.lanrenia.hello.utils.Utils

/**
 * Result of the chat login that ends AuthenticationManager's login. On success it stores the
 * backend profile (ids, details, purchase state) where the later screens read them, and opens
 * MainActivity when redirect is true.
 */
internal class SignInToChatCallback(
    private val qbUser: QBUser,
    private val helloUser: HelloUserProfile,
    private val password: String?,
    private val redirect: Boolean
) : QBEntityCallback<Void> {

    override fun onSuccess(result: Void?, bundle: Bundle?) {
        onSignedIn()
    }

    override fun onError(e: QBResponseException) {
        // A chat connection that is already up is as good as a new one.
        if (QBChatService.getInstance().isLoggedIn) {
            onSignedIn()
            return
        }
        // On a real failure nothing is stored and no screen opens; only the progress dialog is
        // dismissed and the toast shown.
        AuthenticationManager.progressDialogCallback?.invoke(false)
        Toast.makeText(
            AuthenticationManager.application.applicationContext,
            "Something went wrong! Check your internet connection and try again!",
            Toast.LENGTH_LONG
        ).show()
    }

    private fun onSignedIn() {
        // The profile is written before MainActivity starts, so the screens it opens already find
        // the ids and details in preferences.
        storeProfile()
        val context = AuthenticationManager.application.applicationContext
        AuthenticationManager.loginFirstTime = true
        Utils.trackScreenWithObject(LoginAnalytics(Constants.RequestType.login, Constants.AuthNetworkType.ID_PASSWORD, null), context)
        AuthenticationManager.progressDialogCallback?.invoke(false)
        if (redirect) {
            val intent = Intent(context, MainActivity::class.java)
            // Started from the application context, the activity needs NEW_TASK; CLEAR_TASK with
            // it removes the earlier screens, so back does not return to them.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    private fun storeProfile() {
        val preferences = HelloUserPreferences.getInstance()
        // The ids go both into AuthenticationManager's fields, for the running process, and into
        // preferences, which outlast it.
        AuthenticationManager.user_id = helloUser.user_id
        AuthenticationManager.user_custom_id = helloUser._id
        AuthenticationManager.user_basic_custom_id = helloUser.user_basic_custom_id

        preferences.setHelloUserId(helloUser.user_id)
        preferences.setHelloUserCustomId(helloUser._id)
        preferences.setHelloUserBasicCustomId(helloUser.user_basic_custom_id)
        preferences.setHelloUserUsernamePreferences(helloUser.username)
        preferences.setHelloUserUsernameUsersPreferences(helloUser.username)
        preferences.setHelloUserEmailPreferences(helloUser.email)
        // A null password leaves whatever password preferences already hold untouched.
        if (password != null) {
            preferences.setHelloUserPasswordPreferences(password)
        }
        preferences.setHelloUserFirstNamePreferences(helloUser.first_name)
        preferences.setHelloUserLastNamePreferences(helloUser.last_name)
        preferences.setHelloUserBirthdayPreferences(helloUser.birthday)
        preferences.setHelloUserGenderPreferences(helloUser.gender)
        preferences.setHelloUserCountryPreferences(helloUser.country)
        preferences.setHelloUserCityPreferences(helloUser.city)
        preferences.setUserCreatedAt(helloUser.created_at)

        // The subscription counts only while its expiry date lies ahead; with none on the
        // backend the purchase state is left to billing.
        val expireDate = helloUser.subscription_large_expire_date
        // Example: an expiry 5,000 ms after now stores the date, sets purchase history and
        // purchase to true and hands the date to PedPreferences. An expiry 5,000 ms before now
        // stores the date and history but sets purchase to false. A null or 0 expiry changes none
        // of these.
        if (expireDate != null && expireDate > 0L) {
            val active = expireDate > System.currentTimeMillis()
            preferences.setSubscriptionLargeExpireDate(expireDate)
            preferences.setHasPurchaseHistory(true)
            preferences.setHasPurchase(active)
            if (active) {
                PedPreferences.setPedValue(expireDate)
            }
        }
    }
}
