// Stand-in for kotlinx.coroutines' names under the renamed names the Kotlin copies use: the context
// (CoroutineContextRef) is the real one; ContextUtils.runWithContext is withContext.
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

typealias CoroutineContextRef = CoroutineContext

object ContextUtils {
    suspend fun runWithContext(context: CoroutineContext, block: suspend CoroutineScope.() -> Any?): Any? =
        withContext(context, block)
}
