package unnamed

import android.view.Choreographer

import java.util.ArrayList
import kotlin.coroutines.CoroutineContext

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted

/**
 * Three kinds of frame clock: 0 posts to a Choreographer through AndroidUiDispatcher, 1 goes through a
 * scheduler, and 2 waits on a latch and then asks its parent clock.
 */
class FrameClock : CoroutineContextElement {
    val kind: Byte
    val source: Any?
    val state: Any?

    constructor(parent: FrameClock) {
        // The latch starts open: isOpen is true, lock is a fresh object, awaiters and spareList are empty.
        kind = 2
        source = parent
        val latch = Latch()
        latch.lock = Any()
        latch.awaiters = ArrayList<Any?>()
        latch.spareList = ArrayList<Any?>()
        latch.isOpen = true
        state = latch
    }

    fun awaitFrame(completion: Continuation<Any?>?, callback: Function1<Any?, Any?>?): Any? {
        when (kind.toInt()) {
            0 -> {
                val clock = this.state as AndroidUiDispatcher
                val continuation = CancellableContinuationImpl(1, completion!!.intercepted())
                continuation.setUpCancellability()
                val frameCallback = FrameResumeCallback(continuation, this, callback)
                // When clock.choreographer equals source, the callback joins clock.toRunOnFrame. The dispatchCallback
                // is posted only while scheduledFrameDispatch is false, so callbacks added meanwhile share one post.
                if (clock.choreographer == this.source as Choreographer) {
                    synchronized(clock.lock) {
                        clock.toRunOnFrame.add(frameCallback)
                        if (!clock.scheduledFrameDispatch) {
                            clock.scheduledFrameDispatch = true
                            clock.choreographer.postFrameCallback(clock.dispatchCallback)
                        }
                    }
                    continuation.invokeOnCancellation(FrameCallbackCanceller(clock, frameCallback, 3))
                } else {
                    (this.source as Choreographer).postFrameCallback(frameCallback)
                    continuation.invokeOnCancellation(FrameCallbackCanceller(this, frameCallback, 4))
                }
                return continuation.resultOrSuspended()
            }

            1 -> {
                val continuation = CancellableContinuationImpl(1, completion!!.intercepted())
                continuation.setUpCancellability()
                val scheduler = this.state as FrameAwaiterList
                val request = FrameAwaiter()
                request.continuation = continuation
                request.onFrame = callback
                val handle = scheduler.addAwaiter(request, this.source as () -> Unit)
                continuation.invokeOnCancellation(FrameAwaiterCanceller(handle, 0))
                return continuation.resultOrSuspended()
            }

            else -> {
                val frame: AwaitFrameContinuation
                // A reused frame has the sign bit of label set, and it is cleared here. For example, label
                // = Int.MIN_VALUE + 1 becomes 1.
                if (completion is AwaitFrameContinuation && (completion.label and Int.MIN_VALUE) != 0) {
                    completion.label = completion.label - Int.MIN_VALUE
                    frame = completion
                } else {
                    frame = AwaitFrameContinuation(this, completion)
                }
                var outcome = frame.result
                val suspended = COROUTINE_SUSPENDED
                val label = frame.label
                var onFrame = callback
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            Results.throwOnFailure(outcome)
                            return outcome
                        }
                        Log2.isActive("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    onFrame = frame.onFrame
                    Results.throwOnFailure(outcome)
                } else {
                    Results.throwOnFailure(outcome)
                    val latch = this.state as Latch
                    // onFrame is stored in frame.onFrame, so label 1 can restore it after the latch
                    // wait.
                    frame.onFrame = onFrame
                    frame.label = 1
                    // Wait until the latch is open before asking the parent clock for a frame.
                    val open = synchronized(latch.lock) {
                        // The flag is read under latch.lock, the same lock used when a waiter is
                        // added to latch.awaiters.
                        latch.isOpen
                    }
                    var awaited: Any?
                    if (open) {
                        awaited = Unit
                    } else {
                        val continuation = CancellableContinuationImpl(1, frame.intercepted())
                        continuation.setUpCancellability()
                        synchronized(latch.lock) {
                            (latch.awaiters as ArrayList<Any?>).add(continuation)
                        }
                        continuation.invokeOnCancellation(LatchWaitCanceller(latch, continuation, 6))
                        awaited = continuation.resultOrSuspended()
                        // Any result that is not a suspension counts as the latch having opened.
                        if (awaited !== suspended) {
                            awaited = Unit
                        }
                    }
                    if (awaited === suspended) {
                        return suspended
                    }
                }
                val parent = this.source as FrameClock
                // frame.onFrame is cleared before the frame is handed to the parent. Label 2 returns the
                // parent's result unchanged.
                frame.onFrame = null
                frame.label = 2
                outcome = parent.awaitFrame(frame, onFrame)
                if (outcome !== suspended) {
                    return outcome
                }
                outcome = suspended
                return outcome
            }
        }
    }

    /**
     * Every kind shares the key FrameClockKey, and the context methods below act the same for all kinds.
     */
    override val key: CoroutineContext.Key<CoroutineContextElement>
        get() = FrameClockKey

    override fun plus(context: CoroutineContext): CoroutineContext {
        return when (kind.toInt()) {
            0 -> super.plus(context)
            1 -> super.plus(context)
            else -> super.plus(context)
        }
    }

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        return when (kind.toInt()) {
            0 -> super.get(key)
            1 -> super.get(key)
            else -> super.get(key)
        }
    }

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R {
        return when (kind.toInt()) {
            0 -> operation.invoke(initial, this)
            1 -> operation.invoke(initial, this)
            else -> operation.invoke(initial, this)
        }
    }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        return when (kind.toInt()) {
            0 -> super.minusKey(key)
            1 -> super.minusKey(key)
            else -> super.minusKey(key)
        }
    }

    constructor(choreographer: Choreographer, clock: AndroidUiDispatcher) {
        kind = 0
        source = choreographer
        state = clock
    }

    constructor(scheduler: () -> Unit) {
        kind = 1
        source = scheduler
        state = FrameAwaiterList(0)
    }
}
