// Stand-ins for the kotlinx.coroutines internals AppUtils's coroutine copies (resumeTask, blockUntilDone, launchShared,
// asDispatcher, readOnlyState) name by their shrunk names, handing on to the real ones where Java can reach them:
// j10 (a continuation: f = context, h = resumeWith) and v90 (a dispatched continuation: j = the continuation, l = its
// thread-context elements); mg3 (UndispatchedCoroutine: n0 = clearThreadContext); yf0 (the thread's EventLoop: K/I =
// increment/decrementUseCount, L = processNextEvent) and lb3 (ThreadLocalEventLoop); q60/ba0 (Dispatchers.Default);
// pe0 (EmptyCoroutineContext); t20 (CoroutineStart); d31 (Incomplete), cv (CompletedExceptionally), q91.a
// (unboxState) and qk (BlockingCoroutine: a coroutine that keeps its state for the thread waiting on it); mg0
// (Executor.asCoroutineDispatcher, j20 its type); the flow sharing parts of stateIn (hj0 Flow, g10 CoroutineScope,
// dy2/cy2 SharingStarted, gq/fq channel defaults, jq ChannelFlow, t02 SharingConfig, d23/e23 MutableStateFlow, q13 Job,
// ac0 the sharing coroutine, ai2 ReadonlyStateFlow).
package unnamed

import java.util.concurrent.Executor
import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

interface j10 : Continuation<Any?> {
    fun f(): CoroutineContext

    fun h(result: Any?)
}

/** Dispatchers.Default under the shrunk name q60. */
class q60 : CoroutineDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) = Dispatchers.Default.dispatch(context, block)
}

object ba0 {
    @JvmField
    val a = q60()
}

interface pe0 : CoroutineContext {
    companion object {
        @JvmField
        val f: pe0 = object : pe0, CoroutineContext by EmptyCoroutineContext {}
    }
}

object t20 {
    @JvmField
    val DEFAULT = CoroutineStart.DEFAULT

    @JvmField
    val UNDISPATCHED = CoroutineStart.UNDISPATCHED
}

/** A coroutine that is still running. */
interface d31

class cv(@JvmField val a: Throwable)

object q91 {
    @JvmStatic
    fun a(state: Any?): Any? = state
}

/** runBlocking's coroutine: runs the block in its context, keeps its result, and wakes the waiting thread. */
class qk(private val context0: CoroutineContext, private val thread: Thread, @JvmField val j: yf0?) : Continuation<Any?> {
    @Volatile
    private var state: Any? = object : d31 {}

    override val context: CoroutineContext get() = context0

    @Suppress("UNCHECKED_CAST")
    fun l0(start: CoroutineStart, receiver: Any?, block: Function2<Any?, Any?, Any?>) {
        val body = block as suspend Any?.() -> Any?
        val coroutine = body.createCoroutineUnintercepted(receiver, this)
        if (start == CoroutineStart.UNDISPATCHED) coroutine.resumeWith(Result.success(Unit)) else coroutine.intercepted().resumeWith(Result.success(Unit))
    }

    fun Q(): Any? = state

    fun E(cause: Throwable) {
        if (state is d31) state = cv(cause)
    }

    override fun resumeWith(result: Result<Any?>) {
        state = result.getOrElse { cv(it) }
        if (Thread.currentThread() != thread) LockSupport.unpark(thread)
    }
}

abstract class j20 : ExecutorCoroutineDispatcher()

class mg0(private val source: Executor) : j20() {
    private val dispatcher = source.asCoroutineDispatcher()

    override val executor: Executor get() = source

    override fun dispatch(context: CoroutineContext, block: Runnable) = dispatcher.dispatch(context, block)

    override fun close() {
        (source as? java.util.concurrent.ExecutorService)?.shutdown()
    }
}

interface hj0 : Flow<Any?>

interface g10 : CoroutineScope

interface dy2 : SharingStarted

object cy2 {
    @JvmField
    val a: dy2 = object : dy2, SharingStarted by SharingStarted.Eagerly {}
}

object gq {
    @JvmField
    val b = kotlinx.coroutines.channels.Channel.Factory
}

class fq private constructor(@JvmField val value: kotlinx.coroutines.channels.BufferOverflow) {
    companion object {
        @JvmField
        val a = fq(kotlinx.coroutines.channels.BufferOverflow.SUSPEND)
    }
}

/** A fused flow: its upstream (g) and the context it runs in (f). */
abstract class jq(@JvmField val f: CoroutineContext) : hj0 {
    abstract fun g(): hj0?
}

class t02(@JvmField val g: Any?, @JvmField val h: Any?, private val kind: Byte)

@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
interface d23 : MutableStateFlow<Any?>

object e23 {
    @OptIn(ExperimentalForInheritanceCoroutinesApi::class)
    @JvmStatic
    fun a(value: Any?): d23 = object : d23, MutableStateFlow<Any?> by MutableStateFlow(value) {}
}

interface q13 : Job

/** The sharing coroutine: follows the started strategy's commands, collecting upstream into the state while started. */
class ac0(
    private val started: dy2,
    private val upstream: hj0,
    private val state: d23,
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
class ai2(private val state: StateFlow<Any?>, private val job: Job?) : StateFlow<Any?> by state
