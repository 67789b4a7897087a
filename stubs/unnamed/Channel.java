// Stand-in for OkHttp's RealConnection as an Exchange uses it: its socket and streams, failure counters, and the
// routes that failed (RouteDatabase) under recordFailure.
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.util.LinkedHashSet;
import java.util.Set;

import okio.BufferedSink;
import okio.BufferedSource;

public class Channel {
    public static final Set<Object> failedRoutes = new LinkedHashSet<>();
    public Socket socket;
    public BufferedSource source;
    public BufferedSink sink;
    public Object route;
    public Object streams;
    public boolean noNewExchanges;
    public int routeFailureCount;
    public int refusedStreamCount;
    public int allocationCount;

    public void acquire() {
        allocationCount++;
    }

    public static void recordFailure(Object callRoute, Object failedRoute, IOException failure) {
        synchronized (failedRoutes) {
            failedRoutes.add(failedRoute);
        }
    }
}
