// Stand-in for OkHttp's Http1ExchangeCodec.AbstractSource: reads the codec's source into a sink and releases
// the codec once the body is done.
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.UncheckedIOException;

public abstract class CodecSource implements Closeable {
    public final StreamCodec codec;
    public boolean closed;

    public CodecSource(StreamCodec codec) {
        this.codec = codec;
    }

    public long read(long byteCount, SinkBuffer sink) {
        try {
            return codec.source.read(sink.buffer, byteCount);
        } catch (IOException e) {
            releaseSource();
            throw new UncheckedIOException(e);
        }
    }

    public void releaseSource() {
        codec.released = true;
    }

    @Override
    public abstract void close();
}
