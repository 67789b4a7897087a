package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Labels held in result: 1 and 2 come before scope.e, 3 after it, and 4 after scope.c. collector
 * holds the receiver and, at label 4, the value to return.
 */
class FlowCollectCoroutine(
    completion: Continuation<Any?>?,
    val owner: SettingsOwner,
    val state: StateFlowHolder,
    val immediate: Boolean,
) : BaseSuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var pass: bd3? = null
    var result: Byte = 0
    var collector: Any? = null

    override fun g(scope: Any?, completion: Any?): Any? {
        val receiver = scope as a53
        return (create(completion as Continuation<Any?>, receiver) as FlowCollectCoroutine).invokeSuspend(Unit)
    }

    override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        val coroutine = FlowCollectCoroutine(completion, owner, state, immediate)
        // The receiver passed as value is kept in collector. At label 0 it is cast to nh2.
        coroutine.collector = value
        return coroutine
    }

    override fun invokeSuspend(rowIndex: Any?): Any? {
        val label = this.result
        val state = this.state
        if (label != 0.toByte()) {
            val owner = this.owner
            val suspended = COROUTINE_SUSPENDED
            var current = rowIndex
            val returned: Any?
            if (label == 4.toByte()) {
                returned = this.collector
                Results.throwOnFailure(current)
            } else {
                val scope: a53
                if (label == 3.toByte()) {
                    scope = this.collector as a53
                    Results.throwOnFailure(current)
                } else {
                    val pass: bd3?
                    if (label == 1.toByte()) {
                        pass = this.pass
                        scope = this.collector as a53
                        Results.throwOnFailure(current)
                        // When the resume value is false, tracker.a runs, at label 2, before
                        // scope.e.
                        if (!(current as Boolean)) {
                            val tracker = owner.tracker()
                            this.collector = scope
                            this.pass = pass
                            this.result = 2
                            if (tracker.a(this) === suspended) {
                                return suspended
                            }
                        }
                    } else if (label == 2.toByte()) {
                        pass = this.pass
                        scope = this.collector as a53
                        Results.throwOnFailure(current)
                    } else {
                        Log2.isActive("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    val block = n30(null, state)
                    this.collector = scope
                    // pass is cleared before suspending at label 3, because it is no longer
                    // needed.
                    this.pass = null
                    this.result = 3
                    current = scope.e(pass, block, this)
                    if (current === suspended) {
                        return suspended
                    }
                }
                // When immediate is set, the result of scope.e is returned without the scope.c
                // step.
                if (immediate) {
                    return current
                }
                // The result of scope.e is parked in collector, so label 4 can return it after
                // scope.c.
                this.collector = current
                this.result = 4
                val next = scope.c(this)
                if (next === suspended) {
                    return suspended
                }
                returned = current
                current = next
            }
            // When the value is false, the tracker call below runs before the saved result is
            // returned.
            if (!(current as Boolean)) {
                val tracker = owner.tracker()
                tracker.b.c(tracker.e, tracker.f)
            }
            return returned
        }
        // At label 0, the result of state.handle is returned directly.
        Results.throwOnFailure(rowIndex)
        val scope = this.collector as a53
        return state.handle((scope as nh2).a())
    }
}
