// Stand-in for okio.BufferedSource under its shrunk name: the real interface.
package unnamed;

import okio.BufferedSource;

public interface InputChannel extends BufferedSource {
}
