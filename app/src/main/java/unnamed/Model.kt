package unnamed

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonElement

/** One item of the inbox, as the relay sends it and as a notification carries it. */
@Serializable
data class InboxMessage(
    @JvmField val id: String,
    @JvmField val post: PostInfo? = null,
    @JvmField val kind: ItemKind? = null,
    @JvmField val category: ItemCategory? = null,
    @JvmField val group: GroupInfo? = null,
    @JvmField val cursor: SyncCursor? = null,
    @JvmField val createdAt: String? = null,
    @JvmField val scheduledAt: String? = null,
    @JvmField val source: Source? = null,
    @JvmField val requiresUnlock: Boolean = false,
    @JvmField val requiresAnswer: Boolean = false,
    @JvmField val active: Boolean = true,
    @JvmField val reason: Reason? = null,
    @JvmField val icon: IconKind? = null,
    @JvmField val assignee: Assignee? = null,
    @JvmField val progress: Progress? = null,
    // How the inbox screen shows the item: read from the fields above, or set for its own notes and bubbles.
    @Transient @JvmField val title: String? = post?.title,
    @Transient @JvmField val body: String = post?.text ?: "",
    @Transient @JvmField val label: String? = group?.name,
    @Transient @JvmField val tag: ItemState? = post?.state,
    @Transient @JvmField val actions: List<ItemAction> = post?.actions.orEmpty(),
    @Transient @JvmField val actionsKey: Any? = actions,
    @Transient @JvmField val timestamp: String? = createdAt,
    @Transient @JvmField val responseType: ResponseType? = if (kind == ItemKind.Workflow) ResponseType.Understood else null,
    @Transient @JvmField val displayKind: DisplayKind = DisplayKind.Card,
    @Transient @JvmField val workflow: WorkflowInfo? =
        if (kind == ItemKind.Workflow) WorkflowInfo(OwnerType.Workflow, scheduledAt?.let { PauseState(it) }) else null,
    @Transient @JvmField val options: List<StatusRow> = emptyList(),
    @Transient @JvmField val choices: List<String> = emptyList(),
    @Transient @JvmField val reply: String? = null,
    @Transient @JvmField val undo: String? = null,
    @Transient @JvmField val hint: MessageHint? = null,
) {
    val itemId: String get() = id
    val status: PostInfo? get() = post

    companion object : MessageCompanion()
}

open class InboxItemCompanion

open class MessageCompanion : InboxItemCompanion()

typealias InboxItem = InboxMessage

/** What the item shows: its state, title, text, picture and the answers it offers. */
@Serializable
data class PostInfo(
    @JvmField val state: ItemState? = null,
    @JvmField val title: String? = null,
    @JvmField val text: String? = null,
    @JvmField val imageUrl: String? = null,
    @JvmField val actions: List<ItemAction>? = null,
)

@Serializable
data class ItemAction(
    @JvmField val id: String,
    @JvmField val label: String,
    @JvmField val type: ActionType = ActionType.Answer,
    @JvmField val target: String? = null,
    @JvmField val cursor: SyncCursor? = null,
    @JvmField val recommended: Boolean = false,
    @JvmField val style: ActionStyle = ActionStyle.Plain,
    @JvmField val badge: String? = null,
)

enum class ActionType { Answer, Reply, Voice, Later, Open, Unknown }

enum class ItemKind(@JvmField val label: String) {
    Question("Question"), Run("Run"), Task("Task"), Workflow("Workflow"), Prototype("Prototype"),
}

enum class ItemCategory { Primary, Secondary, Tertiary, Neutral, Muted }

@Serializable
data class GroupInfo(@JvmField val name: String? = null)

@Serializable
data class Source(@JvmField val id: String, @JvmField val name: String? = null)

/** Why an item waits for the user, and by when it should be read. */
@Serializable
data class Reason(@JvmField val id: String, @JvmField val readBy: String? = null, @JvmField val type: String? = null)

/** A place in the app: the inbox, an item, a session, settings, pairing or the start form. */
@Serializable
data class SyncCursor(@JvmField val screen: String = "inbox", @JvmField val id: String? = null) {
    companion object : SyncCursorCompanion()
}

open class SyncCursorCompanion

typealias InboxScreen = SyncCursor

@Serializable
data class ValidationRules(@JvmField val minPick: Int? = null, @JvmField val maxPick: Int? = null)

/** One step of a session: its kind (text, pick, pick-many, approve, brief), rules, payload and recommended answer. */
@Serializable
data class Question(
    @JvmField val id: String,
    @JvmField val title: String = "",
    @JvmField val type: String = "",
    @JvmField val rules: JsonElement? = null,
    @JvmField val payload: JsonElement? = null,
    @JvmField val fallback: JsonElement? = null,
    @JvmField val recommendation: String? = null,
    @JvmField val locked: Boolean = false,
    @JvmField val manualOnly: Boolean = false,
)

@Serializable
data class Answer(@JvmField val value: JsonElement? = null, @JvmField val cleared: Boolean = false)

enum class SessionStatus { Open, Sent }

@Serializable
data class SessionData(
    @JvmField val id: String,
    @JvmField val name: String = "",
    @JvmField val status: SessionStatus = SessionStatus.Open,
    @JvmField val items: List<Question> = emptyList(),
    @JvmField val answers: Map<String, Answer>? = null,
    @JvmField val labels: List<String>? = null,
    @JvmField val position: Int = 0,
    @JvmField val draft: String? = null,
)

@Serializable
data class Project @JvmOverloads constructor(@JvmField val id: String, @JvmField val name: String = "", @JvmField val running: RunningTask? = null)

/** A run going on in a project. */
@Serializable
data class RunningTask(@JvmField val title: String? = null)

@Serializable
data class Workflow(
    @JvmField val id: String,
    @JvmField val name: String = "",
    @JvmField val enabled: Boolean = true,
    @JvmField val unavailableReason: String? = null,
    @JvmField val input: WorkflowInput? = null,
    @JvmField val projects: List<String>? = null,
    @JvmField val defaultEntry: String? = null,
) {
    /** The projects it may start on (channelSync's name); none listed means any. */
    val entries: List<String> get() = projects.orEmpty()
}

/** What a workflow asks for when it starts: the field's label and placeholder. */
@Serializable
data class WorkflowInput(@JvmField val label: String? = null, @JvmField val placeholder: String? = null)

@Serializable
data class Prototype(
    @JvmField val id: String,
    @JvmField val title: String = "",
    @JvmField val url: String? = null,
    @JvmField val options: List<ReviewItem> = emptyList(),
    @JvmField val answer: ReviewAnswer? = null,
)

/** A step's answer: its value, whether it was skipped, and when it was given. */
class StepAnswer(seen: Int, @JvmField val value: JsonElement?, @JvmField val at: String?, @JvmField val skipped: Boolean) {
    override fun equals(other: Any?) = other is StepAnswer && value == other.value && at == other.at && skipped == other.skipped
    override fun hashCode() = (value.hashCode() * 31 + at.hashCode()) * 31 + skipped.hashCode()
}
