/*
 * Each read and write fetches the "qb" preferences through HelloApplication.getInstance. Nothing
 * is cached here, and the application object must exist first.
 */
package net.lanrenia.hello.models.preferences

import android.content.Context
import android.content.SharedPreferences
import net.lanrenia.hello.HelloApplication

/**
 * The purchase expiry date (ped, epoch milliseconds) of the user's subscription, kept in the same
 * "qb" preferences file as HelloUserPreferences. Null when none is stored; log out clears it.
 */
object PedPreferences {

    private const val KEY = "HELLO_USER_PED"

    private val preferences: SharedPreferences
        get() = HelloApplication.getInstance().getSharedPreferences("qb", Context.MODE_PRIVATE)

    /**
     * contains separates a stored 0 from no value: a stored 0 reads as 0, while an absent key
     * reads as null.
     */
    val ped: Long?
        get() = if (preferences.contains(KEY)) preferences.getLong(KEY, 0L) else null

    fun setPedValue(value: Long?) {
        if (value == null) {
            preferences.edit().remove(KEY).apply()
        } else {
            preferences.edit().putLong(KEY, value).apply()
        }
    }
}
