package unnamed

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

private typealias GateStateClass = GateState

/** GateState built with named arguments; unlockRequested is its askUnlock (page comes last, apart from the constructor). */
fun GateState(
    loading: Boolean,
    failureMessage: String?,
    session: SessionData?,
    drafts: Map<String, JsonElement>,
    notes: Set<String>,
    menuOpen: Boolean,
    viewer: Viewer?,
    notice: String?,
    busy: Boolean,
    done: Boolean,
    noteText: String,
    unlocked: Boolean,
    unlockRequested: Boolean,
    access: ErrorHandler?,
    page: Int,
): GateState = GateStateClass(
    loading, failureMessage, session, page, drafts, notes, menuOpen, viewer, notice, busy, done, noteText, unlocked,
    unlockRequested, access,
)

fun GateState.copy(
    loading: Boolean = this.loading,
    failureMessage: String? = this.failureMessage,
    session: SessionData? = this.session,
    page: Int = this.page,
    drafts: Map<String, JsonElement> = this.drafts,
    notes: Set<String> = this.notes,
    menuOpen: Boolean = this.menuOpen,
    viewer: Viewer? = this.viewer,
    notice: String? = this.notice,
    busy: Boolean = this.busy,
    done: Boolean = this.done,
    noteText: String = this.noteText,
    unlocked: Boolean = this.unlocked,
    unlockRequested: Boolean = this.askUnlock,
    access: ErrorHandler? = this.access,
): GateState = GateStateClass(
    loading, failureMessage, session, page, drafts, notes, menuOpen, viewer, notice, busy, done, noteText, unlocked,
    unlockRequested, access,
)

/** The open picture viewer: the step's pictures and the one shown. */
data class Viewer(@JvmField val index: Int, @JvmField val items: List<String>)

typealias ViewerState = Viewer

/** One line of the step menu; flagged when the step still waits for its recommendation to be approved. */
data class MenuItem(@JvmField val label: String, @JvmField val flagged: Boolean)

/** An option of a choice step. */
@Serializable
data class LabeledOption(@JvmField val id: String, @JvmField val label: String = id)

/** A step's payload: a brief's text, a choice step's options, the pictures the viewer shows. */
@Serializable
data class BriefContent(
    @JvmField val text: String? = null,
    @JvmField val options: List<LabeledOption> = emptyList(),
    @JvmField val images: List<String> = emptyList(),
)

/** What the session screen asks of its view model. */
sealed class GateAction

data class SetStepAction(val index: Int) : GateAction()

data class PutAnswerAction(val value: JsonElement, val questionId: String) : GateAction()

data class AddSelectionAction(val id: String) : GateAction()

data class SetTextAction(val open: Boolean) : GateAction()

data class OpenViewerAction(val index: Int, val items: List<String>) : GateAction()

data class EditNoteAction(val text: String) : GateAction()

data class AppendTextAction(val text: String) : GateAction()

data class VoiceAnswerAction(val transcript: String) : GateAction()

data class RemoteEventAction(val event: RemoteEvent) : GateAction()

data class UnlockResultAction(val success: Boolean) : GateAction()

/** Back: closes the viewer, else goes one step back, else leaves. */
object SetHintsAction : GateAction()

object ApproveStepAction : GateAction()

object LockAction : GateAction()

object SetDraftAction : GateAction()

object SessionTaskAction : GateAction()

object CloseViewerAction : GateAction()

object RetryAction : GateAction()

object SubmitAction : GateAction()

object RequestUnlockAction : GateAction()

/** A change the relay pushed: to one step, to a whole session, or to something else. */
sealed class RemoteEvent

data class StepEvent(val sessionId: String?, val stepId: String) : RemoteEvent()

data class SessionEvent(val sessionId: String?) : RemoteEvent()

object OtherEvent : RemoteEvent()

/** The view model's start job: the relay's pushes while the screen lives, as remote events. */
suspend fun initCoroutine(viewModel: AssistantViewModel) {
    viewModel.transport.events.collect { push ->
        val sessionId = push["session"]
        val stepId = push["step"]
        val event = when {
            stepId != null -> StepEvent(sessionId, stepId)
            sessionId != null -> SessionEvent(sessionId)
            else -> OtherEvent
        }
        viewModel.dispatch(RemoteEventAction(event))
    }
}
