package unnamed

/**
 * Reads events from the scope with ga2.Main and acts on those whose first entry has i equal to 2.
 */
class CollectorCoroutine(
    val listener: CoroutineScope2,
    val creator: TooltipState,
    completion: h10?,
) : BaseSuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var pass: ga2? = null
    var resumed = false
    var outerCoroutine: h10? = null

    override fun g(scope: Any?, completion: Any?): Any? {
        val receiver = scope as r53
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
        val pass: ga2?
        val scope: r53
        var outcome = closure
        var suspended: r20
        if (resumed) {
            if (!resumed) {
                Log2.isActive("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            pass = this.pass
            scope = this.outerCoroutine as r53
            oe1.V(outcome)
        } else {
            oe1.V(outcome)
            scope = this.outerCoroutine as r53
            // pass is fixed to ga2.Main and reused for every scope.a call.
            pass = ga2.Main
            this.outerCoroutine = scope
            this.pass = pass
            this.resumed = true
            outcome = scope.a(pass, this)
            suspended = r20.COROUTINE_SUSPENDED
            if (outcome === suspended) {
                return suspended
            }
        }
        do {
            val event = outcome as fa2
            if ((event.a[0] as ma2).i == 2) {
                val kind = event.f
                val creator = this.creator
                // Kind 4 passes a block built from creator to bo1.W with listener, and kind 5
                // calls creator.dismiss(). Other kinds do nothing.
                if (kind == 4.toByte()) {
                    val block = ShowTooltipBlock(creator, null, 2)
                    bo1.W(listener, null, null, block, 3)
                } else if (kind == 5.toByte()) {
                    creator.dismiss()
                }
            }
            // The fields are rewritten before each scope.a, so a resume continues this loop.
            this.outerCoroutine = scope
            this.pass = pass
            this.resumed = true
            outcome = scope.a(pass, this)
            suspended = r20.COROUTINE_SUSPENDED
        } while (outcome !== suspended)
        return suspended
    }
}
