package unnamed

import kotlinx.serialization.Serializable

/** What the inbox screen shows; ConversationViewModel builds it from the sync state and the screen's own state. */
data class InboxState(
    @JvmField val search: Prompt? = null,
    @JvmField val entries: List<ListNode> = emptyList(),
    @JvmField val messages: List<InboxMessage> = emptyList(),
    @JvmField val focused: Boolean = false,
    @JvmField val filtered: Boolean = false,
    @JvmField val dismissed: Boolean = false,
    @JvmField val loading: Boolean = true,
    @JvmField val now: Long = 0L,
    @JvmField val workflow: WorkflowState = WorkflowState(),
    @JvmField val seed: SeedEntry? = null,
    @JvmField val banner: Banner? = null,
    @JvmField val error: String? = null,
    @JvmField val undo: UndoSlot? = null,
    @JvmField val routeKey: SyncCursor? = null,
    @JvmField val dialog: DialogState? = null,
    @JvmField val step: StepState? = null,
    /** The start form while it is open. */
    @JvmField val editor: StartFormState? = null,
) {
    companion object {
        @JvmField val SALT = 0
    }
}

/** An open search: the query, the chosen filter, the items that match and their list entries. */
data class Prompt(
    @JvmField val query: String = "",
    @JvmField val filter: SearchFilter = SearchFilter.All,
    @JvmField val results: List<InboxMessage> = emptyList(),
    @JvmField val matches: List<ListNode> = emptyList(),
)

/** The input row: the active workflow item, its send countdown and the draft text. */
data class WorkflowState(
    @JvmField val activeId: String? = null,
    @JvmField val sending: SendingInfo? = null,
    @JvmField val draft: String = "",
)

data class SendingInfo(@JvmField val id: String, @JvmField val status: CounterStatus, @JvmField val remainingMs: Long)

enum class CounterStatus { Counting, Paused }

data class Banner(@JvmField val text: String, @JvmField val kind: Severity)

data class UndoSlot(@JvmField val text: String)

@Serializable
data class MessageHint(@JvmField val text: String? = null)

/** A suggested answer for one item, shown on its card until dismissed. */
data class SeedEntry(@JvmField val id: String, @JvmField val text: String)

/** One row of a list: a day header or an item. */
interface ListNode {
    val key: String
}

/** ListNode under the name ListItemUtils uses. */
interface ListEntry : ListNode

data class DayHeader(@JvmField val label: String, override val key: String) : ListEntry

enum class DisplayKind { Card, Bubble, Note }

/** What an item stands for in the conversation: the user's own answer, or a workflow that understood a request. */
enum class ResponseType { Answer, Understood }

enum class OwnerType { User, Workflow }

enum class Severity { Info, Warning, Danger }

enum class SourceKind { Primary, Secondary }

/** The case numbers StatusItems switches on, one per SourceKind in declared order. */
object SourceKindSwitch {
    @JvmField val `$SwitchMap$unnamed$SourceKind` = IntArray(SourceKind.entries.size) { it + 1 }
}

/** The search filters, by the item's state. */
enum class SearchFilter(@JvmField val label: String, private val state: ItemState?) {
    All("All", null),
    NeedsYou("Needs you", ItemState.NeedsYou),
    Failed("Failed", ItemState.Failed),
    Finished("Done", ItemState.Finished);

    fun accepts(message: InboxMessage): Boolean = state == null || message.tag == state

    companion object {
        @JvmField val ENTRIES = FilterEntries(entries.toTypedArray())
    }
}

/** Who runs a workflow item, and the schedule that keeps it going (null while it is paused). */
data class WorkflowInfo(@JvmField val owner: OwnerType, @JvmField val pause: PauseState?)

data class PauseState(@JvmField val until: String?)

/** One chip of an item's options: its text and source, whether it is chosen, and how it warns. */
data class StatusRow(
    @JvmField val entry: StatusEntry,
    @JvmField val selected: Boolean,
    @JvmField val severity: Severity,
    @JvmField val detail: String?,
)

data class StatusEntry(@JvmField val text: String, @JvmField val kind: SourceKind?)

/** An item's details, shown in a dialog. */
data class DialogState(@JvmField val title: String, @JvmField val text: String)

/** A task or run waiting to be sent from the start form. */
data class StepState(
    @JvmField val id: String = "",
    @JvmField val runTarget: String? = null,
    @JvmField val runPrompt: String = "",
    @JvmField val runOptionEnabled: Boolean = false,
    @JvmField val runMode: String? = null,
    @JvmField val conversationId: String? = null,
    @JvmField val taskTitle: String = "",
    @JvmField val taskNotes: String? = null,
    @JvmField val taskProject: String? = null,
    @JvmField val taskPriority: String? = null,
    @JvmField val sendError: String? = null,
)

/** The state of a form the screen keeps across a new view model. */
data class FormState(@JvmField val values: Map<String, String> = emptyMap())

@Serializable
data class Progress(@JvmField val current: Int? = null, @JvmField val total: Int = 0)

enum class ActionStyle { Primary, Danger, Plain }

/** The icons an item may name. */
enum class IconKind { Home, Star, More, Close, Copy }

/** The case numbers ListItemUtils switches on, one per constant in declared order. */
object ItemSwitchMaps {
    @JvmField val `$SwitchMap$unnamed$IconKind` = IntArray(IconKind.entries.size) { it + 1 }
    @JvmField val `$SwitchMap$unnamed$StepKind` = IntArray(ItemState.entries.size) { it + 1 }
}

/** One button of an item: its action, style, badge and whether it can be pressed. */
data class ActionButton(
    @JvmField val action: ItemAction,
    @JvmField val style: ButtonStyle,
    @JvmField val badge: String?,
    @JvmField val enabled: Boolean,
)

/** Kind 10 orders an item's actions by type: answers first, then reply, voice, later and open. */
class ActionComparator(private val kind: Byte) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = (a as ItemAction).type.compareTo((b as ItemAction).type)
}

/** What the inbox screen hands to ConversationViewModel.onEvent. */
sealed class InboxEvent {
    object OpenSearch : InboxEvent()
    object CloseSearch : InboxEvent()
    data class Search(val query: String) : InboxEvent()
    data class Filter(val filter: SearchFilter) : InboxEvent()
    data class Act(val item: InboxMessage, val action: ItemAction) : InboxEvent()
    data class Choose(val item: InboxMessage, val choice: String) : InboxEvent()
    data class Open(val item: InboxMessage) : InboxEvent()
    data class UndoNote(val item: InboxMessage) : InboxEvent()
    data class Cancel(val item: InboxMessage) : InboxEvent()
    object Undo : InboxEvent()
    object DismissError : InboxEvent()
    object DismissSeed : InboxEvent()
    object ShowAll : InboxEvent()
    object Refresh : InboxEvent()
    object Retry : InboxEvent()
    object Submit : InboxEvent()
    object RouteShown : InboxEvent()
    /** The top bar's New: the start form. */
    object NewRun : InboxEvent()
    data class Draft(val text: String) : InboxEvent()
    data class Send(val text: String) : InboxEvent()
}

/** A value a web form posts back: the form's value, or one field's. */
data class FormResult(@JvmField val type: String, @JvmField val value: String)

open class Payload

class FormValue(@JvmField val value: String) : Payload()

class FormEvent(@JvmField val payload: Payload) : InboxEvent()

class FieldEvent(@JvmField val value: String) : InboxEvent()
