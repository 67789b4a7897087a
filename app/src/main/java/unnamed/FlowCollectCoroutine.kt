package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Labels held in result: 1 and 2 come before scope.await, 3 after it, and 4 after scope.tryAwait. collector
 * holds the receiver and, at label 4, the value to return.
 */
class FlowCollectCoroutine(
    completion: Continuation<Any?>?,
    val owner: SettingsOwner,
    val state: StateFlowHolder,
    val immediate: Boolean,
) : BaseSuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var pass: AwaitPass? = null
    var result: Byte = 0
    var collector: Any? = null

    override fun invoke(scope: Any?, completion: Any?): Any? {
        val receiver = scope as GestureAwaitScope
        return (create(completion as Continuation<Any?>, receiver) as FlowCollectCoroutine).invokeSuspend(Unit)
    }

    override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        val coroutine = FlowCollectCoroutine(completion, owner, state, immediate)
        // The receiver passed as value is kept in collector. At label 0 it is cast to ScopeValueSource.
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
                val scope: GestureAwaitScope
                if (label == 3.toByte()) {
                    scope = this.collector as GestureAwaitScope
                    Results.throwOnFailure(current)
                } else {
                    val pass: AwaitPass?
                    if (label == 1.toByte()) {
                        pass = this.pass
                        scope = this.collector as GestureAwaitScope
                        Results.throwOnFailure(current)
                        // When the resume value is false, tracker.a runs, at label 2, before
                        // scope.await.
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
                        scope = this.collector as GestureAwaitScope
                        Results.throwOnFailure(current)
                    } else {
                        Log2.isActive("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    val block = StateForwarder(null, state)
                    this.collector = scope
                    // pass is cleared before suspending at label 3, because it is no longer
                    // needed.
                    this.pass = null
                    this.result = 3
                    current = scope.await(pass, block, this)
                    if (current === suspended) {
                        return suspended
                    }
                }
                // When immediate is set, the result of scope.await is returned without the scope.tryAwait
                // step.
                if (immediate) {
                    return current
                }
                // The result of scope.await is parked in collector, so label 4 can return it after
                // scope.tryAwait.
                this.collector = current
                this.result = 4
                val next = scope.tryAwait(this)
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
        val scope = this.collector as GestureAwaitScope
        return state.handle((scope as ScopeValueSource).value())
    }
}
