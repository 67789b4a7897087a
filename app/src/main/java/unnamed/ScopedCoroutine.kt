package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

suspend fun CoroutineScope.ScopedCoroutine(lane: ft1, guard: lt1, callback: suspend s60.() -> Any?, sink: s60): Any? {
    // This throws if the scope's context holds no Job.
    val job = coroutineContext[Job]!!
    val currentOwner = it1(lane, job)

    guard.a(currentOwner)

    val mutex = guard.b
    mutex.d()

    try {
        try {
            return callback.invoke(sink)
        } finally {
            // Clears the owner only if it is still this one.
            val actor = guard.a
            // compareAndSet leaves in place any newer owner set in the meantime.
            actor.compareAndSet(currentOwner, null)
        }
    } finally {
        // The mutex is released even if the callback throws.
        mutex.f(null)
    }
}
