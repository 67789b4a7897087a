package unnamed;

/** Reads the codec's stream until it ends, always asking for 8192 bytes at a time. */
public final class FixedBufferSource extends CodecSource {
  public boolean exhaustedDelegate;

  /** Creates a source reading from the given codec. */
  public FixedBufferSource(StreamCodec codec) {
    super(codec);
  }

  @Override
  public long read(long byteCount, SinkBuffer sink) {
    if (closed) {
      Log2.error("closed");
      // Reads after close return 0, not -1.
      return 0L;
    }

    if (exhaustedDelegate) {
      return -1L;
    }

    // byteCount is ignored. Each call asks for 8192 bytes, so one read can return more than the
    // caller requested.
    long n = super.read(8192L, sink);
    if (n == -1L) {
      // Set before releasing, so later reads return -1 without touching the codec and close() does
      // not release twice.
      exhaustedDelegate = true;
      releaseSource();
      return -1L;
    }

    return n;
  }

  @Override
  public void close() {
    if (closed) {
      return;
    }

    if (!exhaustedDelegate) {
      releaseSource();
    }
    closed = true;
  }
}
