/*
 * Runs one of four suspend-lambda bodies for a RelayViewModel, chosen by caseId. Case 0 collects
 * relay.state into an ActionHandler, 1 requests GET /device, 2 fetches the inbox, and any other
 * value unpairs the relay. Each body is a two-step state machine: started is false on the first
 * pass and is set before the one suspending call, so a resume goes to the branch that reads result
 * as that call's value. Cases 1, 2 and the unpair case write owner.state, which holds a RelayInfo,
 * through compare-and-set retry loops, so a change made by another writer is re-read rather than
 * overwritten.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Suspend-lambda continuations of [RelayViewModel]: collecting the relay events, fetching the
 * device, fetching the inbox and disconnecting the relay.
 */
class DeviceFetchContinuation(
    val owner: RelayViewModel,
    completion: Continuation<*>?,
    val caseId: Byte,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Tells invokeSuspend whether the suspending call has already been issued; an instance built
     * by create starts at false.
     */
    var started = false

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each invocation runs a fresh copy built by create, so one instance's started flag is not
        // carried into the next launch.
        val continuation = create(p2 as Continuation<*>?, p1) as DeviceFetchContinuation
        if (caseId.toInt() == 0) {
            // Collecting the relay events never completes normally.
            continuation.invokeSuspend(Unit)
            return COROUTINE_SUSPENDED
        }
        return continuation.invokeSuspend(Unit)
    }

    override fun create(completion: Continuation<*>?, value: Any?): Continuation<*> =
        DeviceFetchContinuation(owner, completion, caseId)

    override fun invokeSuspend(result: Any?): Any? {
        val unit = Unit
        val suspended = COROUTINE_SUSPENDED
        when (caseId.toInt()) {
            0 -> {
                // A resume here means collect returned or failed; a failure surfaces through
                // Results.throwOnFailure, and otherwise Errors.nothingReturned is called and null
                // returned.
                if (started) {
                    Results.throwOnFailure(result)
                    Errors.nothingReturned()
                    return null
                }
                Results.throwOnFailure(result)
                val events = owner.relay.state
                val collector = ActionHandler(8, owner)
                started = true
                awaitCall { events.collect(collector as ValueCollector) }
                return suspended
            }
            1 -> {
                val response: Any?
                if (started) {
                    Results.throwOnFailure(result)
                    response = result
                } else {
                    Results.throwOnFailure(result)
                    val api = owner.api
                    started = true
                    response = awaitCall { ChatApi.executeRequest(api, "GET", "/device", BackendDevice.serializer()) }
                    if (response === suspended) return suspended
                }
                // Any response other than ApiSuccess leaves state untouched and still returns
                // Unit.
                if (response is ApiSuccess<*>) {
                    val device = response.value as BackendDevice
                    val state = owner.state
                    while (true) {
                        val current = state.value
                        val info = current as RelayInfo
                        // An empty backend name keeps the current phone name, e.g. name "" with
                        // phoneName "Desk" stays "Desk".
                        val deviceName = device.info.name.ifEmpty { info.phoneName }
                        // A null server, a null url or an empty url keeps the current relayLabel.
                        val serverUrl = device.server?.url?.takeIf { it.isNotEmpty() } ?: info.relayLabel
                        // compareAndSet fails if state changed after it was read; the loop then
                        // rebuilds the copy from the newer value.
                        if (state.compareAndSet(current, info.copy(relayLabel = serverUrl, phoneName = deviceName))) break
                    }
                }
                return unit
            }
            2 -> {
                val response: Any?
                if (started) {
                    Results.throwOnFailure(result)
                    response = result
                } else {
                    Results.throwOnFailure(result)
                    val api = owner.api
                    started = true
                    response = awaitCall { ChatApi.getInbox(api) }
                    if (response === suspended) return suspended
                }
                val state = owner.state
                while (true) {
                    val current = state.value
                    val info = current as RelayInfo
                    // On success the pending list replaces inboxItems; any other response clears
                    // inboxDetail instead and leaves inboxItems as they were.
                    val updated = if (response is ApiSuccess<*>) {
                        @Suppress("UNCHECKED_CAST")
                        info.copy(inboxItems = (response.value as InboxResponse).pending)
                    } else {
                        info.copy(inboxDetail = null)
                    }
                    if (state.compareAndSet(current, updated)) break
                }
                return unit
            }
            else -> {
                if (started) {
                    Results.throwOnFailure(result)
                } else {
                    Results.throwOnFailure(result)
                    val relay = owner.relay
                    started = true
                    // Returns early only when unpair suspends; the flag reset below then runs on
                    // the resume.
                    if (awaitCall { relay.unpair() } === suspended) return suspended
                }
                val state = owner.state
                while (true) {
                    val current = state.value
                    // Both flags are cleared in one copy and one compareAndSet, so no reader sees
                    // only one of them changed.
                    if (state.compareAndSet(current, (current as RelayInfo).copy(isConnected = false, isConnecting = false))) break
                }
                return unit
            }
        }
    }
}
