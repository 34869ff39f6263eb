/*
 * Ties an AsyncTimeout to a socket so that an expired deadline closes the socket, which ends any
 * read or write blocked on it, and reports the expiry as a SocketTimeoutException.
 */
package okio

import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level

internal class A_2(
  private val l: Socket,
) : AsyncTimeout() {
  override fun newTimeoutException(cause: IOException?): IOException {
    val ioe = SocketTimeoutException("timeout")
    if (cause != null) {
      // Keeps the original failure as the cause when one is given.
      ioe.initCause(cause)
    }
    return ioe
  }

  override fun timedOut() {
    try {
      l.close()
    } catch (e: AssertionError) {
      // Only the Android getsockname failure is logged; other assertion errors propagate.
      if (isAndroidGetsocknameError(e)) {
        x_2.a().log(Level.WARNING, "Failed to close timed out socket $l", e)
      } else {
        throw e
      }
    } catch (e: Exception) {
      x_2.a().log(Level.WARNING, "Failed to close timed out socket $l", e)
    }
  }
}
