/*
 * Reads one preference value (caseId 0) or edits the store (any other value) as a suspend lambda
 * over a PreferenceStore, a key and an optional id. The started flag records whether the
 * data-store call was already issued, so a resume uses or returns result directly instead of
 * calling again.
 */
package unnamed

import kotlinx.coroutines.flow.firstOrNull
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/** Suspend-lambda continuations that read a stored preference value, or write one. */
class ValueReadContinuation : SuspendLambda, Function2<Any?, Any?, Any?> {
    val caseId: Byte
    val source: PreferenceStore
    val key: PreferenceKey
    /**
     * Fallback value for reads; for writes it is handed to PreferenceLambda with the key.
     */
    val id: Long?
    var started = false

    constructor(
        source: PreferenceStore,
        key: PreferenceKey,
        id: Long?,
        completion: Continuation<*>?,
        caseId: Byte,
    ) : super(2, completion) {
        this.caseId = caseId
        this.source = source
        this.key = key
        this.id = id
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p2 as Continuation<*>?, p1) as ValueReadContinuation).invokeSuspend(Unit)

    override fun create(completion: Continuation<*>?, value: Any?): Continuation<*> =
        ValueReadContinuation(source, key, id, completion, caseId)

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (caseId.toInt()) {
            0 -> {
                val read: Any?
                if (started) {
                    Results.throwOnFailure(result)
                    read = result
                } else {
                    Results.throwOnFailure(result)
                    // Only the first snapshot is taken; firstOrNull gives null for a flow that
                    // ends without emitting.
                    val data = (source.dataStore.delegate as PreferenceDataSource).data
                    started = true
                    read = awaitCall { data.firstOrNull() }
                    if (read === suspended) return suspended
                }
                // Falls back to the given id when nothing is stored under the key.
                var value: Any? = id
                val preferences = read as PreferenceSnapshot?
                if (preferences != null) {
                    // For example, id 7 with nothing under key returns 7, and a null snapshot also
                    // returns id.
                    val stored = preferences.get(key)
                    if (stored != null) {
                        value = stored
                    }
                }
                return value
            }
            else -> {
                if (started) {
                    Results.throwOnFailure(result)
                    return result
                }
                Results.throwOnFailure(result)
                val dataStore = source.dataStore
                val block = PreferenceLambda(key, id, null, 4)
                started = true
                // The value from awaitCall is returned as is, either the edit's value or the
                // suspension marker; a resume returns result unchanged.
                return awaitCall { PreferenceEdits.edit(dataStore, block) }
            }
        }
    }
}
