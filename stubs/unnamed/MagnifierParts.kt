// Stand-ins for the names UiEffectCoroutine's library kinds use: foundation's MagnifierNode (its platform magnifier,
// holding android's Magnifier, and its draw-signal channel), the frame-callback lambdas
// NoOpFrameCallback (does nothing) and WithFrameMillisCallback (withFrameMillis: nanos to millis), frameClockRef (the
// context's MonotonicFrameClock), and ui's SuspendingPointerInputModifierNodeImpl as a
// pointer-input scope holding its handler.
package unnamed

import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.channels.Channel

class PlatformMagnifier(@JvmField val magnifier: Any)

class SignalChannel(private val channel: Channel<Unit>) {
    fun receive(continuation: Continuation<Any?>): Any? = (suspend { channel.receive() }).startCoroutineUninterceptedOrReturn(continuation)
}

class MagnifierNode(@JvmField var magnifier: PlatformMagnifier?, @JvmField var updateChannel: SignalChannel?)

class NoOpFrameCallback(private val kind: Int) : (Long) -> Unit {
    override fun invoke(time: Long) {}
}

class WithFrameMillisCallback(private val onFrame: (Long) -> Unit, private val kind: Int) : (Long) -> Any? {
    override fun invoke(nanos: Long): Any? = onFrame(nanos / 1_000_000L)
}

class FrameClockRef(private val clock: MonotonicFrameClock) {
    fun withFrameNanos(continuation: Continuation<Any?>, onFrame: (Long) -> Any?): Any? =
        (suspend { clock.withFrameNanos(onFrame) }).startCoroutineUninterceptedOrReturn(continuation)
}

interface PointerInputEventHandlerHolder : PointerInputScope {
    val handler: PointerInputEventHandler
}

fun frameClockRef(context: CoroutineContext): FrameClockRef = FrameClockRef(context[MonotonicFrameClock]!!)
