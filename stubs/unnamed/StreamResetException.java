// Stand-in for OkHttp's StreamResetException: an HTTP/2 stream reset, with its error code's number (8 refused
// stream, 9 cancel).
package unnamed;

import java.io.IOException;

public class StreamResetException extends IOException {
    public final int errorCode;

    public StreamResetException(int errorCode) {
        super("stream was reset: " + errorCode);
        this.errorCode = errorCode;
    }
}
