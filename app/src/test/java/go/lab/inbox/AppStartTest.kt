/*
 * Checks what App sets up when it starts under Robolectric: its notification channels, its
 * time-change receiver, and the startup sync against a RelayServer. Tests that need a pairing call
 * pairAndRestart first, which pairs through the container and then runs onCreate again so that
 * startup reads the stored pairing. The sync tests wait on the repository's state flow with a
 * ten-second timeout, then poll files under filesDir with waitFor, which idles the main looper
 * between checks. The last test calls ClockAnchor.offsetFrom on plain values and touches no app
 * state.
 */
package go.lab.inbox

import android.app.NotificationManager
import android.content.Intent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import relay.RelayServer
import org.robolectric.Shadows.shadowOf
import unnamed.ChoiceAnswerAction
import unnamed.ClockAnchor
import unnamed.TimeChangeReceiver
import unnamed.Queued
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /**
     * Started when the test object is built; JUnit builds a new instance for each test method, so
     * each test gets a fresh relay, which stop shuts down afterwards.
     */
    private val relay = RelayServer().start()
    /**
     * The application Robolectric created for this test, cast to App to reach getContainer.
     */
    private val app = RuntimeEnvironment.getApplication() as App

    @After
    fun stop() = relay.stop()

    /** Pairs, then starts the app again as a new process would, on the stored pairing. */
    private fun pairAndRestart() {
        // pair suspends, so runBlocking returns only once the relay has answered the code it
        // issued; onCreate after it then starts up as a process that was already paired would.
        runBlocking { app.getContainer().pairing.pair(relay.address, "Phone", relay.issueCode()) }
        app.onCreate()
    }

    @Test
    fun createsTheFourChannels() {
        val manager = app.getSystemService(NotificationManager::class.java)!!
        val channels = manager.notificationChannels.associateBy { it.id }
        // Exactly these four ids: an extra or a missing channel fails the set comparison.
        assertEquals(setOf("needs_you", "failed", "finished", "proto"), channels.keys)
        val needsYou = channels.getValue("needs_you")
        assertEquals(NotificationManager.IMPORTANCE_HIGH, needsYou.importance)
        assertEquals("Questions and stopped runs that wait for you", needsYou.description)
        // 1 is Notification.VISIBILITY_PUBLIC; the finished channel's 0 below is
        // VISIBILITY_PRIVATE.
        assertEquals(1, needsYou.lockscreenVisibility)
        assertTrue(needsYou.canShowBadge())
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, channels.getValue("failed").importance)
        val finished = channels.getValue("finished")
        assertEquals(NotificationManager.IMPORTANCE_LOW, finished.importance)
        assertEquals(0, finished.lockscreenVisibility)
        // The finished channel stays quiet: no badge, no sound and no vibration; for proto only
        // the missing sound is checked.
        assertFalse(finished.canShowBadge())
        assertNull(finished.sound)
        assertFalse(finished.shouldVibrate())
        assertNull(channels.getValue("proto").sound)
    }

    @Test
    fun startupSyncFetchesTheInboxAndWritesItsCache() {
        pairAndRestart()
        val repository = app.getContainer().syncRepository
        // first suspends until a state with isSynced arrives, and withTimeout turns a sync that
        // never ends into a failure after 10 s instead of a hung test.
        val state = runBlocking { withTimeout(10_000) { repository.state.first { it.isSynced } } }
        assertEquals(listOf("q-1", "proto-1"), state.pending.map { it.id })
        val cache = File(app.filesDir, "sync/inbox.json")
        // The cache may land after the state reports synced, so the test polls for the file
        // instead of reading it at once.
        waitFor { cache.isFile }
        assertTrue(cache.readText().contains("Deploy the new site?"))
    }

    @Test
    fun answersWaitInTheQueueWhileTheRelayIsDown() {
        pairAndRestart()
        val repository = app.getContainer().syncRepository
        runBlocking { withTimeout(10_000) { repository.state.first { it.isSynced } } }
        relay.available = false
        // answer-1 is the idempotency key that the relay must later receive with the delivered
        // answer.
        val result = runBlocking { withTimeout(10_000) { repository.submit(ChoiceAnswerAction("q-1", "yes"), "answer-1") } }
        // Queued rather than an error: with the relay unavailable the answer is kept for later
        // delivery.
        assertEquals(Queued, result)
        val queue = File(app.filesDir, "sync/queue.json")
        // The queue file is written again once the result is handed back (a write still in flight may land first).
        waitFor({ queue.readText() }) { queue.readText().contains("answer-1") }
        // The relay's copy of q-1 still asks for an answer, so nothing got through while it was
        // down.
        assertEquals(JsonPrimitive(true), relay.item("q-1")!!["requiresAnswer"])

        relay.available = true
        // A second onCreate runs startup again with the relay back, and the test expects it to
        // send the queued answer.
        app.onCreate()
        waitFor { relay.item("q-1")!!["requiresAnswer"] == JsonPrimitive(false) }
        assertTrue(relay.received.any { it.path == "/items/q-1/answer" && it.idempotencyKey == "answer-1" })
    }

    @Test
    fun clockAndZoneChangesReachTheTimeReceiver() {
        // Only the receivers that are TimeChangeReceiver instances; single fails if there are none
        // or several.
        val receivers = shadowOf(app).registeredReceivers.filter { it.broadcastReceiver is TimeChangeReceiver }
        val actions = receivers.single().intentFilter.actionsIterator().asSequence().toSet()
        assertEquals(setOf(Intent.ACTION_TIME_CHANGED, Intent.ACTION_TIMEZONE_CHANGED), actions)
    }

    @Test
    fun aClockAnchorMeasuresTheWallJumpWithinOneBoot() {
        // In the first check the first values move from 1_000 to 66_000 (65_000) and the second
        // from 500 to 5_500 (5_000); the expected 60_000 is their difference.
        val before = ClockAnchor(1_000L, 500L, 3)
        assertEquals(60_000L, before.offsetFrom(ClockAnchor(66_000L, 5_500L, 3)))
        // A different third value (3 against 4) gives 0 instead of an offset.
        assertEquals(0L, before.offsetFrom(ClockAnchor(66_000L, 5_500L, 4)))
        // A second value that goes back (500 to 400) also gives 0, as does a null third value on
        // both sides.
        assertEquals(0L, before.offsetFrom(ClockAnchor(66_000L, 400L, 3)))
        assertEquals(0L, ClockAnchor(1_000L, 500L, null).offsetFrom(ClockAnchor(66_000L, 5_500L, null)))
    }
}
