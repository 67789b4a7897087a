// Stand-in for androidx.compose.runtime.State under the renamed name ReadableState.
package unnamed;

import androidx.compose.runtime.State;

public interface ReadableState extends State<Object> {
}
