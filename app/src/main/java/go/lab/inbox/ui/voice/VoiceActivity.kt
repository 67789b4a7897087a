/*
 * Listens for one utterance, then either returns its text to the caller or picks the item answer
 * whose label matches it. onCreate draws the screen, then either starts listening or shows the
 * microphone prompt. The Listener's callbacks put partial text into heard and hand final text to
 * said. Errors and unmatched speech set note, and its Try again button calls listen again. The
 * composable reads prompt, denied, heard and note, so changing any of them redraws the screen.
 */
package go.lab.inbox.ui.voice

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import go.lab.inbox.App
import unnamed.ActionType
import unnamed.ClickCallback
import unnamed.ActionCallback
import unnamed.ComposeHost
import unnamed.Composer
import unnamed.FuzzyTextMatcher
import unnamed.InboxMessage
import unnamed.ItemAction
import unnamed.JsonHolder
import unnamed.Modifier
import unnamed.Nodes
import unnamed.PartialText
import unnamed.PermissionDialogContent
import unnamed.RecognitionResult
import unnamed.RowItemScope
import unnamed.TaggedHolder
import unnamed.TextMatch

/**
 * The voice answer screen. From an item notification's Voice button (extra "item"), what is said is matched against
 * the item's answers and the matching one is sent through the notifier's answer path; from the app (extra "tag"),
 * the text said is handed back as the result's "text" extra. The microphone prompt comes first where the permission
 * is missing.
 */
class VoiceActivity : ComponentActivity() {
    /**
     * Decoded once, on first use. A missing extra and JSON that fails to decode both leave it
     * null, which sends said down the hand-back-text path.
     */
    private val item: InboxMessage? by lazy {
        intent.getStringExtra("item")?.let { runCatching { JsonHolder.json.decodeFromString(InboxMessage.serializer(), it) }.getOrNull() }
    }
    /**
     * True while the microphone prompt is shown instead of the listening text; listen clears it.
     */
    private val prompt = mutableStateOf(false)
    /**
     * Set when the permission request is refused; with the rationale check it decides what the
     * prompt offers.
     */
    private val denied = mutableStateOf(false)
    private val heard = mutableStateOf<RecognitionResult?>(null)
    private val note = mutableStateOf<String?>(null)
    /**
     * Created on the first listen and reused afterwards, so Try again restarts the same
     * recognizer; onDestroy releases it.
     */
    private var recognizer: SpeechRecognizer? = null

