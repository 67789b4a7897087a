package unnamed

import androidx.compose.ui.input.pointer.PointerEventPass
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.isActive

suspend fun QueueLoadCoroutine(mode: Byte, source: Any?, listener: Any?, target: AwaitPointerEventScope) {
    when (mode) {
        0.toByte() -> {
            // Runs the block once per gesture while the context stays active.
            val context = source as CoroutineContext
            val block = listener as suspend (AwaitPointerEventScope) -> Any?
            val state = target
            // The block is rerun and the state finalized each time, until isActive reports the
            // context inactive.
            while (context.isActive) {
                try {
                    block(state)
                    TapGestureDetector.awaitAllPointersUp(state, PointerEventPass.Final)
                } catch (e: CancellationException) {
                    // A cancellation is swallowed while the context is still active; once it is
                    // inactive, the cancellation propagates.
                    if (!context.isActive) throw e
                    TapGestureDetector.awaitAllPointersUp(state, PointerEventPass.Final)
                }
            }
        }
        1.toByte() -> {
            // Reports a press on the first down and a release once that pointer is no longer pressed.
            val tracker = listener as PressTracker
            val state = target
            val down = TapGestureDetector.awaitFirstDown(state) as PointerChange
            tracker.onPress()
            while (true) {
                val event = state.awaitPointerEvent(PointerEventPass.Main) as PointerEvent
                // The release is reported only when no change both matches the first down's id
                // and still has down set.
                val stillPressed = event.changes.any { change ->
                    (change as PointerChange).id == down.id && change.down
                }
                if (!stillPressed) break
            }
            tracker.onRelease()
        }
        else -> {
            val pass = source as PointerEventPass
            val result = listener as AnyObjectHolder
            val state = target
            while (true) {
                val event = state.awaitPointerEvent(pass) as PointerEvent
                val changes = event.changes
                // Checks run in this order and stop at the first match: all changes pass PointerChangeUtils.changedToUp,
                // then event.classification equals 2, then a change is consumed or PointerChangeUtils.isOutOfBounds holds.
                if (changes.all { PointerChangeUtils.changedToUp(it as PointerChange) }) {
                    result.element = LongPressReleased(changes[0] as PointerChange)
                    break
                }
                if (event.classification == 2) {
                    result.element = LongPressSuccess
                    break
                }
                if (changes.any { (it as PointerChange).isConsumed || PointerChangeUtils.isOutOfBounds(it, state.size.packedSize, state.extendedTouchPadding) }) {
                    result.element = LongPressCanceled
                    break
                }
                // A second read at the Final pass also ends with LongPressCanceled if any change there is
                // consumed.
                val consumeCheck = state.awaitPointerEvent(PointerEventPass.Final) as PointerEvent
                if (consumeCheck.changes.any { (it as PointerChange).isConsumed }) {
                    result.element = LongPressCanceled
                    break
                }
            }
        }
    }
}
