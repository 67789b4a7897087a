package unnamed

import androidx.lifecycle.viewModelScope
import java.time.Instant
import java.time.ZoneId
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The inbox screen's view model: the items the sync repository holds, as the screen shows them, and what the user
 * does with them. An answer is held for the undo window, and only then handed to the repository for the relay.
 */
class ConversationViewModel(private val container: AppComponent) : BaseViewModel() {
    companion object {
        /** How long an answer waits before it goes to the relay; Undo within it keeps it back. */
        const val UNDO_WINDOW_MS = 5_000L

        private val answers = setOf(ActionType.Answer, ActionType.Reply, ActionType.Voice)
    }

    val api: ChatApi get() = container.api

    val apiClient: ChatApi get() = api

    val preferences: AppPreferences get() = container.preferences()

    /** Where channelSync reads the start form's saved choices. */
    val eventSink: AppPreferences get() = preferences

    private val repository = container.syncRepository

    /** What the screen adds to the sync state. */
    private data class Local(
        val search: Prompt? = null,
        val hidden: Set<String> = emptySet(),
        val undo: Held? = null,
        val said: List<InboxMessage> = emptyList(),
        val seenNotice: Long? = null,
        val draft: String = "",
        val activeId: String? = null,
        val dialog: DialogState? = null,
        val route: SyncCursor? = null,
        val seed: SeedEntry? = null,
        val dismissed: Boolean = false,
        val now: Long = System.currentTimeMillis(),
    )

    /** An answer held in its undo window. */
    private data class Held(val itemId: String, val text: String)

    private val local = MutableStateFlow(Local())
    private val held = HashMap<String, Job>()

    /** The step the start form waits to send and the selected conversation (TaskLaunchContinuation's case 0). */
    val state = StateCell<Any?>(ConversationState())

    /** The inbox as built from the sync state and the screen's own, with the start form (editor) kept as it is. */
    @JvmField
    val stateFlow = MutableStateFlow(build(repository.state.value, local.value, state.value))

    val conversations = ConversationStore(repository)

    private var forms = 0

    fun setStatus(status: ConversationStatus, conversationId: String) {
        conversations.statuses[conversationId] = status
    }

    /** The form a new view model of this screen gets back (restoreForm). */
    var form: FormState? = null
        private set

    init {
        combine(repository.state, local, state, ::build).onEach { built -> stateFlow.update { built.copy(editor = it.editor) } }.launchIn(viewModelScope)
        // Ages ("4 min") follow the clock.
        viewModelScope.launch {
            while (true) {
                delay(30_000L)
                local.update { it.copy(now = System.currentTimeMillis()) }
            }
        }
    }

    private fun build(sync: SyncState, screen: Local, conversation: Any?): InboxState {
        // The screen reads top down, oldest first, to the newest just above the input.
        val items = (sync.pending + sync.queued).filter { it.id !in screen.hidden }.map(::shown)
            .sortedBy { JsonHolder.parseInstant(it.createdAt) } + screen.said
        val zone = ZoneId.systemDefault()
        val search = screen.search?.let { prompt ->
            val results = items.filter { prompt.filter.accepts(it) && (it.title ?: it.body).contains(prompt.query.trim(), ignoreCase = true) }
            prompt.copy(results = results, matches = ListItemUtils.groupByDay(results, screen.now, zone))
        }
        val banner = when (sync.connectionStatus) {
            ConnectionStatus.Offline -> Banner("Offline: the relay can't be reached.", Severity.Danger)
            ConnectionStatus.Reconnecting -> Banner("Reconnecting to the relay…", Severity.Warning)
            ConnectionStatus.Online -> null
        }
        return InboxState(
            search = search,
            entries = ListItemUtils.groupByDay(items, screen.now, zone),
            messages = items,
            dismissed = screen.dismissed,
            loading = !sync.isSynced && items.isEmpty() && sync.connectionStatus == ConnectionStatus.Online,
            now = screen.now,
            workflow = WorkflowState(screen.activeId, null, screen.draft),
            seed = screen.seed,
            banner = banner,
            error = sync.notice?.takeIf { it.id != screen.seenNotice }?.message,
            undo = screen.undo?.let { UndoSlot(it.text) },
            routeKey = screen.route,
            dialog = screen.dialog,
            step = (conversation as ConversationState).pendingStep,
        )
    }

