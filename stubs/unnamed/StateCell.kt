// Stand-in for kotlinx.coroutines' StateFlowImpl under the names the code calls it by (StateCell,
// update(expect, value)): a real MutableStateFlow with its compare-and-set update.
package unnamed

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow

@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class StateCell<T>(initial: T) : MutableStateFlow<T> by MutableStateFlow(initial) {
    /** Sets the value when [expect] is null, else only while the value is still [expect]. */
    @Suppress("UNCHECKED_CAST")
    fun update(expect: Any?, value: T): Boolean =
        if (expect == null) {
            this.value = value
            true
        } else {
            compareAndSet(expect as T, value)
        }
}
