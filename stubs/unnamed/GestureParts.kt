// Stand-ins for the unidentified library types FlowCollectCoroutine (a gesture or text suspend lambda) names, each
// with only the members it calls: GestureAwaitScope its receiver scope (await with a pass and a block, tryAwait a
// second await), ScopeValueSource what that receiver also is (value), AwaitPass the pass, StateForwarder the block
// (hands each value to the state), SettingsOwner
// and its tracker (SettingsTracker: a await, b.c(e, f) report), StateFlowHolder the state (handle).
package unnamed

interface ScopeValueSource {
    fun value(): Any?
}

interface GestureAwaitScope {
    fun await(pass: AwaitPass?, block: StateForwarder, completion: Continuation<Any?>): Any?

    fun tryAwait(completion: Continuation<Any?>): Any?
}

class AwaitPass

class StateForwarder(completion: Any?, private val state: StateFlowHolder) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = state.handle(value)
}

interface StateFlowHolder {
    fun handle(value: Any?): Any?
}

interface SettingsOwner {
    fun tracker(): SettingsTracker
}

interface SettingsTracker {
    val b: SettingsReport
    val e: Any?
    val f: Any?

    fun a(completion: Continuation<Any?>): Any?
}

interface SettingsReport {
    fun c(first: Any?, second: Any?)
}
