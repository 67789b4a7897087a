// Stand-ins for the rest of AppUtils's library names: compose animation's AnimationVector1D..4D and AnimationState;
// the one-lambda modifier elements (OnPlacedElement, OnSizeChangedModifier, OnGloballyPositionedElement,
// DrawBehindElement), graphicsLayer's element (GraphicsLayerElement), TransformOrigin.Center
// (TransformOrigins.CENTER) and DefaultShadowColor (GraphicsLayerDefaults.DEFAULT_SHADOW_COLOR); ui's
// LookaheadCapablePlaceable; concurrent-futures' AbstractResolvableFuture parts (ResolvableFutureState with its
// value/listeners/waiters, FutureListener its Listener, FutureWaiter its Waiter); kotlinx.serialization's inline
// primitive descriptor (InlineClassDescriptor with its serializer InlinePrimitiveSerializer); and AppUtils's own
// unknown static (SharedHolder).
package unnamed

import androidx.compose.ui.layout.HorizontalAlignmentLine
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

open class AnimationVector1D(@JvmField val value: Float)

open class AnimationVector2D(@JvmField val v1: Float, @JvmField val v2: Float)

open class AnimationVector3D(@JvmField val v1: Float, @JvmField val v2: Float, @JvmField val v3: Float)

open class AnimationVector4D(@JvmField val v1: Float, @JvmField val v2: Float, @JvmField val v3: Float, @JvmField val NodeAction: Float)

class AnimationState(@JvmField val typeConverter: Any?, value: Any?, @JvmField val velocityVector: Any?, @JvmField val lastFrameTimeNanos: Long, @JvmField val finishedTimeNanos: Long, @JvmField val isRunning: Boolean) {
    @JvmField
    val valueState: StateHolder = StateFactory.mutable(value)
}

class OnPlacedElement(@JvmField val onPlaced: Function1<Any?, Any?>) : Modifier(emptyList())

class OnSizeChangedModifier(@JvmField val onSizeChanged: Function1<Any?, Any?>) : Modifier(emptyList())

class OnGloballyPositionedElement(@JvmField val onGloballyPositioned: Function1<Any?, Any?>) : Modifier(emptyList())

class DrawBehindElement(@JvmField val onDraw: Function1<Any?, Any?>) : Modifier(emptyList())

class GraphicsLayerElement(
    @JvmField val scaleX: Float, @JvmField val scaleY: Float, @JvmField val alpha: Float, @JvmField val shadowElevation: Float,
    @JvmField val rotationZ: Float, @JvmField val transformOrigin: Long, @JvmField val shape: ShapeSpec, @JvmField val clip: Boolean,
    @JvmField val ambientShadowColor: Long, @JvmField val spotShadowColor: Long,
) : Modifier(emptyList())

object TransformOrigins {
    /** TransformOrigin(0.5f, 0.5f), packed. */
    @JvmField val CENTER: Long = (0.5f.toRawBits().toLong() shl 32) or 0.5f.toRawBits().toLong()
}

object GraphicsLayerDefaults {
    /** Color.Black, packed. */
    @JvmField val DEFAULT_SHADOW_COLOR: Long = androidx.compose.ui.graphics.Color.Black.value.toLong()
}

abstract class LookaheadCapablePlaceable {
    @JvmField var isShallowPlacing = false
    @JvmField var isPlacingForAlignment = false

    abstract fun getChild(): LookaheadCapablePlaceable?

    abstract fun getMeasureResult(): AlignmentResult

    abstract fun get(line: HorizontalAlignmentLine): Int

    abstract fun replace()

    abstract fun getPosition(): Long

    interface AlignmentResult {
        fun getAlignmentLines(): Map<Any?, Int?>
    }
}

class ResolvableFutureState {
    @JvmField var value: Any? = null
    @JvmField var listeners: FutureListener? = null
    @JvmField var waiters: FutureWaiter? = null
}

class FutureListener(@JvmField val task: Runnable?, @JvmField val executor: java.util.concurrent.Executor?) {
    @JvmField var next: FutureListener? = null
}

class FutureWaiter {
    @JvmField var thread: Thread? = Thread.currentThread()
    @JvmField var next: FutureWaiter? = null
}

/** The serializer of an inline class over one primitive: that primitive's serializer is its one child. */
class InlinePrimitiveSerializer(@JvmField val primitive: KSerializer<Any?>)

class InlineClassDescriptor(@JvmField val name: String, @JvmField val serializer: InlinePrimitiveSerializer) {
    val descriptor: SerialDescriptor get() = serializer.primitive.descriptor
}

class SharedHolder
