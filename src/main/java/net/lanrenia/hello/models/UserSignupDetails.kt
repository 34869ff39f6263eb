package net.lanrenia.hello.models

/**
 * The backend's answer to auth/signup: the new user's ids and details. Field names mirror the JSON
 * keys; an absent key leaves its field null.
 */
data class UserSignupDetails(
    val _id: String? = null,
    val user_basic_custom_id: String? = null,
    val user_id: Int? = null,
    val username: String? = null,
    val email: String? = null,
    val first_name: String? = null,
    val last_name: String? = null,
    val gender: String? = null,
    val birthday: String? = null
)
