package unnamed

import android.view.Choreographer

import java.util.ArrayList
import kotlin.coroutines.CoroutineContext

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Three kinds of frame clock: 0 posts to a Choreographer through w9, 1 goes through a ti2
 * scheduler, and 2 waits on a latch and then asks its parent clock.
 */
class FrameClock : CoroutineContextElement {
    val kind: Byte
    val source: Any?
    val state: Any?

    constructor(parent: FrameClock) {
        // The latch starts open: a is true, b is a fresh lock object, and c and d are empty lists.
        kind = 2
        source = parent
        val latch = qi0()
        latch.b = Any()
        latch.c = ArrayList<Any?>()
        latch.d = ArrayList<Any?>()
        latch.a = true
        state = latch
    }

    fun awaitFrame(completion: Continuation<Any?>?, callback: Function1<Any?, Any?>?): Any? {
        when (kind.toInt()) {
            0 -> {
                val clock = this.state as w9
                val continuation = lp(1, o50.g0(completion))
                continuation.v()
                val frameCallback = x9(continuation, this, callback)
                // When clock.h equals source, the callback joins clock.l. clock.p is posted only
                // while clock.o is false, so callbacks added meanwhile share one post.
                if (k71.k(clock.h, this.source as Choreographer)) {
                    synchronized(clock.j) {
                        clock.l.add(frameCallback)
                        if (!clock.o) {
                            clock.o = true
                            clock.h.postFrameCallback(clock.p)
                        }
                    }
                    continuation.x(e8(clock, frameCallback, 3))
                } else {
                    (this.source as Choreographer).postFrameCallback(frameCallback)
                    continuation.x(e8(this, frameCallback, 4))
                }
                return continuation.t()
            }

            1 -> {
                val continuation = lp(1, o50.g0(completion))
                continuation.v()
                val scheduler = this.state as zh
                val request = sm()
                request.a = continuation
                request.b = callback
                val handle = scheduler.g(request, this.source as ti2)
                continuation.x(tm(handle, 0))
                return continuation.t()
            }

            else -> {
                val frame: g72
                // A reused frame has the sign bit of l set, and it is cleared here. For example, l
                // = Int.MIN_VALUE + 1 becomes 1.
                if (completion is g72 && (completion.l and Int.MIN_VALUE) != 0) {
                    completion.l = completion.l - Int.MIN_VALUE
                    frame = completion
                } else {
                    frame = g72(this, completion)
                }
                var outcome = frame.j
                val suspended = COROUTINE_SUSPENDED
                val label = frame.l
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
                    onFrame = frame.i
                    Results.throwOnFailure(outcome)
                } else {
                    Results.throwOnFailure(outcome)
                    val latch = this.state as qi0
                    // onFrame is stored in frame.i, so label 1 can restore it after the latch
                    // wait.
                    frame.i = onFrame
                    frame.l = 1
                    // Wait until the latch is open before asking the parent clock for a frame.
                    val open = synchronized(latch.b) {
                        // The flag is read under latch.b, the same lock used when a waiter is
                        // added to latch.c.
                        latch.a
                    }
                    var awaited: Any?
                    if (open) {
                        awaited = Unit
                    } else {
                        val continuation = lp(1, o50.g0(frame))
                        continuation.v()
                        synchronized(latch.b) {
                            (latch.c as ArrayList<Any?>).add(continuation)
                        }
                        continuation.x(zj(latch, continuation, 6))
                        awaited = continuation.t()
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
                // frame.i is cleared before the frame is handed to the parent. Label 2 returns the
                // parent's result unchanged.
                frame.i = null
                frame.l = 2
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
     * Every kind shares the key mu0.E, and the context methods below act the same for all kinds.
     */
    override val key: g20
        get() = mu0.E

    override fun l(context: CoroutineContext): CoroutineContext {
        return when (kind.toInt()) {
            0 -> f40.z(this, context)
            1 -> f40.z(this, context)
            else -> f40.z(this, context)
        }
    }

    override fun o(key: g20): CoroutineContextElement? {
        return when (kind.toInt()) {
            0 -> f40.p(this, key)
            1 -> f40.p(this, key)
            else -> f40.p(this, key)
        }
    }

    override fun s(operation: Function2<Any?, Any?, Any?>, initial: Any?): Any? {
        return when (kind.toInt()) {
            0 -> operation.invoke(initial, this)
            1 -> operation.invoke(initial, this)
            else -> operation.invoke(initial, this)
        }
    }

    override fun w(key: g20): CoroutineContext {
        return when (kind.toInt()) {
            0 -> f40.x(this, key)
            1 -> f40.x(this, key)
            else -> f40.x(this, key)
        }
    }

    constructor(choreographer: Choreographer, clock: w9) {
        kind = 0
        source = choreographer
        state = clock
    }

    constructor(scheduler: ti2) {
        kind = 1
        source = scheduler
        state = zh(0)
    }
}
