package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/** A live connection to the relay: each collection opens it anew and emits what arrives. */
interface StreamTransport {
    fun open(timeoutMillis: Long): Flow<Any?>
}

/** Waits 1 s after the first failure, doubling up to 30 s. */
class DefaultBackoffPolicy {
    fun defaultBackoff(attempt: Int): Long = (1_000L shl (attempt - 1).coerceIn(0, 5)).coerceAtMost(30_000L)
}

fun interface Scheduler {
    fun now(): Long
}

object Schedulers {
    @JvmField
    val SYSTEM = Scheduler { System.currentTimeMillis() }
}

/** The reconnect loop's state: how many attempts failed, and whether it is connecting or connected. */
data class RetryState(val attempt: Int = 0, val connecting: Boolean = false, val connected: Boolean = false)

/** Ends the reconnect loop. */
class StopRetryException : Exception()

/** Receives what the live connection emits: marks it connected, resets the attempts and hands the value on. */
class RetryCollector(
    private val request: RetryingRequest,
    private val attempt: Ref.IntRef,
    private val holder: StateHolder,
    private val quickRetryUsed: Ref.BooleanRef,
    private val connected: Ref.BooleanRef,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (!connected.element) {
            connected.element = true
            attempt.element = 0
            request.stateFlow.value = RetryState(0, false, true)
        }
        holder.value = value
    }
}
