/*
 * Handles the server reply to sending a friend request to the current call partner, branching on
 * the friendship state mapped from the response body. A Friends state sets the chat-reload flag,
 * shows the friend-sent state, labels the add-friend text as accepted, records an analytics event
 * and toasts the partner's username with the accepted message. OutgoingRequest confirms the send,
 * notifies the partner with the add action and swaps the add-friend icon. IncomingBlock warns that
 * the user cannot be added. Any other state, a failed HTTP status or a network failure shows a
 * generic error toast.
 */
package net.lanrenia.hello.fragments.call_fragments

import android.widget.Toast
import net.lanrenia.hello.R
import net.lanrenia.hello.analytics.models.RandomCallAnalytics
import net.lanrenia.hello.models.HelloFriendState
import net.lanrenia.hello.models.stateEnum
import net.lanrenia.hello.models.preferences.HelloUserPreferences
import net.lanrenia.hello.utils.Utils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SendFriendRequestCallback(
    private val fragment: OnUserCallFragment
) : Callback<String> {

    override fun onFailure(call: Call<String>, t: Throwable) {
        fragment.context?.let {
            Toast.makeText(it, "Something went wrong!", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onResponse(call: Call<String>, response: Response<String>) {
        if (response.isSuccessful) {
            // A null body gives a null state, which falls to the else branch.
            val friendship = response.body()?.stateEnum
            when (friendship) {
                HelloFriendState.Friends -> {
                    HelloUserPreferences.getInstance().helloNeedToLoadChat = true
                    fragment.showFriendSent()
                    with(fragment.binding) {
                        addFriendText.text = fragment.getString(R.string.accepted)
                        // Records a RandomCallAnalytics event with the stored helloUserLocalGlobal
                        // value and zeroed numeric fields, tied to the fragment's activity.
                        Utils.trackScreenWithObject(
                            RandomCallAnalytics(
                                3,
                                9,
                                25,
                                null,
                                HelloUserPreferences.getInstance()
                                    .helloUserLocalGlobal, 0.0, 0.0, 0.0
                            ),
                            fragment.activity
                        )
                    }
                    // The partner's stored username is joined directly before the accepted-request
                    // string.
                    Toast.makeText(
                        fragment.context,
                        HelloUserPreferences.getInstance()
                            .helloStrangerUsernamePreference + fragment.getString(R.string.has_accepted_your_friend_request),
                        Toast.LENGTH_LONG
                    ).show()
                }
                HelloFriendState.OutgoingRequest -> {
                    // Both the toast and the notification are skipped if the fragment is detached,
                    // but the icon change below still runs.
                    fragment.context?.let {
                        Toast.makeText(it, "Request Sent!", Toast.LENGTH_SHORT).show()
                        Utils.sendNotificationTypeToUser(
                            it,
                            HelloUserPreferences.getInstance().getStrangerHelloUserId(),
                            "com.feelinghello.ADD_FRIENDSHIP_REQUEST"
                        )
                    }
                    with(fragment.binding) {
                        addFriendImage.setImageResource(R.drawable.ic_actionfriendsent)
                    }
                }
                HelloFriendState.IncomingBlock -> {
                    Toast.makeText(
                        fragment.context,
                        "You cannot add this user!",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                else -> {
                    fragment.context?.let {
                        Toast.makeText(it, "Something went wrong!", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        } else {
            fragment.context?.let {
                Toast.makeText(it, "Something went wrong!", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