    /**
     * Registered as a field initializer, since result launchers must be registered before the
     * activity is started.
     */
    private val permission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) listen() else denied.value = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComposeHost.setContent(this) { composer, _ -> show(composer as Composer) }
        // Without the permission nothing listens yet; the prompt's choice either launches the
        // request or finishes.
        if (microphoneAllowed()) listen() else prompt.value = true
    }

    override fun onResume() {
        super.onResume()
        // Back from the app's settings with the microphone allowed.
        if (prompt.value && microphoneAllowed()) listen()
    }

    override fun onDestroy() {
        // Releases the recognizer before the activity goes.
        recognizer?.destroy()
        super.onDestroy()
    }

    private fun microphoneAllowed() = checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED

    private fun show(c: Composer) {
        Nodes.column(c, Modifier(listOf(Modifier.Padding(16f, 16f, 16f, 16f)))) {
            Nodes.text(c, null, item?.title ?: "Say your message", Nodes.UNSPECIFIED_COLOR, 20f, 0)
            // Replace groups 1 and 2 keep the prompt branch, the listening branch and the optional
            // note apart, so the composer can swap them when state flips; each start is matched by
            // an endGroup below.
            c.startReplaceGroup(1)
            if (prompt.value) {
                Nodes.text(c, null, "Voice answers need the microphone.", Nodes.UNSPECIFIED_COLOR, 16f, 0)
                // Only the hand-back-text path with a refused permission gets a callback here, one
                // that finishes the screen; otherwise it is null.
                val type = if (denied.value && item == null) ActionCallback { finish() } else null
                val settings = ActionCallback {
                    startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
                }
                // A true choice asks for the permission; false or null finishes the screen.
                val choice = ClickCallback { allow ->
                    if (allow == true) permission.launch(Manifest.permission.RECORD_AUDIO) else finish()
                }
                // After a refusal, a false rationale check means the system won't show the request
                // again, so the dialog points to the app's settings instead.
                val openSettings = denied.value && !shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)
                // The row's content restarts in a group of its own, as a Row's content lambda does.
                Nodes.row(c, null) {
                    c.startRestartGroup(3)
                    PermissionDialogContent(type, settings, choice, openSettings).invoke(RowItemScope.INSTANCE, c, 0)
                    c.endRestartGroup()
                }
            } else {
                // heard only ever holds PartialText or null; null shows Listening….
                val partial = heard.value as PartialText?
                Nodes.text(c, null, partial?.text ?: "Listening…", Nodes.UNSPECIFIED_COLOR, 16f, 0)
                c.startReplaceGroup(2)
                note.value?.let { text ->
                    Nodes.text(c, null, text, Nodes.UNSPECIFIED_COLOR, 16f, 0)
                    Nodes.button(c, null, "Try again", true, null) { listen() }
                }
                c.endGroup(false)
            }
            c.endGroup(false)
        }
    }

    private fun listen() {
        // Clears the prompt and any earlier partial text or note, so the screen shows Listening…
        // again.
        prompt.value = false
        heard.value = null
        note.value = null
        val listening = recognizer ?: SpeechRecognizer.createSpeechRecognizer(this).also {
            it.setRecognitionListener(Listener())
            recognizer = it
        }
        // Partial results are on, so onPartialResults can show the words as they come.
        listening.startListening(
            Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                .putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true),
        )
    }

    /** What was said: handed back to the app, or matched against the item's answers and sent as that answer. */
    private fun said(text: String) {
        // A local copy, so the lazy property is read once and smart-casts after the null check.
        val item = item
        if (item == null) {
            setResult(RESULT_OK, Intent().putExtra("text", text))
            finish()
            return
        }
        // Only Answer actions are candidates. The first match's candidate label picks the answer
        // back out, so two answers with the same label resolve to the earlier one.
        @Suppress("UNCHECKED_CAST")
        val answers = (TaggedHolder.filterActions(item) as List<ItemAction>).filter { it.type == ActionType.Answer }
        val match = FuzzyTextMatcher.findMatches(text, answers.map { it.label }).firstOrNull() as TextMatch?
        val answer = answers.firstOrNull { it.label == match?.candidate }
        // With no match the screen stays open, showing the note and Try again.
        if (answer == null) {
            heard.value = null
            note.value = "“$text” matches no answer."
            return
        }
        (application as App).container.inboxNotifier.answerItem(item, answer.id, null) {}
        // The empty callback means nothing here reacts to how the answer turns out.
        finish()
    }

    private inner class Listener : RecognitionListener {
        /**
         * The first entry of the recognition list, or null when the bundle or list is missing or
         * empty.
         */
        private fun first(results: Bundle?) = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()

        override fun onPartialResults(partialResults: Bundle?) {
            first(partialResults)?.let { heard.value = PartialText(it) }
        }

        override fun onResults(results: Bundle?) {
            val text = first(results)
            // A blank or missing final result goes through onError, so it shows the same note as a
            // failed recognition.
            if (text.isNullOrBlank()) onError(SpeechRecognizer.ERROR_NO_MATCH) else said(text)
        }

        /**
         * Every error code gets the same note; the code itself is not read.
         */
        override fun onError(error: Int) {
            heard.value = null
            note.value = "Nothing was heard."
        }

        /**
         * The remaining callbacks are required by the interface and do nothing here.
         */
        override fun onReadyForSpeech(params: Bundle?) {}

        override fun onBeginningOfSpeech() {}

        override fun onRmsChanged(rmsdB: Float) {}

        override fun onBufferReceived(buffer: ByteArray?) {}

        override fun onEndOfSpeech() {}

        override fun onEvent(eventType: Int, params: Bundle?) {}
    }
}
