// Stand-in for compose-animation's AnimationState: its value is snapshot state.
package unnamed

import androidx.compose.runtime.mutableStateOf

class AnimatedState(initial: Any?) : ReadableState {
    private val current = mutableStateOf(initial)

    override val value: Any? get() = current.value

    fun snapTo(target: Any?) {
        current.value = target
    }
}
