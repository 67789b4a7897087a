// Stand-in for compose-runtime's StateFlow.collectAsState: a remembered snapshot
// state that follows the flow while the caller stays in composition; Flows.chip hands on to the app's Chips.chip.
package unnamed

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

object Flows {
    @JvmStatic
    fun collectAsState(flow: StateFlow<*>, composer: Composer): StateHolder {
        var holder = composer.rememberedValue()
        if (holder === Composer.EMPTY) {
            holder = StateHolder(mutableStateOf(flow.value))
            composer.updateRememberedValue(holder)
        }
        val state = holder as StateHolder
        @Suppress("UNCHECKED_CAST")
        Effects.launch(Collector(flow, state) as Function2<Any?, Any?, Any?>, composer, flow)
        return state
    }

    /** An option chip, On while selected. */
    @JvmStatic
    fun chip(label: String, selected: Boolean, highlighted: Boolean, onClick: Function0<*>?, composer: Composer, changed: Int, defaults: Int) =
        Chips.chip(label, null, if (selected) ChipState.On else ChipState.Plain, null, onClick, highlighted, composer, changed, defaults)

    private class Collector(private val flow: StateFlow<*>, private val state: StateHolder) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            flow.collect { state.value = it }
        }
    }
}
