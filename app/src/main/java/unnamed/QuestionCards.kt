package unnamed

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

/** The question cards of the session screen: each one restarts through DispatchFunction with its mode. */
private fun card(question: Question, state: GateState, onAction: ClickCallback, c: Composer, changed: Int, mode: Byte, body: () -> Unit) {
    c.startRestartGroup(0x5e551 + mode)
    val parametersChanged = c.changed(question) or c.changed(state) or c.changedInstance(onAction)
    if (c.shouldExecute(changed and 1, parametersChanged)) {
        Nodes.column(c, null) {
            Nodes.text(c, null, question.title, Nodes.UNSPECIFIED_COLOR, 20f, 0)
            body()
        }
    } else {
        c.skipToGroupEnd()
    }
    c.endRestartGroup()?.updateScope(DispatchFunction(question, state, onAction, changed, mode))
}

/** The step's payload, or an empty one where it has none or it does not read. */
internal fun payloadOf(question: Question): BriefContent =
    question.payload?.let { runCatching { JsonHolder.json.decodeFromJsonElement(BriefContent.serializer(), it) }.getOrNull() }
        ?: BriefContent()

private fun textAnswer(text: String): JsonElement = buildJsonObject { put("text", text) }

/** The text field of a text or brief step; each change is the step's draft. */
private fun answerField(question: Question, state: GateState, onAction: ClickCallback, c: Composer, fallback: String?) {
    val text = ApprovalStateKt.getString(state.resolveAnswer(question), "text") ?: fallback ?: ""
    Nodes.textField(c, null, text, "Your answer", !state.isSent) { typed ->
        onAction.invoke(PutAnswerAction(textAnswer(typed as String), question.id))
    }
}

/** The step's "go on" button: approve saves the draft and moves to the next step. */
private fun goOn(state: GateState, onAction: ClickCallback, c: Composer) {
    Nodes.button(c, null, if (state.busy) "Saving…" else "Go on", !state.busy, null) { onAction.invoke(ApproveStepAction) }
}

/** Text steps (modes 0 and 2) and choice steps (mode 1). */
object CircleFill {
    @JvmStatic
    fun PrimaryQuestionCard(question: Question, state: GateState, onAction: ClickCallback, c: Composer, changed: Int) =
        card(question, state, onAction, c, changed, 0) {
            answerField(question, state, onAction, c, null)
            goOn(state, onAction, c)
        }

    /** pick takes one option, pick-many toggles options; the step's rules are checked when it goes on. */
    @JvmStatic
    fun AlternateQuestionCard(question: Question, state: GateState, onAction: ClickCallback, c: Composer, changed: Int) =
        card(question, state, onAction, c, changed, 1) {
            val answer = state.resolveAnswer(question)
            val many = question.type == "pick-many"
            val picked: List<String> = if (many) ApprovalStateKt.getIds(answer).map { it.toString() } else listOfNotNull(ApprovalStateKt.getString(answer, "id"))
            Nodes.row(c, null) {
                for (option in payloadOf(question).options) {
                    c.startReplaceGroup(option.id.hashCode())
                    Nodes.chip(c, null, option.label, option.id in picked, !state.isSent) {
                        val value = if (many) {
                            val ids = if (option.id in picked) picked - option.id else picked + option.id
                            buildJsonObject { putJsonArray("ids") { ids.forEach { add(it) } } }
                        } else {
                            buildJsonObject { put("id", option.id) }
                        }
                        onAction.invoke(PutAnswerAction(value, question.id))
                    }
                    c.endGroup(false)
                }
            }
            goOn(state, onAction, c)
        }
}

/** Approve steps (modes 3 and 5) and the other steps, such as a brief (mode 4 and above). */
object Route {
    /** "Hold to approve" asks for the phone's unlock first; the approval goes on once the phone is unlocked. */
    @JvmStatic
    fun PrimaryQuestionCard(question: Question, state: GateState, onAction: ClickCallback, c: Composer, changed: Int) =
        card(question, state, onAction, c, changed, 3) {
            question.recommendation?.let { Nodes.text(c, null, "Recommended: $it", Nodes.UNSPECIFIED_COLOR, 16f, 0) }
            val approved = ApprovalStateKt.isApproved(state.getAnswer(question))
            Nodes.text(c, null, if (approved) "Approved" else if (state.unlocked) "Hold to approve it, or hold it back." else "Unlock the phone to approve.", Nodes.UNSPECIFIED_COLOR, 14f, 0)
            Nodes.row(c, null) {
                Nodes.button(c, null, "Hold to approve", !state.busy && !state.isSent, null) {
                    onAction.invoke(PutAnswerAction(ApprovalStateKt.approvalState(ArrayList<Boolean>(), true), question.id))
                    onAction.invoke(if (state.unlocked) ApproveStepAction else RequestUnlockAction)
                }
                Nodes.button(c, null, "Hold back", !state.busy && !state.isSent, null) {
                    onAction.invoke(PutAnswerAction(ApprovalStateKt.approvalState(ArrayList<Boolean>(), false), question.id))
                    onAction.invoke(SetStepAction(state.page + 1))
                }
            }
        }

    @JvmStatic
    fun AlternateQuestionCard(question: Question, state: GateState, onAction: ClickCallback, c: Composer, changed: Int) =
        card(question, state, onAction, c, changed, 4) {
            answerField(question, state, onAction, c, payloadOf(question).text)
            goOn(state, onAction, c)
        }
}

/** The card of a step by its type. */
fun questionCard(question: Question, state: GateState, onAction: ClickCallback, c: Composer) = when (question.type) {
    "text" -> CircleFill.PrimaryQuestionCard(question, state, onAction, c, 0)
    "pick", "pick-many" -> CircleFill.AlternateQuestionCard(question, state, onAction, c, 0)
    "approve" -> Route.PrimaryQuestionCard(question, state, onAction, c, 0)
    else -> Route.AlternateQuestionCard(question, state, onAction, c, 0)
}
