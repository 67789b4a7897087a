/*
 * Handles one inbox message map in a coroutine: variant 0 passes it to the inbox notifier, and any
 * other variant reruns variant 0 under a timeout.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull

class MessageHandlerCoroutine(
    private val owner: AppComponent,
    private val values: HashMap<*, *>,
    private val variant: Byte,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        // A run that times out yields null instead of throwing.
        return when (variant) {
            0.toByte() -> owner.inboxNotifier.handleMessage(values as HashMap<String, String>)

            // Runs the plain handling variant under a 9 second limit
            else -> withTimeoutOrNull(9000L, MessageHandlerCoroutine(owner, values, 0))
        }
    }
}
