// Stand-in for androidx.compose.runtime.State: the real interface.
package unnamed;

import androidx.compose.runtime.State;

public interface ReadableState extends State<Object> {
}
