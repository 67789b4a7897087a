// Stand-in for the compose ui/foundation pointer-gesture API under the shrunk names the gesture copies use:
// r53 (AwaitPointerEventScope: a = awaitPointerEvent, j.C = size, c() = extendedTouchPadding; the handler coroutine
// that is this scope is a continuation, and PointerEvents.kt gives a's continuation-passing form), fa2 (PointerEvent:
// a = changes, c = classification, f = type), ma2 (PointerInputChange = PointerChange: a = id, d = pressed, b() = isConsumed),
// ga2 (the real PointerEventPass), h20 (CoroutineContext), bo1 (S = isActive, x = awaitAllPointersUp, W = launch, I = first, V = launch), z63 (b =
// awaitFirstDown), jf1 (k = PointerId equals; e Dialog, E viewModel(), g the app's field label), af1 (j = changedToUp, u = isOutOfBounds), kj2 (Ref.ObjectRef),
// yl1/zl1/xl1 (LongPressResult Released/Success/Canceled) and PressTracker (the press callbacks).
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.CoroutineContext

typealias ga2 = androidx.compose.ui.input.pointer.PointerEventPass
typealias h20 = CoroutineContext
typealias ma2 = PointerChange

val PointerChange.a: Long get() = id
val PointerChange.d: Boolean get() = down
val PointerChange.i: Int get() = type

/** The stand-in change carries no consumption: nothing has consumed it. */
fun PointerChange.b(): Boolean = false

class fa2(@JvmField val a: List<PointerChange>, @JvmField val c: Int, @JvmField val f: Byte = 0)

/** The pointer node's bounds: C is its size, width and height packed as compose's IntSize packs them. */
class PointerBounds(@JvmField val C: Long)

interface r53 : Continuation<Any?> {
    suspend fun a(pass: ga2): Any?

    val j: PointerBounds

    /** The extended touch padding, packed as compose's Size packs two floats. */
    fun c(): Long
}

object bo1 {
    /** FlowKt.first in its compiled form: the first value, or COROUTINE_SUSPENDED with [continuation] resumed later. */
    @JvmStatic
    fun I(flow: Flow<*>, continuation: kotlin.coroutines.Continuation<Any?>): Any? =
        (suspend { flow.first() }).startCoroutineUninterceptedOrReturn(continuation)

    @JvmStatic
    fun S(context: CoroutineContext): Boolean = context.isActive

    /** launch. */
    @JvmStatic
    fun V(scope: CoroutineScope, context: CoroutineContext, start: CoroutineStart, block: suspend CoroutineScope.() -> Unit): Job =
        scope.launch(context, start, block)

    /** launch$default. */
    @JvmStatic
    fun W(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: suspend CoroutineScope.() -> Unit,
        mask: Int): Job = Coroutines.launch(scope, context, start, block, mask)

    /** Waits until no pointer is pressed. */
    suspend fun x(scope: r53, pass: ga2) {
        while ((scope.a(pass) as fa2).a.any { it.down }) Unit
    }
}

object z63 {
    /** Waits for an event whose pointers all went down, and gives its first change. */
    suspend fun b(scope: r53): PointerChange {
        while (true) {
            val event = scope.a(ga2.Main) as fa2
            if (event.a.isNotEmpty() && event.a.all { it.down && !it.previousDown }) return event.a[0]
        }
    }
}

object jf1 {
    @JvmStatic
    fun k(first: Long, second: Long): Boolean = first == second

    /** Dialog (ViewModels.dialog). */
    @JvmStatic
    fun e(onDismiss: Function0<Any?>?, properties: Any?, content: ValueSlot, composer: Composer, changed: Int) =
        ViewModels.dialog(onDismiss as ActionCallback?, properties, content as ValueSlot, composer, changed)

    /** viewModel(type, owner, key, factory, extras) (ViewModels.resolve). */
    @JvmStatic
    fun E(type: ClassRef, owner: fk3, key: String?, factory: c41, extras: g30, composer: Composer): Any =
        ViewModels.resolve(type, owner as StoreOwner, key, factory as ViewModelFactory, extras as ExtrasBundle, composer)

    /** The app's field label (FormWidgets.label). */
    @JvmStatic
    fun g(text: String, modifier: Modifier?, composer: Composer, changed: Int) = FormWidgets.label(text, Nodes.modifierOf(modifier), composer, changed)
}

object af1 {
    @JvmStatic
    fun j(change: PointerChange): Boolean = change.previousDown && !change.down

    /** Whether the change lies outside the size (packed ints) widened by the padding (packed floats). */
    @JvmStatic
    fun u(change: PointerChange, size: Long, padding: Long): Boolean {
        val x = Float.fromBits((change.position ushr 32).toInt())
        val y = Float.fromBits(change.position.toInt())
        val padX = Float.fromBits((padding ushr 32).toInt())
        val padY = Float.fromBits(padding.toInt())
        return x < -padX || x > (size ushr 32).toInt() + padX || y < -padY || y > size.toInt() + padY
    }
}

class kj2 {
    @JvmField
    var f: Any? = null
}

sealed class LongPressResult

class yl1(@JvmField val change: PointerChange) : LongPressResult()

class zl1 private constructor() : LongPressResult() {
    companion object {
        @JvmField
        val a = zl1()
    }
}

class xl1 private constructor() : LongPressResult() {
    companion object {
        @JvmField
        val a = xl1()
    }
}

interface PressTracker {
    fun onPress()

    fun onRelease()
}
