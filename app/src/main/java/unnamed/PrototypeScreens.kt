/*
 * Draws two screens on the Composer: a prototype's page in a WebView, and a review of a
 * prototype's variants. Each screen keeps its state in a value remembered under its key, the
 * prototype id or the review key, so a new key brings fresh state. Optional lines go through part,
 * which wraps each line in its own keyed group so that showing or hiding one does not shift the
 * slots of the lines after it. The prototype screen loads once per id in an effect and turns the
 * page's callbacks into its status line. The review screen reads StateViewModel's uiState on every
 * composition and sends each press back as a StateEvent.
 */
package unnamed

import android.graphics.Color
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.cancel

private fun Composer.text(text: String, size: Float) = Nodes.text(this, null, text, Nodes.UNSPECIFIED_COLOR, size, 0)

/** A part shown only while there is a [value], in a group of its own so that the parts after it keep their nodes. */
private inline fun <T : Any> Composer.part(key: Int, value: T?, content: (T) -> Unit) = group(key, value != null) { content(value!!) }

/**
 * The prototype route: the prototype's page from the relay in the app's WebView, signed in by the phone's
 * token, and a line that tells what the page reports through the bridge.
 */
object PrototypeScreen {
    /**
     * Remembered per id; each field is a mutableStateOf, so a write to it recomposes the screen.
     */
    private class Screen {
        val prototype: MutableState<Prototype?> = mutableStateOf(null)
        val status: MutableState<String?> = mutableStateOf(null)
        val webView: MutableState<Any?> = mutableStateOf(null)
    }

    fun show(c: Composer, container: AppComponent, id: String) {
        val screen = c.remember(id) { Screen() }
        // Runs again only when id changes. A success fills prototype, a refusal shows the relay's
        // message, and any other result shows a fixed line.
        c.effect(id) {
            when (val result = container.api.getPrototype(id)) {
                is ApiSuccess<*> -> screen.prototype.value = result.value as Prototype
                is ApiError -> screen.status.value = result.error.message
                else -> screen.status.value = "Cannot load this prototype."
            }
        }
        val prototype = screen.prototype.value
        c.text(prototype?.title ?: "Prototype", 22f)
        c.part(1, screen.status.value) { c.text(it, 14f) }
        val connection = container.settingsStore.connection()
        val url = prototype?.url
        // takeIf yields the text only when there is no connection, so part 2 shows only then.
        c.part(2, "This phone is not paired.".takeIf { connection == null }) { c.text(it, 16f) }
        if (connection != null && url != null) {
            // Keyed by the url's hash, so a different url gets a new group and a WebView node made
            // for it, not the old node reused.
            c.startReplaceGroup(url.hashCode())
            // The first callback sets "Loading…", the second clears the status, and the third
            // shows describe's text for whatever it receives.
            val factory = InboxWebViewFactory(
                Color.WHITE,
                connection,
                StateHolder(mutableStateOf({ _: Any? -> screen.status.value = "Loading…" })),
                StateHolder(mutableStateOf({ _: Any? -> screen.status.value = null })),
                StateHolder(mutableStateOf({ event: Any? -> screen.status.value = describe(event) })),
                StateHolder(screen.webView),
                WebViewConfig(connection.baseUrl),
                url,
            )
            c.emit({ UiNode { factory.invoke(it) as View } }, { it.modifier = Modifier(listOf(Modifier.FillWidth(1f))) })
            c.endGroup(false)
        }
    }

    /** What the page reported: a bridge event, or a load error's text. */
    fun describe(event: Any?): String = when (event) {
        is SentEvent -> "The page sent a message" + (event.session?.let { " in $it" } ?: "") + "."
        is TapEvent -> "You tapped ${event.selector}."
        is AnsweredEvent -> "Step ${event.step} is answered."
        else -> "The page could not load: $event"
    }
}

/**
 * The review route: a prototype's variants, one under the cursor, to select and answer, or to ask an edit of
 * with a note. It shows [StateViewModel]'s state and sends it the events.
 */
