// Stand-in for Compose's MutableIntState (setIndex = setIntValue): the real interface.
package unnamed;

import androidx.compose.runtime.MutableIntState;

public interface Buffer extends MutableIntState {
    default void setIndex(int value) {
        setIntValue(value);
    }
}
