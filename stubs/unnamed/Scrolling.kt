// Stand-ins for compose-foundation's scrolling internals: Scroller is ScrollingLogic over a
// ScrollableState (Measurable, whose canScrollForward/Backward are its isEnabled/isAvailable); ScrollingScope its
// nested-scroll scope; FlingBase the NonTouchScrollingLogic a wheel fling runs through; EventChannel a real
// unlimited Channel of Fling deltas (MouseWheelScrollDelta), SendFailure its refused send; Accum (PackedValue) an
// Offset and Delta a Velocity, packed; PlaneVelocityTracker the real VelocityTracker1D per axis; ObjectHolder and
// FloatHolder kotlin's Ref holders; AnimationHandle the fling's Job.
package unnamed

import androidx.compose.ui.input.pointer.util.VelocityTracker1D
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel

typealias Accum = PackedValue

typealias ObjectHolder<T> = kotlin.jvm.internal.Ref.ObjectRef<T>

typealias FloatHolder = kotlin.jvm.internal.Ref.FloatRef

typealias AnimationHandle = Job

fun packOffset(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

private fun offsetX(offset: Long): Float = Float.fromBits((offset shr 32).toInt())

private fun offsetY(offset: Long): Float = Float.fromBits(offset.toInt())

fun Measurable.canScrollForward(): Boolean = isEnabled()

fun Measurable.canScrollBackward(): Boolean = isAvailable()

class Scroller(
    @JvmField val target: Measurable,
    @JvmField val orientation: ScrollAxis,
    @JvmField val reverseDirection: Boolean,
) {
    @JvmField var scrollScope: Any? = null

    fun floatToOffset(value: Float): Long =
        if (orientation == ScrollAxis.Horizontal) packOffset(value, 0f) else packOffset(0f, value)

    fun offsetToFloat(offset: Long): Float = if (orientation == ScrollAxis.Horizontal) offsetX(offset) else offsetY(offset)

    fun reverseFloat(value: Float): Float = if (reverseDirection) -value else value

    fun reverseOffset(offset: Long): Long = if (reverseDirection) packOffset(-offsetX(offset), -offsetY(offset)) else offset

    /** The delta along the axis; a delta only across the axis (a wheel turned the other way) counts along it. */
    fun axisValue(offset: Long): Float {
        val along = offsetToFloat(offset)
        if (along != 0f) return along
        return if (orientation == ScrollAxis.Horizontal) offsetY(offset) else offsetX(offset)
    }

    /** scrollBy: the state takes what it can of the delta, and that much is given back as consumed. */
    fun dispatchScroll(scope: Any?, offset: Long, source: Int): Long = floatToOffset(target.toPixels(offsetToFloat(offset)))

    /** scroll(priority, block) on the state. */
    @Suppress("UNCHECKED_CAST")
    suspend fun scroll(priority: MutatePriority, block: suspend (Any?) -> Unit): Any? =
        target.measure(priority, block as Function2<Any?, Any?, Any?>)
}

class ScrollingScope(@JvmField val scroller: Scroller)

class PlaneVelocityTracker {
    @JvmField val horizontal = VelocityTracker1D(false)
    @JvmField val vertical = VelocityTracker1D(false)
}

interface Config {
    suspend fun onFlingEnd(velocity: Delta)
}

open class FlingBase(@JvmField val scroller: Scroller, @JvmField val config: Config, @JvmField val callback: Callback) {
    @JvmField val velocityTracker = PlaneVelocityTracker()

    /** What an event the logic does not take reports: not consumed. */
    @JvmField val fallbackResult = false

    /** userScroll: the block runs in the scroll of the state at the user's priority. */
    suspend fun runScroll(block: suspend (ScrollingScope) -> Unit) {
        scroller.scroll(MutatePriority.UserInput) { block(ScrollingScope(scroller)) }
    }
}

class Fling(@JvmField val offset: Long, @JvmField val timeMillis: Long) {
    fun merge(other: Fling): Fling = Fling(Accum.plus(offset, other.offset), maxOf(timeMillis, other.timeMillis))
}

class Delta(@JvmField val packed: Long)

object SendFailure

class EventChannel(capacity: Int) {
    private val channel = Channel<Fling>(if (capacity == Int.MAX_VALUE) Channel.UNLIMITED else capacity)

    fun trySend(fling: Fling): Any = if (channel.trySend(fling).isSuccess) Unit else SendFailure

    fun tryReceive(): Fling? = channel.tryReceive().getOrNull()

    suspend fun receive(): Fling = channel.receive()
}

fun createChannel(capacity: Int): EventChannel = EventChannel(capacity)

fun createAnimationState(initial: Float): AnimatedState = AnimatedState(initial)

/** isLowScrollingDelta: less than half a pixel. */
fun isZero(delta: Float): Boolean = Math.abs(delta) < 0.5f