object ReviewScreen {
    /** Keeps the view model while the screen is shown; its work stops when the screen goes. */
    private class Holder(val model: StateViewModel) : RememberObserver {
        override fun onRemembered() {}

        /**
         * Cancelling viewModelScope stops the model's work once the screen leaves composition.
         */
        override fun onForgotten() = model.viewModelScope.cancel()

        /**
         * Abandoned means remembered but never committed; the model's work stops the same way.
         */
        override fun onAbandoned() = onForgotten()
    }

    fun show(c: Composer, container: AppComponent, key: String) {
        // A new key makes a new model, and the old Holder is forgotten, which cancels the old
        // model's work.
        val model = c.remember(key) { Holder(StateViewModel(key, null, container.api, container.syncRepository, null)) }.model
        val state = Flows.collectAsState(model.uiState, c).value as ReviewState
        val send = { event: StateEvent -> model.handleEvent(event) }
        c.text(state.source?.title ?: "Review", 22f)
        c.part(1, "Loading…".takeIf { state.loading }) { c.text(it, 14f) }
        c.part(2, state.message) { c.text(it, 14f) }
        // The answer's option is shown by its label when options() has that id, and otherwise as
        // the raw id.
        c.part(3, state.source?.answer) { answer -> c.text("Answered: " + (state.options().find { it.id == answer.option }?.label ?: answer.option), 14f) }
        c.part(4, state.options()) { options ->
            options.forEachIndexed { index, option ->
                c.startReplaceGroup(option.id.hashCode())
                val label = option.label + (if (option.id in state.selected) " (selected)" else "")
                // The fourth argument is true only for the chip under the cursor; a tap moves the
                // cursor to that chip.
                Nodes.chip(c, null, label, index == state.cursor, true) { send(MoveCursor(index)) }
                c.endGroup(false)
            }
        }
        val active = state.activeItem()
        Nodes.row(c, null) {
            // Previous and Next stay within 0..size-1; for example, with 3 options and the cursor
            // at 2, Next is off.
            Nodes.button(c, null, "Previous", state.cursor > 0, null) { send(MoveCursor(state.cursor - 1)) }
            Nodes.button(c, null, "Next", state.cursor < state.options().size - 1, null) { send(MoveCursor(state.cursor + 1)) }
            // Enabled only when the item has a tag. A selected item sends ToggleSelect, and an
            // unselected one sends EditField with its label and tag.
            Nodes.button(c, null, if (active != null && active.id in state.selected) "Unselect" else "Select", active?.tag != null, null) {
                if (active != null) send(if (active.id in state.selected) ToggleSelect else EditField(Hint(active.label, active.tag)))
            }
        }
        Nodes.row(c, null) {
            Nodes.button(c, null, "Answer", active != null && !state.pending, null) { send(Submit(AnswerInput(state.selected.toList()))) }
            // Enabled only while no form is open.
            Nodes.button(c, null, "Request an edit", active != null && state.form == null, null) { send(Clear) }
            Nodes.button(c, null, "Refresh", !state.loading, null) { send(Refresh) }
        }
        c.part(5, state.retry) { Nodes.button(c, null, "Retry ${it.label}", !state.pending, null) { send(Retry) } }
        c.part(6, state.session) { c.text("Session: ${it.name}", 14f) }
        c.part(7, state.form) { form ->
            c.text("What should change in ${state.options().find { it.id == form.id }?.label ?: form.id}?", 16f)
            // Each change goes back as SetText, and the field shows form.note from the model's
            // state.
            Nodes.textField(c, null, form.note, "Note", true) { send(SetText(it as String)) }
            Nodes.row(c, null) {
                Nodes.button(c, null, "Send edit", state.canSubmit(), null) { send(SendMessage) }
                Nodes.button(c, null, "Cancel", true, null) { send(Dismiss) }
            }
        }
    }
}
