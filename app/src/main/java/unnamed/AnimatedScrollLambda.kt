/*
 * Runs as a coroutine body in one of two modes: with a HighlightLayer it animates the layer's
 * value to a target once, and with a FrameAnimation it keeps awaiting frames until the receiving
 * scope stops being active.
 */
package unnamed

import kotlin.coroutines.coroutineContext

class AnimatedScrollLambda private constructor(
  val case: Byte,
  val scope: Any?,
  val targetValue: Float,
  val config: Any?
) : suspend (TaskScope) -> Unit {
  constructor(layer: HighlightLayer, targetValue: Float, spec: TimedSpec) : this(0, layer, targetValue, spec)

  constructor(animation: FrameAnimation) : this(1, null, 0f, animation)

  override suspend fun invoke(receiver: TaskScope) {
    if (case.toInt() != 0) {
      // The scale is read once, so every frame step in the loop reuses it.
      val scale = durationScale(receiver.coroutineContext)
      // Advances the animation once per frame while the scope is active.
      while (isActive(receiver)) {
        frameClock(coroutineContext).awaitFrame(FrameStep(config as FrameAnimation, scale))
      }
    } else {
      ((scope as HighlightLayer).animatable as AnimatedValue).animateTo(targetValue, config as TimedSpec)
    }
  }
}
