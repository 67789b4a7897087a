package unnamed

import kotlinx.serialization.Serializable

/** What a review shows: a prototype and the variants to choose from. */
typealias SourceSummary = Prototype

/** One variant of a prototype; only a tagged one can be selected. */
@Serializable
data class ReviewItem(@JvmField val id: String, @JvmField val label: String = "", @JvmField val tag: String? = null)

/** The relay's answer to a review's answer or edit request: the items it changed, the prototype as it is now. */
typealias Decision = AckResponse

/** The review's answer: the variants selected and a comment. */
@Serializable
data class AnswerInput(val selected: List<String> = emptyList(), val text: String? = null)

/** The answer for [option] of a prototype, as the relay takes it. */
@Serializable
data class ReviewAnswer(val option: String, val selected: List<String> = emptyList(), val text: String? = null)

@Serializable
data class Hint(val label: String?, val text: String?)

data class RetryTarget(val id: String, val label: String)

/** An edit request for the variant [id], with the user's [note]. */
@Serializable
data class Form(
    val id: String,
    val enabled: Boolean,
    val input: Hint?,
    val message: Hint?,
    val hint: Hint?,
    val error: String?,
    val reason: String?,
    val note: String,
)

/** A change proposed for an open edit request. */
sealed class LiveUpdate

data class PatchUnknown(
    val label: String?,
    val text: String?,
    val originLabel: String?,
    val originText: String?,
    val id: String?,
    val reason: String?,
) : LiveUpdate()

/** The review screen's state (StateCoroutine's UiState is the session screen's). */
data class ReviewState(
    val loading: Boolean,
    val message: String?,
    val source: SourceSummary?,
    val cursor: Int,
    val selected: Set<String>,
    val form: Form?,
    val retry: RetryTarget?,
    val query: String?,
    val pending: Boolean,
    val expanded: Boolean,
    val session: SessionData?,
) {
    fun options(): List<ReviewItem> = source?.options.orEmpty()

    /** The variant under the cursor. */
    fun activeItem(): ReviewItem? = options().getOrNull(cursor)

    /** An edit request goes out with a note, one at a time. */
    fun canSubmit(): Boolean = form != null && form.note.isNotBlank() && !pending
}

sealed class StateEvent

data class MoveCursor(val index: Int) : StateEvent()

object Retry : StateEvent()

object ToggleSelect : StateEvent()

data class Submit(val text: AnswerInput) : StateEvent()

data class EditField(val text: Hint) : StateEvent()

data class Apply(val patch: LiveUpdate) : StateEvent()

object Clear : StateEvent()

data class SetText(val text: String) : StateEvent()

data class AddTerm(val text: String) : StateEvent()

object SendMessage : StateEvent()

object Dismiss : StateEvent()

object Refresh : StateEvent()
