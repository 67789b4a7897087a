package unnamed

import kotlinx.coroutines.CoroutineScope

class DelegatingSuspendLambda(
    val work: WorkUnit,
    /** Selects the variant; both variants run [work] the same way. */
    val kind: Byte
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope is never used, and the work runs in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            0 -> work.execute()
            else -> work.execute()
        }
    }
}
