// Stand-ins for the unidentified library types FlowCollectCoroutine (a gesture or text suspend lambda) names, each
// with only the members it calls: a53 its receiver scope (e: await with a pass and a block, c: a second await),
// nh2 what that receiver also is (a), bd3 the pass, n30 the block (hands each value to the state), SettingsOwner
// and its tracker (SettingsTracker: a await, b.c(e, f) report), StateFlowHolder the state (handle).
package unnamed

interface nh2 {
    fun a(): Any?
}

interface a53 {
    fun e(pass: bd3?, block: n30, completion: Continuation<Any?>): Any?

    fun c(completion: Continuation<Any?>): Any?
}

class bd3

class n30(completion: Any?, private val state: StateFlowHolder) : (Any?) -> Any? {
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
