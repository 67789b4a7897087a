// Stand-in for Compose runtime's mutableStateOf, as StateUtils.mutableOf: real snapshot state.
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object StateUtils {
    @JvmStatic
    fun mutableOf(value: Any?): MutableValue = object : MutableValue, MutableState<Any?> by mutableStateOf(value) {}
}
