/*
 * Follows a push from FcmSource to the posted notification, its buttons, and the answer the relay
 * finally records. Pairing and the service are set up fresh before each test, and item bodies come
 * from relay.item, so the notification carries the relay's own JSON. Buttons are fired by sending
 * their PendingIntents directly. An answer reaches the relay only after an undo window, during
 * which the notification shows Answered with an Undo action.
 */
package go.lab.inbox.notify

import android.app.NotificationManager
import android.app.RemoteInput
import android.content.Intent
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import go.lab.inbox.App
import go.lab.inbox.waitFor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import relay.RelayServer
import unnamed.Paired

@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {
    private val relay = RelayServer().start()
    private val app = RuntimeEnvironment.getApplication() as App
    private val manager = app.getSystemService(NotificationManager::class.java)!!
    private lateinit var source: FcmSource

    @Before
    fun pair() {
        runBlocking {
            val pairing = app.getContainer().pairing
            pairing.pair(relay.address, "Phone", relay.issueCode())
            withTimeout(5_000) { pairing.state.first { it is Paired } }
        }
        // The service is created only after pairing has reached Paired.
        source = Robolectric.buildService(FcmSource::class.java).create().get()
    }

    @After
    fun stop() = relay.stop()

    /** A data message as FCM delivers it. */
    private fun push(vararg data: Pair<String, String>) {
        val bundle = Bundle()
        // from is set next to the data pairs, as on a message delivered by FCM.
        bundle.putString("from", "sender")
        data.forEach { (key, value) -> bundle.putString(key, value) }
        source.onMessageReceived(RemoteMessage(bundle))
    }

    /**
     * Throws if the relay has no such item; toString gives the item's JSON text.
     */
    private fun itemJson(id: String) = relay.item(id)!!.toString()

    /**
     * Id 1 holds the item notifications, so summaries are left out.
     */
    private fun shown() = manager.activeNotifications.filter { it.id == 1 }

    @Test
    fun pushPostsTheItemWithItsButtonsOnceAndCancelRemovesIt() {
        push("type" to "show", "id" to "q-1", "seq" to "3", "item" to itemJson("q-1"))
        val posted = shown().single { it.tag == "q-1" }
        assertEquals("Deploy the new site?", posted.notification.extras.getCharSequence("android.title").toString())
        assertEquals(listOf("Deploy", "Wait", "Reply"), posted.notification.actions.map { it.title.toString() })
        val postTime = posted.postTime

        push("type" to "show", "id" to "q-1", "seq" to "3", "item" to itemJson("q-1"))
        // A second push with the same seq 3 leaves the post time unchanged, so the item was not
        // posted again.
        assertEquals(postTime, shown().single { it.tag == "q-1" }.postTime)

        // A cancel with the later seq 4 removes the notification.
        push("type" to "cancel", "id" to "q-1", "seq" to "4")
        assertTrue(shown().none { it.tag == "q-1" })
    }

    @Test
    fun pressingAButtonAnswersAtTheRelayAfterTheUndoWindow() {
        push("type" to "show", "id" to "q-1", "seq" to "1", "item" to itemJson("q-1"))
        val deploy = shown().single { it.tag == "q-1" }.notification.actions.first { it.title == "Deploy" }
        deploy.actionIntent.send()
        // Idling lets the action's handling run before the notification is read again.
        ShadowLooper.idleMainLooper()
        val undo = shown().single { it.tag == "q-1" }
        assertEquals("Answered: Deploy", undo.notification.extras.getCharSequence("android.title").toString())
        // The relay clears requiresAnswer only when the answer arrives, after the undo window, so
        // this polls.
        waitFor { relay.item("q-1")!!["requiresAnswer"] == JsonPrimitive(false) }
        val answer = relay.received.single { it.path == "/items/q-1/answer" }
        // The Deploy button is sent as the choice yes.
        assertEquals(JsonPrimitive("yes"), (answer.body as JsonObject)["choice"])
    }

    @Test
    fun anInlineReplyAnswersWithItsText() {
        push("type" to "show", "id" to "q-1", "seq" to "1", "item" to itemJson("q-1"))
        val reply = shown().single { it.tag == "q-1" }.notification.actions.first { it.title == "Reply" }
        val typed = Intent()
        // The typed text goes in under the remote input key text, with spaces around it. Both the
        // title and the body carry it trimmed to Ship it.
        RemoteInput.addResultsToIntent(reply.remoteInputs, typed, Bundle().apply { putCharSequence("text", " Ship it ") })
        reply.actionIntent.send(app, 0, typed)
        ShadowLooper.idleMainLooper()
        assertEquals("Answered: Ship it", shown().single { it.tag == "q-1" }.notification.extras.getCharSequence("android.title").toString())
        waitFor { relay.received.any { it.path == "/items/q-1/answer" } }
        val body = relay.received.single { it.path == "/items/q-1/answer" }.body as JsonObject
        assertEquals(JsonPrimitive("Ship it"), body["text"])
    }

    @Test
    fun undoWithinTheWindowKeepsTheAnswerFromTheRelay() {
        push("type" to "show", "id" to "q-1", "seq" to "1", "item" to itemJson("q-1"))
        shown().single { it.tag == "q-1" }.notification.actions.first { it.title == "Wait" }.actionIntent.send()
        ShadowLooper.idleMainLooper()
        val undo = shown().single { it.tag == "q-1" }.notification.actions.single { it.title == "Undo" }
        undo.actionIntent.send()
        ShadowLooper.idleMainLooper()
        // Six seconds of real time pass before the looper runs again. After that, still no answer
        // is at the relay and the original title is back.
        Thread.sleep(6_000)
        ShadowLooper.idleMainLooper()
        assertTrue(relay.received.none { it.path == "/items/q-1/answer" })
        assertEquals("Deploy the new site?", shown().single { it.tag == "q-1" }.notification.extras.getCharSequence("android.title").toString())
    }

    @Test
    fun aNewTokenReachesTheRelay() {
        source.onNewToken("token-7")
        // The new token is posted to /device/push and stored on the single device the relay knows.
        waitFor { relay.devices().single().pushToken == "token-7" }
        assertNotNull(relay.received.single { it.path == "/device/push" })
    }
}
