// Stand-ins for the rest of AppUtils's library names: compose animation's AnimationVector1D..4D (wb, xb, yb, zb),
// AnimationState (vb: f converter, g value state, h velocity, i/j frame times, k running) and Animatable (va);
// kotlin.time's DurationUnit (fd0); the one-lambda modifier elements (oc0 onPlaced, uc0 onSizeChanged, vc0
// onGloballyPositioned, nk drawBehind), graphicsLayer's element (pu0), Shape (hx2), TransformOrigin.Center (dd3.b)
// and DefaultShadowColor (ru0.a); ui's LookaheadCapablePlaceable (jm1) and HorizontalAlignmentLine (uw0), h41.b (its
// throw helper); concurrent-futures' AbstractResolvableFuture parts (t0 value/listeners/waiters, p0 Listener, s0
// Waiter); kotlinx.serialization's Decoder/JsonDecoder/Encoder/JsonEncoder (r50, wa2, xe0, ma1), KSerializer (ub1)
// and the inline primitive descriptor (d41 with its serializer e41); and AppUtils's own unknown statics (dm2).
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder

open class wb(@JvmField val a: Float)

open class xb(@JvmField val a: Float, @JvmField val b: Float)

open class yb(@JvmField val a: Float, @JvmField val b: Float, @JvmField val c: Float)

open class zb(@JvmField val a: Float, @JvmField val b: Float, @JvmField val c: Float, @JvmField val d: Float)

class vb(@JvmField val f: Any?, value: Any?, @JvmField val h: Any?, @JvmField val i: Long, @JvmField val j: Long, @JvmField val k: Boolean) {
    @JvmField
    val g: StateHolder = StateFactory.mutable(value)
}

class va(initial: Any?, @JvmField val converter: Any?, @JvmField val threshold: Any?, mask: Int) {
    @JvmField
    val state = vb(converter, initial, wb(0f), Long.MIN_VALUE, Long.MIN_VALUE, false)
}

enum class fd0 { NANOSECONDS, MICROSECONDS, MILLISECONDS, SECONDS, MINUTES, HOURS, DAYS }

class oc0(@JvmField val callback: Function1<Any?, Any?>) : Modifier(emptyList())

class uc0(@JvmField val callback: Function1<Any?, Any?>) : Modifier(emptyList())

class vc0(@JvmField val callback: Function1<Any?, Any?>) : Modifier(emptyList())

class nk(@JvmField val callback: Function1<Any?, Any?>) : Modifier(emptyList())

interface hx2

class pu0(
    @JvmField val scaleX: Float, @JvmField val scaleY: Float, @JvmField val alpha: Float, @JvmField val shadowElevation: Float,
    @JvmField val rotationZ: Float, @JvmField val transformOrigin: Long, @JvmField val shape: hx2, @JvmField val clip: Boolean,
    @JvmField val ambientShadowColor: Long, @JvmField val spotShadowColor: Long,
) : Modifier(emptyList())

object dd3 {
    /** TransformOrigin(0.5f, 0.5f), packed. */
    @JvmField val b: Long = (0.5f.toRawBits().toLong() shl 32) or 0.5f.toRawBits().toLong()
}

object ru0 {
    /** Color.Black, packed. */
    @JvmField val a: Long = androidx.compose.ui.graphics.Color.Black.value.toLong()
}

interface uw0

abstract class jm1 {
    @JvmField var o = false
    @JvmField var p = false

    abstract fun q0(): jm1?

    abstract fun z0(): AlignmentResult

    abstract fun p0(line: uw0): Int

    abstract fun F0()

    abstract fun B0(): Long

    interface AlignmentResult {
        fun a(): Map<Any?, Int?>
    }
}

object h41 {
    @JvmStatic
    fun b(message: String) {
        throw IllegalStateException(message)
    }
}

class t0 {
    @JvmField var f: Any? = null
    @JvmField var g: p0? = null
    @JvmField var h: s0? = null
}

class p0(@JvmField val task: Runnable?, @JvmField val executor: java.util.concurrent.Executor?) {
    @JvmField var next: p0? = null
}

class s0 {
    @JvmField var a: Thread? = Thread.currentThread()
    @JvmField var b: s0? = null
}

interface r50 : Decoder

@OptIn(kotlinx.serialization.SealedSerializationApi::class)
interface wa2 : r50, JsonDecoder

interface xe0 : Encoder

@OptIn(kotlinx.serialization.SealedSerializationApi::class)
interface ma1 : xe0, JsonEncoder

interface ub1 : KSerializer<Any?>

/** The serializer of an inline class over one primitive: that primitive's serializer is its one child. */
class e41(@JvmField val primitive: ub1)

class d41(@JvmField val name: String, @JvmField val serializer: e41) {
    val descriptor: SerialDescriptor get() = serializer.primitive.descriptor
}

class dm2
