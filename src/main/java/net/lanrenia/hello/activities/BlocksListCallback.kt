/*
 * Retrofit handler that overwrites MainActivity's shared block list with the server's list and
 * does nothing on failure.
 */
package net.lanrenia.hello.activities

import net.lanrenia.hello.models.BlockList
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Result of relations/blocks/list: replaces MainActivity.blockListArrayList with the users this
 * user has blocked. A failure leaves the list as it was.
 */
internal class BlocksListCallback : Callback<ArrayList<BlockList>> {

    override fun onResponse(call: Call<ArrayList<BlockList>>, response: Response<ArrayList<BlockList>>) {
        val blocks = response.body()
        if (response.isSuccessful && blocks != null) {
            // The list is cleared and refilled in place, so the list object stays the same. An
            // empty answer empties it, while a null body or an error status keeps the old entries.
            MainActivity.blockListArrayList.clear()
            MainActivity.blockListArrayList.addAll(blocks)
        }
    }

    override fun onFailure(call: Call<ArrayList<BlockList>>, t: Throwable) {
    }
}
