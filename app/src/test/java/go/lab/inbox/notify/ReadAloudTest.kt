/*
 * Checks when a pushed question is spoken: read aloud must be on, wired headphones connected,
 * quiet hours not in force and no call under way. The first test goes from FcmSource all the way
 * to the TextToSpeech shadow. The second asks HeadphoneQuietCheck for a yes or no under each
 * condition, and runs AloudSpeechTask directly during a call. Preferences are written through the
 * app's container, and audio state through the shadow AudioManager.
 */
package go.lab.inbox.notify

import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Bundle
import android.speech.tts.TextToSpeech
import com.google.firebase.messaging.RemoteMessage
import go.lab.inbox.App
import go.lab.inbox.waitFor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.AudioDeviceInfoBuilder
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowTextToSpeech
import relay.RelayServer
import unnamed.AloudSpeechTask
import unnamed.HeadphoneQuietCheck
import unnamed.Paired
import unnamed.QuietHours
import unnamed.ToggleState
import unnamed.VoiceSpeed
import java.time.LocalTime

/** Read aloud: a pushed question is spoken where read aloud, headphones and quiet hours allow it. */
@RunWith(RobolectricTestRunner::class)
class ReadAloudTest {
    private val relay = RelayServer().start()
    private val app = RuntimeEnvironment.getApplication() as App
    private val container = app.getContainer()
    private val audio = shadowOf(app.getSystemService(AudioManager::class.java))

    @After
    fun stop() = relay.stop()

    /**
     * The speed is stored as the ordinal of VoiceSpeed.Fast.
     */
    private fun readAloud(on: Boolean) = runBlocking { container.preferences().readAloud.update(ToggleState(on, VoiceSpeed.Fast.ordinal)) }

    /**
     * Replaces the output devices with one pair of wired headphones.
     */
    private fun headphones() = audio.setOutputDevices(listOf(AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_WIRED_HEADPHONES).build()))

    /**
     * HeadphoneQuietCheck is called inside runBlocking, and its Boolean is returned.
     */
    private fun allowed() = runBlocking { HeadphoneQuietCheck(container) }

    @Test
    fun aPushedQuestionIsSpokenWithHeadphonesWhenReadAloudIsOn() {
        runBlocking {
            container.pairing.pair(relay.address, "Phone", relay.issueCode())
            withTimeout(5_000) { container.pairing.state.first { it is Paired } }
        }
        readAloud(true)
        headphones()
        val data = Bundle()
        data.putString("type", "show")
        data.putString("id", "n1")
        // No seq is set in this push.
        data.putString("item", """{"id":"n1","requiresAnswer":true,"post":{"state":"NeedsYou","title":"Merge the branch?"}}""")
        Robolectric.buildService(FcmSource::class.java).create().get().onMessageReceived(RemoteMessage(data))
        waitFor({ "nothing was read aloud" }) { ShadowTextToSpeech.getLastTextToSpeechInstance() != null }
        val engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // The test delivers SUCCESS to the engine's init listener itself, and the text is spoken
        // only after that.
        engine.onInitListener.onInit(TextToSpeech.SUCCESS)
        ShadowLooper.idleMainLooper()
        assertEquals("Merge the branch?", engine.lastSpokenText)
        // QUEUE_FLUSH drops anything still queued on the engine before it speaks.
        assertEquals(TextToSpeech.QUEUE_FLUSH, engine.queueMode)
        // Once spoken, the engine is stopped and the audio focus given back.
        ShadowLooper.idleMainLooper()
        assertTrue(engine.isStopped)
        // The focus request given up is the same one that was taken.
        assertEquals(audio.lastAudioFocusRequest.audioFocusRequest, audio.lastAbandonedAudioFocusRequest)
    }

    @Test
    fun quietHoursReadAloudOffNoHeadphonesOrACallKeepItSilent() {
        readAloud(true)
        assertFalse("speaker not allowed, no headphones", allowed())
        headphones()
        assertTrue(allowed())
        val now = LocalTime.now()
        // A window from an hour before now to an hour after covers the present moment.
        container.preferences().saveQuietHours(QuietHours(true, now.minusHours(1).withNano(0).toString(), now.plusHours(1).withNano(0).toString()))
        assertFalse("quiet hours", allowed())
        // Quiet hours go back to QuietHours()'s defaults, so read aloud being off is what the next
        // check turns on.
        container.preferences().saveQuietHours(QuietHours())
        readAloud(false)
        assertFalse("read aloud off", allowed())

        app.getSystemService(AudioManager::class.java)!!.mode = AudioManager.MODE_IN_CALL
        // During a call, the task invoked with the coroutine scope reports false, and no
        // TextToSpeech engine is created.
        assertFalse(runBlocking { AloudSpeechTask(container.speech, 1f, "In a call")(this) })
        assertNull(ShadowTextToSpeech.getLastTextToSpeechInstance())
    }
}
