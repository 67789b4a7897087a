/*
 * Runs the callback on sink under guard, first passing this job's Mutator to tryMutateOrCancel and
 * then holding the mutex until the callback returns or throws.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

suspend fun CoroutineScope.ScopedCoroutine(lane: MutatePriority, guard: MutatorMutex, callback: suspend MutationReceiver.() -> Any?, sink: MutationReceiver): Any? {
    val job = coroutineContext[Job]!!
    val currentOwner = Mutator(lane, job)

    guard.tryMutateOrCancel(currentOwner)

    val mutex = guard.mutex
    mutex.lock()

    try {
        try {
            return callback.invoke(sink)
        } finally {
            // Clears the owner only if it is still this one.
            val actor = guard.currentMutator
            // Using compareAndSet leaves any newer owner in place.
            actor.compareAndSet(currentOwner, null)
        }
    } finally {
        mutex.unlock(null)
    }
}
