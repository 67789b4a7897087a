// Stand-ins for the frame-clock internals FrameClock.kt uses under shrunk names: w9 is compose-ui's AndroidUiDispatcher
// (its choreographer h, lock j, callbacks waiting for the next frame l, whether a frame is asked for o, and the
// callback p that runs them); x9 the frame callback that resumes a waiting frame; e8, zj and tm the cancellation
// handlers that take a waiter back; ti2 a BroadcastFrameClock's onNewAwaiters, zh its awaiter list and sm one
// awaiter; qi0 compose-runtime's Latch (open a, lock b, waiters c, spare list d).
package unnamed

import android.view.Choreographer

class w9(@JvmField val h: Choreographer) {
    @JvmField val j = Any()
    @JvmField val l = ArrayList<Choreographer.FrameCallback>()
    @JvmField var o = false
    @JvmField val p = Choreographer.FrameCallback { frameTimeNanos ->
        val due = synchronized(j) {
            o = false
            ArrayList(l).also { l.clear() }
        }
        for (callback in due) callback.doFrame(frameTimeNanos)
    }
}

class x9(private val continuation: lp, private val clock: FrameClock, private val onFrame: Function1<Any?, Any?>?) : Choreographer.FrameCallback {
    override fun doFrame(frameTimeNanos: Long) {
        continuation.resumeWith(runCatching { onFrame?.invoke(frameTimeNanos) })
    }
}

class e8(private val owner: Any, private val callback: Choreographer.FrameCallback, private val kind: Byte) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (kind.toInt() == 3) {
            val dispatcher = owner as w9
            synchronized(dispatcher.j) { dispatcher.l.remove(callback) }
        } else {
            ((owner as FrameClock).source as Choreographer).removeFrameCallback(callback)
        }
    }
}

class zj(private val latch: qi0, private val continuation: Any?, private val kind: Byte) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        synchronized(latch.b) { (latch.c as ArrayList<*>).remove(continuation) }
    }
}

typealias ti2 = () -> Unit

class sm {
    @JvmField var a: lp? = null
    @JvmField var b: Function1<Any?, Any?>? = null
    @JvmField var registry: zh? = null
}

class zh(initialCapacity: Int) {
    @JvmField val awaiters = ArrayList<sm>(initialCapacity)

    /** Adds the awaiter; the first one waiting asks for frames (onNewAwaiters). The awaiter is its own handle. */
    fun g(awaiter: sm, onNewAwaiters: ti2): sm {
        val first = synchronized(awaiters) {
            awaiter.registry = this
            awaiters.add(awaiter)
            awaiters.size == 1
        }
        if (first) onNewAwaiters()
        return awaiter
    }
}

class tm(private val handle: sm, private val kind: Byte) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        val registry = handle.registry ?: return
        synchronized(registry.awaiters) { registry.awaiters.remove(handle) }
    }
}

class qi0 {
    @JvmField var a = false
    @JvmField var b: Any = Any()
    @JvmField var c: Any? = null
    @JvmField var d: Any? = null
}
