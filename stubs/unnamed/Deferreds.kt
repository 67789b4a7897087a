// Stand-in for kotlinx.coroutines' CompletableDeferred under the names ActionReceiver uses.
package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi

@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class ResultWaiter : CompletableDeferred<Unit> by CompletableDeferred()

object Deferreds {
    @JvmStatic
    fun create(): ResultWaiter = ResultWaiter()
}
