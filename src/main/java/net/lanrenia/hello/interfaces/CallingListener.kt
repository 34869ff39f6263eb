/*
 * Callback contract a calling flow uses to report user search results, connection, slow network,
 * calling-screen requests and status messages styled with color and drawable resources.
 */
package net.lanrenia.hello.interfaces

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import net.lanrenia.hello.events.FoundUserEvent

interface CallingListener {
    fun onUserFound(foundUserEvent: FoundUserEvent)
    fun onMessage(message: String, @ColorRes color: Int, @DrawableRes icon: Int)
    fun onConnectedToUser()
    fun onOpenCallingScreen(message: String?)
    fun onUserNotFound()
    fun onSlowInternetConnection()
}
