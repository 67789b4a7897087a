/*
 * Exercises VoiceActivity two ways. Opened from the Voice action of a pushed item, it matches
 * speech to one of the item's Answer actions and sends that to the relay. Opened with the tag say,
 * it returns the heard text as the activity's result. The tests also cover the microphone prompt
 * and what follows a denial, and MainActivity's notification permission request. Recognition
 * results are injected into the latest SpeechRecognizer shadow, so heard() acts on whichever
 * activity created the last recognizer.
 */
package go.lab.inbox.ui.voice

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.speech.SpeechRecognizer
import android.widget.Button
import android.widget.TextView
import com.google.firebase.messaging.RemoteMessage
import go.lab.inbox.App
import go.lab.inbox.MainActivity
import go.lab.inbox.notify.FcmSource
import go.lab.inbox.viewsUnder
import go.lab.inbox.waitFor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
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
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSpeechRecognizer
import relay.RelayServer
import unnamed.Paired

/** Voice answers from an item notification's Voice button, and the permission prompts. */
@RunWith(RobolectricTestRunner::class)
class VoiceActivityTest {
    private val relay = RelayServer().start()
    private val app = RuntimeEnvironment.getApplication() as App
    /**
     * Two Answer actions whose target is the choice sent, plus a Voice action that gives the
     * notification its Voice button.
     */
    private val item = """{"id":"pr-2","requiresAnswer":true,"post":{"state":"NeedsYou","title":"Merge the pull request?","actions":[
        {"id":"merge","label":"Merge","type":"Answer","target":"merge"},{"id":"close","label":"Close","type":"Answer","target":"close"},{"id":"talk","label":"Voice","type":"Voice"}]}}"""

    @After
    fun stop() = relay.stop()

    /**
     * Only views currently shown count, so hidden prompts and buttons are skipped.
     */
    private fun Activity.views() = viewsUnder(window.decorView).filter { it.isShown }

    private fun Activity.texts() = views().filterIsInstance<TextView>().map { it.text.toString() }

    private fun Activity.press(label: String) {
        views().filterIsInstance<Button>().first { it.text == label }.performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * Results come as a one-entry list under RESULTS_RECOGNITION; a partial result goes to
     * onPartialResults and anything else to onResults.
     */
    private fun heard(text: String, partial: Boolean = false) {
        val results = Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(text)) }
        val recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        if (partial) recognizer.triggerOnPartialResults(results) else recognizer.triggerOnResults(results)
        ShadowLooper.idleMainLooper()
    }

    /** Pushes the item, presses its notification's Voice button and opens the screen that starts. */
    private fun pressVoice(): VoiceActivity {
        runBlocking {
            app.getContainer().pairing.pair(relay.address, "Phone", relay.issueCode())
            withTimeout(5_000) { app.getContainer().pairing.state.first { it is Paired } }
        }
        // The relay keeps the item, so an answer sent to /items/pr-2/answer has an item to mark.
        relay.putItem(Json.parseToJsonElement(item).jsonObject)
        val data = Bundle().apply { putString("type", "show"); putString("id", "pr-2"); putString("item", item) }
        Robolectric.buildService(FcmSource::class.java).create().get().onMessageReceived(RemoteMessage(data))
        val notification = app.getSystemService(NotificationManager::class.java)!!.activeNotifications.single { it.tag == "pr-2" && it.id == 1 }
        // Sending the action's PendingIntent records an activity start on the application shadow,
        // which is read next.
        notification.notification.actions.single { it.title == "Voice" }.actionIntent.send()
        val started = shadowOf(app).nextStartedActivity
        // The activity is built from that recorded intent, and the looper is idled before it is
        // returned.
        return Robolectric.buildActivity(VoiceActivity::class.java, started).setup().get().also { ShadowLooper.idleMainLooper() }
    }

    @Test
    fun theSpokenWordAnswersTheItemWithTheMatchingAnswer() {
        // Granting the permission first means no microphone prompt is shown.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val activity = pressVoice()
        assertTrue(activity.texts().toString(), "Merge the pull request?" in activity.texts())
        heard("ban", partial = true)
        // A partial result shows on screen before any final one.
        assertTrue("ban" in activity.texts())
        heard("banana")
        // A final result that matches no answer is quoted back to the user.
        assertTrue(activity.texts().toString(), "“banana” matches no answer." in activity.texts())
        activity.press("Try again")
        // merge it is taken as the Merge answer: the activity finishes, and the relay receives the
        // choice merge, which is the action's target.
        heard("merge it")
        assertTrue(activity.isFinishing)
        waitFor({ "not answered" }) { relay.item("pr-2")!!["requiresAnswer"] == JsonPrimitive(false) }
        val answer = relay.received.single { it.path == "/items/pr-2/answer" }
        assertEquals(JsonPrimitive("merge"), (answer.body as JsonObject)["choice"])
    }

    @Test
    fun withoutTheMicrophoneThePromptAsksThenOffersSettingsOrTyping() {
        val activity = pressVoice()
        // Without RECORD_AUDIO the screen opens on the prompt.
        assertTrue(activity.texts().toString(), listOf("Allow the microphone", "Not now").all { it in activity.texts() })
        activity.press("Allow the microphone")
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions.single())
        // The denial is delivered by hand through onRequestPermissionsResult, and the screen then
        // offers Open settings.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        ShadowLooper.idleMainLooper()
        activity.press("Open settings")
        // Open settings starts the system screen for this app's details.
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).nextStartedActivity.action)

        // Asked from the app's message field, a denial offers typing instead; allowed, what is said goes back as text.
        val say = Intent(app, VoiceActivity::class.java).putExtra("tag", "say")
        val typing = Robolectric.buildActivity(VoiceActivity::class.java, say).setup().get()
        typing.press("Allow the microphone")
        val asked = shadowOf(typing).lastRequestedPermission
        typing.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        ShadowLooper.idleMainLooper()
        // After a denial on the say screen, Type ends it.
        typing.press("Type")
        assertTrue(typing.isFinishing)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // With the permission now granted, a fresh say screen creates the latest recognizer.
        // heard() then answers it, and the text comes back in the result extra text.
        val dictation = Robolectric.buildActivity(VoiceActivity::class.java, say).setup().get()
        heard("hello there")
        assertEquals("hello there", shadowOf(dictation).resultIntent.getStringExtra("text"))
    }

    @Test
    fun theAppAsksForTheNotificationPermissionOnce() {
        val first = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        // The first launch requests POST_NOTIFICATIONS and nothing else.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(first).lastRequestedPermission.requestedPermissions.single())
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        // A second launch within the same test requests nothing.
        assertNull(shadowOf(again).lastRequestedPermission)
    }
}
