// Stand-in for OkHttp's RealWebSocket.Streams as RealConnection.newWebSocketStreams builds them: the connection's
// source and sink, owned by the exchange.
package unnamed;

import okio.BufferedSink;
import okio.BufferedSource;

public final class Codec {
    public final BufferedSource source;
    public final BufferedSink sink;
    public final Exchange exchange;

    public Codec(BufferedSource source, BufferedSink sink, Exchange exchange) {
        this.source = source;
        this.sink = sink;
        this.exchange = exchange;
    }
}
