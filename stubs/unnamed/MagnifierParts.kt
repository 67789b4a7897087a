// Stand-ins for the names UiEffectCoroutine's library kinds use: foundation's MagnifierNode (its platform magnifier,
// whose g is android's Magnifier, and its draw-signal channel, j = receive), the frame-callback lambdas k51 (does
// nothing) and xt0 (withFrameMillis: nanos to millis), vn1.q (the context's MonotonicFrameClock, a = withFrameNanos),
// vn1.f (foundation's Spacer), and ui's SuspendingPointerInputModifierNodeImpl as a pointer-input scope holding its handler.
package unnamed

import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.channels.Channel

class PlatformMagnifier(@JvmField val g: Any)

class SignalChannel(private val channel: Channel<Unit>) {
    fun j(continuation: Continuation<Any?>): Any? = (suspend { channel.receive() }).startCoroutineUninterceptedOrReturn(continuation)
}

class MagnifierNode(@JvmField var magnifier: PlatformMagnifier?, @JvmField var updateChannel: SignalChannel?)

class k51(private val kind: Int) : (Long) -> Unit {
    override fun invoke(time: Long) {}
}

class xt0(private val onFrame: (Long) -> Unit, private val kind: Int) : (Long) -> Any? {
    override fun invoke(nanos: Long): Any? = onFrame(nanos / 1_000_000L)
}

class FrameClockRef(private val clock: MonotonicFrameClock) {
    fun a(continuation: Continuation<Any?>, onFrame: (Long) -> Any?): Any? =
        (suspend { clock.withFrameNanos(onFrame) }).startCoroutineUninterceptedOrReturn(continuation)
}

interface PointerInputEventHandlerHolder : PointerInputScope {
    val handler: PointerInputEventHandler
}

object vn1 {
    @JvmStatic
    fun q(context: CoroutineContext): FrameClockRef = FrameClockRef(context[MonotonicFrameClock]!!)

    /** foundation's Spacer(modifier): an empty node. */
    @JvmStatic
    fun f(composer: Composer, modifier: Modifier?) = Nodes.box(composer as Composer, modifier) {}
}
