/*
 * Holds a view and an input service and acts as a coroutine scope by forwarding its context to
 * delegate. collectFlow wraps the request in a handler, pairs it with pendingRef and runs it
 * through ComposeUtils.runInCoroutine; its Nothing return type means it ends only by throwing.
 */
package unnamed

import android.view.View

import java.util.concurrent.atomic.AtomicReference

class ViewStateHolder(
    val view: View,
    val inputService: InputService,
    val delegate: CoroutineScope2,
) : CoroutineScope2 {
    val pendingRef = AtomicReference<Any?>(null)

    suspend fun collectFlow(request: FlowValue): Nothing {
        val initializer = ViewHandler(request, this, 0)
        val session = SuspendBlock(this, null, 4)

        val run = FlowCollectorFn(
            initializer,
            pendingRef,
            session,
            null,
            9,
        )

        return ComposeUtils.runInCoroutine(run)
    }

    override val coroutineContext: CoroutineContextRef get() {
        return delegate.coroutineContext
    }
}
