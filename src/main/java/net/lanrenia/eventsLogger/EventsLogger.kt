/*
 * Holds one process-wide logging switch and the application context; initEventsLogger stores the
 * context and logs the switch's current state.
 */
package net.lanrenia.eventsLogger

import android.content.Context
import android.util.Log

/**
 * The developer event log, turned on and off by a hidden gesture on the account screen. Off by
 * default; initEventsLogger takes the application context and reports the current setting.
 */
object EventsLogger {

    private const val TAG = "EventsLogger"

    var allowLogging: Boolean = false

    private var context: Context? = null

    fun initEventsLogger(context: Context) {
        // Keeping the application context means this singleton never keeps an Activity alive.
        this.context = context.applicationContext
        Log.d(TAG, if (allowLogging) "event logging on" else "event logging off")
    }
}
