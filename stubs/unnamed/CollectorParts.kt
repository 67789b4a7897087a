// Stand-ins for the library names StateCollector's library kinds use: kotlin's Ref.BooleanRef (FlagHolder), Triple
// (ValueTriple) and the non-generic State and ObjectRef it casts to (AnyState, AnyObjectHolder); kotlinx's
// AbortFlowException (FlowAbortedException), SharingCommand (ShareCommand) and the takeWhile and onEach lambdas
// (SuspendCheck, ValueAction); androidx.collection's MutableObjectList with its content array (ObjectList); the
// interaction-flag node (InteractionIndicator); material-ripple's RippleNode (HighlightNode, its alpha AlphaSource,
// DefaultTweenSpec as defaultHighlightSpec over LinearEasing), Animatable(0f) and invalidateDraw, and the layer fade
// and magnifier-position animations (LayerFadeTask, OffsetTask); PackedOffset is PackedValue (a packed Offset); the
// else branch's Renderer, RenderTarget and RenderCommand are unidentified.
package unnamed

import androidx.compose.runtime.State
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingCommand

typealias FlagHolder = kotlin.jvm.internal.Ref.BooleanRef

typealias AnyObjectHolder = kotlin.jvm.internal.Ref.ObjectRef<Any?>

typealias AnyState = State<Any?>

typealias ValueTriple = Triple<Any?, Any?, Any?>

typealias ShareCommand = SharingCommand

typealias PackedOffset = PackedValue

class FlowAbortedException(@JvmField val owner: Any) : CancellationException("Flow was aborted, no more elements needed")

interface SuspendCheck {
    suspend fun test(value: Any?): Any?
}

interface ValueAction {
    suspend fun perform(value: Any?)
}

fun interface ValueCallback {
    fun onValue(value: Boolean)
}

class ObjectList {
    @JvmField var content: Array<Any?> = arrayOfNulls(16)
    var size = 0
        private set

    fun add(element: Any?) {
        if (size == content.size) content = content.copyOf(size * 2)
        content[size++] = element
    }

    fun remove(element: Any?): Boolean {
        val at = (0 until size).firstOrNull { content[it] == element } ?: return false
        System.arraycopy(content, at + 1, content, at, size - at - 1)
        content[--size] = null
        return true
    }
}

class IndicatorState {
    var flags = 0
        private set

    fun setFlags(value: Int) {
        flags = value
    }
}

class InteractionIndicator {
    @JvmField val state = IndicatorState()
}

fun interface AlphaSource {
    fun read(): Any?
}

/** No ripple is drawn here: a node keeps its layer and the presses that came before it was ready. */
class HighlightNode(@JvmField val bounded: Boolean, @JvmField val alphaSource: AlphaSource) {
    @JvmField var ready = false
    @JvmField val queuedPresses = ArrayList<Any?>()
    @JvmField var highlight: HighlightLayer? = null
    @JvmField var lastPress: PressInteraction? = null

    fun handlePress(press: PressInteraction) {
        lastPress = press
    }
}

fun invalidate(node: HighlightNode) {}

fun createAnimatedValue(): AnimatedValue = AnimatedValue(0f, null, null, 0)

@JvmField
val defaultEasing: (Float) -> Float = { it }

@JvmField
val defaultHighlightSpec = TimedSpec(15, 0, defaultEasing)

class LayerFadeTask(private val layer: HighlightLayer, private val spec: TimedSpec, completion: Any?, private val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = (layer.animatable as AnimatedValue).animateTo(0f, spec)
}

class OffsetTask(private val animated: AnimatedValue, private val target: Long, completion: Any?, private val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = animated.animateTo(PackedValue(target), null)
}

interface RenderTarget

interface RenderCommand

interface Renderer {
    fun render(target: RenderTarget, command: RenderCommand)
}
