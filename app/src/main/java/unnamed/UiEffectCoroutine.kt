/*
 * Runs one of three UI jobs, chosen by surfaceId, as a resumable state machine whose step is kept
 * in operation. With 0 it reads the current ToggleState from the store, stops the controller when
 * the toggle was on, and writes back the flipped flag. With 1 it keeps a magnifier updated on
 * frames, paced by signals from the node's update channel. With any other value it runs the
 * holder's pointer input handler once. Each branch sets operation before it suspends, so a resume
 * enters at the same point.
 */
package unnamed

import android.widget.Magnifier

import androidx.compose.ui.input.pointer.PointerInputEventHandler

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class UiEffectCoroutine(
    val environment: Any?,
    completion: Continuation<Any?>?,
    val surfaceId: Byte,
) : BaseSuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Step number. 0 starts the job, and unknown values are reported through Log2.isActive and
     * give null.
     */
    var operation: Byte = 0

    override fun invoke(scope: Any?, completion: Any?): Any? {
        val unit = Unit
        val coroutineScope = scope as CoroutineScope2
        val continuation = completion as Continuation<Any?>
        return when (surfaceId.toInt()) {
            0 -> (create(continuation, coroutineScope) as UiEffectCoroutine).invokeSuspend(unit)
            // For surfaceId 1 the started run's result is dropped and COROUTINE_SUSPENDED is
            // returned, since that branch only ever ends by suspending.
            1 -> {
                (create(continuation, coroutineScope) as UiEffectCoroutine).invokeSuspend(unit)
                COROUTINE_SUSPENDED
            }

            else -> (create(continuation, coroutineScope) as UiEffectCoroutine).invokeSuspend(unit)
        }
    }

    override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        return when (surfaceId.toInt()) {
            // environment is cast to the type that matches the surfaceId. The scope passed in
            // value is not kept.
            0 -> UiEffectCoroutine(environment as AloudToggle, completion, 0)
            1 -> UiEffectCoroutine(environment as MagnifierNode, completion, 1)
            else -> UiEffectCoroutine(environment as PointerInputEventHandlerHolder, completion, 2)
        }
    }

    override fun invokeSuspend(exception: Any?): Any? {
        val unit: Any? = Unit
        val suspended = COROUTINE_SUSPENDED
        when (this.surfaceId.toInt()) {
            0 -> {
                val viewHandler = environment as AloudToggle
                val label = this.operation
                var current = exception
                if (label != 0.toByte()) {
                    if (label != 1.toByte()) {
                        if (label == 2.toByte()) {
                            Results.throwOnFailure(current)
                            return unit
                        }
                        Log2.isActive("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Results.throwOnFailure(current)
                } else {
                    Results.throwOnFailure(current)
                    val data = viewHandler.store.data
                    this.operation = 1
                    // Only the first value emitted by store.data is used. Step 1 picks it up as
                    // the resume value.
                    current = Coroutines.first(data, this)
                    if (current === suspended) {
                        return suspended
                    }
                }
                val toggle = current as ToggleState
                if (toggle.enabled) {
                    val controller = viewHandler.controller
                    if (controller != null) {
                        controller.stop()
                    }
                }
                val store = viewHandler.store
                // The enabled flag is inverted and value is kept. So enabled=true stops the
                // controller and stores enabled=false, while turning the toggle on stops nothing.
                val enabled = !toggle.enabled
                val value = toggle.value
                val updated = ToggleState(enabled, value)
                this.operation = 2
                if (awaitCall { store.update(updated) } !== suspended) {
                    return unit
                }
                return suspended
            }

            1 -> {
                val runner = environment as MagnifierNode
                val label = this.operation
                // Step 0, and a resume at step 2, both end by waiting on updateChannel when it
                // exists. A resume at step 2 first updates the magnifier for the frame that was
                // just delivered.
                if (label != 1.toByte()) {
                    if (label == 0.toByte()) {
                        Results.throwOnFailure(exception)
                    } else if (label == 2.toByte()) {
                        Results.throwOnFailure(exception)
                        val magnifier = runner.magnifier
                        if (magnifier != null) {
                            (magnifier.magnifier as Magnifier).update()
                        }
                    } else {
                        Log2.isActive("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // Without a channel, control goes straight into the frame loop instead of
                    // waiting for a signal.
                    val channel = runner.updateChannel
                    if (channel != null) {
                        this.operation = 1
                        if (channel.receive(this) === suspended) {
                            return suspended
                        }
                    }
                } else {
                    Results.throwOnFailure(exception)
                }
                // Refresh the magnifier on each frame and wait for the next update.
                while (true) {
                    // A frame is awaited on every pass, with or without a magnifier.
                    val frameCallback = NoOpFrameCallback(8)
                    this.operation = 2
                    val context = this.context
                    // The frame wait comes before the update, so each pass refreshes the magnifier
                    // once, on the frame after a channel signal.
                    if (frameClockRef(context).withFrameNanos(this, WithFrameMillisCallback(frameCallback, 1)) === suspended) {
                        break
                    }
                    val magnifier = runner.magnifier
                    if (magnifier != null) {
                        (magnifier.magnifier as Magnifier).update()
                    }
                    val channel = runner.updateChannel
                    if (channel != null) {
                        this.operation = 1
                        // A received signal starts another frame wait. With no channel, the loop
                        // waits for every frame and updates on each one.
                        if (channel.receive(this) !== suspended) {
                            continue
                        }
                        break
                    }
                }
                return suspended
            }

            else -> {
                val holder = environment as PointerInputEventHandlerHolder
                val label = this.operation
                var outcome: Any? = unit
                if (label != 0.toByte()) {
                    if (label != 1.toByte() && label != 2.toByte()) {
                        Log2.isActive("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    } else {
                        Results.throwOnFailure(exception)
                    }
                } else {
                    Results.throwOnFailure(exception)
                    val handler: PointerInputEventHandler = holder.handler
                    // Step 2 is set before the handler runs. A resume at step 1 or 2 only checks
                    // the result and returns Unit.
                    this.operation = 2
                    if (awaitCall { with(handler) { holder.invoke() } } === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
        }
    }
}
