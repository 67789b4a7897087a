// Stand-in for compose-foundation's MutatorMutex (currentMutator, tryMutateOrCancel, a real kotlinx.coroutines Mutex),
// its Mutator (priority, job) and the mutated receiver MutationReceiver.
package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex
import java.util.concurrent.atomic.AtomicReference

class Mutator(@JvmField val priority: MutatePriority, @JvmField val job: Job) {
    fun canInterrupt(other: Mutator): Boolean = priority >= other.priority

    fun cancel() = job.cancel(java.util.concurrent.CancellationException("Mutation interrupted"))
}

class MutatorMutex {
    @JvmField val currentMutator = AtomicReference<Mutator?>(null)
    @JvmField val mutex: Mutex = Mutex()

    /** Takes the current mutation over from a lower or equal priority one (cancelled), else fails. */
    fun tryMutateOrCancel(mutator: Mutator) {
        while (true) {
            val current = currentMutator.get()
            if (current != null && !mutator.canInterrupt(current)) {
                throw java.util.concurrent.CancellationException("Current mutation had a higher priority")
            }
            if (currentMutator.compareAndSet(current, mutator)) {
                current?.cancel()
                return
            }
        }
    }
}

interface MutationReceiver
