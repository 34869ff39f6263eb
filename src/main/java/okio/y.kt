package okio

import java.io.Closeable

/** Returns a sink that writes nowhere. */
public fun a(): Sink = a_2()

/** Returns a new sink that buffers writes to `sink`. */
public fun Sink.b(): BufferedSink = RealBufferedSink(this)

/** Returns a new source that buffers reads from `source`. */
public fun Source.c(): BufferedSource = RealBufferedSource(this)

/** Runs [block] on this closeable and closes it afterwards, also when [block] throws. */
@Suppress("NOTHING_TO_INLINE")
internal inline fun <T : Closeable?, R> T.d(block: (T) -> R): R {
    // Receivers may be null, in which case nothing is closed.
    var result: R? = null
    var thrown: Throwable? = null
    try {
        result = block(this)
    } catch (e: Throwable) {
        thrown = e
        throw e
    } finally {
        when {
            this == null -> {
            }
            // When block succeeds, a failure from close propagates to the caller.
            thrown == null -> close()
            else -> try {
                close()
            } catch (closeException: Throwable) {
                // When block threw, its exception stays primary and the close failure is attached
                // to it as suppressed.
                thrown.addSuppressed(closeException)
            }
        }
    }
    return result!!
}
