// Stand-in for OkHttp's RealCall as an Exchange uses it: its timeout, whether a connection is bound, whether it
// takes new exchanges, its route, and messageDone under the name exitAfter.
package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;

import okio.AsyncTimeout;

public class Transmitter {
    public final AsyncTimeout timeout = new AsyncTimeout();
    public boolean connectionBound;
    public boolean noNewExchanges;
    public Object route;
    public boolean requestOpen = true;
    public boolean responseOpen = true;

    /** Marks the request and response done; when both are, the call's timeout ends and a timeout becomes the failure. */
    public IOException exitAfter(Exchange exchange, boolean requestDone, boolean responseDone, IOException e) {
        if (requestDone) {
            requestOpen = false;
        }
        if (responseDone) {
            responseOpen = false;
        }
        if (!requestOpen && !responseOpen && timeout.exit()) {
            InterruptedIOException timedOut = new InterruptedIOException("timeout");
            if (e != null) {
                timedOut.initCause(e);
            }
            return timedOut;
        }
        return e;
    }
}
