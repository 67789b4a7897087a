package unnamed

import go.lab.inbox.notify.Push
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.Serializable

typealias Api = ChatApi
typealias Store = QueueFileStore
typealias TimeSnapshot = ClockAnchor
typealias TransportEvent = Push

/** Whether the relay answers: set by every call that reaches it or fails to. */
data class NetworkStatus(val isOffline: Boolean = false, val isPaused: Boolean = false, val failureCount: Int = 0)

class ConnectionMonitor {
    private val mutableState = MutableStateFlow(NetworkStatus())
    val state: StateFlow<NetworkStatus> = mutableState

    fun reached() {
        mutableState.value = NetworkStatus()
    }

    fun failed() {
        val current = mutableState.value
        mutableState.value = current.copy(isOffline = true, failureCount = current.failureCount + 1)
    }
}

/** The relay's reachability and the inbox version last seen from it. */
class NetworkState {
    val monitor = ConnectionMonitor()
    var version = 0L
}

enum class ConnectionStatus { Online, Reconnecting, Offline }

/** What the inbox screen and the notifier read of the sync engine. */
data class SyncState(
    val isSynced: Boolean,
    val pending: List<InboxMessage>,
    val queued: List<InboxMessage>,
    val serverCursor: String?,
    val lastServerTime: Long?,
    val clockOffset: Long,
    val updatedAt: Long,
    val connectionStatus: ConnectionStatus,
    val unanswered: Int,
    val activeRequest: ActiveRequest?,
    val notice: Notice?,
    val syncToken: SyncCursor?,
)

/** The undo or reminder banner: which request, for which item, until when. */
data class ActiveRequest(
    val key: String,
    val itemId: String?,
    val label: String?,
    val status: String?,
    val readByMs: Long,
    val reasonId: String?,
)

data class Notice(val id: Long, val message: String, val itemId: String?)

class SyncCallback(val repository: SyncRepository)

/** An action on an item (or a message) that waits to reach the relay. */
@Serializable
sealed class PendingAction {
    abstract val item: String?

    /** Item actions must reach the relay: they are kept on disk and retried; a message is not. */
    open val requiresMatch: Boolean get() = item != null
}

@Serializable
data class ChoiceAnswerAction(override val item: String, val choice: String, val remember: Boolean = false) : PendingAction()

@Serializable
data class TextAnswerAction(override val item: String, val text: String, val remember: Boolean = false) : PendingAction()

@Serializable
data class LaterAction(override val item: String) : PendingAction()

@Serializable
data class SayAction(val text: String, val channel: String?, val replyTo: String?) : PendingAction() {
    override val item: String? get() = null
}

@Serializable
data class ConfirmAction(override val item: String) : PendingAction()

@Serializable
data class ChangeAction(override val item: String, val field: String, val value: String) : PendingAction()

@Serializable
data class CancelAction(override val item: String) : PendingAction()

/** One entry of the send queue (queue.json): the action, its undo deadline and the clock it was taken on. */
@Serializable
data class PendingEntry(
    val id: String,
    val kind: PendingAction,
    val readByMs: Long,
    val label: String?,
    val sent: Boolean,
    val removeOnly: Boolean,
    @Serializable(with = ClockAnchorSerializer::class) val clock: TimeSnapshot?,
)

/** The cached inbox (inbox.json). */
@Serializable
data class SavedInbox(
    val snapshot: SnapshotPayload,
    @Serializable(with = ClockAnchorSerializer::class) val clock: TimeSnapshot?,
    val serverTime: Long,
    val clockOffset: Long,
)

sealed class SendResult

object Undone : SendResult()

object Queued : SendResult()

data class Sent(val changes: ApiRequest) : SendResult()

data class ApiFailureResult(val message: String, val error: ErrorInfo?) : SendResult()

@Serializable
data class AnswerBody(val choice: String? = null, val text: String? = null, val remember: Boolean? = null)

@Serializable
data class SayBody(val text: String, val channel: String?, val replyTo: String?)

@Serializable
data class ChangeBody(val field: String, val value: String)
