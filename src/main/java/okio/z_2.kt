/*
 * Adapts an OutputStream to Sink, draining the source buffer segment by segment and checking the
 * timeout before each stream write.
 */
package okio

import java.io.OutputStream

@Suppress("JAVA_MODULE_DOES_NOT_READ_UNNAMED_MODULE")
internal class z_2(
  private val a: OutputStream,
  private val b: Timeout,
) : Sink {
  override fun write(
    source: Buffer,
    byteCount: Long,
  ) {
    checkOffsetAndCount(source.size, 0, byteCount)
    var remaining = byteCount
    while (remaining > 0) {
      b.throwIfReached()
      val head = source.head!!
      // Copies at most one segment per pass: with 5000 bytes requested and 3000 readable in the
      // head, 3000 go now and 2000 on the next pass.
      val toCopy = minOf(remaining, head.limit - head.pos).toInt()
      a.write(head.data, head.pos, toCopy)

      head.pos += toCopy
      remaining -= toCopy
      source.size -= toCopy.toLong()

      if (head.pos == head.limit) {
        source.head = head.pop()
        SegmentPool.recycle(head)
      }
    }
  }

  override fun flush() {
    a.flush()
  }

  override fun close() {
    a.close()
  }

  override fun timeout(): Timeout = b

  override fun toString() = "sink($a)"
}
