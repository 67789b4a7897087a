/*
 * Runs the app's SyncRepository against a live RelayServer. Setup pairs, calls App.onCreate, and
 * waits up to ten seconds for the first sync. The wait helper bounds every later suspend call by
 * the same ten seconds. The tests check what submit returns, what the repository state shows
 * afterwards, and how the relay's items and recorded requests changed.
 */
package unnamed

import go.lab.inbox.App
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import relay.RelayServer

@RunWith(RobolectricTestRunner::class)
class SyncRulesTest {
    private val relay = RelayServer().start()
    private val app = RuntimeEnvironment.getApplication() as App
    private lateinit var repository: SyncRepository

    @Before
    fun pairAndSync() = runBlocking {
        app.getContainer().pairing.pair(relay.address, "Phone", relay.issueCode())
        app.onCreate()
        repository = app.getContainer().syncRepository
        withTimeout(10_000) { repository.state.first { it.isSynced } }
        Unit
    }

    @After
    fun stop() = relay.stop()

    private fun <T> wait(block: suspend () -> T): T = runBlocking { withTimeout(10_000) { block() } }

    @Test
    fun anAnswerOffersAnUndoThatTheRelayTakesBack() {
        val sent = wait { repository.submit(ChoiceAnswerAction("q-1", "yes"), "a-1") }
        assertTrue(sent is Sent)
        assertEquals(JsonPrimitive(false), relay.item("q-1")!!["requiresAnswer"])
        // The relay's answer reply names a reason id; the test waits until it appears on the
        // active request, because undo posts to /undo/ with that id.
        val active = wait { repository.state.first { it.activeRequest?.reasonId != null }.activeRequest!! }
        assertEquals("q-1", active.itemId)

        assertEquals(Undone, wait { repository.undo(active) })
        // The relay's undo puts back the item exactly as it was before the answer, so
        // requiresAnswer is true again.
        assertEquals(JsonPrimitive(true), relay.item("q-1")!!["requiresAnswer"])
        assertTrue(relay.received.any { it.path == "/undo/${active.reasonId}" })
    }

    @Test
    fun anItemAnsweredElsewhereComesBackWithANotice() {
        // Marks q-1 answered on the relay only, so the phone's submit is refused with 409
        // already_answered carrying the item.
        relay.putItem(JsonObject(relay.item("q-1")!! + ("requiresAnswer" to JsonPrimitive(false))))
        val result = wait { repository.submit(ChoiceAnswerAction("q-1", "no"), "a-2") }
        assertEquals("already_answered", (result as ApiFailureResult).error!!.code)
        val state = repository.state.value
        assertEquals("This was answered already.", state.notice!!.message)
        assertTrue(state.queued.any { it.id == "q-1" && it.reason == null })
    }

    @Test
    fun aSendWhileNotPairedFailsInsteadOfWaiting() {
        wait { app.getContainer().pairing.unpair() }
        assertEquals("This phone is not paired.", (wait { repository.submit(SayAction("Hello", null, null), null) } as ApiFailureResult).message)
    }

    @Test
    fun aQueuedAnswerIsNotResentAtOnceWhileTheRelayFails() {
        relay.available = false
        assertEquals(Queued, wait { repository.submit(ChoiceAnswerAction("q-1", "yes"), "a-3") })
        // While the relay answers every call with 503, fewer than three answer posts within 800 ms
        // show that the queued answer waits between tries.
        Thread.sleep(800)
        assertTrue(relay.received.count { it.path == "/items/q-1/answer" } < 3)
    }
}
