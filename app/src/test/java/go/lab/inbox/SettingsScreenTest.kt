/*
 * Drives the settings screen of MainActivity against a RelayServer that each test instance starts
 * and stop() shuts down, and checks that edits reach both the relay and the app's local
 * preferences. Every test begins with open(), which pairs, reruns App.onCreate, builds the
 * activity and taps Settings. It then waits for the relay row and for the settings_synced flag, so
 * edits never race the first fetch. The helpers search the activity window and the latest dialog
 * still showing, and they idle the main looper after each click so posted work runs before the
 * next check.
 */
package go.lab.inbox

import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.TextView
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import relay.RelayServer

/** The settings screen, opened from the inbox of an app paired to the relay stand-in. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    private val relay = RelayServer().start()
    private val app = RuntimeEnvironment.getApplication() as App

    @After
    fun stop() = relay.stop()

    private lateinit var activity: MainActivity

    private fun open() {
        // Pairing blocks until pair returns, and only then is App.onCreate run again, so start-up
        // finds the connection already stored.
        runBlocking { app.getContainer().pairing.pair(relay.address, "Pixel", relay.issueCode()) }
        app.onCreate()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        press("Settings")
        // endsWith accepts a row whose text carries the relay address at its end rather than on
        // its own.
        waitFor { "Pixel" in texts() && relay.address.let { address -> texts().any { it.endsWith(address) } } }
        // The relay's settings are fetched and applied before the edits begin.
        waitFor { app.getSharedPreferences("preferences", 0).getBoolean("settings_synced", false) }
    }

    private fun idle() = ShadowLooper.idleMainLooper()

    /**
     * isShowing leaves a dismissed dialog out, so its texts stop counting once it closes; the
     * unpair test relies on this after Cancel.
     */
    private fun roots(): List<View> = listOf(activity.window.decorView) + listOfNotNull(ShadowDialog.getLatestDialog()?.takeIf(Dialog::isShowing)?.window?.decorView)

    private fun views() = viewsUnder(*roots().toTypedArray())

    private fun texts() = shownTexts(views())

    private fun press(label: String) {
        // last takes the final match in views(), whose roots list the activity before the dialog.
        // Pressing Unpair a second time therefore hits the dialog's confirm button rather than the
        // screen's.
        views().filterIsInstance<Button>().last { it.text == label && it.isShown }.performClick()
        idle()
    }

    /** Clicks the row (a switch's or an info row) that shows [title]. */
    private fun tapRow(title: String) {
        var view: View = views().filterIsInstance<TextView>().first { it.text == title && it.isShown && it !is Button }
        // Climbs from the label to the first ancestor with a click listener, which is the row that
        // reacts to taps.
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        idle()
    }

    private fun relaySettings() = relay.settings()

    @Test
    fun showsTheRelayAndThePhone() {
        open()
        val texts = texts()
        assertTrue(texts.toString(), "Relay" in texts && "This phone" in texts && "Pixel" in texts)
        assertTrue(texts.toString(), listOf("Pairing", "Notifications", "Quiet hours", "Muted projects", "Read aloud", "About").all { it in texts })
    }

    @Test
    fun quietHoursEditedAreKeptByTheRelay() {
        open()
        tapRow("From")
        press("21")
        press("30")
        press("Save")
        tapRow("No sound")
        // Muted is the last edit, so the test waits for it at the relay before reading the start
        // time that Save sent.
        waitFor { relaySettings()["general"]?.jsonObject?.get("muted")?.jsonPrimitive?.content == "true" }
        val general = relaySettings()["general"]!!.jsonObject
        assertEquals("21:30", general["start"]!!.jsonPrimitive.content)
        assertTrue(texts().toString(), "21:30 \u203a" in texts())
        assertTrue(runBlocking { app.getContainer().preferences().quietHours.first() }.let { it.muted && it.start == "21:30" })
    }

    @Test
    fun aMutedProjectIsSaved() {
        open()
        waitFor { "Public API" in texts() }
        tapRow("Public API")
        // The project shown as Public API is kept at the relay by its id, which gives the list
        // ["api"].
        waitFor { relaySettings()["items"].toString() == "[\"api\"]" }
    }

    @Test
    fun readAloudSwitchesOffAndOn() {
        open()
        val store = app.getContainer().preferences().readAloud
        val before = store.data.value.enabled
        tapRow("Read new questions aloud")
        // Each tap flips enabled, so two taps bring it back to its earlier value, whichever that
        // was.
        waitFor { store.data.value.enabled != before }
        tapRow("Read new questions aloud")
        waitFor { store.data.value.enabled == before }
        press("Fast")
        waitFor { store.data.value.speechRate == 1.5f }
    }

    @Test
    fun unpairAsksFirstThenForgetsThePhone() {
        open()
        press("Unpair")
        assertTrue(texts().toString(), "Unpair this phone?" in texts())
        press("Cancel")
        assertFalse(texts().toString(), "Unpair this phone?" in texts())
        assertEquals(1, relay.devices().size)

        press("Unpair")
        // The first press opens the confirmation, and the second confirms in it.
        press("Unpair")
        waitFor { relay.devices().isEmpty() && "Not paired" in texts() }
        assertEquals(null, app.getContainer().settingsStore.connection())
    }
}
