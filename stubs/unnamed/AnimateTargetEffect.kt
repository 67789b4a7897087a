// Stand-in for the LaunchedEffect body of compose-foundation's rememberAnimatedMagnifierPosition (AnimateTargetEffect):
// follows the target state into the Animatable (no animation: each new target is taken at once).
package unnamed

import androidx.compose.runtime.snapshotFlow
import kotlin.coroutines.Continuation

class AnimateTargetEffect(private val target: ReadableState, private val animated: AnimatedValue, completion: Any?) : SuspendFunction2 {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val body: suspend () -> Unit = { snapshotFlow { target.value }.collect { animated.snapTo(it) } }
        return (body as Function1<Continuation<Unit>, Any?>).invoke(continuation as Continuation<Unit>)
    }
}
