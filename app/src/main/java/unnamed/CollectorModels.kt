package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.CoroutineContext

// The app's parts that StateCollector's app kinds work on (5 and 11 track the items of a content list, 7 hands its
// state to a controller, 9 is a voice recorder's events, 10 forwards action events). Nothing in the app builds
// these collectors, so nothing in the running app feeds them yet.

/** A content list's state: its items, an item to open and a marker to show. */
data class ContentListState(val items: List<Any?> = emptyList(), val request: Any? = null, val marker: ContentMarker? = null)

data class ContentItem(val key: String, val source: Source? = null, val payload: Any? = null)

data class ContentMarker(val id: String)

interface WatchStatus {
    fun isReady(): Boolean
}

/** Refreshes the item of one source once that item comes into view. */
interface ItemWatcher {
    val id: String
    val status: AnyState

    fun refresh()
}

/** Marks an item that left the list or lost its payload. */
interface ItemTracker {
    fun mark(key: String, present: Boolean)
}

class ControllerSession(val scope: CoroutineScope, val context: CoroutineContext, val controller: ContentController)

interface ContentController {
    val session: ControllerSession
    var lastMarkerId: String?

    fun update(state: ContentListState)

    fun open(request: Any, options: Any?)

    suspend fun resume()

    suspend fun showMarker(marker: ContentMarker)
}

/** Kind 2: the controller resumes after an item was opened. */
class ControllerTask(private val session: ControllerSession, completion: Any?, private val kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = session.controller.resume()
}

/** Kind 26: the controller shows a marker. */
class MarkerTask(private val controller: ContentController, private val marker: ContentMarker, completion: Any?, private val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = controller.showMarker(marker)
}

data class ActionEvent(val payload: Any?)

interface EventSink {
    fun accept(payload: Any?)
}

sealed interface RecorderEvent

data class NameChanged(val name: String) : RecorderEvent

data class LevelChanged(val level: Float) : RecorderEvent

data class SaveClicked(val name: String) : RecorderEvent

data class RecordingFailed(val error: RecorderError) : RecorderEvent

enum class RecorderError { NoPermission, Failed }

enum class RecorderStatus { Ready, Permission, Failed }

data class RecorderUiState(
    val name: String = "",
    val nameCheck: String? = null,
    val levels: List<Float> = emptyList(),
    val status: RecorderStatus = RecorderStatus.Ready,
    val recording: Boolean = false,
    val error: RecorderError? = null,
)

/** A recording's name: not blank, not too long and not taken. */
class NameRules(val maxLength: Int, val taken: Set<String>)

/** What is wrong with the name, or null when it can be saved. */
fun checkName(name: String, rules: NameRules): String? = when {
    name.isBlank() -> "Give it a name."
    name.length > rules.maxLength -> "At most ${rules.maxLength} characters."
    name.trim() in rules.taken -> "That name is taken."
    else -> null
}

data class SaveCommand(val name: String, val folder: String)

interface RecorderModel {
    val uiState: MutableStateFlow<Any?>
    val nameRules: NameRules

    fun submit(command: SaveCommand)
}
