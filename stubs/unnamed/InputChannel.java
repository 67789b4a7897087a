// Stand-in for okio.BufferedSource: the real interface.
package unnamed;

import okio.BufferedSource;

public interface InputChannel extends BufferedSource {
}
