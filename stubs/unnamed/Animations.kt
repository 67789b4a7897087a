// Stand-ins for compose-animation and material-ripple pieces: HighlightLayer is the ripple's StateLayer (its
// Animatable, bounded flag, alpha, interactions and current one), TimedSpec a TweenSpec, FrameAnimation what a
// per-frame loop advances and FrameStep its onFrame; durationScale reads the real MotionDurationScale, frameClock the
// real MonotonicFrameClock of a context, and awaitFrame is its withFrameNanos.
package unnamed

import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.ui.MotionDurationScale
import kotlin.coroutines.CoroutineContext

class HighlightLayer {
    @JvmField var animatable: Any? = null
    @JvmField var bounded: Boolean = false
    @JvmField var alphaSource: Any? = null
    @JvmField var interactions: Any? = null
    @JvmField var current: Any? = null
}

class TimedSpec(@JvmField val durationMillis: Int, @JvmField val delayMillis: Int, @JvmField val easing: Any?)

interface FrameAnimation {
    fun onFrame(frameTimeNanos: Long, durationScale: Float)
}

class FrameStep(private val animation: FrameAnimation, private val durationScale: Float) : (Long) -> Unit {
    override fun invoke(frameTimeNanos: Long) = animation.onFrame(frameTimeNanos, durationScale)
}

fun durationScale(context: CoroutineContext): Float = context[MotionDurationScale]?.scaleFactor ?: 1f

fun frameClock(context: CoroutineContext): MonotonicFrameClock =
    context[MonotonicFrameClock] ?: throw IllegalStateException("A MonotonicFrameClock is not available in this context")

suspend fun <R> MonotonicFrameClock.awaitFrame(onFrame: (Long) -> R): R = withFrameNanos(onFrame)
