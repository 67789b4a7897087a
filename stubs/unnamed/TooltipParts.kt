// Stand-ins for material3's BasicTooltip pieces: TooltipState (shown as real snapshot state) and ShowTooltipBlock
// (kind 2), the launched show at the user's priority.
package unnamed

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope

class TooltipState {
    @JvmField val isVisible = mutableStateOf(false)

    fun dismiss() {
        isVisible.value = false
    }

    suspend fun show(priority: MutatePriority) {
        isVisible.value = true
    }
}

class ShowTooltipBlock(private val owner: Any?, completion: Any?, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = (owner as TooltipState).show(MutatePriority.UserInput)
}
