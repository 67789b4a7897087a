// Stand-in for okio.Buffer; the real class is final, so this hands it on.
package unnamed;

import okio.Buffer;

public final class SinkBuffer {
    public final Buffer buffer;

    public SinkBuffer(Buffer buffer) {
        this.buffer = buffer;
    }
}
