package unnamed

/** Sends each value tagged with [index] to [channel], then yields. */
class DelayedEmit(val channel: ValueChannel, val index: Int) : ValueCollector {
  override suspend fun emit(value: Any?) {
    channel.send(IndexedItem(index, value))
    // Yielding after each send lets other coroutines run before the next value.
    yieldCoroutine()
  }
}
