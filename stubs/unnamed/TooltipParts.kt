// Stand-ins for material3's BasicTooltip pieces under shrunk names: mc3 is TooltipState (shown as real snapshot
// state; a is dismiss), sj kind 2 the launched show at the user's priority.
package unnamed

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope

class mc3 {
    @JvmField val isVisible = mutableStateOf(false)

    fun a() {
        isVisible.value = false
    }

    suspend fun show(priority: MutatePriority) {
        isVisible.value = true
    }
}

class sj(private val owner: Any?, completion: Any?, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = (owner as mc3).show(MutatePriority.UserInput)
}
