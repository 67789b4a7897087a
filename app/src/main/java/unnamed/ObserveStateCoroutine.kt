package unnamed

import kotlinx.coroutines.flow.conflate

/** Waits until the loader is done, then hands every stored value to a [StateCollector]. */
suspend fun DataStoreHolder.collectState() {
	loader.readiness.awaitCompletion()
	// With conflate, a slow collector skips to the latest value.
	store().data.conflate().collect(StoreCollector(this, 1))
}

suspend fun DataStoreHolder.observeState(): StateResult {
	if (stateHolder.current() is LoadedResult) return stateHolder.current()
	val result = runCatching {
		loadData()
	}
	// isFailure guarantees a non-null exception here.
	return if (result.isFailure) FailedResult(result.exceptionOrNull()!!, -1)
	else buildResult(false)
}
