// Stand-in for androidx.compose.runtime.MutableState under the renamed name ObservableValue: the real interface.
package unnamed;

import androidx.compose.runtime.MutableState;

public interface ObservableValue extends MutableState<Object> {
}
