/*
 * Handles the server reply to declining a friend request. The dialog is cancelled in both
 * callbacks. On a response, the call partner is notified with the decline action and a
 * confirmation toast is shown.
 */
package net.lanrenia.hello.fragments.call_fragments

import android.content.DialogInterface
import android.widget.Toast
import net.lanrenia.hello.models.preferences.HelloUserPreferences
import net.lanrenia.hello.utils.Utils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddFriendDeclineCallback(
    private val dialog: DialogInterface,
    private val fragment: OnUserCallFragment
) : Callback<Void> {

    override fun onFailure(call: Call<Void>, t: Throwable) {
        dialog.cancel()
        fragment.context?.let {
            Toast.makeText(it, "Something went wrong!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Retrofit calls this for every HTTP response and no status check is made here, so non-2xx
     * replies also notify and toast.
     */
    override fun onResponse(call: Call<Void>, response: Response<Void>) {
        dialog.cancel()
        Utils.sendNotificationTypeToUser(
            fragment.callContext,
            HelloUserPreferences.getInstance().getStrangerHelloUserId(),
            "com.feelinghello.DECLINE_FRIENDSHIP_REQUEST"
        )
        fragment.context?.let {
            Toast.makeText(it, "Request Declined!", Toast.LENGTH_SHORT).show()
        }
    }
}
