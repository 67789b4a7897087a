package unnamed

import android.content.SharedPreferences
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.SendChannel

// The app names ActionHandler.kt's collector kinds work on.

/** Kind 2's source: the sync repository publishes its state. */
typealias StatePublisher = SyncRepository

/** Kind 4: a pushed item's progress, turned into a request for the notifier's channel. */
enum class ProgressPhase { None, Shown, Changed, Removed, Closed }

class ProgressEvent(@JvmField val phase: ProgressPhase, @JvmField val item: InboxItem?, @JvmField val itemId: String?, @JvmField val time: Long)

typealias UpdateKind = ActionKind

typealias UpdateChannel = SendChannel<ActionRequest>

/** ActionRequest as `$default` builds it: the mask's bit 16 leaves quiet off (bit 8 also leaves out the item). */
@Suppress("FunctionName")
fun ProgressUpdate(kind: ActionKind, id: String, seq: Long, item: InboxItem?, mask: Int) =
    ActionRequest(kind, id, seq, if (mask and 8 != 0) null else item, false)

/** The else kind of invoke: a click on a shown value, its payload mapped by the registry's callback. */
class ClickEvent(@JvmField val source: StateHolder, @JvmField val payload: Any?)

class ActionRegistry(@JvmField val callback: Function1<Any?, Any?>)

object Actions {
    @JvmField
    val registry = ActionRegistry { it }
}

/** Kind 6: a cache of stored values, cleared with its preferences when the phone signs out. */
class PreferenceCache(@JvmField val preferences: SharedPreferences?) {
    private val values = HashMap<String, Any?>()

    fun entries(): MutableMap<String, Any?> = values
}

class SessionStore(@JvmField val cache: PreferenceCache) {
    @JvmField var job: Job? = null
    @JvmField val items = ArrayList<Any?>()
    @JvmField var snapshot: Any? = EmptyValue.INSTANCE
    @JvmField var loaded = false
}

/** Kind 7: a pairing code as typed, with the relay address it goes with. */
class CodeInput(@JvmField val key: String, @JvmField val code: String)

typealias ProgressUpdate = ActionRequest
