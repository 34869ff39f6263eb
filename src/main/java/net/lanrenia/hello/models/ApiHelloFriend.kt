/*
 * Holds one friend entry as Gson-mapped fields and turns its raw state string into a
 * HelloFriendState. Deserialization fills the JSON-named fields through the no-arg constructor,
 * while the full constructor builds an entry locally with an empty state. stateEnum is recomputed
 * from state on every read through the String extension at the end of the file.
 */
package net.lanrenia.hello.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ApiHelloFriend : Serializable {
    @Expose
    @SerializedName("username")
    var username: String = ""

    @Expose
    @SerializedName("gender")
    var gender: String = ""

    @Expose
    @SerializedName("state")
    var state: String = ""

    @Expose
    @SerializedName("user_id")
    var user_id: Int = 0

    @Expose
    @SerializedName("is_vip")
    var is_vip: Boolean = false

    @Expose
    @SerializedName("is_friend_request")
    var is_friend_request: Boolean = false

    @Expose
    @SerializedName("push_notification_token")
    var push_notification_token: String? = null

    @Expose
    var unread_count: Int = 0

    @Expose
    var last_word_chat: String? = null

    @Expose
    var dataSend: Long = 0


    val stateEnum: HelloFriendState
        get() = state.stateEnum

    constructor() {

    }

    constructor(
        user_id: Int,
        username: String,
        is_vip: Boolean,
        is_friend_request: Boolean,
        gender: String,
        push_notification_token: String?,
        unread_count: Int,
        last_word_chat: String?,
        dataSend: Long
    ) {
        // An empty state matches no case in stateEnum, so an entry built with this constructor
        // reads as Unknown.
        this.state = ""
        this.user_id = user_id
        this.username = username
        this.is_vip = is_vip
        this.is_friend_request = is_friend_request
        this.gender = gender
        this.push_notification_token = push_notification_token
        this.unread_count = unread_count
        this.last_word_chat = last_word_chat
        this.dataSend = dataSend
    }
}

/**
 * Matching is exact and case-sensitive: "friends" gives Friends, while "Friends", blank or
 * unlisted text all give Unknown.
 */
val String.stateEnum
    get() = when (this) {
        "friends" -> HelloFriendState.Friends
        "outgoing-request" -> HelloFriendState.OutgoingRequest
        "incoming-request" -> HelloFriendState.IncomingRequest
        "unrelated" -> HelloFriendState.Unrelated
        "outgoing-block" -> HelloFriendState.OutgoingBlock
        "incoming-block" -> HelloFriendState.IncomingBlock
        else -> HelloFriendState.Unknown
    }
