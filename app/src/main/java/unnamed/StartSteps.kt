package unnamed

import kotlinx.serialization.Serializable

// What TaskLaunchContinuation's case 0 (sending a confirmed task or run from the start form) works on: the step it
// sends, the requests, the item the relay answers with, and the form's remembered choices.

/** Where a run starts: the project and its branch. */
data class Workspace(@JvmField val id: String, @JvmField val branch: Branch? = null)

data class Branch(@JvmField val name: String)

@Serializable
data class RunContext(val branch: String, val prompt: String)

@Serializable
data class RunRequest(val project: String, val target: String?, val context: RunContext, val autopilot: Boolean, val conversationId: String?)

/** A task: its title, notes, project and who takes it. */
@Serializable
data class TaskRequest(val title: String, val notes: String?, val project: String?, val assignee: String?, val conversationId: String?)

/** What the relay answers a sent task or run with: the item it made among its changes. */
typealias ConversationItem = AckResponse

enum class ConversationStatus { Open, Cancelled }

data class Selection(@JvmField val conversationId: String? = null)

/** The step waiting to be sent and the selected conversation. */
data class ConversationState(
    @JvmField val pendingStep: StepState? = null,
    @JvmField val selection: Selection = Selection(),
    @JvmField val accentColor: Long = 0L,
)

/**
 * The start form's remembered choices: a task's project and who takes it (taskPriority), a run's workflow (runMode)
 * and autopilot. channelSync reads them as taskId, configName, workerId and flag.
 */
data class FormDefaults(
    val taskProject: String? = null,
    val taskPriority: String? = null,
    val runMode: String? = null,
    val runOptionEnabled: Boolean = false,
) {
    val taskId get() = taskProject
    val configName get() = taskPriority
    val workerId get() = runMode
    val flag get() = runOptionEnabled
}

/** What channelSync may be told to take instead of the saved choices: who takes the task and autopilot. */
data class SettingsOverride(val configName: String?, val flag: Boolean?)

typealias PairEntry = Project

fun String.isListedIn(list: List<String>) = this in list

/** The items sent from this phone go into the inbox; the status of each conversation. */
class ConversationStore(private val repository: SyncRepository) {
    val statuses = HashMap<String, ConversationStatus>()

    suspend fun insert(item: ConversationItem) = repository.pushChanges(item)
}
