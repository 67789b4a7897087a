/*
 * Walks the relay's three-step session s-1 through the session screen: open starts MainActivity
 * with an OPEN intent holding a SyncCursor for the session, and tests then type, click and wait on
 * the decor view. Each step's answer is checked as a PUT the relay received under
 * /sessions/s-1/answers, and the final send as a POST to /sessions/s-1/send. The keyguard, set
 * through Robolectric's shadow, shows that the approve step is held while the device is locked.
 * pair runs before each test and waits for the Paired state.
 */
package go.lab.inbox

import android.app.KeyguardManager
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import relay.RelayServer
import unnamed.ApiSuccess
import unnamed.Paired
import unnamed.SessionData
import unnamed.SessionStatus
import unnamed.SyncCursor

/** The session screen as a user runs it, against the relay stand-in's session s-1 (text, pick-many 1..2, approve). */
@RunWith(RobolectricTestRunner::class)
class SessionScreenTest {
    private val relay = RelayServer().start()
    private val app = RuntimeEnvironment.getApplication() as App
    private val container = app.getContainer()
    private lateinit var root: View

    @Before
    fun pair() {
        runBlocking {
            container.pairing.pair(relay.address, "Phone", relay.issueCode())
            withTimeout(5_000) { container.pairing.state.first { it is Paired } }
        }
    }

    @After
    fun stop() = relay.stop()

    private fun open(sessionId: String) {
        // The cursor names the session screen and the session id, encoded into the open extra as
        // JSON.
        val link = Intent("go.lab.inbox.OPEN").putExtra("open", Json.encodeToString(SyncCursor.serializer(), SyncCursor("session", sessionId)))
        root = Robolectric.buildActivity(MainActivity::class.java, link).setup().get().window.decorView
    }

    private fun views() = viewsUnder(root)

    private fun shows(text: String) = views().any { it is TextView && it.text.toString() == text }

    /**
     * On timeout the failure names the awaited step, the texts on screen and the requests the
     * relay received.
     */
    private fun waitFor(what: String, condition: () -> Boolean) =
        go.lab.inbox.waitFor({ what + ": " + views().filterIsInstance<TextView>().map { it.text } + relay.received.map { it.method + it.path } }, condition)

    private fun click(label: String) {
        // Waits until an enabled button with the label exists, since a step shows its buttons only
        // after it loads.
        waitFor(label) { views().any { it is Button && it.text.toString() == label && it.isEnabled } }
        views().first { it is Button && it.text.toString() == label }.performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun field(): EditText = views().filterIsInstance<EditText>().single()

    /**
     * Only PUTs to the given question's answer path count.
     */
    private fun answers(question: String) = relay.received.filter { it.method == "PUT" && it.path == "/sessions/s-1/answers/$question" }

    /**
     * Reads the session back through the app's api; the casts fail if the call did not succeed.
     */
    private fun session(): SessionData = runBlocking { (container.api.getSession("s-1") as ApiSuccess<*>).value as SessionData }

    @Test
    fun aSessionGoesFromItsLinkToSent() {
        val keyguard = shadowOf(app.getSystemService(KeyguardManager::class.java))
        keyguard.setKeyguardLocked(true)
        open("s-1")
        waitFor("the first step") { shows("Version") && shows("Step 1 of 3") }

        field().setText("2.4")
        click("Next")
        waitFor("the second step") { shows("Targets") }
        click("Previous")
        waitFor("the first step again") { shows("Version") }
        // Going back keeps the typed 2.4 in the field.
        assertEquals("2.4", field().text.toString())
        // The draft of q-a reaches the relay as a PUT, awaited here instead of being expected at
        // the moment of Next.
        waitFor("the saved draft") { answers("q-a").isNotEmpty() }

        click("Next")
        click("Website")
        click("Public API")
        click("Docs")
        click("Go on")
        // Three picks break the rule of at most two, so Go on is refused and nothing is PUT for
        // q-b.
        waitFor("the rule's refusal") { shows("Targets: pick 2 at most.") }
        assertTrue(answers("q-b").isEmpty())
        // A second click on Docs unpicks it, leaving Website and Public API.
        click("Docs")
        click("Go on")
        waitFor("the approve step") { shows("Ship the release") }
        // The stored value holds the ids of the two picked targets, web and api.
        assertEquals("""{"ids":["web","api"]}""", answers("q-b").single().body!!.jsonObject["value"].toString())

        click("Hold to approve")
        Thread.sleep(300)
        ShadowLooper.idleMainLooper()
        // Holding to approve while the keyguard is locked sends nothing, even after 300 ms and an
        // idle main looper.
        assertTrue("no approval while locked", answers("q-c").isEmpty())
        keyguard.setKeyguardLocked(false)
        // Unlocking alone lets the held approval go out, after which the summary counts all three
        // steps.
        waitFor("the approval after unlock") { answers("q-c").isNotEmpty() && shows("All 3 steps seen.") }

        field().setText("Ready to ship")
        click("Send")
        waitFor("the sent session") { shows("Sent. This session is done.") }
        val send = relay.received.single { it.method == "POST" && it.path == "/sessions/s-1/send" }
        assertTrue(send.body.toString().contains("Ready to ship"))
        val sent = session()
        assertEquals(SessionStatus.Sent, sent.status)
        // After sending, the session's status is Sent and it holds answers for all three
        // questions.
        assertEquals(setOf("q-a", "q-b", "q-c"), sent.answers!!.keys)
    }

    @Test
    fun sendingWaitsUntilEveryStepIsAnswered() {
        open("s-1")
        waitFor("the first step") { shows("Version") }
        click("Next")
        // Three Nexts pass every step without answering any.
        click("Next")
        click("Next")
        click("Send")
        // Send names the first unanswered step and posts nothing to the relay.
        waitFor("the pending step") { shows("Version has no answer yet. Answer it before you send.") }
        assertTrue(relay.received.none { it.path == "/sessions/s-1/send" })
    }

    @Test
    fun anUnknownSessionShowsTheRelaysMessageAndBackLeaves() {
        open("s-404")
        waitFor("the relay's message") { shows("This session is gone.") }
        // Back from the relay's error message returns to the inbox route.
        click("Back")
        waitFor("the inbox") { container.navigation.route.value.screen == "inbox" }
    }
}
