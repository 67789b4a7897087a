// Stand-ins for compose-animation's seekable transition: SeekableTransitionState (targetState and currentState as
// real snapshot state, MutableValue), its Transition, and SeekableAnimateToBlock (kind 3), its animateTo block (no
// animation here: straight to the target). AnchoredDragState, AnchoredDragInputs, AnchoredDragBlock and
// DragInputReceiver are unidentified pieces of another mutate block (likely AnchoredDraggableState.anchoredDrag):
// AnchoredDragState keeps a drag target, AnchoredDragInputs reads it, AnchoredDragBlock hands the read value on to its
// DragInputReceiver, and FoundationHelpers.restartable runs the block with the inputs' value. FoundationHelpers also
// holds foundation's verticalScroll, rememberScrollState and clickable, and animation-core's Float.VectorConverter.
package unnamed

import kotlinx.coroutines.CoroutineScope

class SeekableTransitionState(initialState: Any?) {
    @JvmField val targetState: MutableValue = StateUtils.mutableOf(initialState)
    @JvmField val currentState: MutableValue = StateUtils.mutableOf(initialState)
    @JvmField var lastFrameTimeNanos = Long.MIN_VALUE
    @JvmField var fraction = 0f

    fun endAllAnimations() {
        lastFrameTimeNanos = Long.MIN_VALUE
    }

    fun setFraction(value: Float) {
        fraction = value
    }

    fun setCurrentState(state: Any?) {
        currentState.value = state
    }

    suspend fun waitForCompositionAfterTargetStateChange() {}
}

class Transition {
    @JvmField var targetState: Any? = null
    @JvmField var playTimeNanos = 0L
    @JvmField var animationFraction = 0f
    @JvmField var running = true

    fun updateTarget(target: Any?) {
        targetState = target
    }

    fun setPlayTimeNanos(nanos: Long) {
        playTimeNanos = nanos
    }

    fun resetAnimationFraction(fraction: Float) {
        animationFraction = fraction
    }

    fun onTransitionEnd() {
        running = false
    }
}

class SeekableAnimateToBlock(
    private val state: SeekableTransitionState,
    private val target: Any?,
    private val transition: Transition,
    completion: Any?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        transition.updateTarget(target)
        state.targetState.value = target
        state.setFraction(1f)
        state.setCurrentState(target)
    }
}

class AnchoredDragState {
    @JvmField var dragTarget: Any? = null

    fun setDragTarget(value: Any?) {
        dragTarget = value
    }
}

class AnchoredDragInputs(private val owner: AnchoredDragState, private val kind: Byte) : () -> Any? {
    override fun invoke(): Any? = owner.dragTarget
}

open class DragInputReceiver {
    @JvmField var value: Any? = null
}

class AnchoredDragBlock(private val receiver: DragInputReceiver, private val owner: AnchoredDragState, completion: Any?, private val kind: Byte) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        receiver.value = value
    }
}

object FoundationHelpers {
    suspend fun restartable(source: () -> Any?, block: suspend (Any?) -> Unit) = block(source())

    /** Float.VectorConverter. */
    @JvmField
    val FloatVectorConverter: Any = "Float.VectorConverter"

    /** verticalScroll: the host shows the whole column, so the modifier is kept as it is. */
    @JvmStatic
    fun verticalScroll(modifier: Modifier?, state: Any?, enabled: Boolean): Modifier = Nodes.modifierOf(modifier)

    /** rememberScrollState(0). */
    @JvmStatic
    fun rememberScrollState(composer: Composer): Any {
        var state = composer.rememberedValue()
        if (state === Composer.EMPTY) {
            state = ScrollAmount(0)
            composer.updateRememberedValue(state)
        }
        return state!!
    }

    /** clickable(onClick = ..., role = ...) with its defaults (mask 11: enabled, label, interaction source). */
    @JvmStatic
    fun clickable(modifier: Modifier?, enabled: Boolean, label: String?, role: Role?, onClick: Function0<Any?>, mask: Int): Modifier =
        Nodes.modifierOf(modifier) + Modifier.Clickable(onClick)
}

/** ScrollState: the scrolled amount. */
class ScrollAmount(@JvmField var value: Int)
