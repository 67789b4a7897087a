// Stand-in for kotlinx.coroutines' MutableStateFlow.compareAndSet, as the extension function i.
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

fun <T> MutableStateFlow<T>.i(expect: T, update: T): Boolean = compareAndSet(expect, update)
