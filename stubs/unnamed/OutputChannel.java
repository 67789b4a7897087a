// Stand-in for okio.BufferedSink: the real interface.
package unnamed;

import okio.BufferedSink;

public interface OutputChannel extends BufferedSink {
}
