// Stand-in for the kotlinx.coroutines pieces that the copied combine loop (AwaitAllCoroutine.kt) and its per-flow
// collector (DelayedEmit.kt) name: the flows, the indexed updates, the UNINITIALIZED marker, the per-flow launch,
// and the collector that the combined values go to. yieldCoroutine is the real yield.
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.yield

typealias ConfigStore = Flow<Any?>

typealias StepValue = Any

typealias StepUpdate = IndexedValue<Any?>

typealias IndexedItem = IndexedValue<Any?>

typealias ValueChannel = SendChannel<IndexedValue<Any?>>

/** combineInternal's UNINITIALIZED: a slot that has no value yet. */
@JvmField
val UNSET = Any()

/** The flows that are combined. */
class StepProvider(@JvmField val tasks: Array<out ConfigStore>)

/** The transform that gets each full set of latest values. */
fun interface Combiner {
    suspend fun combine(values: Array<StepValue?>)
}

/** The collector of the combined flow: hands each full set of values to the transform. */
fun interface StepChannel {
    suspend fun send(combiner: Combiner, values: Array<StepValue?>)
}

suspend fun yieldCoroutine() = yield()

/** Collects one flow into the channel; the last flow to finish closes it. */
suspend fun runStep(tasks: Array<ConfigStore>, index: Int, remaining: AtomicInteger, channel: ValueChannel) {
    try {
        tasks[index].collect(DelayedEmit(channel, index))
    } finally {
        if (remaining.decrementAndGet() == 0) {
            channel.close()
        }
    }
}
