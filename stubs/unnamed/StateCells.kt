// Stand-in for kotlinx.coroutines' MutableStateFlow(value) factory under a renamed holder.
package unnamed

object StateCells {
    @JvmStatic
    fun <T> of(value: T): StateCell<T> = StateCell(value)
}
