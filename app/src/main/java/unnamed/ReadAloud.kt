package unnamed

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/** The phone's text-to-speech engine that AloudSpeechTask speaks through, made on first use. */
class Session(private val context: Context) {
    val audioManager: AudioManager? = context.getSystemService(AudioManager::class.java)
    private var engine: CompletableDeferred<TextToSpeech?>? = null

    /** The engine once ready, which turning read aloud off stops. */
    var current: TextToSpeech? = null
        private set

    /** The engine once it reports ready; null when it fails to start (the next call tries again). */
    suspend fun awaitEngine(): TextToSpeech? {
        val ready = engine ?: CompletableDeferred<TextToSpeech?>().also { started ->
            engine = started
            lateinit var tts: TextToSpeech
            tts = TextToSpeech(context) { status ->
                if (status == TextToSpeech.SUCCESS) {
                    current = tts
                    started.complete(tts)
                } else {
                    engine = null
                    started.complete(null)
                }
            }
        }
        return ready.await()
    }
}

/** Losing the audio focus ends the reading. */
class AudioFocusListener(private val finished: CompletableDeferred<Boolean>) : AudioManager.OnAudioFocusChangeListener {
    override fun onAudioFocusChange(focusChange: Int) {
        if (focusChange < 0) finished.complete(false)
    }
}

/** The utterance's end: done reads true, an error or a stop false. */
class UtteranceListener(private val finished: CompletableDeferred<Boolean>) : UtteranceProgressListener() {
    override fun onStart(utteranceId: String?) {}

    override fun onDone(utteranceId: String?) {
        finished.complete(true)
    }

    @Deprecated("Deprecated in Java")
    override fun onError(utteranceId: String?) {
        finished.complete(false)
    }

    override fun onStop(utteranceId: String?, interrupted: Boolean) {
        finished.complete(false)
    }
}

/** The output devices that count as headphones. */
object HeadphoneDevices {
    val types = setOf(
        AudioDeviceInfo.TYPE_WIRED_HEADSET, AudioDeviceInfo.TYPE_WIRED_HEADPHONES, AudioDeviceInfo.TYPE_BLUETOOTH_A2DP,
        AudioDeviceInfo.TYPE_BLUETOOTH_SCO, AudioDeviceInfo.TYPE_USB_HEADSET, AudioDeviceInfo.TYPE_BLE_HEADSET,
        AudioDeviceInfo.TYPE_HEARING_AID,
    )
}

/** Speaks the title of a new item that needs the user, when read aloud is on and HeadphoneQuietCheck allows it. */
suspend fun readAloud(host: AppComponent, item: InboxItem): Boolean {
    val title = item.title
    if (item.tag != ItemState.NeedsYou || title.isNullOrBlank() || !HeadphoneQuietCheck(host)) return false
    val rate = host.preferences().autoMode.first().speechRate
    return withContext(Dispatchers.Main, AloudSpeechTask(host.speech, rate, title))
}
