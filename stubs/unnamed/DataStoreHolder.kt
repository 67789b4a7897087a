// Stand-in for androidx.datastore's DataStoreImpl (not served here) as the copied internals (DataStoreEditor.kt,
// ObserveStateCoroutine.kt, SuspendTask.kt, TypefaceCompatApi29Impl.kt) call it: one value kept in memory with a
// version, the state the last read left (UnInitialized, Data, ReadException, Final), a run-once init, update
// notifications, and the read scope, migrations and corruption handling they name.
package unnamed

import java.io.IOException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** DataStore's State (UnInitialized when nothing is read yet): the version it was read at. */
open class StateResult(@JvmField val version: Int)

/** DataStore's Data: a value read, with its hash at read time. */
class DataSnapshot(@JvmField val value: Any?, @JvmField val storedHash: Int, version: Int) : StateResult(version)

/** DataStore's Final: the store is closed; reads fail with the cause. */
class LoadedResult(@JvmField val cause: Throwable) : StateResult(Int.MAX_VALUE)

/** DataStore's ReadException: the read failed. */
class FailedResult(@JvmField val cause: Throwable, version: Int) : StateResult(version)

/** DataStore's CorruptionException: the stored bytes could not be read. */
open class RequestException(message: String, cause: Throwable? = null) : IOException(message, cause)

typealias DataStoreException = RequestException

/** DataStore's ReadScope: reads the stored value (Refresher.refresh(scope) is scope.readData()). */
interface Refresher {
    suspend fun readData(): Any?

    companion object {
        suspend fun refresh(scope: Refresher): Any? = scope.readData()
    }
}

class DataStoreHolder(private var stored: Any?) {
    private var version = 0
    private val updates = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** inMemoryCache. */
    val stateHolder = StateCache()

    /** readAndInit. */
    val loader = InitLoader()

    /** storageConnection. */
    val connection: Lazy<StoreConnection> = lazy { StoreConnection(this) }

    /** coordinator.updateNotifications, through store().data. */
    val data: SharedFlow<Unit> get() = updates

    fun store(): DataStoreHolder = this

    fun versionSource(): DataStoreHolder = this

    fun currentVersion(): Int = version

    fun stored(): Any? = stored

    /** Stores the value under a new version, caches it when asked, and notifies the collectors. */
    suspend fun writeData(value: Any?, updateCache: Boolean): Int {
        stored = value
        version++
        if (updateCache) {
            stateHolder.state = DataSnapshot(value, value.hashCode(), version)
        }
        updates.emit(Unit)
        return version
    }

    /** readAndInitOrPropagateAndThrowFailure: the first call reads the value in; later calls wait for it. */
    suspend fun loadData() {
        if (loader.readiness.complete()) {
            buildResult(true)
        }
        loader.readiness.awaitCompletion()
    }

    /** readDataAndUpdateCache: reads the stored value and caches it. */
    suspend fun buildResult(requireLock: Boolean): StateResult {
        val current = stateHolder.current()
        if (current is LoadedResult) return current
        return DataSnapshot(stored, stored.hashCode(), version).also { stateHolder.state = it }
    }

    /** readDataOrHandleCorruption: the cached data when it is current, else a fresh read. */
    suspend fun readState(requireLock: Boolean): DataSnapshot {
        loadData()
        val current = stateHolder.current()
        if (current is LoadedResult) throw current.cause
        if (current is DataSnapshot && current.version == version) return current
        return buildResult(requireLock) as DataSnapshot
    }

    class StateCache {
        var state: StateResult = StateResult(-1)

        fun current(): StateResult = state
    }

    class InitLoader {
        val readiness = RunOnce()
    }

    /** Completes once; awaitCompletion waits for that. */
    class RunOnce {
        private val done = CompletableDeferred<Unit>()

        fun complete(): Boolean = done.complete(Unit)

        suspend fun awaitCompletion() = done.await()
    }

    class StoreConnection(private val store: DataStoreHolder) : Refresher {
        /** storageConnection.readScope: runs the block with this as its read scope, unlocked. */
        suspend fun read(block: suspend (Any?, Any?) -> Any?): Any? = block(this, false)

        override suspend fun readData(): Any? = store.stored()
    }
}

/** DataStoreImpl's update-notification collector: re-reads the value unless the store is closed. */
class StoreCollector(private val store: DataStoreHolder, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (store.stateHolder.current() !is LoadedResult) {
            store.buildResult(true)
        }
    }
}

/**
 * The merged suspend block DataStoreImpl runs with withContext; kind 16 is transformAndWrite's transform(data), kind 4
 * (built with its owner only) the platform text input session of a ViewStateHolder (see TextInputParts).
 */
class SuspendBlock(
    private val first: Any?,
    private val second: Any?,
    private val continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    constructor(owner: Any?, continuation: Continuation<*>?, kind: Int) : this(owner, null, continuation, kind)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? =
        if (kind == 4) runInputSession(first as ViewStateHolder)
        else (first as suspend (Any?) -> Any?)((second as DataSnapshot).value)
}

/** DataStore's DataMigration, as the migration run folds over them. */
interface DataMigration {
    suspend fun shouldMigrate(data: Any?): Boolean

    suspend fun migrate(data: Any?): Any?

    suspend fun cleanUp()
}

/** A cleanup left for after the migrations ran. */
fun interface DeferredAction {
    suspend fun execute()
}

/** InitializerApi.updateData: runs a transform over the stored value and keeps its result. */
fun interface DataUpdater {
    suspend fun update(transform: suspend (Any?) -> Any?): Any?
}

/** The migration run's transform (kind 0): each migration that wants the data migrates it and leaves its cleanup. */
class DeferredActionCollector(
    private val items: List<*>,
    private val actions: MutableList<DeferredAction>,
    private val continuation: Continuation<*>?,
    private val kind: Byte,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(data: Any?): Any? {
        var current = data
        for (item in items) {
            val migration = item as DataMigration
            if (migration.shouldMigrate(current)) {
                actions.add(DeferredAction { migration.cleanUp() })
                current = migration.migrate(current)
            }
        }
        return current
    }
}

/** DataStore's CorruptionHandler. */
interface FailureHandler {
    fun handle(exception: RequestException): Any?
}

/** What the kind 0 SuspendTask runs. */
fun interface FinishAction {
    suspend fun perform()
}

/** Kotlin's Ref.ObjectRef as the corruption re-read fills it. */
class Counter {
    @JvmField var value: Any? = null
}

/** Kotlin's Ref.IntRef as the corruption re-read fills it. */
class IntHolder {
    @JvmField var value: Int = 0
}
