/*
 * Follows the prototype item from a push to its screens: openFromItem hands a data bundle to
 * FcmSource, finds the notification tagged proto-1 and starts MainActivity with the intent behind
 * one of its action buttons. The View action leads to a WebView on the relay's prototype page,
 * with a token cookie and a JavaScript bridge; the Review action leads to the variant review,
 * whose answer and edit request are checked on the relay's stored prototype. Before each test,
 * pair waits until the pairing state is Paired. The local waitFor reports the route, the shown
 * texts and the relay's requests when it times out.
 */
package go.lab.inbox

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.google.firebase.messaging.RemoteMessage
import go.lab.inbox.notify.FcmSource
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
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
import unnamed.InboxJsBridge
import unnamed.Paired

/** The prototype item's notification opens the prototype's page and its review. */
@RunWith(RobolectricTestRunner::class)
class PrototypeTest {
    private val relay = RelayServer().start()
    private val app = RuntimeEnvironment.getApplication() as App

    @Before
    fun pair() = runBlocking {
        val pairing = app.getContainer().pairing
        pairing.pair(relay.address, "Phone", relay.issueCode())
        withTimeout(5_000) { pairing.state.first { it is Paired } }
        // Makes the runBlocking body, and so pair itself, return Unit, since JUnit wants a void
        // method.
        Unit
    }

    @After
    fun stop() = relay.stop()

    /**
     * Wraps the shared waitFor; texts are read only once root is set, because reading an unset
     * lateinit throws.
     */
    private fun waitFor(condition: () -> Boolean) = go.lab.inbox.waitFor({
        app.getContainer().navigation.route.value.toString() + " " + (if (::root.isInitialized) texts() else null) + relay.received.map { it.method + it.path }
    }, condition)

    /**
     * Set by openFromItem, the content view of the activity the notification opened.
     */
    private lateinit var root: View

    private fun texts() = viewsUnder(root).filterIsInstance<TextView>().map { it.text.toString() }

    private fun click(label: String) {
        // Clicks the first button whose text is exactly label, or fails listing the texts it
        // found.
        viewsUnder(root).filterIsInstance<Button>().firstOrNull { it.text.toString() == label }?.performClick() ?: error("no $label in ${texts()}")
        ShadowLooper.idleMainLooper()
    }

    /** The prototype item arrives as a push; its notification button [label] opens the app as a tap would. */
    private fun openFromItem(label: String) {
        val bundle = Bundle()
        bundle.putString("from", "sender")
        // The push data: type, id, seq and item, where item carries the relay's own JSON for
        // proto-1.
        mapOf("type" to "show", "id" to "proto-1", "seq" to "1", "item" to relay.item("proto-1").toString())
            .forEach { (key, value) -> bundle.putString(key, value) }
        // Builds the messaging service through Robolectric and hands it the message directly.
        Robolectric.buildService(FcmSource::class.java).create().get().onMessageReceived(RemoteMessage(bundle))
        val manager = app.getSystemService(NotificationManager::class.java)!!
        // single fails unless exactly one active notification is tagged proto-1.
        val notification: Notification = manager.activeNotifications.single { it.tag == "proto-1" }.notification
        val action = notification.actions.single { it.title.toString() == label }
        // savedIntent is the intent the action's PendingIntent wraps, so the activity starts as a
        // tap on that action would start it.
        val activity = Robolectric.buildActivity(MainActivity::class.java, shadowOf(action.actionIntent).savedIntent).setup().get()
        root = activity.findViewById<View>(android.R.id.content)!!
    }

    @Test
    fun thePrototypePageLoadsSignedInAndItsMessagesReachTheApp() {
        openFromItem("View")
        waitFor { viewsUnder(root).any { it is WebView } }
        val webView = viewsUnder(root).filterIsInstance<WebView>().single()
        // The page comes over plain http from the relay, under /v1/prototypes.
        val url = "http://${relay.address}/v1/prototypes/p-1/page"
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled)
        val token = relay.devices().single().token
        // The cookie for the page's address carries the paired device's token as inbox_token.
        assertTrue(CookieManager.getInstance().getCookie(url).contains("inbox_token=$token"))

        // InboxHost is the name under which the page reaches the app's InboxJsBridge.
        val bridge = shadowOf(webView).getJavascriptInterface("InboxHost") as InboxJsBridge
        // A tap event shaped as the page posts it; the app answers it with a text naming the
        // selector.
        bridge.post("""{"type":"tap","selector":"#hero","x":120,"y":48,"px":0.5,"py":0.25,"viewport":1024}""")
        waitFor { "You tapped #hero." in texts() }
    }

    @Test
    fun theReviewAnswersTheSecondVariantAndSendsAnEditRequest() {
        openFromItem("Review")
        waitFor { "Variant B" in texts() }
        // Next moves from the first variant to the second, which Select then marks.
        click("Next")
        click("Select")
        waitFor { "Variant B (selected)" in texts() }
        click("Answer")
        waitFor { relay.prototype("p-1")!!["answer"] != null }
        val answer = relay.prototype("p-1")!!["answer"]!!.jsonObject
        // p-1-b is the second variant's option id; the answer sends it both as the option and as
        // the only selected id.
        assertEquals("p-1-b", answer["option"]!!.jsonPrimitive.content)
        assertEquals(listOf("p-1-b"), answer["selected"]!!.jsonArray.map { it.jsonPrimitive.content })
        waitFor { "Answered: Variant B" in texts() }
        // The item that asked for the review no longer waits in the inbox.
        waitFor { app.getContainer().syncRepository.state.value.queued.any { it.id == "proto-1" } }

        // The edit request is sent for the selected variant, with the note typed into the single
        // text field.
        click("Request an edit")
        viewsUnder(root).filterIsInstance<EditText>().single().setText("Make the button larger")
        ShadowLooper.idleMainLooper()
        click("Send edit")
        waitFor { relay.prototype("p-1")!!["edits"] != null }
        val edit = relay.prototype("p-1")!!["edits"]!!.jsonArray.single().jsonObject
        assertEquals("p-1-b", edit["option"]!!.jsonPrimitive.content)
        assertEquals("Make the button larger", edit["note"]!!.jsonPrimitive.content)
    }
}
