/*
 * Describes a session record whose fields Gson reads from snake_case JSON keys through
 * SerializedName.
 */
package net.lanrenia.hello.models

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so keys absent from the JSON stay null; Id maps
 * "_id" while id maps "id".
 */
data class SessionData(
        @SerializedName("application_id")
        var applicationId: Int? = null,
        @SerializedName("created_at")
        var createdAt: String? = null,
        @SerializedName("id")
        var id: Int? = null,
        @SerializedName("nonce")
        var nonce: Int? = null,
        @SerializedName("token")
        var token: String? = null,
        @SerializedName("ts")
        var ts: Int? = null,
        @SerializedName("updated_at")
        var updatedAt: String? = null,
        @SerializedName("user_id")
        var userId: Int? = null,
        @SerializedName("_id")
        var Id: String? = null
)
