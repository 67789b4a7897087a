package unnamed

import kotlinx.coroutines.CoroutineScope

// What PairingStatusPoller calls: it sends a notification item's answer, shows its notice until the undo deadline
// and then completes the item. Nothing in the app starts that flow (InboxNotifier answers items its own way).

interface PairingProgressManager {
    fun stop()
}

interface RxInboxListRepository {
    val progressManager: PairingProgressManager
    val client: PairingClient

    fun clock(): Long

    /** Waits until the phone is paired. */
    suspend fun awaitPaired(): Any

    fun showResult(item: InboxItem, answered: Boolean, message: String? = null)

    fun showNotification(item: InboxItem, title: String, deadlineMillis: Long, noticeId: String?)

    fun complete(token: String, item: InboxItem?)

    fun dismiss(token: String, quietly: Boolean)
}

interface PairingClient {
    suspend fun send(request: Any, path: String): PairingResult

    suspend fun sendAnswer(responseId: String, token: String): PairingResult

    companion object {
        suspend fun sendAnswer(client: PairingClient, responseId: String, token: String) = client.sendAnswer(responseId, token)
    }
}

enum class AttemptMode { Answer, Response, Confirm, Token }

/** An answer to send: the item it goes to, how, its label and its text. */
data class PairingAttempt(val targetId: String, val mode: AttemptMode, val label: String?, val answer: String?)

data class ResponseRequest(val token: String, val responseId: String)

data class TokenRequest(val token: String)

data class LabeledAnswerRequest(val answer: String, val label: String)

sealed class PairingResult

data class PairingNotice(val title: String, val id: String?)

data class PairingPayload(val notice: PairingNotice?, val items: List<InboxItem>)

data class PairingSuccess(val payload: PairingPayload) : PairingResult()

object EmptyResult : PairingResult()

object RejectedResult : PairingResult()

data class ErrorResult(val details: ErrorInfo?, val message: String) : PairingResult()

/** Kind 0: the poller's readiness check, the phone's pairing. */
class PairingCheckTask(
    private val repository: RxInboxListRepository,
    completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = repository.awaitPaired()
}
