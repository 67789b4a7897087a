/*
 * Drives a stepped approval session screen: a single immutable GateState in a StateFlow holds the
 * session, current page, unsaved drafts per step, notes, menu, viewer, notice and busy, sent and
 * unlock flags. UI actions enter through dispatch, which changes that state in compare-and-set
 * loops and starts coroutines for network work. Step answers are saved through answerStep, which a
 * mutex serialises and which drops a draft only once the server took it. Results from the relay
 * are passed to the transport's applyRemote and their session replaces the held one, while back on
 * the first page is signalled through a conflated channel that awaitLeave reads.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import androidx.lifecycle.viewModelScope

/**
 * store is kept but not read by any method here; bitmapFetcher only goes into the ActionRunner.
 */
class AssistantViewModel(
    val sessionId: String,
    val repository: ChatApi,
    val transport: SyncRepository,
    bitmapFetcher: BitmapFetcher?,
    private val store: Store?,
) : BaseViewModel() {
    /**
     * Starts in loading with page 0 and no session; restart in init keeps loading on until the
     * load coroutine finishes.
     */
    val state = MutableStateFlow(
        GateState(
            loading = true,
            failureMessage = null,
            session = null,
            page = 0,
            drafts = emptyMap(),
            notes = emptySet(),
            menuOpen = false,
            viewer = null,
            notice = null,
            busy = false,
            done = false,
            noteText = "",
            unlocked = false,
            unlockRequested = false,
            access = null,
        ),
    )

    /**
     * Read-only view for the UI; every write goes through state, by compareAndSet loops or update,
     * so a change made between read and write is retried, not overwritten.
     */
    val stateFlow: StateFlow<GateState> = state.asStateFlow()

    private val jobs = ConcurrentHashMap<String, Any>()

    private val runner = ActionRunner(this, bitmapFetcher)

    /**
     * Held for the whole of each answerStep call, so saves run one at a time even when several
     * coroutines start them.
     */
    private val mutex = Mutex()

    /**
     * restart runs first, so the load is launched before initCoroutine.
     */
    init {
        restart()
        viewModelScope.launch {
            initCoroutine(this@AssistantViewModel)
        }
    }

    /**
     * Asks for an unlock only when the shown step is of type "approve" and the phone is not yet
     * unlocked and the session is not sent; in every other case the loop writes the same state
     * back.
     */
    fun refreshApproval() {
        while (true) {
            val old = state.value
            var next: GateState = old
            val answer = old.currentItem()
            if ((answer?.type == "approve") && (!old.unlocked) && (!old.isSent)) {
                next = old.copy(unlockRequested = true)
            }
            if (state.compareAndSet(old, next)) break
        }
    }

    /**
     * The index is clamped to 0..items.size inclusive, so with 3 items a request for 5 becomes 3
     * and one for -1 becomes 0. Nothing changes before a session is loaded or when the clamped
     * page is the current one.
     */
    fun setStepIndex(index: Int) {
        val value = state.value
        val target = index.coerceIn(0, value.items.size)
        if ((value.session == null) || (target == value.page)) return
        // The step being left is taken before the move, so its draft can be saved in the
        // background once the page has changed.
        val previous = value.currentItem()
        while (true) {
            val old = state.value
            if (state.compareAndSet(old, old.copy(page = target, notice = null))) break
        }
        // The new page may be an approve step, so the unlock request is re-checked after every
        // move.
        refreshApproval()
        if (previous != null) {
            viewModelScope.launch {
                answerIfReady(previous)
            }
        }
    }

    fun restart() {
        while (true) {
            val old = state.value
            if (state.compareAndSet(old, old.copy(loading = true, failureMessage = null))) break
        }
        viewModelScope.launch {
            loadSession()
        }
    }

    /**
     * Each action is matched in turn; those that start network work set busy first and check busy
     * themselves, so a second tap while a request runs does nothing.
     */
    fun dispatch(action: GateAction) {
        if (action is SetStepAction) {
            setStepIndex((action as SetStepAction).index)
            return
        }
        // Closes an open viewer first; with none open it goes one page back, and only on page 0 or
        // without a session does it signal awaitLeave.
        if (action == SetHintsAction) {
            val value = state.value
            if (value.viewer == null) {
                if ((value.session != null) && (value.page > 0)) {
                    setStepIndex(value.page - 1)
                    return
                }
                viewModelScope.launch {
                    leaveFlow()
                }
                return
            }
            while (true) {
                val old = state.value
                if (state.compareAndSet(old, old.copy(viewer = null))) break
            }
        } else if (action is PutAnswerAction) {
            // Drafts are ignored once the session is sent. A fresh map is built each time, so the
            // map held by the old state is never changed; the LinkedHashMap copy keeps earlier
            // steps in their order and a repeated questionId replaces its value.
            while (true) {
                val old = state.value
                var next: GateState = old
                if (!old.isSent) {
                    val newDrafts: Map<String, JsonElement> = if (old.drafts.isEmpty()) {
                        java.util.Collections.singletonMap(
                            (action as PutAnswerAction).questionId,
                            (action as PutAnswerAction).value,
                        )
                    } else {
                        val linkedDrafts = LinkedHashMap(old.drafts)
                        linkedDrafts.put((action as PutAnswerAction).questionId, (action as PutAnswerAction).value)
                        linkedDrafts
                    }
                    next = old.copy(drafts = newDrafts, notice = null)
                }
                if (state.compareAndSet(old, next)) break
            }
        } else {
            if (action == ApproveStepAction) {
                val value = state.value
                val question = value.currentItem()
                // Nothing happens with no current step, while busy, or when canSend refuses the
                // step.
                if ((question == null) || value.busy || !value.canSend(question)) {
                    // no-op
                } else if (value.isSent) {
                    setStepIndex(value.page + 1)
                } else {
                    val draft = value.drafts.get(question.id)
                    // A step with no draft has no error and goes on with a null draft, which
                    // submitRequest treats as already saved.
                    val error = if (draft != null) ApprovalStateKt.validateAnswer(question, draft) else null
                    if (error == null) {
                        while (true) {
                            val old = state.value
                            if (state.compareAndSet(old, old.copy(busy = true, notice = null))) break
                        }
                        viewModelScope.launch {
                            submitRequest(draft, question, value)
                        }
                        return
                    }
                    while (true) {
                        val old = state.value
                        if (state.compareAndSet(old, old.copy(notice = error))) break
                    }
                }
            } else {
                if (action == LockAction) {
                    val value = state.value
                    val session = value.session
                    // Only with a loaded, unsent session and no request running; syncInbox clears
                    // busy again.
                    if ((session != null) && !value.busy && !value.isSent) {
                        while (true) {
                            val old = state.value
                            if (state.compareAndSet(old, old.copy(busy = true, notice = null))) break
                        }
                        viewModelScope.launch {
                            syncInbox(session)
                        }
                    }
                } else {
                    if (action is AddSelectionAction) {
                        val id = (action as AddSelectionAction).id
                        while (true) {
                            val old = state.value
                            val newNotes: Set<String>
                            // Toggles the id: a second AddSelectionAction with the same id removes
                            // it.
                            if (old.notes.contains(id)) {
                                newNotes = old.notes - id
                            } else {
                                newNotes = old.notes + id
                            }
                            if (state.compareAndSet(old, old.copy(notes = newNotes))) break
                        }
                    } else {
                        if (action is SetTextAction) {
                            val open = (action as SetTextAction).open
                            while (true) {
                                val old = state.value
                                if (state.compareAndSet(old, old.copy(menuOpen = open))) break
                            }
                        } else if (action == SetDraftAction) {
                            // The session's name is read before the menu closes; it may be null
                            // and is passed on as it is.
                            val session = state.value.session
                            val sid = session?.name
                            while (true) {
                                val old = state.value
                                if (state.compareAndSet(old, old.copy(menuOpen = false))) break
                            }
                            viewModelScope.launch {
                                submitBriefAction(sid)
                            }
                        } else if (action == SessionTaskAction) {
                            val session = state.value.session
                            if (session != null) {
                                while (true) {
                                    val old = state.value
                                    if (state.compareAndSet(old, old.copy(menuOpen = false))) break
                                }
                                viewModelScope.launch {
                                    runSessionTask(session)
                                }
                            }
                        } else if (action is OpenViewerAction) {
                            val items = action.items
                            // An empty list opens nothing; the index is stored unchecked.
                            if (items.isNotEmpty()) {
                                while (true) {
                                    val old = state.value
                                    val viewer = ViewerState(action.index, items)
                                    if (state.compareAndSet(old, old.copy(viewer = viewer))) break
                                }
                            }
                        } else if (action == CloseViewerAction) {
                            while (true) {
                                val old = state.value
                                if (state.compareAndSet(old, old.copy(viewer = null))) break
                            }
                        } else if (action == RetryAction) {
                            restart()
                        } else if (action is EditNoteAction) {
                            while (true) {
                                val old = state.value
                                var next: GateState = old
                                // Like drafts, the note is frozen once the session is sent.
                                if (!old.isSent) {
                                    next = old.copy(notice = null, noteText = action.text)
                                }
                                if (state.compareAndSet(old, next)) break
                            }
                        } else if (action == SubmitAction) {
                            val value = state.value
                            val session = value.session
                            if ((session != null) && !value.busy && !value.isSent) {
                                while (true) {
                                    val old = state.value
                                    if (state.compareAndSet(old, old.copy(busy = true, notice = null))) break
                                }
                                viewModelScope.launch {
                                    submitSession(session)
                                }
                            }
                        } else if (action is AppendTextAction) {
                            val text = action.text
                            val value = state.value
                            // Only a current step of type "brief" takes appended text; for any
                            // other step the action does nothing.
                            val step = value.currentItem()?.takeIf { it.type == "brief" }
                            if (step != null) {
                                // The saved draft's "text" wins; otherwise the payload's
                                // BriefContent text, and an empty string if the payload is absent
                                // or does not decode.
                                var current = ApprovalStateKt.getString(value.getAnswer(step), "text")
                                if (current == null) {
                                    // Fall back to the text carried in the step's own payload.
                                    val payload = step.payload
                                    val content = if (payload != null) {
                                        runCatching {
                                            JsonHolder.json.decodeFromJsonElement(BriefContent.serializer(), payload)
                                        }.getOrNull()
                                    } else {
                                        null
                                    }
                                    current = content?.text ?: ""
                                }
                                // Both parts are trimmed and empty ones dropped, so "Buy milk "
                                // plus " and eggs" gives "Buy milk and eggs", and appending to ""
                                // gives just the new text.
                                val joined = listOf(current.trim(), text.trim())
                                    .filter { it.length > 0 }
                                    .joinToString(" ")
                                val answer = buildJsonObject {
                                    put("text", joined)
                                }
                                // Goes back through dispatch so the PutAnswerAction rules,
                                // including the sent check, apply.
                                dispatch(PutAnswerAction(answer, step.id))
                                return
                            }
                        } else if (action is VoiceAnswerAction) {
                            val transcript = action.transcript
                            val value = state.value
                            val session = value.session
                            if ((session != null) && !value.busy && !value.isSent && !transcript.isBlank()) {
                                val question = value.currentItem()
                                // Voice is taken when there is no current step, or the step is
                                // neither "approve" nor manualOnly; otherwise only a notice is
                                // shown. A blank transcript, a busy or sent state, or a missing
                                // session drops it silently.
                                if ((question == null) || ((question.type != "approve") && !question.manualOnly)) {
                                    while (true) {
                                        val old = state.value
                                        if (state.compareAndSet(old, old.copy(busy = true, notice = null))) break
                                    }
                                    viewModelScope.launch {
                                        submitVoiceAnswer(transcript, session)
                                    }
                                    return
                                }
                                while (true) {
                                    val old = state.value
                                    if (state.compareAndSet(old, old.copy(notice = "This step cannot be answered by voice."))) break
                                }
                            }
                        } else if (action is RemoteEventAction) {
                            val event = action.event
                            val value = state.value
                            // OtherEvent ends dispatch at once.
                            val eventSessionId: String? = when (event) {
                                is StepEvent -> event.sessionId
                                is SessionEvent -> event.sessionId
                                is OtherEvent -> return
                            }
                            // An event with no session id counts as this session's; one for
                            // another session, or arriving before a session is loaded, is ignored.
                            if ((value.session != null) && ((eventSessionId == null) || (eventSessionId == sessionId))) {
                                val stepEvent = event as? StepEvent
                                val index: Int? = if (stepEvent != null) {
                                    value.items.indexOfFirst { it.id == stepEvent.stepId }
                                } else {
                                    null
                                }
                                // A step event whose stepId is not among the items gives -1 and is
                                // dropped; a session event gives null and reloads without choosing
                                // a page.
                                if ((index == null) || (index >= 0)) {
                                    viewModelScope.launch {
                                        applyRemoteUpdate(index, value)
                                    }
                                    return
                                }
                            }
                        } else if (action == RequestUnlockAction) {
                            while (true) {
                                val old = state.value
                                if (state.compareAndSet(old, old.copy(unlockRequested = true))) break
                            }
                        } else if (action is UnlockResultAction) {
                            val success = action.success
                            while (true) {
                                val old = state.value
                                val next = old.copy(
                                    notice = if (success) old.notice else "Unlock the phone to approve.",
                                    unlocked = success,
                                    unlockRequested = false,
                                )
                                if (state.compareAndSet(old, next)) break
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true only for ApiSuccess. The answer is sent as confirmed only for an approve step
     * while unlocked; the mutex is released in finally, so an exception or cancellation does not
     * leave it locked.
     */
    suspend fun answerStep(question: Question, answer: JsonElement?): Boolean {
        mutex.lock()
        try {
            val confirmed = (question.type == "approve") && state.value.unlocked
            val response = ChatApi.putAnswer(repository, sessionId, question.id, answer, confirmed)
            if (response is ApiSuccess) {
                transport.applyRemote(response.data)
                while (true) {
                    val old = state.value
                    var drafts2 = old.drafts
                    // Only drop the draft if it was not edited while the request was running.
                    if (drafts2.get(question.id) == answer) {
                        drafts2 = drafts2 - question.id
                    }
                    // A response without a session keeps the one already held.
                    val session = response.data.session ?: old.session
                    if (state.compareAndSet(old, old.copy(session = session, drafts = drafts2))) break
                }
                return true
            }
            if (response is ApiError) {
                while (true) {
                    val old = state.value
                    // A blank server message is replaced by the connection notice, the same text
                    // used for any non-ApiSuccess, non-ApiError result.
                    var message = response.error.message
                    if (message.isBlank()) {
                        message = "Not saved: no connection. Try again."
                    }
                    if (state.compareAndSet(old, old.copy(notice = message))) break
                }
            } else {
                while (true) {
                    val old = state.value
                    if (state.compareAndSet(old, old.copy(notice = "Not saved: no connection. Try again."))) break
                }
            }
            return false
        } finally {
            mutex.unlock()
        }
    }

    /**
     * The draft is read from the state at call time, not when the call was launched, so the latest
     * edit is the one saved; a step without a draft or with a failing draft is skipped.
     */
    suspend fun answerIfReady(
        question: Question,
    ) {
        val draft = state.value.drafts.get(question.id)
        if ((draft != null) && (ApprovalStateKt.validateAnswer(question, draft) == null)) {
            answerStep(question, draft)
        }
    }

    /**
     * The list of steps is fixed at the start, but each draft is re-read when its turn comes;
     * failed saves and invalid drafts stay in drafts.
     */
    suspend fun answerAllReady() {
        val value = state.value
        val ready = value.items.filter { value.drafts.containsKey(it.id) }
        for (question in ready) {
            answerIfReady(question)
        }
    }

    /**
     * Conflated: several back presses before awaitLeave reads give one signal, and trySend never
     * suspends the caller.
     */
    private val leaving = Channel<Unit>(Channel.CONFLATED)

    /** Returns once back is pressed on the first step: the screen then leaves the session. */
    suspend fun awaitLeave() = leaving.receive()

    /** StateCoroutine's kind 0 is the load: it runs with this call as its completion. */
    private suspend fun loadSession() {
        suspendCoroutineUninterceptedOrReturn<Any?> { StateCoroutine(this, null, 0).invoke(viewModelScope, it) }
    }

    private fun leaveFlow() {
        leaving.trySend(Unit)
    }

    /** Approve: the step's draft is saved first, and the page moves on only when that worked. */
    private suspend fun submitRequest(draft: JsonElement?, question: Question, snapshot: GateState) {
        // The page moves from the page seen when the action was dispatched, not from the current
        // one, and busy is cleared first so the next step can be acted on.
        val saved = (draft == null) || answerStep(question, draft)
        state.update { it.copy(busy = false) }
        if (saved) setStepIndex(snapshot.page + 1)
    }

    /** Saves every draft that passes its step's rules now. */
    private suspend fun syncInbox(session: SessionData) {
        answerAllReady()
        state.update { it.copy(busy = false) }
    }

    /** Says the brief step's text to the session's channel. */
    private suspend fun submitBriefAction(channel: String?) {
        val value = state.value
        // Uses the first brief step in the items, whichever page is shown; with no such step or no
        // "text" it returns without a notice.
        val brief = value.items.firstOrNull { it.type == "brief" } ?: return
        val text = ApprovalStateKt.getString(value.getAnswer(brief), "text") ?: return
        val result = transport.say(text, channel)
        if (result is ApiFailureResult) state.update { it.copy(notice = result.message) }
    }

    /** Runs the session's task again at the relay. */
    private suspend fun runSessionTask(session: SessionData) {
        // Sent with no text and true as the third argument; the result never marks the session
        // done.
        applySent(ChatApi.sendMessage(repository, session.id, null, true), done = false)
    }

    /** Sends the session with the note once every step is saved and answered; it is then done. */
    private suspend fun submitSession(session: SessionData) {
        // Saves first; any draft left afterwards did not save. Its validation error is shown, or,
        // if it passes, the notice the failed save left; with no drafts left, describePending may
        // still hold the send back.
        answerAllReady()
        val value = state.value
        val unsaved = value.items.firstOrNull { value.drafts.containsKey(it.id) }
        val pending = if (unsaved != null) {
            ApprovalStateKt.validateAnswer(unsaved, value.drafts.getValue(unsaved.id)) ?: value.notice
        } else {
            value.describePending()
        }
        // Returning here clears busy; on the send path applySent clears it.
        if ((unsaved != null) || (pending != null)) {
            state.update { it.copy(busy = false, notice = pending) }
            return
        }
        // A blank note is sent as null.
        applySent(ChatApi.sendMessage(repository, session.id, value.noteText.ifBlank { null }, false), done = true)
    }

    /**
     * done only ever turns on: a later success with done = false keeps an earlier true.
     */
    private suspend fun applySent(response: Any?, done: Boolean) {
        if (response is ApiSuccess<*>) {
            // A success here is expected to carry an AckResponse; its session, if present,
            // replaces the held one.
            val ack = response.value as AckResponse
            transport.applyRemote(ack)
            state.update { it.copy(busy = false, session = ack.session ?: it.session, done = done || it.done) }
            return
        }
        // A blank or missing error message falls back to the not-sent text.
        val message = (response as? ApiError)?.error?.message?.takeIf { it.isNotBlank() } ?: "Not sent: no connection. Try again."
        state.update { it.copy(busy = false, notice = message) }
    }

    /** A spoken answer: a choice step takes it as the user's own answer, any other step as its text. */
    private suspend fun submitVoiceAnswer(transcript: String, session: SessionData) {
        val question = state.value.currentItem()
        // With no current step the transcript is sent as a message to the session instead of as an
        // answer.
        if (question == null) {
            applySent(ChatApi.sendMessage(repository, session.id, transcript, false), done = false)
            return
        }
        // Only a type starting with "pick" gets textAnswerState; any other step gets a {"text":
        // transcript} object.
        val answer = if (question.type.startsWith("pick")) {
            ApprovalStateKt.textAnswerState(transcript)
        } else {
            buildJsonObject { put("text", transcript) }
        }
        // A failed save leaves its notice from answerStep; busy is cleared either way.
        answerStep(question, answer)
        state.update { it.copy(busy = false) }
    }

    /** Reads the session again after the relay changed it; a step event opens that step. */
    private suspend fun applyRemoteUpdate(index: Int?, snapshot: GateState) {
        // The reload finishes before the page moves; with a null index setStepIndex gets the page
        // from the snapshot and normally changes nothing.
        loadSession()
        setStepIndex(index ?: snapshot.page)
    }
}
