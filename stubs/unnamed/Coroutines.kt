// Stand-in for kotlinx.coroutines' CoroutineScope (TaskScope), launch$default, FlowKt.first (first),
// runBlocking, withTimeoutOrNull (timeoutOrNull), delay (delayMillis) and foldCopies.
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

typealias TaskScope = CoroutineScope

suspend fun <T> timeoutOrNull(timeMillis: Long, block: suspend CoroutineScope.() -> T): T? = withTimeoutOrNull(timeMillis, block)

suspend fun delayMillis(timeMillis: Long) = delay(timeMillis)

object Coroutines {
    /** The mask tells which of context (1) and start (2) were left to their defaults. */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block)

    /** FlowKt.first in its compiled form: the first value, or COROUTINE_SUSPENDED with [continuation] resumed later. */
    @JvmStatic
    fun first(flow: Flow<*>, continuation: Continuation<Any?>): Any? =
        (suspend { flow.first() }).startCoroutineUninterceptedOrReturn(continuation)

    /** foldCopies with no copyable elements: the contexts are added. */
    @JvmStatic
    fun foldCopies(original: CoroutineContext, appended: CoroutineContext, newCoroutine: Boolean): CoroutineContext = original + appended
}

object Blocking {
    @JvmStatic
    fun <T> runBlocking(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T = kotlinx.coroutines.runBlocking(context, block)
}
