/*
 * Reopens and collects the transport's stream in a loop, publishing the attempt count through
 * stateFlow, which observers read as state. Each pass gives a RetryCollector the attempt counter,
 * the quick-retry flag and a fresh connected flag, so the collector and the loop share them. An
 * IOException ends a pass and leads to another. A StopRetryException ends the loop normally, and
 * cancellation or any other exception propagates.
 */
package unnamed

import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class RetryingRequest(@JvmField val transport: StreamTransport) {

    companion object {
        @JvmField
        val defaultBackoffPolicy = DefaultBackoffPolicy()
    }

    /**
     * This is read each time a pass opens the transport, so a change applies from the next attempt
     * on.
     */
    @Volatile
    @JvmField
    var timeoutMillis: Long = 0

    @JvmField
    val scheduler: Scheduler = Schedulers.SYSTEM

    /**
     * Maps the attempt number to the delay in milliseconds before the next pass.
     */
    @JvmField
    val backoffFunction: (Int) -> Long = defaultBackoffPolicy::defaultBackoff

    @JvmField
    val stateFlow = MutableStateFlow(RetryState())

    @JvmField
    val state: StateFlow<RetryState> = stateFlow.asStateFlow()

    /**
     * Collects the transport's flow again and again until a [StopRetryException] ends it.
     * The published state goes back to its defaults when this returns or throws.
     */
    suspend fun runWithRetry(holder: StateHolder) {
        val attempt = Ref.IntRef()
        val quickRetryUsed = Ref.BooleanRef()
        try {
            while (true) {
                stateFlow.value = RetryState(attempt.element, true, false)
                val connected = Ref.BooleanRef()
                try {
                    transport.open(timeoutMillis)
                        .collect(RetryCollector(this, attempt, holder, quickRetryUsed, connected))
                } catch (ce: CancellationException) {
                    throw ce
                } catch (e: StopRetryException) {
                    return
                } catch (ioe: IOException) {
                }

                // The backoff is skipped once when the collector set the connected flag
                if (connected.element && !quickRetryUsed.element) {
                    quickRetryUsed.element = true
                } else {
                    // Example: a pass on attempt 0 fails before connecting. The count becomes 1
                    // and is published, and the loop waits backoffFunction(1) before reopening.
                    attempt.element++
                    stateFlow.value = RetryState(attempt.element, true, false)
                    delay(backoffFunction(attempt.element))
                }
            }
        } finally {
            stateFlow.value = RetryState()
        }
    }
}
