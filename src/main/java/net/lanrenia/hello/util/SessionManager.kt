/*
 * Holds the one call in progress as process-wide static state that Java can reach. startCall sets
 * the end two minutes after connecting, extendCallTime can add one minute once, and
 * setUnlimitedCall hides the end so that getCallEndsAt returns null. endCall clears everything.
 * The writers are synchronized; the getters read without a lock.
 */
package net.lanrenia.hello.util

import com.quickblox.videochat.webrtc.QBRTCSession

/**
 * The current random call: its WebRTC session, when it started and when its free time ends. A
 * call gets FREE_CALL_MILLIS, one free extension of EXTENSION_MILLIS, or no end once unlimited.
 */
object SessionManager {

    const val FREE_CALL_MILLIS = 2 * 60 * 1000L
    const val EXTENSION_MILLIS = 60 * 1000L

    private var session: QBRTCSession? = null
    private var callStartedAt: Long? = null
    private var callEndsAt: Long? = null
    private var extended = false

    @JvmStatic
    var isUnlimited = false
        private set

    /** Starts the clock of a newly connected call. */
    @JvmStatic
    @Synchronized
    fun startCall(newSession: QBRTCSession) {
        session = newSession
        callStartedAt = System.currentTimeMillis()
        // Example: a call connected at t ends at t + 120000 ms, and at t + 180000 ms after
        // extendCallTime.
        callEndsAt = callStartedAt!! + FREE_CALL_MILLIS
        extended = false
        isUnlimited = false
    }

    @JvmStatic
    @Synchronized
    fun endCall() {
        session = null
        callStartedAt = null
        callEndsAt = null
        extended = false
        isUnlimited = false
    }

    @JvmStatic
    fun getSession(): QBRTCSession? = session

    @JvmStatic
    fun getCallStartedAt(): Long? = callStartedAt

    /** Null while no call runs or once the call is unlimited. */
    @JvmStatic
    fun getCallEndsAt(): Long? = if (isUnlimited) null else callEndsAt

    /** The one free extension of a call; later calls change nothing. */
    @JvmStatic
    @Synchronized
    fun extendCallTime() {
        // With no call running there is nothing to extend, and extended stays false.
        val endsAt = callEndsAt ?: return
        if (extended) return
        extended = true
        callEndsAt = endsAt + EXTENSION_MILLIS
    }

    @JvmStatic
    @Synchronized
    fun setUnlimitedCall() {
        // callEndsAt is kept; isUnlimited goes back to false only through startCall or endCall.
        isUnlimited = true
    }
}
