// Stand-ins for the frame-clock internals FrameClock.kt uses: AndroidUiDispatcher is compose-ui's (its choreographer,
// lock, callbacks waiting for the next frame toRunOnFrame, whether a frame is asked for scheduledFrameDispatch, and the
// dispatchCallback that runs them); FrameResumeCallback the frame callback that resumes a waiting frame;
// FrameCallbackCanceller, LatchWaitCanceller and FrameAwaiterCanceller the cancellation handlers that take a waiter
// back; FrameAwaiterList a BroadcastFrameClock's awaiter list and FrameAwaiter one awaiter; Latch compose-runtime's
// Latch; FrameClockKey the key every FrameClock shares.
package unnamed

import android.view.Choreographer
import kotlin.coroutines.CoroutineContext

class AndroidUiDispatcher(@JvmField val choreographer: Choreographer) {
    @JvmField val lock = Any()
    @JvmField val toRunOnFrame = ArrayList<Choreographer.FrameCallback>()
    @JvmField var scheduledFrameDispatch = false
    @JvmField val dispatchCallback = Choreographer.FrameCallback { frameTimeNanos ->
        val due = synchronized(lock) {
            scheduledFrameDispatch = false
            ArrayList(toRunOnFrame).also { toRunOnFrame.clear() }
        }
        for (callback in due) callback.doFrame(frameTimeNanos)
    }
}

class FrameResumeCallback(private val continuation: CancellableContinuationImpl, private val clock: FrameClock, private val onFrame: Function1<Any?, Any?>?) : Choreographer.FrameCallback {
    override fun doFrame(frameTimeNanos: Long) {
        continuation.resumeWith(runCatching { onFrame?.invoke(frameTimeNanos) })
    }
}

class FrameCallbackCanceller(private val owner: Any, private val callback: Choreographer.FrameCallback, private val kind: Byte) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (kind.toInt() == 3) {
            val dispatcher = owner as AndroidUiDispatcher
            synchronized(dispatcher.lock) { dispatcher.toRunOnFrame.remove(callback) }
        } else {
            ((owner as FrameClock).source as Choreographer).removeFrameCallback(callback)
        }
    }
}

class LatchWaitCanceller(private val latch: Latch, private val continuation: Any?, private val kind: Byte) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        synchronized(latch.lock) { (latch.awaiters as ArrayList<*>).remove(continuation) }
    }
}

class FrameAwaiter {
    @JvmField var continuation: CancellableContinuationImpl? = null
    @JvmField var onFrame: Function1<Any?, Any?>? = null
    @JvmField var registry: FrameAwaiterList? = null
}

class FrameAwaiterList(initialCapacity: Int) {
    @JvmField val awaiters = ArrayList<FrameAwaiter>(initialCapacity)

    /** Adds the awaiter; the first one waiting asks for frames (onNewAwaiters). The awaiter is its own handle. */
    fun addAwaiter(awaiter: FrameAwaiter, onNewAwaiters: () -> Unit): FrameAwaiter {
        val first = synchronized(awaiters) {
            awaiter.registry = this
            awaiters.add(awaiter)
            awaiters.size == 1
        }
        if (first) onNewAwaiters()
        return awaiter
    }
}

class FrameAwaiterCanceller(private val handle: FrameAwaiter, private val kind: Byte) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        val registry = handle.registry ?: return
        synchronized(registry.awaiters) { registry.awaiters.remove(handle) }
    }
}

class Latch {
    @JvmField var isOpen = false
    @JvmField var lock: Any = Any()
    @JvmField var awaiters: Any? = null
    @JvmField var spareList: Any? = null
}

object FrameClockKey : CoroutineContext.Key<CoroutineContextElement>
