/*
 * Callback pair an implementer supplies to react to next-call and close-call events.
 */
package net.lanrenia.hello.interfaces

interface CallListener {
    fun onNextCall()
    fun onCloseCall()
}
