// Stand-in for androidx.compose.runtime.MutableState: the real interface.
package unnamed;

import androidx.compose.runtime.MutableState;

public interface ObservableValue extends MutableState<Object> {
}
