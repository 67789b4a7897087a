/*
 * Sends the user's pairing response and updates the inbox item with the result. First it waits up
 * to 5 seconds for PairingCheckTask and treats a timeout as "not paired". The request it sends
 * depends on the attempt's mode ordinal. Success and empty results both wait until deadlineMillis
 * before calling complete, so the item is completed no earlier than the deadline.
 */
package unnamed

class PairingStatusPoller(
    val pairingProgressManager: PairingProgressManager,
    val rxInboxListRepository: RxInboxListRepository,
    val inbox: InboxItem,
    val pairingAttempt: PairingAttempt,
    val responseId: String,
    val deadlineMillis: Long,
    val defaultTitle: String
) : suspend (TaskScope) -> Unit {

    override suspend fun invoke(scope: TaskScope) {
        val targetId = pairingAttempt.targetId
        val token = inbox.id
        val repository = rxInboxListRepository
        // A null result means the check did not finish within 5000 ms.
        val paired = timeoutOrNull(5000L, PairingCheckTask(repository, null, 0.toByte()))
        if (paired == null) {
            pairingProgressManager.stop()
            repository.showResult(inbox, false, message = "This phone is not paired.")
            return
        }
        val repositoryProgress = repository.progressManager
        val client = repository.client
        repositoryProgress.stop()
        val ordinal = pairingAttempt.mode.ordinal
        // Ordinals 1 and 2 address the response id, while 3 and every other ordinal address
        // targetId. The default branch needs a non-null answer, or it throws.
        val result: PairingResult = if (ordinal == 1) {
            client.send(ResponseRequest(token, responseId), responseId)
        } else if (ordinal == 2) {
            PairingClient.sendAnswer(client, responseId, token)
        } else if (ordinal == 3) {
            client.send(TokenRequest(token), targetId)
        } else {
            val label = pairingAttempt.label
            val answerLabel = label ?: token
            client.send(LabeledAnswerRequest(pairingAttempt.answer!!, answerLabel), targetId)
        }
        pairingProgressManager.stop()
        if (result !is PairingSuccess) {
            // If the deadline has already passed, the delay is negative.
            if (result == EmptyResult) {
                delayMillis(deadlineMillis - repository.clock())
                repository.complete(token, null)
                return
            }
            if (result == RejectedResult) {
                repository.showResult(inbox, false)
                return
            }
            if (result is ErrorResult) {
                val code = result.details?.code
                // "already_answered" and "gone" dismiss the item silently. Any other error code,
                // or a missing one, shows the error message.
                if (code != "already_answered" && code != "gone") {
                    repository.showResult(inbox, false, message = result.message)
                    return
                }
                repository.dismiss(token, true)
                return
            }
            // Reached for any result type not handled above.
            throw NoWhenBranchMatchedException()
        }
        val notice = result.payload.notice
        // The notice is shown only while the deadline has not passed. An empty title falls back to
        // defaultTitle.
        if (notice != null && repository.clock() < deadlineMillis) {
            val title = notice.title
            val shownTitle = if (title.length == 0) defaultTitle else title
            repository.showNotification(inbox, shownTitle, deadlineMillis, notice.id)
        }
        delayMillis(deadlineMillis - repository.clock())
        // Passes null to complete when no payload item matches the inbox id.
        val match = result.payload.items.firstOrNull { it.id == token }
        repository.complete(token, match)
    }
}
