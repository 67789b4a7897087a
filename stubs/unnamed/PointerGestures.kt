// Stand-in for the compose ui/foundation pointer-gesture API the gesture copies use: AwaitPointerEventScope
// (awaitPointerEvent, size.packedSize, extendedTouchPadding; the handler coroutine that is this scope is a
// continuation, and PointerEvents.kt gives awaitPointerEvent's continuation-passing form), PointerEvent (changes,
// classification, type), PointerChange.isConsumed, TapGestureDetector (awaitFirstDown, awaitAllPointersUp), PointerChangeUtils (changedToUp, isOutOfBounds),
// LongPressReleased/LongPressSuccess/LongPressCanceled (LongPressResult Released/Success/Canceled) and PressTracker
// (the press callbacks).
package unnamed

import androidx.compose.ui.input.pointer.PointerEventPass

/** The stand-in change carries no consumption: nothing has consumed it. */
val PointerChange.isConsumed: Boolean get() = false

class PointerEvent(@JvmField val changes: List<PointerChange>, @JvmField val classification: Int, @JvmField val type: Byte = 0)

/** The pointer node's bounds: packedSize is its size, width and height packed as compose's IntSize packs them. */
class PointerBounds(@JvmField val packedSize: Long)

interface AwaitPointerEventScope : Continuation<Any?> {
    suspend fun awaitPointerEvent(pass: PointerEventPass): Any?

    val size: PointerBounds

    /** The extended touch padding, packed as compose's Size packs two floats. */
    val extendedTouchPadding: Long
}

object TapGestureDetector {
    /** Waits for an event whose pointers all went down, and gives its first change. */
    suspend fun awaitFirstDown(scope: AwaitPointerEventScope): PointerChange {
        while (true) {
            val event = scope.awaitPointerEvent(PointerEventPass.Main) as PointerEvent
            if (event.changes.isNotEmpty() && event.changes.all { it.down && !it.previousDown }) return event.changes[0]
        }
    }

    /** Waits until no pointer is pressed. */
    suspend fun awaitAllPointersUp(scope: AwaitPointerEventScope, pass: PointerEventPass) {
        while ((scope.awaitPointerEvent(pass) as PointerEvent).changes.any { it.down }) Unit
    }
}

object PointerChangeUtils {
    @JvmStatic
    fun changedToUp(change: PointerChange): Boolean = change.previousDown && !change.down

    /** Whether the change lies outside the size (packed ints) widened by the padding (packed floats). */
    @JvmStatic
    fun isOutOfBounds(change: PointerChange, size: Long, padding: Long): Boolean {
        val x = Float.fromBits((change.position ushr 32).toInt())
        val y = Float.fromBits(change.position.toInt())
        val padX = Float.fromBits((padding ushr 32).toInt())
        val padY = Float.fromBits(padding.toInt())
        return x < -padX || x > (size ushr 32).toInt() + padX || y < -padY || y > size.toInt() + padY
    }
}

sealed class LongPressResult

class LongPressReleased(@JvmField val change: PointerChange) : LongPressResult()

object LongPressSuccess : LongPressResult()

object LongPressCanceled : LongPressResult()

interface PressTracker {
    fun onPress()

    fun onRelease()
}
