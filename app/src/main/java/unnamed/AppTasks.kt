package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import go.lab.inbox.App
import go.lab.inbox.notify.FcmTokens
import go.lab.inbox.notify.Push
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Start-up and broadcast work, chosen by kind. 23: the sync repository loads its cache and send
 * queue, then syncs the inbox. 2 and 3: wait for the answer's deferred (2) or the undo's job (3),
 * then end the broadcast.
 */
class MutationFunction(private val first: Any?, private val second: Any?, completion: Continuation<*>?, private val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    constructor(first: Any?, completion: Continuation<*>?, kind: Byte) : this(first, null, completion, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            23 -> {
                val repository = first as SyncRepository
                repository.load()
                repository.refresh()
            }
            2 -> try {
                (second as Deferred<*>).await()
            } finally {
                (first as BroadcastReceiver.PendingResult).finish()
            }
            else -> try {
                (second as Job).join()
            } finally {
                (first as BroadcastReceiver.PendingResult).finish()
            }
        }
    }
}

/**
 * Push work, chosen by kind. 4: hands every push of the stream to the notifier. 17: registers a
 * new token with the relay, retrying while the relay can't be reached. 18: the start-up token
 * registration.
 */
class PushTask(private val first: Any?, private val second: Any?, completion: Continuation<*>?, private val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            4 -> {
                val handle = second as suspend (Push) -> Any?
                (first as Flow<Push>).collect { handle(it) }
            }
            17 -> {
                val state = first as PushState
                if (state.register(second as String) is RetryableResult) {
                    retryFcmToken(state.registration(), FcmTokens(), state)
                }
            }
            else -> {
                val state = first as PushState
                retryFcmToken(state.registration(), second as FcmTokens, state)
            }
        }
    }
}

/** The notifier's two loops: 1 redraws the quiet summary on each sync state, 2 tidies the notification groups. */
class NotifierLoop(private val notifier: InboxNotifier, completion: Continuation<*>?, private val kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            1 -> notifier.scheduleRefresh()
            else -> {
                val manager = notifier.getNotificationManager() ?: return
                InboxNotificationCleaner(manager, notifier).run()
            }
        }
    }
}

/** The notifier's handle(Push), which is its handleMessage. */
class HandleReference(
    arity: Int,
    private val receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Byte,
) : suspend (Push) -> Any? {
    override suspend fun invoke(push: Push): Any? = (receiver as InboxNotifier).handleMessage(push)
}

/** The pushes the sync repository hands the notifier. */
class PushStream(private val repository: SyncRepository) : Flow<Push> {
    override suspend fun collect(collector: FlowCollector<Push>) = repository.events.collect(collector)
}

typealias RetryableResult = ApiFailure
typealias TokenRegistrar = PushState

sealed class RegistrationState

object RegistrationRequired : RegistrationState()

object RegistrationNotNeeded : RegistrationState()

/** The phone's push registration with the relay. tokens is null where Firebase isn't set up. */
class PushState(
    @JvmField val scope: CoroutineScopeHolder,
    @JvmField val tokens: FcmTokens?,
    private val api: ChatApi,
    private val store: SettingsStore,
) {
    /** A token is registered only with a relay this phone is paired with. */
    fun registration(): RegistrationState = if (store.connection() != null) RegistrationRequired else RegistrationNotNeeded

    suspend fun register(token: String): ApiResult<Any?> {
        val result = ChatApi.updatePushToken(api, token) as ApiResult<Any?>
        if (result is ApiSuccess) store.savePushToken(token)
        return result
    }
}

/** Resumes a token request with its token, or null when it failed. */
class TokenResumeListener(private val continuation: CancellableContinuation<String?>) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        continuation.resume(if (task.isSuccessful) task.result else null)
    }
}

/** Kind 0: a clock or time zone change re-anchors the sync repository's deadlines. */
class TimeChangeReceiver(context: Context, private val kind: Byte) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val repository = (context.applicationContext as App).getContainer().syncRepository
        repository.scope.launch(repository.dispatcher) { repository.rebaseClock() }
    }
}

/** Kind 0 completes the answer's deferred once the notifier is done. */
class DeferredCallback(private val deferred: ResultWaiter, private val kind: Byte) : () -> Unit {
    override fun invoke() {
        deferred.complete(Unit)
    }
}