    /** An item answered already offers no answers any more, chosen, typed or said (the relay would refuse them). */
    private fun shown(item: InboxMessage): InboxMessage {
        if (item.requiresAnswer || item.actions.none { it.type in answers }) return item
        val left = item.actions.filter { it.type !in answers }
        return item.copy(actions = left, actionsKey = left)
    }

    fun onEvent(event: InboxEvent) {
        when (event) {
            InboxEvent.OpenSearch -> local.update { it.copy(search = it.search ?: Prompt()) }
            InboxEvent.CloseSearch -> local.update { it.copy(search = null) }
            is InboxEvent.Search -> local.update { it.copy(search = (it.search ?: Prompt()).copy(query = event.query)) }
            is InboxEvent.Filter -> local.update { it.copy(search = (it.search ?: Prompt()).copy(filter = event.filter)) }
            is InboxEvent.Act -> act(event.item, event.action)
            is InboxEvent.Choose -> hold(event.item, ChoiceAnswerAction(event.item.id, event.choice), "Answered: " + event.choice)
            is InboxEvent.Open -> open(event.item, event.item.cursor)
            is InboxEvent.UndoNote -> undo(event.item.id)
            is InboxEvent.Cancel -> repository.scope.launch { repository.submit(CancelAction(event.item.id), null) }
            InboxEvent.Undo -> local.value.undo?.let { undo(it.itemId) }
            InboxEvent.DismissError -> local.update { it.copy(seenNotice = repository.state.value.notice?.id) }
            InboxEvent.DismissSeed -> local.update { it.copy(seed = null) }
            InboxEvent.ShowAll -> local.update { it.copy(dismissed = true) }
            InboxEvent.Refresh -> viewModelScope.launch { repository.refresh() }
            InboxEvent.Retry -> {
                repository.scheduleRefresh()
                viewModelScope.launch { repository.refresh() }
            }
            InboxEvent.RouteShown -> local.update { it.copy(route = null) }
            is InboxEvent.Draft -> local.update { it.copy(draft = event.text) }
            InboxEvent.Submit -> send(local.value.draft)
            is InboxEvent.Send -> send(event.text)
            is FieldEvent -> local.update { it.copy(draft = event.value) }
            is FormEvent -> (event.payload as? FormValue)?.let { send(it.value) }
            InboxEvent.NewRun -> local.update { it.copy(route = SyncCursor("start")) }
        }
    }

    /** Opens the start form: its choices from the saved ones, then the projects and workflows (channelSync). */
    fun openStartForm() {
        val id = ++forms
        stateFlow.update { it.copy(editor = StartFormState(id)) }
        viewModelScope.launch { channelSync(null, id, null) }
    }

    /** The lists of form [id] are in: the assignees of its task's project come next. */
    suspend fun runStep(id: Int) {
        editForm(id) { it.copy(loadingProjects = false) }
        val result = apiClient.getAssignees(stateFlow.value.editor?.takeIf { it.id == id }?.taskId)
        (result as? ApiSuccess<*>)?.let { editForm(id) { form -> form.copy(assignees = (result.value as AssigneesResponse).assignees) } }
    }

    private fun editForm(id: Int, change: (StartFormState) -> StartFormState) =
        stateFlow.update { state -> state.editor?.takeIf { it.id == id }?.let { state.copy(editor = change(it)) } ?: state }

    fun onStartEvent(event: StartEvent) {
        val form = stateFlow.value.editor ?: return
        editForm(form.id) {
            when (event) {
                is StartEvent.Kind -> it.copy(kind = event.kind)
                is StartEvent.Autopilot -> it.copy(flag = event.on)
                is StartEvent.WorkflowText -> it.copy(workflowInput = event.text)
                is StartEvent.TaskText -> it.copy(taskText = event.text)
                is StartEvent.PickWorkflow -> it.copy(workerId = event.id)
                is StartEvent.PickAssignee -> it.copy(configName = event.id)
                is StartEvent.PickProject ->
                    if (it.kind == StartKind.Task) it.copy(taskId = event.id, pickingProject = false) else it.copy(entry = event.id, pickingProject = false)
                is StartEvent.Query -> it.copy(projectQuery = event.text)
                StartEvent.OpenPicker -> it.copy(pickingProject = true, projectQuery = "")
                StartEvent.Cancel -> it
            }
        }
        if (event == StartEvent.Cancel) stateFlow.update { it.copy(editor = null) }
        // Who may take a task depends on its project.
        if (event is StartEvent.PickProject && form.kind == StartKind.Task) viewModelScope.launch { runStep(form.id) }
    }

