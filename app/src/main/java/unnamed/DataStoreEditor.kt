/*
 * Two DataStoreHolder edits: editCounter loads the connection's value into a Counter with its
 * version, and editCache runs a transform on a read snapshot, writing the result back only when it
 * differs.
 */
package unnamed

suspend fun DataStoreHolder.editCounter(data: Counter, version: IntHolder) {
    try {
        data.value = connection.value.read(SuspendTask())
        val source = versionSource()
        version.value = source.currentVersion()
    } catch (ex: DataStoreException) {
        // On corruption, write back the held value and take the resulting version.
        val held = data.value
        version.value = writeData(held, true)
    }
}

suspend fun DataStoreHolder.editCache(context: CoroutineContextRef, transform: Function2<Any?, Any?, Any?>): Any? {
    val snapshot = readState(true)

    val updated = ContextUtils.runWithContext(
        context,
        SuspendBlock(transform, snapshot, null, 16),
    )

    val current = snapshot.value
    val currentHash = current?.hashCode() ?: 0

    // A null value hashes to 0, so it matches a stored hash of 0; a mismatch means the snapshot
    // changed during the transform.
    if (currentHash == snapshot.storedHash) {
        if (current != updated) {
            writeData(updated, true)
        }

        return updated
    } else {
        error("Data in DataStore was mutated but DataStore is only compatible with Immutable types.")
    }
}
