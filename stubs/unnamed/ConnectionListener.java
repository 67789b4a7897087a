// Stand-in for OkHttp's Http2Connection.Listener as its builder sets it: INITIAL is the default listener, which
// refuses streams the peer opens.
package unnamed;

public class ConnectionListener {
    public static final ConnectionListener INITIAL = new ConnectionListener();
}
