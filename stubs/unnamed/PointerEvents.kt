// Stand-ins for compose-ui's pointer events, with the names the node copies in PointerGestures.kt use:
// ScrollEvent is PointerEvent (its changes and its type, 4 enter, 5 exit), a change's uptime is also its
// uptimeMillis, EventPass is the real PointerEventPass, Pointer is PointerInputModifierNode; AwaitPointerEventScope's
// awaitPointerEvent in continuation-passing form, awaitPointerEvent(pass, completion), runs the suspend one with that
// continuation.
package unnamed

import androidx.compose.ui.input.pointer.PointerEventPass
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

typealias ScrollEvent = PointerEvent

val PointerChange.uptimeMillis: Long get() = uptime

typealias EventPass = PointerEventPass

interface Pointer {
    fun onPointerEvent(event: ScrollEvent, pass: EventPass, bounds: Long)

    fun onCancelPointerInput()
}

fun AwaitPointerEventScope.awaitPointerEvent(pass: PointerEventPass?, completion: Continuation<Any?>): Any? {
    val await: suspend () -> Any? = { awaitPointerEvent(pass ?: PointerEventPass.Main) }
    return await.startCoroutineUninterceptedOrReturn(completion)
}
