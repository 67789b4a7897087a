package unnamed

import kotlinx.coroutines.sync.Mutex

class DensityGate(
    density: UnitConverter,
) : UnitConverter by density {
    var leftDone = false
    var rightDone = false
    val mutex = Mutex()

    fun finishLeft() {
        rightDone = true
        // Unlocks only if the lock is held, so a finish call with no waiter leaves the lock alone.
        if (mutex.isLocked) mutex.unlock(null)
    }

    fun finishRight() {
        leftDone = true
        if (mutex.isLocked) mutex.unlock(null)
    }

    // Takes the lock, then clears both flags.
    suspend fun awaitLeft() {
        // The lock stays held until a finish call releases it, so awaitFinished blocks until then.
        mutex.lock()
        leftDone = false
        rightDone = false
    }

    // Waits until one side has finished, then reports whether it was finishRight.
    suspend fun awaitFinished(): Boolean {
        // If either flag is already set, this returns without waiting on the lock.
        if (!leftDone && !rightDone) {
            mutex.lock()
            mutex.unlock(null)
        }
        return leftDone
    }
}
