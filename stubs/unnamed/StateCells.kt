// Stand-in for kotlinx.coroutines' MutableStateFlow(value) factory.
package unnamed

object StateCells {
    @JvmStatic
    fun <T> of(value: T): StateCell<T> = StateCell(value)
}
