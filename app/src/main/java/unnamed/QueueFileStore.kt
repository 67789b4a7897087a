package unnamed

import java.io.File
import kotlinx.coroutines.withContext

/**
 * The file is resolved only when first accessed.
 */
class QueueFileStore(private val fileProvider: Lazy<File>) {
    private val json = JsonHolder.json
    private val dispatcher = IoDispatchers.io

    val file: File
        get() = fileProvider.value

    /**
     * Reads on the IO dispatcher; a null load result becomes an empty list.
     */
    suspend fun loadQueue(): List<PendingEntry> =
        withContext(dispatcher) {
            load("queue.json", queueSerializer)
        } ?: emptyList()

    companion object {
        private val queueSerializer = CollectionAdapter(PendingEntry.serializer())
    }
}
