/*
 * Wraps one untyped impl object and exposes many unrelated operations over it, each of which casts
 * impl to the type it needs: a request vector, a status flow, a pointer history map, a parcel, a
 * view, a subscription manager and others. The constructor chosen fixes what impl holds, so a
 * method called on a holder built for another type fails with a ClassCastException. Several
 * methods change the object inside impl, and among the methods only runAndWatch replaces impl
 * itself, when it promotes a subscription manager.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.util.Log
import android.view.View
import android.view.autofill.AutofillManager
import android.view.inputmethod.InputMethodManager
import androidx.collection.ScatterSet
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.unit.IntOffset as PackedOffset
import androidx.compose.ui.unit.IntRect as AnchorRect
import androidx.compose.ui.unit.LayoutDirection

import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.MutableStateFlow

open class StateHolder : PositionProvider, InstanceProvider, CompletionListener, LookupProvider, HolderMarker, ReadableState {

    /**
     * Holds the object every method works on, and each method casts it without checking its type.
     */
    @JvmField
    var impl: Any? = null

    /** Built from a Compose State: its value, writable when that State is. */
    @Suppress("UNCHECKED_CAST")
    override var value: Any?
        get() = (impl as androidx.compose.runtime.State<Any?>).value
        set(newValue) {
            (impl as androidx.compose.runtime.MutableState<Any?>).value = newValue
        }

    /**
     * The kind byte picks which fresh object becomes impl, and any kind not listed gets an empty
     * HashSet.
     */
    constructor(kind: Byte) {
        when (kind.toInt()) {
            4 -> impl = AtomicReference<Any?>(null)
            5 -> impl = RequestVector(arrayOfNulls<PendingRequest>(16))
            6 -> impl = Registry()
            9 -> impl = MutableStateFlow<Status>(IdleStatus)
            11 -> impl = Handler.createAsync(Looper.getMainLooper())
            // The store is activated and marked as in composition unless it is already abandoned.
            // Finding it already in composition fails through StoreChecks.
            19 -> {
                val store = ManagedValuesStore()
                impl = store
                if (!store.abandoned) {
                    if (store.inComposition) {
                        StoreChecks.fail("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?")
                    }
                    store.activate()
                    store.inComposition = true
                }
            }
            22 -> impl = LongMap()
            else -> impl = HashSet<Any?>()
        }
    }

    constructor(config: ClientConfig) {
        impl = ConfiguredClient(ClientDefaults.INSTANCE, config)
    }

    constructor(delegate: Any?) {
        impl = delegate
    }

    /**
     * Files in the no-backup directory are not restored with app data. A missing marker file while
     * the preferences still hold entries therefore means restored preferences, which are then
     * cleared. A failure to create the file is only logged, at debug level when that is loggable.
     */
    constructor(context: Context) {
        val preferences: SharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0)
        impl = preferences
        val noBackupFilesDir = context.noBackupFilesDir
        val file = File(noBackupFilesDir, "com.google.android.gms.appid-no-backup")
        if (!file.exists()) {
            try {
                if (file.createNewFile()) {
                    val empty = synchronized(this) { preferences.all.isEmpty() }
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state")
                        synchronized(this) { preferences.edit().clear().commit() }
                    }
                }
            } catch (e: IOException) {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.message)
                }
            }
        }
    }

    constructor()

    /**
     * The offset comes from calling impl as a function. Each axis is fitted separately: x from the
     * high 32 bits of the offset, content size and window size using the layout direction, and y
     * from the low 32 bits with true passed instead. Example: an offset packing x=10 and y=5 fits
     * anchor.left+10 and anchor.top+5.
     */
    override fun calculatePosition(anchor: AnchorRect, windowSize: Long, direction: LayoutDirection, contentSize: Long): Long {
        val offset = ((impl as () -> Any?)() as PackedOffset).packedValue
        // Both axes are packed into one long: x in the high half, y in the low half
        return PopupPlacement.fit(
            anchor.left + (offset shr 32).toInt(),
            (contentSize shr 32).toInt(),
            (windowSize shr 32).toInt(),
            direction == LayoutDirection.Ltr
        ).toLong() shl 32 or (PopupPlacement.fit(
            anchor.top + (offset and 0xffffffffL).toInt(),
            (contentSize and 0xffffffffL).toInt(),
            (windowSize and 0xffffffffL).toInt(),
            true
        ).toLong() and 0xffffffffL)
    }

    /**
     * Continuations are copied out first, so changes to the vector during cancellation do not
     * disturb the loop. Afterwards the vector must be empty, and any request left fails through
     * QueueChecks.
     */
    fun cancelAll(cause: CancellationException?) {
        val requests = impl as RequestVector
        val size = requests.size
        val continuations = Array(size) { (requests.items[it] as PendingRequest).continuation }
        for (i in 0 until size) {
            continuations[i].cancel(cause)
        }
        if (requests.size == 0) {
            return
        }
        QueueChecks.fail("uncancelled requests present")
    }

    /** Built from a LiveData: posts [value] to it from any thread. */
    @Suppress("UNCHECKED_CAST")
    fun post(value: Any?) = (impl as androidx.lifecycle.MutableLiveData<Any?>).postValue(value)

    /**
     * Only checks that impl is a Delegate, throwing ClassCastException otherwise.
     */
    fun checkDelegate() {
        impl as Delegate
    }

    /**
     * Reads a long and looks at its low six bits. Below 16 the value is returned as it is;
     * otherwise those bits are replaced by their value plus one. Example: low bits 20 become 21,
     * and the other bits stay unchanged.
     */
    fun readColor(): Long {
        ColorValue.TYPE
        val value = (impl as Parcel).readLong()
        val space = 0x3fL and value
        if (space < 16L) {
            return value
        }
        return value and 0x3fL.inv() or (space + 1L)
    }

    override fun lookup(key: LookupKey): Any? = (impl as LookupTable).find(key)

    /**
     * Resumes only a still-active continuation, so a cancelled waiter is left alone. An
     * unsuccessful task resumes it with null.
     */
    override fun onComplete(task: TaskResult) {
        val continuation = impl as CancellableContinuation<String?>
        if (continuation.isActive) {
            continuation.resume(if (task.isSuccessful) task.result as String? else null)
        }
    }

    /**
     * Byte 1 or 2 selects a unit type and the following float is read. Any other byte yields
     * UNSPECIFIED without reading the float, so the parcel's position afterwards depends on that
     * byte.
     */
    fun readTextUnit(): Long {
        val parcel = impl as Parcel
        val unitType = when (parcel.readByte().toInt()) {
            1 -> 4294967296L
            2 -> 8589934592L
            else -> 0L
        }
        if (UnitTypes.equal(unitType, 0L)) {
            return TextUnits.UNSPECIFIED
        }
        return TextUnitPacking.pack(unitType, parcel.readFloat())
    }

    override fun get(): Any {
        val context = (impl as ContextHolder).context as Context
        val version = EventDatabaseHelper.schemaVersion
        return EventDatabaseHelper(version, context, "com.google.android.datatransport.events")
    }

    fun currentStatus(): Status = (impl as MutableStateFlow<Status>).value

    open fun hideKeyboard() {
        val view = impl as View?
        if (view != null) {
            (view.context.getSystemService("input_method") as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Tries three sources in order: the configured setting, the preferred color local, then the
     * content color local. Example: configured 16 with no preferred color falls through to the
     * content color.
     */
    fun resolveColor(): Long {
        val node = impl as ColorNode
        // 16L marks a color that is not set, so the next source is tried
        val configured = (node.settings.source as ColorSetting).color
        if (configured != 16L) {
            return configured
        }
        val preferred = NodeLocals.current(node, PreferredColorLocal.local) as PreferredColor?
        if (preferred != null) {
            val color = preferred.value
            if (color != 16L) {
                return color
            }
        }
        return (NodeLocals.current(node, ContentColorLocal.local) as ColorValue).value
    }

    fun notifyVisibilityChanged(view: View, virtualId: Int, visible: Boolean) {
        (impl as AutofillManager).notifyViewVisibilityChanged(view, virtualId, visible)
    }

    /**
     * process suspends first, and only after it returns is pending cleared. refresh then runs
     * before listeners are notified.
     */
    suspend fun submit(text: String) {
        val processor = impl as InputProcessor
        processor.process(text)
        processor.pending = false
        processor.refresh()
        processor.notifyListeners()
    }

    /**
     * impl maps each pointer id to its last down event. A pointer with no entry reports its own
     * uptime and position as its previous values and reports not down. A pointer with an entry
     * reports the stored uptime and down state, with the stored screen position converted to
     * local. Down pointers then overwrite their entry and up pointers drop theirs, so a returning
     * pointer starts fresh.
     */
    fun produceChanges(event: RawPointerEvent, converter: PositionConverter): PointerChanges {
        val previous = impl as LongMap
        val pointers = event.pointers as ArrayList<*>
        val changes = LongMap(pointers.size)
        val size = pointers.size
        for (i in 0 until size) {
            val pointer = pointers[i] as RawPointer
            val id = pointer.id
            val last = previous.get(id) as PointerHistory?
            val previousUptime: Long
            val previousPosition: Long
            val previousDown: Boolean
            if (last == null) {
                previousUptime = pointer.uptime
                previousPosition = pointer.position
                previousDown = false
            } else {
                previousUptime = last.uptime
                previousDown = last.down
                previousPosition = converter.screenToLocal(last.screenPosition)
            }
            val key = pointer.id
            changes.put(
                key,
                PointerChange(
                    key, pointer.uptime, pointer.position, pointer.down, pointer.pressure,
                    previousUptime, previousPosition, previousDown, pointer.type, pointer.activeHover,
                    pointer.historical, pointer.scrollDelta, pointer.originalPosition, pointer.classification
                )
            )
            val down = pointer.down
            if (down) {
                previous.put(id, PointerHistory(pointer.uptime, pointer.screenPosition, down))
            } else {
                previous.remove(id)
            }
        }
        return PointerChanges(changes, event)
    }

    /**
     * Resumes every pending continuation with Unit, then empties the vector.
     */
    fun resumeAll() {
        val requests = impl as RequestVector
        val indices = 0 until requests.size
        for (i in indices) {
            (requests.items[i] as PendingRequest).continuation.resume(Unit)
        }
        requests.clear()
    }

    /**
     * Fails through ManagerChecks once impl is null. The block runs inside a read-observed
     * snapshot between beginWatching and endWatching, and the snapshot is disposed even if the
     * block throws.
     */
    fun runAndWatch(channel: WatchChannel, block: () -> Any?): Any? {
        if ((impl as SubscriptionManager?) == null) {
            ManagerChecks.fail("Called runAndWatch on a manager that has been disposed of")
        }
        val manager = impl as SubscriptionManager?
        if (manager is SingleChannelManager) {
            val current = manager.channel
            // A second channel turns the single-channel manager into a multi-channel one
            if (current != null && current != channel) {
                // A single-channel manager that meets a second channel is replaced by a
                // multi-channel one carrying the first channel's subscriptions: the whole observed
                // set, or the single element when there is no set. The new manager is started
                // before the old one is disposed and stored in impl.
                val promoted = MultiChannelManager()
                val owner = manager.channel
                if (owner == null) {
                    ManagerChecks.fail("promote must only be called when a manager is managing subscriptions for one channel and needs to start managing them for a second")
                }
                val observed: ScatterSet<Any>? = manager.observedSet
                val entries = promoted.subscriptions
                if (observed == null) {
                    val single = manager.single!!
                    entries.add(Subscription(single, owner))
                } else {
                    observed.forEach { element ->
                        entries.add(Subscription(element, owner))
                    }
                }
                promoted.start()
                manager.dispose()
                impl = promoted
            }
        }
        val active = impl as SubscriptionManager
        val readObserver = active.readObserverFor(channel)
        val snapshot = Snapshot.takeSnapshot(readObserver)
        active.beginWatching(channel)
        val result: Any?
        try {
            result = snapshot.enter(block)
        } finally {
            snapshot.dispose()
        }
        active.endWatching()
        return result
    }

    /**
     * For a view that is neither in edit mode nor a text editor, the target is whatever has focus
     * in its window; otherwise the view requests focus and becomes the target. Without a target
     * the content view is used. The action is posted only when the target has window focus.
     */
    open fun showKeyboard() {
        val view = impl as View?
        if (view != null) {
            var target: View?
            if (!view.isInEditMode && !view.onCheckIsTextEditor()) {
                target = view.rootView.findFocus()
            } else {
                view.requestFocus()
                target = view
            }
            if (target == null) {
                target = view.rootView.findViewById(android.R.id.content)
            }
            if (target != null && target.hasWindowFocus()) {
                target.post(ViewAction(target, 17.toByte()))
            }
        }
    }

    /**
     * If another thread changes the value between read and set, the compare-and-set fails and the
     * merge is recomputed. Replaceable and idle statuses always take the new status, and a sticky
     * one never changes. A ranked one yields only to a higher priority: example, a current
     * priority of 2 stays against 2 and is replaced by 3.
     */
    fun updateStatus(status: Status) {
        val flow = impl as MutableStateFlow<Status>
        while (true) {
            val current = flow.value
            val next = when (current) {
                is ReplaceableStatus, IdleStatus -> status
                // Only a higher priority replaces a ranked status
                is RankedStatus -> if (status.priority > current.priority) status else current
                is StickyStatus -> current
            }
            if (flow.compareAndSet(current, next)) {
                return
            }
        }
    }

    companion object {
        @Volatile
        @JvmField
        var instance: StateHolder? = null

        @JvmField
        val sharedEntry = KindedValue(20.toByte())

        /**
         * Reads itemsState without read observation, so an enclosing snapshot observer does not
         * record it as a dependency.
         */
        @JvmStatic
        fun obtainItem(holder: StateHolder, index: Int): ItemHandle {
            val source = holder.impl as ItemSource
            val content = Snapshot.withoutReadObservation { source.itemsState.value as ItemContent }
            return source.cache.obtain(index, content.provider, source.scope, ItemFactory(index, content))
        }
    }
}
