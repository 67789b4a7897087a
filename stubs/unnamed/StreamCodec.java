// Stand-in for OkHttp's Http1ExchangeCodec as its response-body sources use it: the connection's source and
// whether the response body has been released.
package unnamed;

import okio.BufferedSource;

public final class StreamCodec {
    public final BufferedSource source;
    public boolean released;

    public StreamCodec(BufferedSource source) {
        this.source = source;
    }
}
