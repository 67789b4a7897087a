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
data class RunRequest(val project: String, val target: String?, val context: RunContext, val askMe: Boolean, val conversationId: String?)

@Serializable
data class TaskRequest(val title: String, val notes: String?, val project: String?, val priority: String?, val conversationId: String?)

/** An item the relay made for a sent task or run. */
@Serializable
data class ConversationItem(val id: String = "", val title: String = "")

enum class ConversationStatus { Open, Cancelled }

data class Selection(@JvmField val conversationId: String? = null)

/** The step waiting to be sent and the selected conversation. */
data class ConversationState(
    @JvmField val pendingStep: StepState? = null,
    @JvmField val selection: Selection = Selection(),
    @JvmField val accentColor: Long = 0L,
)

/** The start form's remembered choices: a task's project and priority, a run's mode and option. */
data class FormDefaults(
    val taskProject: String? = null,
    val taskPriority: String? = null,
    val runMode: String? = null,
    val runOptionEnabled: Boolean = false,
)

/** The items sent from this phone, and the status of each conversation. */
class ConversationStore {
    val items = ArrayList<ConversationItem>()
    val statuses = HashMap<String, ConversationStatus>()

    suspend fun insert(item: ConversationItem) {
        items.add(item)
    }
}
