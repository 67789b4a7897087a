// Stand-in for kotlinx.coroutines' Mutex under the renamed name SuspendLock (the real one, and its factory), with
// lock and unlock also named d and f; and for compose-foundation's MutatorMutex under its shrunk name lt1 (the
// current Mutator a, tryMutateOrCancel a(), the mutex b), its Mutator it1 (priority, job) and the mutated receiver s60.
package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex
import java.util.concurrent.atomic.AtomicReference

typealias SuspendLock = Mutex

fun SuspendLock(): SuspendLock = Mutex()

suspend fun Mutex.d() = lock()

fun Mutex.f(owner: Any?) = unlock(owner)

typealias ft1 = MutatePriority

class it1(@JvmField val priority: ft1, @JvmField val job: Job) {
    fun canInterrupt(other: it1): Boolean = priority >= other.priority

    fun cancel() = job.cancel(java.util.concurrent.CancellationException("Mutation interrupted"))
}

class lt1 {
    @JvmField val a = AtomicReference<it1?>(null)
    @JvmField val b: SuspendLock = SuspendLock()

    /** Takes the current mutation over from a lower or equal priority one (cancelled), else fails. */
    fun a(mutator: it1) {
        while (true) {
            val current = a.get()
            if (current != null && !mutator.canInterrupt(current)) {
                throw java.util.concurrent.CancellationException("Current mutation had a higher priority")
            }
            if (a.compareAndSet(current, mutator)) {
                current?.cancel()
                return
            }
        }
    }
}

interface s60
