/*
 * Holds a review screen's state in one MutableStateFlow, exposed read-only as uiState, and turns
 * each StateEvent from handleEvent into state updates. Local edits such as cursor moves, selection
 * and the form note change the flow at once through update. Loading, answering and sending launch
 * coroutines in viewModelScope that call ChatApi and write the outcome back. The pending flag
 * stops a second answer while one is in flight, and resolveSession, apply or loadSessions clear
 * it. After a successful answer, resolveSession pushes the decision to SyncRepository, refreshes
 * the source and starts a session load kept in stateJob.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class StateViewModel(
    private val key: String,
    val label: String?,
    private val repository: ChatApi,
    private val client: SyncRepository,
    fetcher: BitmapFetcher?,
) : BaseViewModel() {

    /**
     * Initial state, which reload in init replaces as soon as the source for key arrives.
     */
    private val stateFlow = MutableStateFlow(ReviewState(true, null, null, 0, emptySet(), null, null, null, false, false, null))

    val uiState: StateFlow<ReviewState> = stateFlow.asStateFlow()

    private val jobs = ConcurrentHashMap<String, Job>()
    /**
     * Latest session load; it is cancelled before a retry or a newer load starts, so an older
     * result cannot overwrite a newer one.
     */
    private var stateJob: Job? = null

    private val processor = ActionRunner(this, fetcher)

    init {
        reload()
    }


    /**
     * Clears query, marks loading and fetches the source for key. A success goes through apply,
     * while either failure shows a message and ends loading.
     */
    private fun reload() {
        stateFlow.update { it.copy(loading = true, query = null) }
        viewModelScope.launch {
            val state = repository.getSourceState(key)
            when (state) {
                is ApiSuccess -> apply(state.data, "Cannot load this queue.")
                is ApiError -> stateFlow.update { it.copy(message = state.error.message, loading = false) }
                is ApiUnexpected -> stateFlow.update { it.copy(message = "Cannot load this queue.", loading = false) }
            }
        }
    }

    /**
     * Sends each event to one handler; Refresh reloads the whole source rather than a single item.
     */
    fun handleEvent(event: StateEvent) = when (event) {
        is MoveCursor -> handleMoveCursor(event)
        Retry -> handleRetry()
        ToggleSelect -> handleToggleSelect()
        is Submit -> handleAnswer(event.text)
        is EditField -> handleEditField(event.text)
        is Apply -> handleApply(event.patch)
        Clear -> handleClear()
        is SetText -> handleSetText(event.text)
        is AddTerm -> handleAddTerm(event.text)
        SendMessage -> handleSendMessage()
        Dismiss -> handleDismiss()
        Refresh -> reload()
    }

    /**
     * Clamps the requested index into the option range: with 3 options, index 7 gives 2 and -1
     * gives 0, and with no options the cursor stays 0. Only a real move drops the form and
     * message, so the same index keeps the state unchanged.
     */
    private fun handleMoveCursor(event: MoveCursor) {
        stateFlow.update {
            val high = maxOf(0, it.options().size - 1)
            val newCursor = event.index.coerceIn(0, high)
            if (newCursor != it.cursor) it.copy(cursor = newCursor, form = null, message = null) else it
        }
    }

    /**
     * Acts as a step back: an open form is closed first, otherwise a selected active item is
     * deselected, otherwise the expanded flag is cleared. It never adds to the selection.
     */
    private fun handleToggleSelect() = stateFlow.update {
        val item = it.activeItem()
        val before = it.selected
        val itemId = item?.id
        when {
            it.form != null -> it.copy(form = null)
            itemId != null && itemId in before -> it.copy(selected = before - itemId)
            else -> it.copy(expanded = false)
        }
    }

    /**
     * Does nothing without an active item or while a request is pending. Otherwise it clears the
     * message, sets pending and sends the answer for the item read at this moment.
     */
    private fun handleAnswer(text: AnswerInput) {
        val state = stateFlow.value
        val item = state.activeItem()
        if (item == null || state.pending) return

        stateFlow.update { it.copy(message = null, pending = true) }
        viewModelScope.launch {
            val result = repository.callApi(key, item, text, "Cannot save this answer.")
            resolveSession(result, "Cannot save this answer.")
        }
    }

    /**
     * Needs a stored retry target. It cancels any running session load, consumes the target and
     * loads that item's sessions again through apply.
     */
    private fun handleRetry() {
        val state = stateFlow.value
        val snapshot = state.retry ?: return
        stateJob?.cancel()
        stateFlow.update { it.copy(retry = null, pending = true) }
        viewModelScope.launch { apply(snapshot, "Cannot load this queue.") }
    }

    /**
     * With an open form, the text goes into both input and hint. Without a form, text on an item
     * that has a tag adds the item to the selection, and the set ignores duplicates.
     */
    private fun handleEditField(text: Hint) {
        stateFlow.update {
            val item = it.activeItem()
            when {
                item == null -> it
                it.form != null -> {
                    val form = it.form
                    // An enabled form is switched off once a value is entered
                    if (form.enabled) it.copy(form = form.copy(enabled = false, input = text, hint = text))
                    else it.copy(form = form.copy(input = text, hint = text))
                }

                else -> if (item.tag != null) {
                    it.copy(selected = it.selected + item.id)
                } else {
                    it
                }
            }
        }
    }

    /**
     * Only a PatchUnknown applied to an open, enabled form changes anything. It fills message and
     * hint from the patch's current and origin values and disables the form, so a second patch is
     * ignored.
     */
    private fun handleApply(patch: LiveUpdate) {
        if (patch !is PatchUnknown) return
        stateFlow.update {
            val form = it.form
            if (form == null || !form.enabled) return@update it
            it.copy(
                form = form.copy(
                    enabled = false,
                    message = Hint(patch.label, patch.text),
                    hint = Hint(patch.originLabel, patch.originText),
                    error = patch.id,
                    reason = patch.reason,
                ),
            )
        }
    }

    /**
     * Opens a fresh, enabled form with an empty note for the active item, replacing any form in
     * progress; with no active item the state is kept.
     */
    private fun handleClear() = stateFlow.update {
        val form = it.activeItem()
        if (form != null) {
            it.copy(
                form = Form(
                    id = form.id,
                    enabled = true,
                    input = null,
                    message = null,
                    hint = null,
                    error = null,
                    reason = null,
                    note = "",
                ),
                message = null,
            )
        } else {
            it
        }
    }

    private fun handleSetText(text: String) = stateFlow.update {
        it.copy(form = it.form?.copy(note = text))
    }

    /**
     * Joins note and term with one space after trimming both and dropping empty parts, so " a "
     * and "b " give "a b" and an empty note with "b" gives "b". Without a form nothing changes.
     */
    private fun handleAddTerm(term: String) {
        stateFlow.update { state ->
            state.copy(form = state.form?.let { form ->
                val notes = listOf(form.note.trim(), term.trim()).filter { note -> note.isNotEmpty() }
                form.copy(note = notes.joinToString(" "))
            })
        }
    }

    /**
     * Needs a form and canSubmit. The form read here is the one sent, even if it is edited while
     * the request runs.
     */
    private fun handleSendMessage() {
        val state = stateFlow.value
        val form = state.form
        if (form == null || !state.canSubmit()) return
        stateFlow.update { it.copy(message = null, pending = true) }
        viewModelScope.launch {
            val result = repository.reportPatch(form)
            resolveSession(result, "Cannot send this edit.")
        }
    }

    private fun handleDismiss() {
        stateFlow.update { it.copy(form = null) }
    }

    // Applies an API response to the state; returns true only for a successful response.
    private suspend fun resolveSession(
        response: ApiResponse<Decision>,
        message: String,
    ): Boolean {
        return when (response) {
            is ApiSuccess -> {
                client.pushChanges(response.data)
                // Uses the queue returned with the decision, else the prototype fetched for key;
                // when neither is available the current source stays.
                val refreshed = response.data.queue
                    ?: (repository.getPrototype(key) as? ApiSuccess<*>)?.data as SourceSummary?
                stateFlow.update {
                    // Keeps the answered item's id and label as the retry target, or clears the
                    // target when the decision has no item.
                    val item = response.data.item
                    it.copy(
                        source = refreshed ?: it.source,
                        retry = if (item != null) RetryTarget(item.id, item.label) else null,
                        pending = false,
                    )
                }
                // Cancels the previous session load before starting one for the decision's item; a
                // null id makes loadSessions return at once.
                stateJob?.cancel()
                val nextItem = response.data.item?.id
                stateJob = viewModelScope.launch { loadSessions(nextItem) }
                true
            }

            is ApiError -> {
                stateFlow.update {
                    val errorMessage = response.error.message
                    // A blank server message falls back to the caller's text.
                    val safeMessage = if (errorMessage.isBlank()) message else errorMessage
                    it.copy(message = safeMessage, pending = false)
                }
                false
            }

            else -> {
                stateFlow.update {
                    it.copy(message = message, pending = false)
                }
                false
            }
        }
    }

    // Shows a loaded source; a retry target loads that item's sessions again instead.
    private suspend fun apply(data: Any, message: String) {
        if (data is RetryTarget) return loadSessions(data.id, message)
        val source = data as SourceSummary
        stateFlow.update {
            // Keeps the cursor inside the new option list, so cursor 4 with 2 options becomes 1.
            it.copy(loading = false, pending = false, message = null, source = source, cursor = it.cursor.coerceIn(0, maxOf(0, source.options.size - 1)))
        }
    }

    // Loads the session the relay named for the answered item.
    private suspend fun loadSessions(id: String?, message: String = "Cannot load this session.") {
        // A null id returns without touching the state, pending included.
        if (id == null) return
        val result = repository.getSession(id)
        stateFlow.update {
            // A failed load keeps the old session and shows message; both branches clear pending.
            if (result is ApiSuccess<*>) it.copy(session = result.data as SessionData, pending = false) else it.copy(message = message, pending = false)
        }
    }
}
