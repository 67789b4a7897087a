/*
 * Keeps a local copy of the inbox and a serial queue of user actions, sends the actions to the
 * server one at a time, and publishes the combined picture as a StateFlow. submit puts an entry
 * into inFlight and starts sendPending, which works through the queue from its head and completes
 * the caller's deferred with the outcome. refresh and load replace the item lists from a server or
 * stored snapshot. A five second window past an entry's readByMs decides whether a server reason
 * becomes the activeRequest banner and whether undo can still reverse it. Most work is launched on
 * the injected context, and suspending paths compare epoch before and after each call so that
 * stale answers are dropped.
 */
package unnamed

import java.util.UUID
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * bootCount goes into every TimeSnapshot this class takes. context is the coroutine context that
 * submit, the timers and the send loop are launched on, and dispatcher exposes the same value.
 */
class SyncRepository(
    private val api: Api,
    private val network: NetworkState,
    private val store: Store,
    private val clock: ActionCallback,
    @JvmField val scope: CoroutineScope,
    private val context: CoroutineContext,
    private val bootCount: () -> Int?,
) {
    @JvmField
    val dispatcher: CoroutineContext = context

    /** True while the app's activity is started. */
    @JvmField
    val appVisible = StateCell(false)

    /**
     * Milliseconds from the monotonic nanosecond clock, used as the elapsed side of a
     * TimeSnapshot; snapshotTime falls back to the wall clock when this is null.
     */
    private val elapsedProvider: (() -> Long)? = { System.nanoTime() / 1_000_000L }
    private val nowProvider: () -> Long = { System.currentTimeMillis() }

    /**
     * Starting value until load or refresh publishes: not synced, nothing pending, zero clock
     * offset and shown as online.
     */
    private val mutableState =
        MutableStateFlow(
            SyncState(
                isSynced = false,
                pending = emptyList(),
                queued = emptyList(),
                serverCursor = null,
                lastServerTime = null,
                clockOffset = 0L,
                updatedAt = 0L,
                connectionStatus = ConnectionStatus.Online,
                unanswered = 0,
                activeRequest = null,
                notice = null,
                syncToken = null,
            ),
        )
    val state: StateFlow<SyncState> = mutableState.asStateFlow()

    /**
     * Up to 64 events can wait for slow collectors before an emitter has to suspend.
     */
    private val mutableEvents = MutableSharedFlow<TransportEvent>(extraBufferCapacity = 64)
    val events: SharedFlow<TransportEvent> = mutableEvents.asSharedFlow()

    /**
     * pendingItems holds items that require an answer and queuedItems holds the rest, each kept
     * sorted by addItem. deferredItems is only trimmed, by takePending and applySnapshot, and is
     * published ahead of queuedItems.
     */
    private var pendingItems: List<InboxMessage> = emptyList()
    private var queuedItems: List<InboxMessage> = emptyList()
    private var deferredItems: List<InboxMessage> = emptyList()

    /**
     * Wall and elapsed reading that rebaseClock compares against to detect a wall-clock jump; it
     * is replaced after every rebase, load and server time sync.
     */
    private var timeSnapshot: TimeSnapshot = snapshotTime()

    /**
     * Actions in the order they were submitted. sendPending works on index 0, so an entry blocks
     * the ones behind it until it is removed.
     */
    private val inFlight = ArrayList<PendingEntry>()
    /**
     * Maps an item id to the entry id of a tracked action on it. While the mapping is present,
     * filterPending hides that item, and removeItem clears it only when the entry id still
     * matches.
     */
    private val keyByItem = HashMap<String, String>()
    /**
     * Maps an entry id to the deferred a submit caller awaits. complete removes it, so an entry's
     * result is delivered at most once.
     */
    private val completions = HashMap<String, CompletableDeferred<SendResult>>()
    /**
     * Reason ids already shown or undone, in insertion order. filterPending strips reasons in this
     * set and scheduleReminder skips them; rememberId caps it at 64.
     */
    private val dismissedIds = LinkedHashSet<String>()

    private val syncing = MutableStateFlow(false)
    /**
     * Set once load finishes; awaitLoaded suspends until then.
     */
    private val loaded = MutableStateFlow(false)
    private val callback = SyncCallback(this)

    /**
     * Suspending paths read epoch before a network or store call and drop the result if it changed
     * meanwhile; nothing in this class increments it.
     */
    var epoch = 0
    var paused = false

    /**
     * Runs sendPending. scheduleRefresh starts a new one only when none is active.
     */
    private var refreshJob: Job? = null
    /**
     * Waits for the network and a backoff before the next scheduleRefresh after sendPending
     * stopped offline; cancelled when a new send loop starts.
     */
    private var retryJob: Job? = null
    /**
     * Runs refresh from publishState, at most one at a time.
     */
    private var notifyJob: Job? = null
    /**
     * Timer that clears activeRequest when its readByMs is reached; setActive and clearCurrent
     * cancel it.
     */
    private var activeJob: Job? = null

    private var serverCursor: String? = null
    private var hasSynced = false
    /**
     * Local wall time of the last successful refresh. rebaseClock shifts it, and load restores it
     * with drift applied.
     */
    private var lastServerTime: Long? = null
    /**
     * Server time minus local wall time in ms, set by syncServerTime. It is subtracted from a
     * server readBy to get a local deadline.
     */
    private var clockOffset: Long = 0L
    private var updatedAt: Long = 0L
    /**
     * Set by any call that got ApiOffline and cleared by a success or error answer; publishState
     * shows Offline while it is true.
     */
    private var offline = false

    private var activeRequest: ActiveRequest? = null
    private var notice: Notice? = null
    private var noticeCounter = 0L

    /**
     * Latest token from applyChanges; a change set without a token keeps the previous one.
     */
    private var syncToken: SyncCursor? = null
    /**
     * Counts sendPending rounds that ended offline since the last success, and sets the retry
     * backoff.
     */
    private var failureCount = 0

    // Entry id of the request that is currently on its way to the server.
    private var answeringItemId: String? = null

    /**
     * Suspends until the entry is completed by sendPending or by undo; null is passed as the key,
     * so a random id is used.
     */
    suspend fun say(text: String, channel: String?): SendResult = submit(SayAction(text, channel, null), null)

    /**
     * Handles three cases. An entry still waiting in inFlight is dropped and never sent. An entry
     * already sent is flagged removeOnly, so sendPending undoes it on the server once the answer
     * arrives. With no matching entry, the server reason is undone directly, and null means there
     * was nothing to undo. clearCurrent runs first, so the banner goes away and its reason, if
     * any, is remembered.
     */
    suspend fun undo(request: ActiveRequest): SendResult? {
        clearCurrent()
        val entry = inFlight.firstOrNull { it.id == request.key }
        if (entry != null) {
            if (!entry.sent) {
                removeItem(entry)
                publishState()
                complete(entry, Undone)
                return Undone
            }
            // Already on its way: undo it once the server has answered.
            inFlight[inFlight.indexOf(entry)] = entry.copy(removeOnly = true)
            val item = entry.kind.item
            // Dropping the mapping makes the item visible again in the published lists while the
            // request is still on its way.
            if (item != null && keyByItem[item] == entry.id) {
                keyByItem.remove(item)
            }
            flushInFlight()
            publishState()
            return Undone
        }
        // Without a matching entry and without a reasonId there is nothing to undo, which is
        // signalled by null.
        val reasonId = request.reasonId ?: return null
        return undoRelay(reasonId)
    }

    /**
     * Hides the reason at once through dismissedIds, then posts the undo with a fresh key. Success
     * applies the server changes. An error or no connection leaves a notice with the message and
     * returns a failure, and unauthorized returns a failure without a notice. An epoch change
     * during the call is reported as unpaired and nothing is applied.
     */
    private suspend fun undoRelay(reasonId: String): SendResult {
        rememberId(reasonId)
        publishState()
        val startEpoch = epoch
        val key = UUID.randomUUID().toString()
        val result = api.sendJson("POST", "/undo/$reasonId", null, key)
        if (startEpoch != epoch) {
            return ApiFailureResult("This phone is not paired.", null)
        }
        return when (result) {
            is ApiSuccess -> {
                offline = false
                applyChanges(result.value)
                publishState()
                Undone
            }
            is ApiError -> {
                val error = result.error
                val message = error.message.ifEmpty { "It could not be undone." }
                notice = Notice(++noticeCounter, message, null)
                publishState()
                ApiFailureResult(message, error)
            }
            is ApiOffline -> {
                offline = true
                notice = Notice(++noticeCounter, "No connection. It was not undone.", null)
                publishState()
                ApiFailureResult("No connection. It was not undone.", null)
            }
            UnauthorizedError -> ApiFailureResult("This phone is not paired.", null)
        }
    }

    /**
     * takePending first removes the item from all three lists, so a changed item replaces its old
     * copy instead of appearing twice. Lists are re-sorted by the reason's readBy; compareBy puts
     * items without a reason before the rest.
     */
    private fun addItem(item: InboxMessage) {
        takePending(item.itemId)
        if (item.requiresAnswer) {
            pendingItems = (pendingItems + item).sortedWith(compareBy { it.reason?.readBy })
            return
        }
        queuedItems = (queuedItems + item).sortedWith(compareBy { it.reason?.readBy })
    }

    /**
     * Picks the first item, in list order, whose reason is not dismissed, is not the item of the
     * request being sent, and still has a future local deadline, and makes it the active request.
     * Does nothing while another request is active; items whose readBy does not parse are skipped.
     */
    private fun scheduleReminder(items: List<InboxMessage>) {
        if (activeRequest != null) return
        val now = nowProvider()
        for (item in items) {
            val reason = item.reason ?: continue
            if (reason.id in dismissedIds) continue
            val answeringId = answeringItemId
            val takenItem =
                if (answeringId != null) {
                    inFlight.firstOrNull { it.id == answeringId }?.kind?.item
                } else {
                    null
                }
            if (item.itemId == takenItem) continue
            val readBy = JsonHolder.parseInstant(reason.readBy) ?: continue
            // Converts the server deadline to local wall time: with clockOffset 500 (server
            // ahead), a readBy of 10_500 on the server's clock becomes 10_000 locally.
            val localReadBy = readBy.toEpochMilli() - clockOffset
            if (localReadBy > now) {
                // The banner lasts at most five seconds: with now at 100_000 and a local deadline
                // of 130_000, readByMs becomes 105_000.
                setActive(
                    ActiveRequest(
                        key = "relay:${reason.id}",
                        itemId = item.itemId,
                        label = null,
                        status = reason.type,
                        readByMs = minOf(localReadBy, now + 5_000L),
                        reasonId = reason.id,
                    ),
                )
                return
            }
        }
    }

    /**
     * Takes wall time, elapsed time and boot count together, so a later pair of snapshots can tell
     * a wall-clock change from time that really passed.
     */
    private fun snapshotTime(): TimeSnapshot =
        TimeSnapshot(nowProvider(), (elapsedProvider ?: nowProvider)(), bootCount())

    /**
     * Removing before completing means a second call for the same entry does nothing.
     */
    private fun complete(entry: PendingEntry, result: SendResult) {
        completions.remove(entry.id)?.complete(result)
    }

    /**
     * Runs on context like the other mutations, then publishes the merged lists.
     */
    suspend fun applyRemote(changes: ApiRequest) {
        withContext(context) {
            applyChanges(changes)
            publishState()
        }
    }

    /** Changes a relay call from another screen brought. */
    suspend fun pushChanges(changes: ApiRequest) = applyRemote(changes)

    /**
     * Adds or replaces each changed item, drops removed ids from every list, and keeps the
     * previous sync token when none came back.
     */
    private fun applyChanges(request: ApiRequest) {
        for (item in request.changes) {
            addItem(item)
        }
        for (id in request.removedItemIds) {
            takePending(id)
        }
        val nextToken = request.syncToken
        if (nextToken != null) {
            syncToken = nextToken
        }
    }

    /**
     * A LinkedHashSet keeps insertion order, so first() is the oldest id; adding an id already
     * present does not move it.
     */
    private fun rememberId(itemId: String) {
        dismissedIds += itemId
        if (dismissedIds.size > 64) {
            dismissedIds.remove(dismissedIds.first())
        }
    }

    // Moves stored deadlines along when the wall clock jumped relative to the elapsed time.
    suspend fun rebaseClock() {
        val next = snapshotTime()
        val previous = timeSnapshot
        // Measures wall time gained beyond elapsed time. Previous wall 1_000_000 and elapsed 500,
        // then next wall 1_060_000 and elapsed 10_500, give 60_000 − 10_000 = 50_000, so the wall
        // clock jumped 50 s forward. Local deadlines move forward by that much and the server
        // offset shrinks by it, keeping both pinned to the same real moments.
        val delta = (next.wallMillis - previous.wallMillis) - (next.elapsedMillis - previous.elapsedMillis)
        timeSnapshot = next
        clockOffset -= delta
        lastServerTime = lastServerTime?.plus(delta)
        // Each entry also takes the new snapshot, so load later measures drift from this point.
        for (i in inFlight.indices) {
            val value = inFlight[i]
            inFlight[i] =
                value.copy(
                    readByMs = inFlight[i].readByMs + delta,
                    clock = next,
                )
        }
        activeRequest = activeRequest?.let { it.copy(readByMs = it.readByMs + delta) }
        // The stored queue holds readByMs, so it is rewritten only when a jump actually moved
        // deadlines.
        if (delta != 0L) flushInFlight()
    }

    /**
     * Sends inFlight from its head, one request at a time. It stops when the queue is empty, when
     * an offline answer leaves a match-required entry in place, when unauthorized returns, or when
     * the epoch changes. Each answer removes or keeps the head entry, updates the item lists and
     * the active request, and completes the submit caller.
     */
    private suspend fun sendPending() {
        while (true) {
            val current = inFlight.firstOrNull() ?: return
            // Captured before the call; if epoch changes during it, the loop returns without
            // touching state.
            val startEpoch = epoch
            // Past the undo window the server result is final.
            val expired = nowProvider() >= current.readByMs + 5_000L
            // Marked sent before the call, so from here on undo flags the entry instead of
            // removing it.
            if (!current.sent) {
                inFlight[0] = current.copy(sent = true)
            }
            val key = current.id
            // Lets scheduleReminder skip the item that is on its way; cleared as soon as the
            // answer is in.
            answeringItemId = key
            val result =
                when (val kind = current.kind) {
                    is ChoiceAnswerAction ->
                        api.sendJson(
                            "POST",
                            "/items/${kind.item}/answer",
                            api.json.encodeToString(
                                AnswerBody.serializer(),
                                AnswerBody(choice = kind.choice, remember = if (kind.remember) true else null),
                            ),
                            key,
                        )
                    is TextAnswerAction ->
                        api.sendJson(
                            "POST",
                            "/items/${kind.item}/answer",
                            api.json.encodeToString(
                                AnswerBody.serializer(),
                                AnswerBody(text = kind.text, remember = if (kind.remember) true else null),
                            ),
                            key,
                        )
                    is LaterAction -> api.sendJson("POST", "/items/${kind.item}/later", null, key)
                    is SayAction ->
                        api.sendJson(
                            "POST",
                            "/say",
                            api.json.encodeToString(SayBody.serializer(), SayBody(kind.text, kind.channel, kind.replyTo)),
                            key,
                        )
                    is ConfirmAction -> api.sendJson("POST", "/items/${kind.item}/confirm", null, key)
                    is ChangeAction ->
                        api.sendJson(
                            "POST",
                            "/items/${kind.item}/change",
                            api.json.encodeToString(ChangeBody.serializer(), ChangeBody(kind.field, kind.value)),
                            key,
                        )
                    is CancelAction -> api.sendJson("POST", "/items/${kind.item}/cancel", null, key)
                }
            answeringItemId = null
            if (startEpoch != epoch) return
            // Re-read because undo may have replaced the entry with a removeOnly copy while the
            // call ran; if the entry is gone, the next head is taken.
            val entry = inFlight.firstOrNull { it.id == current.id } ?: continue
            val kind = entry.kind
            val undoAfterSend = entry.removeOnly
            when (result) {
                is ApiSuccess -> {
                    offline = false
                    failureCount = 0
                    removeItem(entry)
                    val changes = result.value
                    val reason = changes.reason
                    // The server reason is remembered, and so hidden, when the window had passed
                    // before sending or the user already undid the send.
                    if (reason != null && (expired || undoAfterSend)) {
                        rememberId(reason.id)
                    }
                    applyChanges(changes)
                    val active = activeRequest
                    // If this entry owns the banner, the banner is updated with the server's
                    // reason or cleared when there is none. Otherwise a reason inside the window
                    // opens a banner only if none is showing, and it ends five seconds after the
                    // entry's readByMs.
                    if (active != null && active.key == entry.id) {
                        if (reason == null) {
                            clearCurrent()
                        } else {
                            activeRequest = active.copy(status = reason.type, reasonId = reason.id)
                        }
                    } else if (reason != null && !expired && !undoAfterSend && active == null) {
                        setActive(
                            ActiveRequest(
                                key = entry.id,
                                itemId = kind.item,
                                label = entry.label,
                                status = reason.type,
                                readByMs = entry.readByMs + 5_000L,
                                reasonId = reason.id,
                            ),
                        )
                    }
                    publishState()
                    // A send the user undid mid-flight is reversed through undoRelay, and the
                    // caller hears Undone rather than the server's changes.
                    if (undoAfterSend) {
                        if (reason != null) {
                            undoRelay(reason.id)
                        }
                        complete(entry, Undone)
                    } else {
                        complete(entry, Sent(changes))
                    }
                }
                is ApiOffline -> {
                    offline = true
                    // Match-required entries stay at the head and are saved, which stops the loop;
                    // other entries are dropped and reported as not sent.
                    if (kind.requiresMatch) {
                        // Stays queued and is retried later.
                        complete(entry, Queued)
                        flushInFlight()
                        break
                    }
                    removeItem(entry)
                    failItem(entry, "No connection. It was not sent.", null)
                }
                is ApiError -> {
                    offline = false
                    removeItem(entry)
                    val error = result.error
                    // gone drops the item from every list, while conflict and already_answered put
                    // back the server's copy of the item without its reason. Any other code only
                    // removes the entry, and the notice falls back to a generic text when the
                    // server sent no message.
                    when (error.code) {
                        "gone" -> {
                            val item = kind.item
                            if (item != null) {
                                takePending(item)
                            }
                        }
                        "conflict", "already_answered" -> {
                            val item = error.item
                            if (item != null) {
                                addItem(item.copy(reason = null))
                            }
                        }
                    }
                    val message = error.message.ifEmpty { "It was not sent." }
                    failItem(entry, message, error)
                }
                // Stops without a retry; the entry stays in inFlight and its caller hears why.
                UnauthorizedError -> {
                    complete(entry, ApiFailureResult("This phone is not paired.", null))
                    return
                }
            }
        }
        // Reached only through the offline break above; every other exit from the loop returns.
        publishState()
        failureCount++
        retryJob =
            scope.launch(context) {
                // Waits for the first state that is not offline, then a second per round that ended
                // offline (30 at most), so a relay that answers with a failure is not asked again at once.
                network.monitor.state.first { !it.isOffline }
                delay(failureCount.coerceAtMost(30) * 1_000L)
                scheduleRefresh()
            }
    }

    /**
     * Clears the banner if it belongs to this entry and completes the caller with the failure. No
     * notice is shown for an entry the user already undid.
     */
    private fun failItem(
        entry: PendingEntry,
        message: String,
        error: ErrorInfo?,
    ) {
        if (activeRequest?.key == entry.id) {
            clearCurrent()
        }
        if (!entry.removeOnly) {
            notice = Notice(++noticeCounter, message, entry.kind.item)
        }
        publishState()
        complete(entry, ApiFailureResult(message, error))
    }

    /**
     * Drops the entry by id, and its item mapping if that still points to it. flushInFlight
     * suspends, so when the entry was one that gets saved, the stored queue is rewritten in a
     * launched job.
     */
    private fun removeItem(current: PendingEntry) {
        inFlight.removeAll { it.id == current.id }
        val item = current.kind.item
        if (item != null && keyByItem[item] == current.id) {
            keyByItem.remove(item)
        }
        if (current.kind.requiresMatch) {
            scope.launch(context) { flushInFlight() }
        }
    }

    /**
     * Cancels the banner timer and remembers its reason, so filterPending and scheduleReminder do
     * not show it again; callers publish the new state themselves.
     */
    private fun clearCurrent() {
        activeJob?.cancel()
        val request = activeRequest
        if (request != null) {
            request.reasonId?.let { rememberId(it) }
        }
        activeRequest = null
    }

    /**
     * Decides which actions hide their item from the published lists: answers only while the item
     * is in pendingItems, confirm and cancel every time, everything else never.
     */
    private fun isTracked(action: PendingAction): Boolean =
        when (action) {
            is ChoiceAnswerAction, is TextAnswerAction -> pendingItems.any { it.itemId == action.item }
            is ConfirmAction, is CancelAction -> true
            else -> false
        }

    /**
     * Only one send loop runs at a time; a call while it is active does nothing, since the running
     * loop will reach entries added meanwhile.
     */
    fun scheduleRefresh() {
        val current = refreshJob
        if (current == null || !current.isActive) {
            retryJob?.cancel()
            refreshJob = scope.launch(context) { sendPending() }
        }
    }

    /**
     * Builds one SyncState from the fields above and replaces the flow value. Once a sync has
     * happened it also starts refresh, unless a refresh started this way is still running; the job
     * skips refresh if the epoch changed before it ran.
     */
    fun publishState() {
        val connection = network.monitor.state.value
        val status =
            when {
                connection.isPaused -> ConnectionStatus.Online
                // && binds tighter than ||, so the next line reads as (offline and failureCount
                // over 2) or the offline flag. Monitor offline with failureCount 1 and the flag
                // false gives Reconnecting, and failureCount 3 gives Offline. Monitor offline with
                // failureCount 0 and the flag false falls through to Online.
                connection.isOffline && connection.failureCount in 1..2 && !offline -> ConnectionStatus.Reconnecting
                connection.isOffline && connection.failureCount > 2 || offline -> ConnectionStatus.Offline
                else -> ConnectionStatus.Online
            }
        // unanswered counts saved-type entries that have not been undone.
        mutableState.value =
            SyncState(
                isSynced = hasSynced,
                pending = filterPending(pendingItems),
                queued = filterPending(deferredItems + queuedItems),
                serverCursor = serverCursor,
                lastServerTime = lastServerTime,
                clockOffset = clockOffset,
                updatedAt = updatedAt,
                connectionStatus = status,
                unanswered = inFlight.count { it.kind.requiresMatch && !it.removeOnly },
                activeRequest = activeRequest,
                notice = notice,
                syncToken = syncToken,
            )
        if (hasSynced) {
            val current = notifyJob
            if (current == null || !current.isActive) {
                val startEpoch = epoch
                notifyJob =
                    scope.launch(context) {
                        if (startEpoch == epoch) refresh()
                    }
            }
        }
    }

    // Hides items that have a request in flight and drops reasons that were already handled.
    private fun filterPending(items: List<InboxMessage>): List<InboxMessage> =
        items.mapNotNull { message ->
            val reason = message.reason
            when {
                // An item with a tracked action in flight is hidden entirely; a handled reason is
                // removed but the item stays.
                message.itemId in keyByItem -> null
                reason != null && reason.id in dismissedIds -> message.copy(reason = null)
                else -> message
            }
        }

    suspend fun awaitLoaded() {
        loaded.first { it }
    }

    /**
     * Fetches the inbox, aligns the clock to server time, replaces the item lists, saves the
     * snapshot with the current clock data, then sends anything queued. Returns the snapshot
     * version, or null when the call failed or the epoch changed; of the failures, only an offline
     * one is published.
     */
    suspend fun refresh(): Long? {
        val startEpoch = epoch
        val result = ChatApi.getInbox(api)
        if (startEpoch != epoch) return null
        if (result !is ApiSuccess) {
            if (result is ApiOffline) {
                offline = true
                publishState()
            }
            return null
        }
        val snapshot = result.value
        offline = false
        syncServerTime(snapshot.serverTime)
        applySnapshot(snapshot)
        // Records the local wall time of this successful fetch.
        lastServerTime = nowProvider()
        store.write("inbox.json", SavedInbox.serializer(), SavedInbox(snapshot, timeSnapshot, nowProvider(), clockOffset))
        network.version = snapshot.version
        // May open a banner for an item whose reason deadline is still ahead, unless one is
        // already active.
        scheduleReminder(pendingItems + queuedItems)
        publishState()
        scheduleRefresh()
        return snapshot.version
    }

    /**
     * Removes an item id from all three lists; an absent id leaves them unchanged.
     */
    private fun takePending(itemId: String) {
        pendingItems = pendingItems.filter { it.itemId != itemId }
        queuedItems = queuedItems.filter { it.itemId != itemId }
        deferredItems = deferredItems.filter { it.itemId != itemId }
    }

    /**
     * Restores the saved inbox and action queue before the first refresh. Saved deadlines are
     * shifted by the offset each stored clock reports against the current snapshot. Every restored
     * entry is treated as sent, so undo flags it rather than dropping it. The last entry not
     * undone and still inside its window becomes the banner; then the queue is saved again, state
     * is published, loaded is set and sending starts.
     */
    suspend fun load() {
        val startEpoch = epoch
        val saved = store.load("inbox.json", SavedInbox.serializer())
        val now = snapshotTime()
        val queue = store.loadQueue()
        val restored =
            queue.map { entry ->
                entry.copy(readByMs = entry.readByMs + (entry.clock?.offsetFrom(now) ?: 0L), clock = now)
            }
        // The store reads ran before this check, so their results are discarded if the epoch
        // changed meanwhile.
        if (startEpoch != epoch) return
        if (saved != null) {
            applySnapshot(saved.snapshot)
            // The same drift moves lastServerTime one way and clockOffset the other, as
            // rebaseClock does.
            val drift = saved.clock?.offsetFrom(now) ?: 0L
            lastServerTime = saved.serverTime + drift
            clockOffset = saved.clockOffset - drift
            network.version = saved.snapshot.version
        }
        timeSnapshot = now
        for (entry in restored) {
            inFlight.add(entry.copy(sent = true))
            val item = entry.kind.item
            if (item != null && !entry.removeOnly && isTracked(entry.kind)) {
                keyByItem[item] = entry.id
            }
        }
        // An entry counts while the current time is below readByMs + 5_000.
        val last = restored.lastOrNull { !it.removeOnly && nowProvider() < it.readByMs + 5_000L }
        if (last != null) {
            setActive(
                ActiveRequest(
                    key = last.id,
                    itemId = last.kind.item,
                    label = last.label,
                    status = null,
                    readByMs = last.readByMs + 5_000L,
                    reasonId = null,
                ),
            )
        }
        scheduleReminder(pendingItems + queuedItems)
        flushInFlight()
        publishState()
        loaded.value = true
        scheduleRefresh()
    }

    /**
     * Only entries whose action requires a match are saved, which is the set load restores.
     */
    private suspend fun flushInFlight() {
        store.write("queue.json", Store.queueSerializer, inFlight.filter { it.kind.requiresMatch })
    }

    private suspend fun syncServerTime(serverTime: String) {
        rebaseClock()
        val instant = JsonHolder.parseInstant(serverTime)
        if (instant != null) {
            // Server minus local time after the rebase: server 1_000_500 against local 1_000_000
            // gives 500. timeSnapshot is retaken so the next rebase starts from here.
            clockOffset = instant.toEpochMilli() - nowProvider()
            timeSnapshot = snapshotTime()
        }
    }

    /**
     * Replaces pending and queued wholesale. A deferred item is kept only while the snapshot lacks
     * it, and the cursor advances only once no deferred items remain.
     */
    private fun applySnapshot(snapshot: SnapshotPayload) {
        pendingItems = snapshot.pending
        queuedItems = snapshot.queued
        val ids = HashSet<String>()
        for (item in pendingItems + queuedItems) {
            ids.add(item.itemId)
        }
        deferredItems = deferredItems.filter { it.itemId !in ids }
        if (deferredItems.isEmpty()) {
            serverCursor = snapshot.cursor
        }
        hasSynced = true
    }

    /**
     * A new banner replaces the old one, whose reason is remembered as handled. The timer clears
     * it at readByMs unless another request took its place; delay returns at once for a deadline
     * already past.
     */
    private fun setActive(request: ActiveRequest) {
        activeJob?.cancel()
        activeRequest?.reasonId?.let { rememberId(it) }
        activeRequest = request
        activeJob =
            scope.launch(context) {
                delay(request.readByMs - nowProvider())
                if (activeRequest?.key == request.key) {
                    clearCurrent()
                    publishState()
                }
            }
    }

    /**
     * The bookkeeping runs in a job on context, and the caller then suspends until sendPending,
     * undo or failItem completes the deferred. A given key is used as the entry id and sent as the
     * request key; null gets a random one.
     */
    suspend fun submit(action: PendingAction, key: String?): SendResult {
        val result = CompletableDeferred<SendResult>()
        scope.launch(context) {
            val id = key ?: UUID.randomUUID().toString()
            completions[id] = result
            inFlight.add(PendingEntry(id, action, nowProvider(), null, false, false, timeSnapshot))
            val item = action.item
            if (item != null && isTracked(action)) {
                keyByItem[item] = id
            }
            if (action.requiresMatch) flushInFlight()
            publishState()
            scheduleRefresh()
        }
        return result.await()
    }

    /**
     * Runs undoRelay on context rather than the caller's and hands its result back.
     */
    suspend fun undoById(reasonId: String): SendResult {
        val block: suspend () -> SendResult = { undoRelay(reasonId) }
        val result = CompletableDeferred<SendResult>()
        scope.launch(context) { result.complete(block()) }
        return result.await()
    }
}
