// Stand-ins for compose-animation's seekable transition under shrunk names: qs2 is SeekableTransitionState (target
// b and current c as real snapshot state, last frame time m; x ends its animations, D sets the fraction, r the
// current state, G waits for composition), nd3 its Transition (p updates the target, n sets the play time, j resets
// the animation fraction, i ends the transition), e62 a MutableState (MutableValue), dt0 kind 3 its animateTo block
// (no animation here: straight to the target). x3, q3, h, wp0 and i51.u0 are unidentified pieces of another mutate
// block: x3 keeps a target (h), q3 reads it, h hands the read value on to its wp0, i51.u0 runs h with q3's value.
// i51 also holds foundation's verticalScroll (v0), rememberScrollState (s0) and clickable (U), and Float.VectorConverter (g).
package unnamed

import kotlinx.coroutines.CoroutineScope

typealias e62 = MutableValue

class qs2(initialState: Any?) {
    @JvmField val b: MutableValue = StateUtils.mutableOf(initialState)
    @JvmField val c: MutableValue = StateUtils.mutableOf(initialState)
    @JvmField var m = Long.MIN_VALUE
    @JvmField var fraction = 0f

    fun x() {
        m = Long.MIN_VALUE
    }

    fun D(value: Float) {
        fraction = value
    }

    fun r(state: Any?) {
        c.value = state
    }

    suspend fun G() {}
}

class nd3 {
    @JvmField var targetState: Any? = null
    @JvmField var playTimeNanos = 0L
    @JvmField var animationFraction = 0f
    @JvmField var running = true

    fun p(target: Any?) {
        targetState = target
    }

    fun n(nanos: Long) {
        playTimeNanos = nanos
    }

    fun j(fraction: Float) {
        animationFraction = fraction
    }

    fun i() {
        running = false
    }
}

class dt0(
    private val state: qs2,
    private val target: Any?,
    private val transition: nd3,
    completion: Any?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        transition.p(target)
        state.b.value = target
        state.D(1f)
        state.r(target)
    }
}

class x3 {
    @JvmField var target: Any? = null

    fun h(value: Any?) {
        target = value
    }
}

class q3(private val owner: x3, private val kind: Byte) : () -> Any? {
    override fun invoke(): Any? = owner.target
}

open class wp0 {
    @JvmField var value: Any? = null
}

class h(private val receiver: wp0, private val owner: x3, completion: Any?, private val kind: Byte) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        receiver.value = value
    }
}

object i51 {
    suspend fun u0(source: () -> Any?, block: suspend (Any?) -> Unit) = block(source())

    /** Float.VectorConverter. */
    @JvmField
    val g: Any = "Float.VectorConverter"

    /** verticalScroll: the host shows the whole column, so the modifier is kept as it is. */
    @JvmStatic
    fun v0(modifier: Modifier?, state: Any?, enabled: Boolean): Modifier = Nodes.modifierOf(modifier)

    /** rememberScrollState(0). */
    @JvmStatic
    fun s0(composer: Composer): Any {
        var state = composer.rememberedValue()
        if (state === Composer.EMPTY) {
            state = ScrollAmount(0)
            composer.updateRememberedValue(state)
        }
        return state!!
    }

    /** clickable(onClick = ..., role = ...) with its defaults (mask 11: enabled, label, interaction source). */
    @JvmStatic
    fun U(modifier: Modifier?, enabled: Boolean, label: String?, role: tm2?, onClick: Function0<Any?>, mask: Int): Modifier =
        Nodes.modifierOf(modifier) + Modifier.Clickable(onClick)
}

/** ScrollState: the scrolled amount. */
class ScrollAmount(@JvmField var value: Int)
