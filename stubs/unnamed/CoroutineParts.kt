// Stand-ins for the kotlinx.coroutines internals AppUtils's coroutine copies (blockUntilDone, launchShared,
// readOnlyState) use, which Java cannot reach: Incomplete, CompletedExceptionally, JobStates (unboxState) and
// BlockingCoroutine (runBlocking's coroutine); the flow sharing parts of stateIn: ChannelFlow (a fused flow),
// SharingConfig, SharingCoroutine (the sharing coroutine) and ReadonlyStateFlow.
package unnamed

import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** A coroutine that is still running. */
interface Incomplete

class CompletedExceptionally(@JvmField val cause: Throwable)

object JobStates {
    @JvmStatic
    fun unboxState(state: Any?): Any? = state
}

/** runBlocking's coroutine: runs the block in its context, keeps its result, and wakes the waiting thread. */
class BlockingCoroutine(private val context0: CoroutineContext, private val thread: Thread, @JvmField val eventLoop: EventLoop?) : Continuation<Any?> {
    @Volatile
    var state: Any? = object : Incomplete {}
        private set

    override val context: CoroutineContext get() = context0

    @Suppress("UNCHECKED_CAST")
    fun start(start: CoroutineStart, receiver: Any?, block: Function2<Any?, Any?, Any?>) {
        val body = block as suspend Any?.() -> Any?
        val coroutine = body.createCoroutineUnintercepted(receiver, this)
        if (start == CoroutineStart.UNDISPATCHED) coroutine.resumeWith(Result.success(Unit)) else coroutine.intercepted().resumeWith(Result.success(Unit))
    }

    fun cancelCoroutine(cause: Throwable) {
        if (state is Incomplete) state = CompletedExceptionally(cause)
    }

    override fun resumeWith(result: Result<Any?>) {
        state = result.getOrElse { CompletedExceptionally(it) }
        if (Thread.currentThread() != thread) LockSupport.unpark(thread)
    }
}

/** A fused flow: its upstream (dropChannelOperators) and the context it runs in. */
abstract class ChannelFlow(@JvmField val context: CoroutineContext) : Flow<Any?> {
    abstract fun dropChannelOperators(): Flow<Any?>?
}

class SharingConfig(@JvmField val upstream: Any?, @JvmField val context: Any?, private val kind: Byte)

/** The sharing coroutine: follows the started strategy's commands, collecting upstream into the state while started. */
class SharingCoroutine(
    private val started: SharingStarted,
    private val upstream: Flow<Any?>,
    private val state: MutableStateFlow<Any?>,
    private val initial: Any?,
    completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var job: Job? = null
        started.command(state.subscriptionCount).collect { command ->
            when (command) {
                SharingCommand.START -> if (job == null) job = scope.launch { upstream.collect { state.value = it } }
                SharingCommand.STOP -> { job?.cancel(); job = null }
                SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> { job?.cancel(); job = null; state.value = initial }
            }
        }
    }
}

@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class ReadonlyStateFlow(private val state: StateFlow<Any?>, private val job: Job?) : StateFlow<Any?> by state
