// Stand-in for okio.BufferedSink under its shrunk name: the real interface.
package unnamed;

import okio.BufferedSink;

public interface OutputChannel extends BufferedSink {
}
