/*
 * Draws a session from its view model's GateState, and every button sends a GateAction through one
 * remembered callback. Two effects run beside the layout: one waits for the view model to leave
 * and then opens SyncCursor, and the other asks the lock gate for an unlock when askUnlock is set
 * and reports the result. The body is a header, then loading, failure or the steps, then any
 * notice, the step menu dialog and the picture viewer dialog. steps shows the current step or,
 * past the last one, the page that sends the note.
 */
package unnamed

import go.lab.inbox.MainActivity

/**
 * The session (step-by-step) screen: one step a page, drafts kept while paging, approvals after the phone's
 * unlock, the step menu, the picture viewer, and the note sent with the answers.
 */
fun SessionScreen(c: Composer, activity: MainActivity, container: AppComponent, sessionId: String) {
    // The session's view model, kept by the activity under the session's id.
    val viewModel = viewModel(activity, "session:$sessionId") { AssistantViewModel(sessionId, container.api, container.syncRepository, null, null) }
    val state = Flows.collectAsState(viewModel.stateFlow, c).value as GateState
    // Keyed on the view model, so each recomposition reuses the same callback.
    val dispatch = c.remember(viewModel) { ClickCallback { viewModel.dispatch(it as GateAction) } }
    c.effect(viewModel) {
        viewModel.awaitLeave()
        container.navigation.open(SyncCursor())
    }
    // Keyed on askUnlock, so it runs again whenever the flag changes, but it only acts while the
    // flag is true.
    c.effect(state.askUnlock) {
        if (state.askUnlock) {
            container.lockGate.requireUnlock(activity, sessionId) { unlocked ->
                viewModel.dispatch(UnlockResultAction(unlocked))
                // An approval pressed while the phone was locked goes on once it is unlocked.
                val now = viewModel.stateFlow.value
                val step = now.currentItem()
                // It resumes only an approval step that has a draft and that canSend allows; any
                // other step only gets the unlock result.
                if (unlocked && step != null && step.type == "approve" && now.drafts.containsKey(step.id) && now.canSend(step)) {
                    viewModel.dispatch(ApproveStepAction)
                }
            }
        }
    }
    Nodes.column(c, Modifier(listOf(Modifier.Padding(16f, 8f, 16f, 8f)))) {
        Nodes.row(c, null) {
            Nodes.button(c, null, "Back", true, null) { dispatch(SetHintsAction) }
            Nodes.text(c, null, state.session?.name ?: "Session", Nodes.UNSPECIFIED_COLOR, 22f, 1)
            Nodes.button(c, null, "Steps", state.session != null, null) { dispatch(SetTextAction(!state.menuOpen)) }
        }
        val session = state.session
        when {
            // Each branch has its own group key, 1 to 3, so switching between loading, failure and
            // the steps does not mix their slots.
            state.loading -> c.group(1) {
                Nodes.text(c, null, "Loading the session…", Nodes.UNSPECIFIED_COLOR, 16f, 0)
            }
            session == null -> c.group(2) {
                Nodes.text(c, null, state.failureMessage ?: "", Nodes.UNSPECIFIED_COLOR, 16f, 0)
                Nodes.button(c, null, "Try again", true, null) { dispatch(RetryAction) }
            }
            else -> c.group(3) { steps(c, state, dispatch) }
        }
        state.notice?.let { notice -> c.group(4) { Nodes.text(c, null, notice, Nodes.UNSPECIFIED_COLOR, 16f, 0) } }
        if (state.menuOpen) c.group(5) { menu(c, state, dispatch) }
        state.viewer?.let { viewer -> c.group(6) { viewer(c, viewer, dispatch) } }
    }
}

private fun steps(c: Composer, state: GateState, dispatch: ClickCallback) {
    val items = state.items
    val question = state.currentItem()
    // The sent banner is not exclusive: it is drawn above the step or the send page.
    if (state.done || state.isSent) c.group(1) {
        Nodes.text(c, null, "Sent. This session is done.", Nodes.UNSPECIFIED_COLOR, 18f, 0)
    }
    if (question != null) {
        // The group is keyed by the step id, so paging to another step starts with fresh slots.
        c.group(question.id.hashCode()) {
            Nodes.text(c, null, "Step ${state.page + 1} of ${items.size}", Nodes.UNSPECIFIED_COLOR, 14f, 1)
            questionCard(question, state, dispatch, c)
            val images = payloadOf(question).images
            if (images.isNotEmpty()) c.group(2) {
                Nodes.button(c, null, "Pictures (${images.size})", true, null) { dispatch(OpenViewerAction(0, images)) }
            }
            Nodes.chip(c, null, "Note this step", question.id in state.notes, true) { dispatch(AddSelectionAction(question.id)) }
        }
    } else {
        c.group(3) {
            Nodes.text(c, null, "All ${items.size} steps seen.", Nodes.UNSPECIFIED_COLOR, 16f, 0)
            // The note stays editable until the session is sent.
            Nodes.textField(c, null, state.noteText, "A note with your answers", !state.isSent) { dispatch(EditNoteAction(it as String)) }
            // Disabled while busy, so only one send runs at a time.
            Nodes.button(c, null, if (state.busy) "Sending…" else "Send", !state.busy && !state.isSent, null) { dispatch(SubmitAction) }
        }
    }
    Nodes.row(c, null) {
        Nodes.button(c, null, "Previous", state.page > 0, null) { dispatch(SetStepAction(state.page - 1)) }
        Nodes.button(c, null, "Next", state.page < items.size, null) { dispatch(SetStepAction(state.page + 1)) }
    }
}

/** The step menu: each step with its answer, the brief and the session's task. */
private fun menu(c: Composer, state: GateState, dispatch: ClickCallback) {
    Nodes.dialog(c, { dispatch(SetTextAction(false)) }) {
        Nodes.column(c, null) {
            for ((index, entry) in state.buildMenuItems().withIndex()) {
                val item = entry as MenuItem
                c.group(index) {
                    Nodes.text(c, null, if (item.flagged) "${item.label} (to approve)" else item.label, Nodes.UNSPECIFIED_COLOR, 16f, 2)
                }
            }
            Nodes.button(c, null, "Send the brief", true, null) { dispatch(SetDraftAction) }
            Nodes.button(c, null, "Run the task again", true, null) { dispatch(SessionTaskAction) }
            Nodes.button(c, null, "Close", true, null) { dispatch(SetTextAction(false)) }
        }
    }
}

/** The picture viewer: one picture at a time (a placeholder named by its address). */
private fun viewer(c: Composer, viewer: Viewer, dispatch: ClickCallback) {
    Nodes.dialog(c, { dispatch(CloseViewerAction) }) {
        Nodes.column(c, null) {
            Nodes.text(c, null, "Picture ${viewer.index + 1} of ${viewer.items.size}", Nodes.UNSPECIFIED_COLOR, 16f, 1)
            // index must lie within items. Previous and Next keep it in the range 0 to size − 1.
            Nodes.image(c, null, viewer.items[viewer.index], Nodes.UNSPECIFIED_COLOR)
            Nodes.row(c, null) {
                Nodes.button(c, null, "Previous", viewer.index > 0, null) { dispatch(OpenViewerAction(viewer.index - 1, viewer.items)) }
                // With 4 pictures, Next is enabled for indexes 0 to 2.
                Nodes.button(c, null, "Next", viewer.index < viewer.items.size - 1, null) { dispatch(OpenViewerAction(viewer.index + 1, viewer.items)) }
                Nodes.button(c, null, "Close", true, null) { dispatch(CloseViewerAction) }
            }
        }
    }
}
