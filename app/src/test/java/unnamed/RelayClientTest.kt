/*
 * Runs the app's container from the Robolectric App against a live RelayServer on loopback.
 * Pairing, fetching the inbox, answering and unpairing all go over real HTTP. The tests check both
 * the connection the app stores and the requests the relay records in received. Each test gets a
 * fresh relay on the port from portSetting, which is 0, so the system picks one, unless relay.port
 * or RELAY_PORT is set. The relay is stopped after each test.
 */
package unnamed

import go.lab.inbox.App
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import relay.RelayServer

@RunWith(RobolectricTestRunner::class)
class RelayClientTest {
    private val relay = RelayServer().start()
    private val graph = (RuntimeEnvironment.getApplication() as App).getContainer()

    @After
    fun stop() = relay.stop()

    private fun pair() = runBlocking { graph.pairing.pair(relay.address, "Phone", relay.issueCode()) }

    @Test
    fun pairsOnlyWithACodeTheRelayIssued() = runBlocking {
        // issueCode only makes codes from 100000 up, so 000000 is refused with 400 bad_code unless
        // the seed lists it.
        val refused = graph.pairing.pair(relay.address, "Phone", "000000")
        assertEquals("bad_code", (refused as ApiError).error.code)
        assertNull(graph.settingsStore.connection())

        assertEquals(ApiSuccess(Unit), pair())
        val device = relay.devices().single()
        assertEquals("Phone", device.name)
        assertEquals(device.token, graph.settingsStore.connection()!!.token)
        val state = withTimeout(5000) { graph.pairing.state.first { it is Paired } } as Paired
        assertEquals("http://${relay.address}", state.device.url)
    }

    @Test
    fun fetchesTheInboxAndAnswersAnItem() = runBlocking {
        pair()
        val inbox = ChatApi.getInbox(graph.api) as ApiSuccess
        // q-1 and proto-1 are the active items that need an answer, in the relay's seed order;
        // every other active item, run-7 among them, is put in queued.
        assertEquals(listOf("q-1", "proto-1"), inbox.value.pending.map { it.id })
        assertEquals(ItemState.Failed, inbox.value.queued.first { it.id == "run-7" }.post!!.state)

        val sent = graph.api.sendJson("POST", "/items/q-1/answer", """{"choice":"yes"}""", "key-1") as ApiSuccess
        // The relay's reply holds the changed item, with requiresAnswer false, and a reason object
        // naming a new reason id, so reason is set.
        assertEquals(false, sent.value.changes.single().requiresAnswer)
        assertNotNull(sent.value.reason)
        val call = relay.received.last()
        assertEquals("/items/q-1/answer", call.path)
        assertEquals("key-1", call.idempotencyKey)
        assertEquals(JsonPrimitive(false), relay.item("q-1")!!["requiresAnswer"])

        // The first answer left q-1 with requiresAnswer false, so the relay refuses any later
        // answer with 409 already_answered, whatever the idempotency key.
        val again = graph.api.sendJson("POST", "/items/q-1/answer", """{"choice":"no"}""", "key-2") as ApiError
        assertEquals(409, again.code)
        assertEquals("already_answered", again.error.code)
    }

    @Test
    fun notPairedResetsTheStoredPairing() = runBlocking {
        pair()
        graph.pairing.unpair()
        assertTrue(relay.devices().isEmpty())
        assertNull(graph.settingsStore.connection())

        pair()
        // A new relay on the same port has only the seed's state and no devices, so the token the
        // phone stored is unknown to it.
        relay.stop()
        // A relay that forgot the phone answers 401 not_paired; the stored pairing goes.
        RelayServer(port = relay.port).start().use { fresh ->
            assertSame(UnauthorizedError, ChatApi.getInbox(graph.api))
            assertNull(graph.settingsStore.connection())
            assertEquals("/inbox", fresh.received.single().path)
        }
    }

    /**
     * Stops the relay even when an assertion in block throws.
     */
    private inline fun <T> RelayServer.use(block: (RelayServer) -> T): T = try { block(this) } finally { stop() }
}
