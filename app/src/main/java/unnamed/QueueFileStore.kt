package unnamed

import java.io.File
import kotlinx.coroutines.withContext
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy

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

    /** Reads one JSON file of the store's folder; null when it is missing or can't be read. */
    suspend fun <T> load(name: String, serializer: DeserializationStrategy<T>): T? =
        withContext(dispatcher) {
            val target = File(file, name)
            if (!target.isFile) null else runCatching { json.decodeFromString(serializer, target.readText()) }.getOrNull()
        }

    /** Writes one JSON file of the store's folder, whole or not at all. */
    suspend fun <T> write(name: String, serializer: SerializationStrategy<T>, value: T) {
        withContext(dispatcher) {
            file.mkdirs()
            val temporary = File(file, "$name.tmp")
            temporary.writeText(json.encodeToString(serializer, value))
            temporary.renameTo(File(file, name))
        }
    }

    companion object {
        val queueSerializer = CollectionAdapter(PendingEntry.serializer())
    }
}
