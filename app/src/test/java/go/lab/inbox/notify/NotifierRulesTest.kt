/*
 * Feeds FcmSource hand-built data messages and reads NotificationManager's active notifications to
 * check which pushes are taken and how they are posted and grouped. Items are found by id 1 with
 * their item id as tag, and summaries by id 2 with the group name as tag. Pairing has to complete
 * first, and seq orders the messages for one item.
 */
package go.lab.inbox.notify

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import go.lab.inbox.App
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import relay.RelayServer
import unnamed.Paired
import unnamed.QuietHours
import java.time.LocalTime

@RunWith(RobolectricTestRunner::class)
class NotifierRulesTest {
    private val relay = RelayServer().start()
    private val app = RuntimeEnvironment.getApplication() as App
    private val manager = app.getSystemService(NotificationManager::class.java)!!
    /**
     * The service is created directly, so onMessageReceived is called in process without FCM.
     */
    private val source = Robolectric.buildService(FcmSource::class.java).create().get()

    @After
    fun stop() = relay.stop()

    /**
     * Returns once pairing.state emits Paired, or fails after five seconds.
     */
    private fun pair() = runBlocking {
        val pairing = app.getContainer().pairing
        pairing.pair(relay.address, "Phone", relay.issueCode())
        withTimeout(5_000) { pairing.state.first { it is Paired } }
    }

    /**
     * Given a source, the item gains a source object: item("n2", "NeedsYou", "Loud", "pager")
     * yields {"id":"n2","requiresAnswer":true,"source":{"id":"pager"},"post":{...}}. The post text
     * is always the title plus a full stop.
     */
    private fun item(id: String, state: String, title: String, source: String? = null) =
        """{"id":"$id","requiresAnswer":true,${source?.let { "\"source\":{\"id\":\"$it\"}," } ?: ""}"post":{"state":"$state","title":"$title","text":"$title."}}"""

    private fun push(type: String, id: String, seq: Long, item: String? = null) {
        val bundle = Bundle()
        bundle.putString("type", type)
        bundle.putString("id", id)
        // Bundle data values are strings, so seq goes in as its decimal text.
        bundle.putString("seq", seq.toString())
        item?.let { bundle.putString("item", it) }
        source.onMessageReceived(RemoteMessage(bundle))
    }

    /**
     * single fails when no item notification, or more than one, carries the tag.
     */
    private fun shown(tag: String) = manager.activeNotifications.single { it.id == 1 && it.tag == tag }.notification

    private fun title(tag: String) = shown(tag).extras.getCharSequence("android.title").toString()

    @Test
    fun aPushWhileNotPairedIsNotTaken() {
        push("show", "n1", 1, item("n1", "NeedsYou", "First"))
        assertTrue(manager.activeNotifications.isEmpty())
    }

    @Test
    fun anOlderSequenceIsIgnoredAndANewerOneUpdates() {
        pair()
        push("show", "n1", 5, item("n1", "NeedsYou", "Five"))
        // Seq 3 is below the 5 already shown, so the title stays Five; seq 6 is newer and replaces
        // it.
        push("update", "n1", 3, item("n1", "NeedsYou", "Three"))
        assertEquals("Five", title("n1"))
        push("update", "n1", 6, item("n1", "NeedsYou", "Six"))
        assertEquals("Six", title("n1"))
    }

    @Test
    fun quietHoursPostWithoutAlertingExceptForExemptSources() {
        pair()
        val now = LocalTime.now()
        // The window runs from an hour before now to an hour after, at second precision, with
        // pager as an exempt source.
        app.getContainer().preferences().saveQuietHours(
            QuietHours(true, now.minusHours(1).withNano(0).toString(), now.plusHours(1).withNano(0).toString(), setOf("pager")),
        )
        push("show", "n1", 1, item("n1", "NeedsYou", "Quiet"))
        // FLAG_ONLY_ALERT_ONCE is what marks a quiet post here; the pager item lacks it.
        assertTrue(shown("n1").flags and Notification.FLAG_ONLY_ALERT_ONCE != 0)
        push("show", "n2", 1, item("n2", "NeedsYou", "Loud", source = "pager"))
        assertFalse(shown("n2").flags and Notification.FLAG_ONLY_ALERT_ONCE != 0)
    }

    @Test
    fun finishedItemsShareTheQuietSummary() {
        pair()
        push("show", "f1", 1, item("f1", "Finished", "Docs updated"))
        push("show", "f2", 1, item("f2", "Finished", "Tests passed"))
        assertEquals("quiet", shown("f1").group)
        // Both finished items share one summary, id 2 with tag quiet, whose title includes the
        // first item's title and which lists two lines.
        val summary = manager.activeNotifications.single { it.id == 2 && it.tag == "quiet" }.notification
        assertTrue(summary.extras.getCharSequence("android.title").toString().contains("Docs updated"))
        assertEquals(2, summary.extras.getCharSequenceArray("android.textLines")!!.size)
    }

    @Test
    fun sixWaitingItemsGoUnderOneSummary() {
        pair()
        // Five waiting items each keep their own group item:<id>. The sixth moves all of them, n1
        // included, under waiting, with a summary beside them.
        for (i in 1..5) push("show", "n$i", 1, item("n$i", "NeedsYou", "Item $i"))
        assertEquals("item:n5", shown("n5").group)
        push("show", "n6", 1, item("n6", "NeedsYou", "Item 6"))
        assertEquals("waiting", shown("n6").group)
        assertEquals("waiting", shown("n1").group)
        assertTrue(manager.activeNotifications.any { it.id == 2 && it.tag == "waiting" })
    }
}
