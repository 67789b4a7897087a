package go.lab.inbox

import android.app.KeyguardManager
import android.content.Intent
import android.net.Uri
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import relay.RelayServer
import unnamed.SyncCursor
import unnamed.UnlockState

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val relay = RelayServer().start()
    private val app = RuntimeEnvironment.getApplication() as App
    private val container = app.getContainer()

    @After
    fun stop() = relay.stop()

    /**
     * The relay address and the code go into the query unescaped, and the code may be blank.
     */
    private fun pairLink(code: String) = Intent(Intent.ACTION_VIEW, Uri.parse("inbox://pair?relay=${relay.address}&code=$code"))

    @Test
    fun aPairLinkWithAnIssuedCodePairsTheApp() {
        Robolectric.buildActivity(MainActivity::class.java, pairLink(relay.issueCode())).setup()
        waitFor { container.settingsStore.connection() != null }
        // The stored token must be the one the relay holds for its single paired device.
        assertEquals(container.settingsStore.connection()!!.token, relay.devices().single().token)
    }

    @Test
    fun aPairLinkWithABlankCodeDoesNothing() {
        Robolectric.buildActivity(MainActivity::class.java, pairLink("")).setup()
        // A fixed sleep, since there is nothing to wait for: with a blank code no request may
        // reach the relay and no pair request may be raised.
        Thread.sleep(300)
        assertTrue(relay.received.isEmpty())
        assertNull(container.pairing.pairRequests.value)
    }

    /**
     * The open extra is the JSON of SyncCursor("settings"), and unlock decides whether opening
     * waits for the lock gate.
     */
    private fun openIntent(unlock: Boolean) = Intent("go.lab.inbox.OPEN")
        .putExtra("open", Json.encodeToString(SyncCursor.serializer(), SyncCursor("settings")))
        .putExtra("item", "q-1")
        .putExtra("unlock", unlock)

    @Test
    fun anOpenLinkWithUnlockWaitsForTheGate() {
        val keyguard = shadowOf(app.getSystemService(KeyguardManager::class.java))
        keyguard.setKeyguardLocked(true)
        val controller = Robolectric.buildActivity(MainActivity::class.java, openIntent(true)).setup()
        // Still on the inbox while the keyguard is locked: the settings route is held back.
        assertEquals("inbox", container.navigation.route.value.screen)

        keyguard.setKeyguardLocked(false)
        // Unlocking alone, with no further lifecycle step, moves the route on to settings and
        // opens the gate.
        assertEquals("settings", container.navigation.route.value.screen)
        assertEquals(UnlockState.UNLOCKED, container.lockGate.state.value)

        controller.pause().stop()
        // Pausing and stopping the activity puts the gate back to LOCKED.
        assertEquals(UnlockState.LOCKED, container.lockGate.state.value)
    }

    @Test
    fun anOpenLinkWithoutUnlockOpensAtOnce() {
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        Robolectric.buildActivity(MainActivity::class.java, openIntent(false)).setup()
        assertEquals("settings", container.navigation.route.value.screen)
    }
}
