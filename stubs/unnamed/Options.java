// Stand-in for OkHttp's ExchangeFinder as an Exchange calls it: a codec for the next exchange, and the connection.
package unnamed;

public interface Options {
    ConnectionCodec newCodec(boolean doExtensiveHealthChecks);

    Channel findConnection();
}
