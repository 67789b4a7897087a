// Stand-in for the suspend lambdas compose-foundation's HoverableNode launches, one class picked by kind: kind 0
// emits the hover enter (startSession), kind 1 the exit (endSession).
package unnamed

import kotlinx.coroutines.CoroutineScope

class SessionEventTask(private val node: SessionController, completion: Any?, private val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind.toInt() == 0) node.startSession() else node.endSession()
    }
}
