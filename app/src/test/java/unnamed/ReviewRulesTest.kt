/*
 * Before each test the app's container is paired with a fresh RelayServer. The test then waits up
 * to five seconds for the Paired state. The review helper builds a StateViewModel for a prototype
 * id and waits until its ui state is no longer loading. The send helper passes events to
 * handleEvent in order, and assertions read uiState right after. The edit test instead polls the
 * relay's stored prototype until the request lands.
 */
package unnamed

import go.lab.inbox.App
import go.lab.inbox.waitFor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import relay.RelayServer

/** The review model's rules: the cursor, what can be selected, and when an edit request goes out. */
@RunWith(RobolectricTestRunner::class)
class ReviewRulesTest {
    private val relay = RelayServer().start()
    private val container = (RuntimeEnvironment.getApplication() as App).getContainer()

    @Before
    fun pair() = runBlocking {
        container.pairing.pair(relay.address, "Phone", relay.issueCode())
        withTimeout(5_000) { container.pairing.state.first { it is Paired } }
        Unit
    }

    @After
    fun stop() = relay.stop()

    private fun review(key: String = "p-1") = StateViewModel(key, null, container.api, container.syncRepository, null)
        .also { model -> waitFor { !model.uiState.value.loading } }

    private fun StateViewModel.send(vararg events: StateEvent) = events.forEach { handleEvent(it) }

    @Test
    fun theCursorStaysOnTheVariantsAndOnlyTaggedOnesAreSelected() {
        val model = review()
        model.send(MoveCursor(7))
        // The test expects a move of 7 to clamp at the last variant, index 2.
        assertEquals(2, model.uiState.value.cursor)
        // The last variant has no tag: selecting it does nothing.
        model.send(EditField(Hint("Keep the current page", null)))
        assertEquals(emptySet<String>(), model.uiState.value.selected)
        // From index 2 a move of -3 clamps at 0, the first variant, which is tagged A and known to
        // the relay as p-1-a.
        model.send(MoveCursor(-3), EditField(Hint("Variant A", "A")))
        assertEquals(setOf("p-1-a"), model.uiState.value.selected)
        // With an edit form open, the toggle closes the form and keeps the selection; then it deselects.
        model.send(Clear, ToggleSelect)
        assertNull(model.uiState.value.form)
        assertEquals(setOf("p-1-a"), model.uiState.value.selected)
        model.send(ToggleSelect)
        assertEquals(emptySet<String>(), model.uiState.value.selected)
        // Moving to another variant closes an open form.
        model.send(Clear, MoveCursor(1))
        assertNull(model.uiState.value.form)
    }

    @Test
    fun anEditRequestGoesOutOnlyWithANote() {
        val model = review()
        model.send(Clear, SendMessage)
        assertFalse(model.uiState.value.canSubmit())
        // The two terms are trimmed and joined with one space, giving the note "larger button"
        // that the relay appends to the prototype's edits.
        model.send(AddTerm(" larger "), AddTerm("button"), SendMessage)
        waitFor { relay.prototype("p-1")!!["edits"] != null }
        val edit = relay.prototype("p-1")!!["edits"]!!.jsonArray.single().jsonObject
        assertEquals("larger button", edit["note"]!!.jsonPrimitive.content)
        // Exactly one request reached /prototypes/edits, so the earlier attempt with no note sent
        // nothing.
        assertEquals(1, relay.received.count { it.path == "/prototypes/edits" })
    }

    @Test
    fun aPrototypeTheRelayLacksShowsItsMessage() {
        val model = review("p-9")
        // For an unknown prototype the relay answers 404 gone with this message, and the model
        // shows it without a source.
        assertEquals("This prototype is gone.", model.uiState.value.message)
        assertNull(model.uiState.value.source)
    }
}
