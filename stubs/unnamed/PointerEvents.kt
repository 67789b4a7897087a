// Stand-ins for compose-ui's pointer events under the renamed names the node copies use (see PointerGestures.kt):
// ScrollEvent is PointerEvent (fa2: its changes and its type, 4 enter, 5 exit), a change's uptime is also its
// uptimeMillis, EventPass is the real PointerEventPass, Pointer is PointerInputModifierNode; r53's awaitPointerEvent
// in continuation-passing form, a(pass, completion), runs the suspend one with that continuation.
package unnamed

import androidx.compose.ui.input.pointer.PointerEventPass
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

typealias ScrollEvent = fa2

val fa2.changes: List<PointerChange> get() = a

val fa2.type: Byte get() = f

val PointerChange.uptimeMillis: Long get() = uptime

typealias EventPass = PointerEventPass

interface Pointer {
    fun onPointerEvent(event: ScrollEvent, pass: EventPass, bounds: Long)

    fun onCancelPointerInput()
}

fun r53.a(pass: ga2?, completion: Continuation<Any?>): Any? {
    val await: suspend () -> Any? = { a(pass ?: ga2.Main) }
    return await.startCoroutineUninterceptedOrReturn(completion)
}
