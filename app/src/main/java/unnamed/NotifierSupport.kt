package unnamed

import android.app.Notification
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import go.lab.inbox.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import androidx.core.app.NotificationManagerCompat
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import okhttp3.OkHttpClient
import okhttp3.Request
import java.time.LocalTime

typealias Transport = SyncRepository
typealias ReadyState = Paired
typealias Provider2 = () -> Long

enum class ActionKind { Show, Update, Cancel }

/** One pushed message for the notifier: show, update or cancel the item's notification. */
data class ActionRequest(val kind: ActionKind, val id: String, val seq: Long, val item: InboxItem?, val quiet: Boolean)

/** An item notification as the notifier last posted it. */
data class CachedNotification(val notification: Notification, val postedAt: Long, val isLegacy: Boolean)

/** Kind 15 orders cached notifications oldest first. */
class EntryComparator(private val kind: Int) : Comparator<CachedNotification> {
    override fun compare(first: CachedNotification, second: CachedNotification): Int = first.postedAt.compareTo(second.postedAt)
}

/**
 * Titles joined by ", ". With a limit, as many whole titles as fit are kept and the rest are
 * counted: "Deploy?, Docs updated +2".
 */
fun joinTitles(titles: List<String>, maxChars: Int?): String {
    val all = titles.joinToString(", ")
    if (maxChars == null || all.length <= maxChars) return all
    val kept = ArrayList<String>()
    for (title in titles) {
        val rest = titles.size - kept.size - 1
        val candidate = (kept + title).joinToString(", ") + if (rest > 0) " +$rest" else ""
        if (kept.isNotEmpty() && candidate.length > maxChars) break
        kept += title
    }
    val more = titles.size - kept.size
    return kept.joinToString(", ") + if (more > 0) " +$more" else ""
}

/** Quiet hours: with "No sound" on, items arrive silently between start and end (which may cross midnight). */
@Serializable
data class QuietHours(
    @JvmField val muted: Boolean = false,
    @JvmField val start: String = "22:00",
    @JvmField val end: String = "07:00",
    @JvmField val exemptSources: Set<String> = emptySet(),
) {
    /** The quiet window while "No sound" is on, else none. */
    val schedule: QuietHours? get() = if (muted) this else null

    companion object {
        fun includes(schedule: QuietHours?, time: LocalTime): Boolean {
            if (schedule == null) return false
            val from = LocalTime.parse(schedule.start)
            val to = LocalTime.parse(schedule.end)
            return if (from <= to) time >= from && time < to else time >= from || time < to
        }
    }
}

/** The phone's own settings, kept in shared preferences; [pairing] tells whether the phone has a relay. */
class AppPreferences(private val context: Context, private val pairing: SettingsStore? = null) {
    private val prefs: SharedPreferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE)
    private val quiet = MutableStateFlow(
        prefs.getString("quiet_hours", null)?.let { runCatching { JsonHolder.json.decodeFromString(QuietHours.serializer(), it) }.getOrNull() }
            ?: QuietHours(),
    )

    val quietHours: Flow<QuietHours> = quiet

    fun saveQuietHours(value: QuietHours) {
        prefs.edit().putString("quiet_hours", JsonHolder.json.encodeToString(QuietHours.serializer(), value)).apply()
        quiet.value = value
    }

    private val saved = MutableStateFlow(
        prefs.getString("settings", null)?.let { runCatching { JsonHolder.json.decodeFromString(Settings.serializer(), it) }.getOrNull() }
            ?: Settings(),
    )

    /** The settings last kept here, which the settings screen shows before the relay answers. */
    val cachedSettings: Flow<Settings> = saved

    /** The settings last sent to the relay, and whether the relay has them. */
    fun saveSettings(settings: Settings, synced: Boolean) {
        prefs.edit().putString("settings", JsonHolder.json.encodeToString(Settings.serializer(), settings))
            .putBoolean("settings_synced", synced).apply()
        saved.value = settings
    }

    /** Read aloud: on or off, and its voice speed. */
    @JvmField
    val readAloud = ToggleStore(prefs)

    val autoMode: Flow<ToggleState> get() = readAloud.data

    suspend fun setVoiceSpeed(index: Int) = readAloud.update(ToggleState(readAloud.data.value.enabled, index))

    /** Whether the system lets the app notify. */
    val alertPreference: Flow<AlertPreference> = flow {
        emit(AlertPreference(NotificationManagerCompat.from(context).areNotificationsEnabled(), null))
    }

    /** A phone with no relay keeps its settings to itself. */
    suspend fun isLocalOnly(): Boolean = pairing?.connection() == null

    suspend fun wasNotificationPromptShown(): Boolean = prefs.getBoolean("notification_prompt", false)

    suspend fun markNotificationPromptShown() = prefs.edit().putBoolean("notification_prompt", true).apply()

    private val form = MutableStateFlow(
        FormDefaults(prefs.getString("task_project", null), prefs.getString("task_priority", null), prefs.getString("run_mode", null), prefs.getBoolean("run_option", false)),
    )

    /** What the start form offers first: the last task's project and who took it, the last run's workflow. */
    val formDefaults: Flow<FormDefaults> = form

    /** The form defaults as channelSync reads them. */
    val settings: Flow<FormDefaults> get() = formDefaults

    suspend fun saveFormDefaults(defaults: FormDefaults) {
        prefs.edit().putString("task_project", defaults.taskProject).putString("task_priority", defaults.taskPriority)
            .putString("run_mode", defaults.runMode).putBoolean("run_option", defaults.runOptionEnabled).apply()
        form.value = defaults
    }
}

/** The last push sequence number seen per item, kept across restarts. */
class SeenStore(context: Context) {
    val prefs: SharedPreferences? = context.getSharedPreferences("seen", Context.MODE_PRIVATE)
    private var seen: MutableMap<String, Long>? = null

    fun load(): MutableMap<String, Long> =
        seen ?: HashMap<String, Long>().also { map ->
            prefs?.all?.forEach { (key, value) -> if (value is Long) map[key] = value }
            seen = map
        }
}

/** The notification kind of TaggedHolder holds the app and the clock. */
val TaggedHolder.app: App get() = first as App

@Suppress("UNCHECKED_CAST")
fun TaggedHolder.clock(): Long = (second as () -> Long)()

private val imageClient = OkHttpClient()

/** Downloads an item's picture; null when it can't be had. */
suspend fun TaggedHolder.loadBitmap(url: String): Bitmap? = withContext(Dispatchers.IO) {
    runCatching {
        imageClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) null else response.body?.byteStream()?.use(BitmapFactory::decodeStream)
        }
    }.getOrNull()
}
