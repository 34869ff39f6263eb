package okio

/** A sink that never holds any data. */
internal class a_2 : Sink {
  override fun write(
    source: Buffer,
    byteCount: Long,
  ) {
    // Consuming the bytes makes the source behave as if they were written.
    source.skip(byteCount)
  }

  override fun flush() {}

  /**
   * Timeout.NONE has no deadline, so writes never time out.
   */
  override fun timeout(): Timeout = Timeout.NONE

  override fun close() {}
}
