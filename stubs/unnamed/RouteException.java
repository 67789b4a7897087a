// Stand-in for OkHttp's ConnectionShutdownException under its shrunk name: the connection was shut down.
package unnamed;

import java.io.IOException;

public class RouteException extends IOException {
}