    /**
     * Sends the open form (TaskLaunchContinuation case 0): a task to /tasks, a workflow run to /runs. Once it is
     * sent the form closes; else it shows why not.
     */
    fun startRun() {
        val form = stateFlow.value.editor ?: return
        val step = StepState(
            id = "form-${form.id}",
            runTarget = form.workerId,
            runPrompt = form.workflowInput,
            runOptionEnabled = form.flag,
            runMode = form.workerId,
            taskTitle = form.taskText,
            taskProject = form.taskId,
            taskPriority = form.configName,
        )
        state.update { (it as ConversationState).copy(pendingStep = step) }
        val send = TaskLaunchContinuation(form.kind == StartKind.Task, this, step, Workspace(form.entry.orEmpty()), null, 0)
        viewModelScope.launch {
            suspendCoroutineUninterceptedOrReturn<Any?> { send.invoke(this, it) }
            val left = (state.value as ConversationState).pendingStep?.takeIf { it.id == step.id }
            if (left == null) stateFlow.update { s -> if (s.editor?.id == form.id) s.copy(editor = null) else s }
            else editForm(form.id) { it.copy(error = left.sendError) }
        }
    }

    private fun act(item: InboxMessage, action: ItemAction) {
        when (action.type) {
            ActionType.Answer -> hold(item, ChoiceAnswerAction(item.id, action.id), "Answered: " + action.label)
            ActionType.Later -> hold(item, LaterAction(item.id), "Later: " + (item.title ?: action.label))
            // A reply is typed (or said) in the input, which then answers this item.
            ActionType.Reply, ActionType.Voice -> local.update { it.copy(activeId = item.id) }
            ActionType.Open -> open(item, action.cursor ?: item.cursor)
            ActionType.Unknown -> {}
        }
    }

    /** Opens [route]; an item with no route of its own shows its details. */
    private fun open(item: InboxMessage, route: SyncCursor?) {
        if (route != null) {
            local.update { it.copy(route = route) }
        } else {
            local.update { it.copy(dialog = DialogState(item.title ?: "Item", item.body)) }
        }
    }

    /** Sends [text]: as the reply to the item the input answers, else as a message to the relay. */
    private fun send(text: String) {
        val message = text.trim()
        if (message.isEmpty()) return
        val activeId = local.value.activeId
        val item = repository.state.value.let { it.pending + it.queued }.firstOrNull { it.id == activeId }
        local.update { it.copy(draft = "", activeId = null) }
        if (item != null) {
            hold(item, TextAnswerAction(item.id, message), "Replied: $message")
            return
        }
        val now = System.currentTimeMillis()
        val bubble = InboxMessage(
            id = "said-$now-" + local.value.said.size,
            createdAt = Instant.ofEpochMilli(now).toString(),
            body = message,
            displayKind = DisplayKind.Bubble,
            responseType = ResponseType.Answer,
        )
        local.update { it.copy(said = it.said + bubble) }
        repository.scope.launch { repository.say(message, null) }
    }

    /** Hides the item and shows Undo; the action goes to the relay once the undo window has passed. */
    private fun hold(item: InboxMessage, action: PendingAction, text: String) {
        held.remove(item.id)?.cancel()
        local.update { it.copy(hidden = it.hidden + item.id, undo = Held(item.id, text)) }
        held[item.id] = repository.scope.launch {
            delay(UNDO_WINDOW_MS)
            local.update { if (it.undo?.itemId == item.id) it.copy(undo = null) else it }
            try {
                repository.submit(action, null)
            } finally {
                local.update { it.copy(hidden = it.hidden - item.id) }
            }
        }
    }

    private fun undo(itemId: String) {
        held.remove(itemId)?.cancel()
        local.update { it.copy(hidden = it.hidden - itemId, undo = if (it.undo?.itemId == itemId) null else it.undo) }
    }

    fun restoreForm(form: FormState) {
        this.form = form
    }

    fun dismissDialog() = local.update { it.copy(dialog = null) }

    fun dismissStep() = state.update { (it as ConversationState).copy(pendingStep = null) }
}
