// Stand-in for Compose runtime's MutableState: the real interface.
package unnamed

import androidx.compose.runtime.MutableState

interface MutableValue : MutableState<Any?>
