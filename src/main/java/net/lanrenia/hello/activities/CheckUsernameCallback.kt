/*
 * Chains three steps: a username check, then auth/signup built from the sign-up fields saved in
 * HelloUserPreferences, then a login with redirect. A failure at either network step goes through
 * fail, which hides the progress dialog and shows a toast.
 */
package net.lanrenia.hello.activities

import android.os.Build
import android.widget.Toast
import net.lanrenia.hello.models.UserSignupDetails
import net.lanrenia.hello.models.preferences.HelloUserPreferences
import net.lanrenia.hello.services.HelloApi
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Result of the username check that AuthenticationManager.register starts. A free username goes on
 * to auth/signup with the sign-up fields stored so far, and the new user is then logged in, which
 * lands on MainActivity. A taken username (409) is reported to the user.
 */
internal class CheckUsernameCallback(
    private val username: String,
    private val password: String?
) : Callback<Void> {

    override fun onResponse(call: Call<Void>, response: Response<Void>) {
        when {
            // Any 2xx status means the name is free.
            response.isSuccessful -> signUp()
            // 409 means the name is taken; every other status, and a transport failure below, gets
            // a generic message.
            response.code() == 409 -> fail("This username is taken! Choose another one.")
            else -> fail("Something went wrong! Try again later.")
        }
    }

    override fun onFailure(call: Call<Void>, t: Throwable) {
        fail("Something went wrong! Check your internet connection and try again!")
    }

    private fun signUp() {
        val preferences = HelloUserPreferences.getInstance()
        // The preference fields are read at this moment, so whatever was saved last is sent. The
        // two fixed values are the platform string and Build.MODEL, the device model.
        HelloApi.Factory.getInstance().signup(
            username,
            password,
            preferences.helloUserEmailPreferences,
            preferences.helloUserFirstNamePreferences,
            preferences.helloUserLastNamePreferences,
            "android",
            preferences.helloUserGenderPreferences,
            preferences.helloUserBirthdayPreferences,
            Build.MODEL
        ).enqueue(object : Callback<UserSignupDetails> {
            override fun onResponse(call: Call<UserSignupDetails>, response: Response<UserSignupDetails>) {
                when {
                    // The empty lambda ignores the login outcome, so this class does nothing more
                    // after a successful signup.
                    response.isSuccessful -> AuthenticationManager.login(username, password, true) { }
                    response.code() == 409 -> fail("This username or email is taken!")
                    else -> fail("Something went wrong! Try again later.")
                }
            }

            override fun onFailure(call: Call<UserSignupDetails>, t: Throwable) {
                fail("Something went wrong! Check your internet connection and try again!")
            }
        })
    }

    private fun fail(message: String) {
        // The callback is null once LoginActivity has cleared it, and then only the toast appears.
        // The application context lets the toast show without a live screen.
        AuthenticationManager.progressDialogCallback?.invoke(false)
        Toast.makeText(AuthenticationManager.application.applicationContext, message, Toast.LENGTH_LONG).show()
    }
}
