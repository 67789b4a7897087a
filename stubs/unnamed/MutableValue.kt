// Stand-in for Compose runtime's MutableState under its renamed name.
package unnamed

import androidx.compose.runtime.MutableState

interface MutableValue : MutableState<Any?>
