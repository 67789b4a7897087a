// Stand-in for kotlinx.coroutines' names as the Kotlin files call them (TaskScope, delayMillis and timeoutOrNull are in
// Coroutines.kt, CoroutineScope2 in SuspendLambda.kt): the context (CoroutineContextRef) is the real one;
// ContextUtils.runWithContext is withContext, isActive(scope) the scope's isActive, startTask a launch.
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

typealias CoroutineContextRef = CoroutineContext

object ContextUtils {
    suspend fun runWithContext(context: CoroutineContext, block: suspend CoroutineScope.() -> Any?): Any? =
        withContext(context, block)
}

fun isActive(scope: CoroutineScope): Boolean = scope.coroutineContext[Job]?.isActive ?: true

fun CoroutineScope.startTask(block: suspend CoroutineScope.() -> Unit): Job = launch(block = block)
