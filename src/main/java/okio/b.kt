/*
 * Adapts a blocking InputStream to Source, copying straight into the sink buffer's tail segment
 * and checking the timeout before each read.
 */
package okio

import java.io.IOException
import java.io.InputStream

internal open class b(
  private val a: InputStream,
  private val b: Timeout,
) : Source {
  override fun read(
    sink: Buffer,
    byteCount: Long,
  ): Long {
    // Zero is answered before the sign check, so read(sink, 0) never touches the stream.
    if (byteCount == 0L) return 0L
    require(byteCount >= 0L) { "byteCount < 0: $byteCount" }

    try {
      b.throwIfReached()
      val tail = sink.writableSegment(1)
      // Reads at most the tail's free space: with 100 bytes free and byteCount 4096, at most 100
      // bytes are read.
      val maxToCopy = minOf(byteCount, Segment.SIZE - tail.limit).toInt()
      val bytesRead = a.read(tail.data, tail.limit, maxToCopy)
      if (bytesRead == -1) {
        if (tail.pos == tail.limit) {
          // We allocated a tail segment, but didn't end up needing it. Recycle!
          sink.head = tail.pop()
          SegmentPool.recycle(tail)
        }
        return -1
      }
      tail.limit += bytesRead
      sink.size += bytesRead
      return bytesRead.toLong()
    } catch (e: AssertionError) {
      if (isAndroidGetsocknameError(e)) throw IOException(e)
      throw e
    }
  }

  override fun timeout(): Timeout = b

  override fun close() {
    a.close()
  }

  override fun toString() = "source($a)"
}
