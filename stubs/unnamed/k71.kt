// Stand-in for the shrunk merged static holder k71 as the coroutine copies call it: k is Intrinsics.areEqual, z is
// coroutineScope.
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

object k71 {
    @JvmStatic
    fun k(first: Any?, second: Any?): Boolean = first == second

    suspend fun z(block: suspend CoroutineScope.() -> Unit) = coroutineScope(block)
}
