/*
 * Holds small suspend helpers. One sends a timestamp event and then its follow-up after a job
 * finishes. One keeps requesting the Firebase messaging token and registering it until
 * registration returns a non-retryable result. One runs a host's optional pre-action before an
 * action.
 */
package unnamed

import com.google.firebase.messaging.FirebaseMessaging
import go.lab.inbox.notify.FcmTokens
import kotlin.coroutines.resume
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun emitTimestampEvents(
    job: WorkJob,
    timestamp: Long,
    sink: SendChannel<Any>,
) {
    job.join()
    val event = TimestampEvent(timestamp)
    val followUp = TimestampFollowUp(event)
    sink.send(event)
    sink.send(followUp)
}

internal suspend fun retryFcmToken(
    state: RegistrationState,
    store: FcmTokens,
    registrar: TokenRegistrar,
) {
    // Any other state returns at once without fetching a token.
    if (state !is RegistrationRequired) {
        return
    }
    var durableBackoff = 5000L
    while (true) {
        val firebaseToken = store.fetchFirebaseToken()
        if (firebaseToken != null) {
            // A null token skips registration and goes straight to the delay.
            if (registrar.register(firebaseToken) !is RetryableResult) {
                return
            }
        }
        delay(durableBackoff)
        // The delay doubles on each pass: 5 s, 10 s and so on up to 320 s, then 640 s is capped at
        // 600 s and stays there.
        durableBackoff = (durableBackoff shl 1).coerceAtMost(600_000L)
    }
}

// Resolves to null when the token request could not be started
private suspend fun FcmTokens.fetchFirebaseToken(): String? =
    suspendCancellableCoroutine { cont ->
        runCatching {
            FirebaseMessaging.getInstance().token.addOnCompleteListener(TokenResumeListener(cont))
        }.onFailure {
            if (cont.isActive) {
                cont.resume(null)
            }
        }
    }

internal suspend fun runHostAction(
    host: ActionHost,
    runner: ActionRunner,
    action: HostAction,
) {
    host.preAction?.invoke()
    runner.run(action)
}
