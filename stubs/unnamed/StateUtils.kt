// Stand-in for Compose runtime's mutableStateOf under a renamed holder: real snapshot state.
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object StateUtils {
    @JvmStatic
    fun mutableOf(value: Any?): MutableValue = object : MutableValue, MutableState<Any?> by mutableStateOf(value) {}
}
