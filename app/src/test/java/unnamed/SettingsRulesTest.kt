/*
 * Checks how SettingsViewModel keeps settings on the phone and saves them to a paired RelayServer.
 * A change applies locally first. A relay that is down is flagged. A later save carries every
 * change still pending. Progress is watched by polling the model's RelayInfo, the settings_synced
 * flag in the app's shared preferences, and the requests the relay recorded.
 */
package unnamed

import go.lab.inbox.App
import go.lab.inbox.waitFor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import relay.RelayServer

@RunWith(RobolectricTestRunner::class)
class SettingsRulesTest {
    private val relay = RelayServer().start()
    private val app = RuntimeEnvironment.getApplication() as App

    @After
    fun stop() = relay.stop()

    private fun SettingsViewModel.info() = state.value as RelayInfo

    /** The relay's settings have been fetched and applied, so a later fetch can't replace the edits. */
    private fun fetched() = app.getSharedPreferences("preferences", 0).getBoolean("settings_synced", false)

    @Test
    fun aChangeTheRelayMissesStaysOnThePhoneAndIsNotedUntilASaveReachesIt() {
        runBlocking { app.getContainer().pairing.pair(relay.address, "Phone", relay.issueCode()) }
        val model = SettingsViewModel(app.getContainer())
        waitFor { model.info().phoneName == "Phone" && fetched() }
        relay.available = false
        model.onEvent(SettingsEvent.ToggleQuiet)
        waitFor { model.info().relayUnreachable }
        assertTrue(runBlocking { app.getContainer().preferences().quietHours.first() }.muted)

        relay.available = true
        model.onEvent(SettingsEvent.ToggleProject(Project("api", "Public API")))
        waitFor { !model.info().relayUnreachable }
        // The relay stores the PUT body as it comes. So the mute made while it was down reaches it
        // together with the project chosen later, and the time zone is the default of the machine
        // running the test.
        assertEquals("""{"general":{"muted":true,"start":"22:00","end":"07:00","timeZone":"${java.util.TimeZone.getDefault().id}"},"items":["api"]}""", relay.settings().toString())
    }

    @Test
    fun aChangeMadeWhileASaveRunsIsSentOnceMore() {
        runBlocking { app.getContainer().pairing.pair(relay.address, "Phone", relay.issueCode()) }
        val model = SettingsViewModel(app.getContainer())
        waitFor { fetched() }
        model.onEvent(SettingsEvent.ToggleQuiet)
        model.onEvent(SettingsEvent.ToggleProject(Project("site", "Website")))
        waitFor { relay.settings()["items"].toString() == "[\"site\"]" }
        // Two PUTs are expected: the save the mute started, and one more for the project change
        // made while that save ran, which carries both.
        assertEquals(2, relay.received.count { it.method == "PUT" && it.path.endsWith("/settings") })
    }

    @Test
    fun aPhoneThatIsNotPairedKeepsItsSettingsToItself() {
        val model = SettingsViewModel(app.getContainer())
        waitFor { model.settingsLoaded }
        assertTrue(model.info().localOnly)
        assertEquals("Not paired", model.info().relayLabel)
        assertTrue(relay.received.none { it.path.endsWith("/settings") })
    }
}
