// Stand-in for OkHttp's ExchangeCodec as an Exchange links itself to it.
package unnamed;

public class ConnectionCodec {
    public Exchange exchange;
}
