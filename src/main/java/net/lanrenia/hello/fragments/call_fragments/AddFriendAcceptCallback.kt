/*
 * Handles the server reply to accepting a friend request from the current call partner. A network
 * failure cancels the dialog and shows an error toast. A successful reply whose body maps to the
 * Friends state sets the chat-reload flag, shows the fragment's friend-sent state, notifies the
 * partner with the accept action and confirms with a toast. Every other reply only shows an error
 * toast, and the dialog is cancelled after the response is handled.
 */
package net.lanrenia.hello.fragments.call_fragments

import android.content.DialogInterface
import android.widget.Toast
import net.lanrenia.hello.models.HelloFriendState
import net.lanrenia.hello.models.stateEnum
import net.lanrenia.hello.models.preferences.HelloUserPreferences
import net.lanrenia.hello.utils.Utils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddFriendAcceptCallback(
    private val fragment: OnUserCallFragment,
    private val dialog: DialogInterface
) : Callback<String> {

    override fun onFailure(call: Call<String>, t: Throwable) {
        dialog.cancel()
        // Toasts are guarded by the fragment's context, which is null once the fragment is
        // detached, so a late reply shows nothing.
        fragment.context?.let {
            Toast.makeText(it, "Something went wrong!", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onResponse(call: Call<String>, response: Response<String>) {
        if (response.isSuccessful) {
            if (response.body() == null) {
                fragment.context?.let {
                    Toast.makeText(it, "Something Went Wrong!", Toast.LENGTH_SHORT).show()
                }
                return
            }

            // Any state other than Friends lands in the error branch.
            when (response.body()?.stateEnum) {
                HelloFriendState.Friends -> {
                    HelloUserPreferences.getInstance().helloNeedToLoadChat = true
                    fragment.showFriendSent()
                    Utils.sendNotificationTypeToUser(
                        fragment.callContext,
                        HelloUserPreferences.getInstance().getStrangerHelloUserId(),
                        "com.feelinghello.ACCEPT_FRIENDSHIP_REQUEST"
                    )
                    fragment.context?.let {
                        Toast.makeText(it, "Friend Accepted!", Toast.LENGTH_SHORT).show()
                    }
                }
                else -> {
                    fragment.context?.let {
                        Toast.makeText(it, "Something Went Wrong!", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        } else {
            fragment.context?.let {
                Toast.makeText(it, "Something Went Wrong!", Toast.LENGTH_SHORT).show()
            }
        }
        dialog.cancel()
    }
}
