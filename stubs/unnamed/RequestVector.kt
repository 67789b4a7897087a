// Stand-in for compose runtime's MutableVector as foundation's bring-into-view request queue uses it, with its
// Request entries (each holding the continuation that waits for the request).
package unnamed

import kotlinx.coroutines.CancellableContinuation

class RequestVector(@JvmField var items: Array<out Any?>) {
    @JvmField
    var size: Int = 0

    fun clear() {
        java.util.Arrays.fill(items, 0, size, null)
        size = 0
    }
}

class PendingRequest(@JvmField val continuation: CancellableContinuation<Unit>)
