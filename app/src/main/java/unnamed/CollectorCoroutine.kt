package unnamed

import androidx.compose.ui.input.pointer.PointerEventPass

/**
 * Reads events from the scope with PointerEventPass.Main and acts on those whose first entry has type equal to 2.
 */
class CollectorCoroutine(
    val listener: CoroutineScope2,
    val creator: mc3,
    completion: h10?,
) : BaseSuspendLambda(2, completion), up0 {
    var pass: PointerEventPass? = null
    var resumed = false
    var outerCoroutine: h10? = null

    override fun g(scope: Any?, completion: Any?): Any? {
        val receiver = scope as AwaitPointerEventScope
        (q(completion as h10, receiver) as CollectorCoroutine).s(zg3.a)
        return r20.COROUTINE_SUSPENDED
    }

    override fun q(completion: h10?, value: Any?): h10 {
        val instance = CollectorCoroutine(listener, creator, completion)
        instance.outerCoroutine = value as h10
        return instance
    }

    override fun s(closure: Any?): Any? {
        val resumed = this.resumed
        val pass: PointerEventPass?
        val scope: AwaitPointerEventScope
        var outcome = closure
        var suspended: r20
        if (resumed) {
            if (!resumed) {
                Log2.isActive("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            pass = this.pass
            scope = this.outerCoroutine as AwaitPointerEventScope
            oe1.V(outcome)
        } else {
            oe1.V(outcome)
            scope = this.outerCoroutine as AwaitPointerEventScope
            // pass is fixed to PointerEventPass.Main and reused for every scope.awaitPointerEvent call.
            pass = PointerEventPass.Main
            this.outerCoroutine = scope
            this.pass = pass
            this.resumed = true
            outcome = scope.awaitPointerEvent(pass, this)
            suspended = r20.COROUTINE_SUSPENDED
            if (outcome === suspended) {
                return suspended
            }
        }
        do {
            val event = outcome as PointerEvent
            if ((event.changes[0] as PointerChange).type == 2) {
                val kind = event.type
                val creator = this.creator
                // Kind 4 passes a block built from creator to Coroutines.launch with listener, and kind 5
                // calls creator.a(). Other kinds do nothing.
                if (kind == 4.toByte()) {
                    val block = sj(creator, null, 2)
                    Coroutines.launch(listener, null, null, block, 3)
                } else if (kind == 5.toByte()) {
                    creator.a()
                }
            }
            // The fields are rewritten before each scope.awaitPointerEvent, so a resume continues this loop.
            this.outerCoroutine = scope
            this.pass = pass
            this.resumed = true
            outcome = scope.awaitPointerEvent(pass, this)
            suspended = r20.COROUTINE_SUSPENDED
        } while (outcome !== suspended)
        return suspended
    }
}
