// Stand-in for compose-runtime's effect composables: disposable (DisposableEffect) and launch (LaunchedEffect, on the
// main dispatcher).
package unnamed

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.RememberObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object Effects {
    /** DisposableEffect(key) { effect }: runs [effect] once remembered, and its result's dispose when forgotten or re-keyed. */
    @JvmStatic
    fun disposable(key: Any?, effect: Function1<Any?, Any?>, composer: Composer) {
        val changed = composer.changed(key)
        val remembered = composer.rememberedValue()
        if (changed || remembered === Composer.EMPTY) composer.updateRememberedValue(DisposableEffectImpl(effect))
    }

    /** LaunchedEffect(key) { block }: launches the suspend [block] once remembered, cancels it when forgotten or re-keyed. */
    @JvmStatic
    fun launch(block: Function2<Any?, Any?, Any?>, composer: Composer, key: Any?) {
        val changed = composer.changed(key)
        val remembered = composer.rememberedValue()
        if (changed || remembered === Composer.EMPTY) composer.updateRememberedValue(LaunchedEffectImpl(block))
    }

    private class DisposableEffectImpl(private val effect: Function1<Any?, Any?>) : RememberObserver {
        private var result: DisposableEffectResult? = null

        override fun onRemembered() {
            result = effect.invoke(DisposableEffectScope()) as DisposableEffectResult
        }

        override fun onForgotten() {
            result?.dispose()
            result = null
        }

        override fun onAbandoned() {}
    }

    private class LaunchedEffectImpl(private val block: Function2<Any?, Any?, Any?>) : RememberObserver {
        private var job: Job? = null

        @Suppress("UNCHECKED_CAST")
        override fun onRemembered() {
            val body = block as suspend (CoroutineScope) -> Any?
            job = CoroutineScope(Dispatchers.Main).launch { body(this) }
        }

        override fun onForgotten() {
            job?.cancel()
            job = null
        }

        override fun onAbandoned() {}
    }
}
