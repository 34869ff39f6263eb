/*
 * Immutable user profile record with one constructor parameter per profile attribute.
 */
package net.lanrenia.hello.models

/**
 * Only push_notification_token, subscription_large_expire_date and updated_at may be null, and
 * they can be left out when constructing; data-class equals and copy cover all nineteen fields.
 */
data class HelloUserProfile(
    val _id: String,
    val user_basic_custom_id: String,
    val user_id: Int,
    val username: String,
    val email: String,
    val first_name: String,
    val last_name: String,
    val birthday: String,
    val gender: String,
    val country: String,
    val city: String,
    val comunicate_with_country: String,
    val push_notification_state: Boolean,
    val push_notification_token: String? = null,
    val subscription_large_expire_date: Long? = null,
    val operating_system: String,
    val device_type: String,
    val created_at: Long,
    val updated_at: Long? = null

)
