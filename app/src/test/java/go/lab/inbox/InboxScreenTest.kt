/*
 * Drives the inbox screen of MainActivity under Robolectric against a RelayServer; start pairs,
 * restarts the app and waits for the first sync before building the activity. Tests read the
 * screen by walking the decor view with viewsUnder and shownTexts, and press buttons by their
 * label, idling the main looper after each step so that the screen catches up. A seed chooses what
 * the inbox holds (the default items, an empty list or two workflows), and the down flag makes the
 * relay unavailable after pairing. Answers are checked through the requests the relay received.
 */
package go.lab.inbox

import android.widget.Button
import android.widget.EditText
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.add
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import relay.RelayServer
import unnamed.ConnectionStatus

/** The inbox screen as the app shows it, paired to the relay stand-in. */
@RunWith(RobolectricTestRunner::class)
class InboxScreenTest {
    /**
     * A var because start can replace it with a relay made from a seed.
     */
    private var relay = RelayServer().start()
    private val app = RuntimeEnvironment.getApplication() as App

    @After
    fun stop() = relay.stop()

    private fun start(seed: JsonObject? = null, down: Boolean = false): MainActivity {
        // Inside also, relay still names the old server, because the assignment happens only after
        // also returns; so the default relay is stopped and the seeded one takes its place.
        if (seed != null) relay = RelayServer(seed).start().also { relay.stop() }
        runBlocking { app.getContainer().pairing.pair(relay.address, "Phone", relay.issueCode()) }
        // Set only after pairing, so a down relay still lets pairing succeed and only the sync
        // sees it down.
        relay.available = !down
        app.onCreate()
        val sync = app.getContainer().syncRepository.state
        // Waits for either a finished sync or a connection status other than Online, so the down
        // case doesn't wait for a sync that cannot finish.
        runBlocking { withTimeout(10_000) { sync.first { it.isSynced || it.connectionStatus != ConnectionStatus.Online } } }
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { ShadowLooper.idleMainLooper() }
    }

    private fun MainActivity.views() = viewsUnder(window.decorView)

    private fun MainActivity.texts() = shownTexts(views())

    private fun MainActivity.press(label: String) {
        // Only a shown button with exactly this label; first throws if none matches.
        views().filterIsInstance<Button>().first { it.text == label && it.isShown }.performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * The answer path counts with or without the /v1 prefix.
     */
    private fun answers() = relay.received.filter { it.path == "/v1/items/q-1/answer" || it.path == "/items/q-1/answer" }

    @Test
    fun cardsShowTitlesAgesAndTheirButtons() {
        val texts = start().texts()
        for (title in listOf("Deploy the new site?", "Nightly import failed", "Docs updated")) assertTrue(texts.toString(), title in texts)
        // An age label: now, or a number with min, h or d, as in 5 min or 3 h.
        assertTrue(texts.toString(), texts.any { it.matches(Regex("now|\\d+ (min|h|d)")) })
        assertTrue(texts.toString(), listOf("Deploy", "Wait", "Reply").all { it in texts })
    }

    @Test
    fun anAnswerReachesTheRelayOnlyAfterTheUndoWindowAndUndoKeepsItBack() {
        val activity = start()
        activity.press("Deploy")
        // The card leaves the list at once, before anything is sent.
        assertFalse("Deploy the new site?" in activity.texts())
        activity.press("Undo")
        assertTrue("Deploy the new site?" in activity.texts())
        // Waits past the undo window; with nothing received after 5.5 s, the undone answer was
        // dropped and not merely delayed.
        Thread.sleep(5_500)
        assertTrue(answers().isEmpty())

        activity.press("Deploy")
        assertTrue("Answered: Deploy" in activity.texts())
        // Three seconds after the tap nothing is sent yet, since delivery waits out the undo
        // window; waitFor then allows up to 15 s more.
        Thread.sleep(3_000)
        assertTrue(answers().isEmpty())
        waitFor { answers().isNotEmpty() }
        assertTrue(answers().single().body.toString().contains("yes"))
    }

    @Test
    fun searchFiltersByTitle() {
        val activity = start()
        activity.press("Search")
        val field = activity.views().filterIsInstance<EditText>().first { it.hint == "Search" }
        field.setText("import")
        ShadowLooper.idleMainLooper()
        val found = activity.texts()
        assertTrue(found.toString(), "Nightly import failed" in found && "Deploy the new site?" !in found)
        field.setText("zebra")
        ShadowLooper.idleMainLooper()
        assertTrue("Nothing found" in activity.texts())
        activity.press("Close search")
        assertTrue("Deploy the new site?" in activity.texts())
    }

    @Test
    fun anEmptyInboxSaysSo() {
        // A seed whose items array is empty.
        val texts = start(buildJsonObject { putJsonArray("items") {} }).texts()
        assertTrue(texts.toString(), "Nothing waits for you" in texts)
    }

    @Test
    fun onlyAScheduledWorkflowIsShownPaused() {
        // Builds a finished Workflow item; scheduledAt is added only when at is given, which is
        // the case for w-2 alone.
        fun workflow(id: String, title: String, at: String?) = buildJsonObject {
            put("id", id); put("kind", "Workflow"); put("createdAt", "2026-12-16T06:00:00Z"); at?.let { put("scheduledAt", it) }
            putJsonObject("post") { put("state", "Finished"); put("title", title); put("text", "$title.") }
        }
        val texts = start(buildJsonObject { putJsonArray("items") { add(workflow("w-1", "Backup", null)); add(workflow("w-2", "Cleanup", "2026-12-17T06:00:00Z")) } }).texts()
        assertTrue(texts.toString(), "Backup" in texts && "Cleanup \u00b7 paused" in texts)
    }

    @Test
    fun aRelayThatIsDownShowsInTheStatus() {
        val texts = start(down = true).texts()
        // Some shown text mentions the relay; the exact wording of the status is left open.
        assertTrue(texts.toString(), texts.any { it.contains("relay") })
    }
}
