/*
 * Speaks one text through the session's TextToSpeech engine and suspends until a listener reports
 * the outcome. It returns false whenever speech cannot start. It skips calls and ringing, holds
 * duckable transient audio focus while speaking, and stops the engine and releases focus once
 * focus was granted.
 */
package unnamed

import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.speech.tts.TextToSpeech
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

class AloudSpeechTask(
    val session: Session,
    val speechRate: Float,
    val text: String
) : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean {
        val audioManager = session.audioManager as AudioManager? ?: return false

        // Nothing is spoken during a call or while ringing
        if (audioManager.mode == AudioManager.MODE_IN_CALL ||
            audioManager.mode == AudioManager.MODE_IN_COMMUNICATION ||
            audioManager.mode == AudioManager.MODE_RINGTONE
        ) {
            return false
        }

        val tts = session.awaitEngine() as TextToSpeech? ?: return false

        // Both the focus listener and the utterance listener get this deferred, and it completes
        // only once, so the first listener to complete it decides the returned value.
        val finished = CompletableDeferred<Boolean>()
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_ASSISTANT)
            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
            .build()

        // Other audio may keep playing at lower volume instead of stopping.
        val focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK)
            .setAudioAttributes(audioAttributes)
            .setOnAudioFocusChangeListener(AudioFocusListener(finished))
            .build()

        if (audioManager.requestAudioFocus(focusRequest) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            return false
        }
        try {
            tts.setAudioAttributes(audioAttributes)
            tts.setSpeechRate(speechRate)
            tts.setOnUtteranceProgressListener(UtteranceListener(finished))
            // QUEUE_FLUSH drops whatever the engine had queued before this utterance.
            if (tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "aloud") != TextToSpeech.SUCCESS) {
                return false
            }
            return finished.await()
        } finally {
            // Runs on every exit after focus is granted, including the early false return and
            // cancellation. runCatching keeps an engine error from skipping the focus release.
            runCatching { tts.stop() }
            audioManager.abandonAudioFocusRequest(focusRequest)
        }
    }
}
