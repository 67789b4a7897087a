/*
 * Runs the pair screen of an app with no stored pairing: pair starts MainActivity, waits for the
 * pair title, types the relay address and a code into the fields found by their hints, and taps
 * Pair. One test uses a code the relay issued and waits for the inbox; the other shows how the
 * code field filters what is typed and how a refused code is reported.
 */
package go.lab.inbox

import android.widget.Button
import android.widget.EditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import relay.RelayServer

/** The pair screen of an app that isn't paired, against the relay stand-in. */
@RunWith(RobolectricTestRunner::class)
class PairScreenTest {
    private val relay = RelayServer().start()
    private val app = RuntimeEnvironment.getApplication() as App
    /**
     * Set by pair; views, texts and field read it, so pair must run first.
     */
    private lateinit var activity: MainActivity

    @After
    fun stop() = relay.stop()

    private fun views() = viewsUnder(activity.window.decorView)

    private fun texts() = shownTexts(views())

    private fun field(hint: String) = views().filterIsInstance<EditText>().first { it.hint == hint }

    private fun type(hint: String, text: String) {
        field(hint).setText(text)
        ShadowLooper.idleMainLooper()
    }

    private fun pair(code: String) {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { "Pair this phone" in texts() }
        type("relay.example.com", relay.address)
        type("6 digits", code)
        views().filterIsInstance<Button>().first { it.text == "Pair" }.performClick()
    }

    @Test
    fun anIssuedCodePairsAndTheInboxComes() {
        pair(relay.issueCode())
        waitFor { "Deploy the new site?" in texts() }
        assertNotNull(app.getContainer().settingsStore.connection())
        assertEquals(1, relay.devices().size)
    }

    @Test
    fun theCodeKeepsSixDigitsAndAWrongOneShowsTheRelaysRefusal() {
        pair("12ab34-5678")
        // From 12ab34-5678 the field keeps digits only and at most six: 1, 2, 3, 4, 5 and 6 stay,
        // 7 and 8 are dropped.
        assertEquals("123456", field("6 digits").text.toString())
        waitFor { "This pairing code is not valid." in texts() }
        assertEquals(0, relay.devices().size)
    }
}
