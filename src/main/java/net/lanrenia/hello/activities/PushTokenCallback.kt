/*
 * Stores the push token locally only after the backend confirms it. An error status or a network
 * failure is dropped silently, and the stored token stays as it was.
 */
package net.lanrenia.hello.activities

import net.lanrenia.hello.models.preferences.HelloUserPreferences
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Result of account/push-token: once the backend holds the token it is stored locally as well.
 */
internal class PushTokenCallback(private val token: String?) : Callback<Void> {

    override fun onResponse(call: Call<Void>, response: Response<Void>) {
        if (response.isSuccessful) {
            HelloUserPreferences.getInstance().setHelloNotificationToken(token)
        }
    }

    override fun onFailure(call: Call<Void>, t: Throwable) {
    }
}
