package unnamed

import android.content.Intent
import android.provider.Settings as SystemSettings
import androidx.lifecycle.viewModelScope
import java.util.TimeZone
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.serialization.Serializable

/** The relay's settings for this phone (RemoteSettings to the loader): quiet hours (general) and the muted projects (items). */
@Serializable
data class Settings(val general: GeneralSettings = GeneralSettings(), val items: List<String> = emptyList())

typealias RemoteSettings = Settings

/** Quiet hours as the relay keeps them, with the phone's time zone (the field the saver takes from valueSource). */
@Serializable
data class GeneralSettings(
    val muted: Boolean = false,
    val start: String? = null,
    val end: String? = null,
    val timeZone: String? = null,
) {
    companion object {
        /** copy with a mask: a set bit keeps that field (1 muted, 2 start, 4 end, 8 timeZone). */
        @JvmStatic
        fun copyWith(settings: GeneralSettings, muted: Boolean, start: String?, end: String?, timeZone: String?, mask: Int) =
            GeneralSettings(
                if (mask and 1 != 0) settings.muted else muted,
                if (mask and 2 != 0) settings.start else start,
                if (mask and 4 != 0) settings.end else end,
                if (mask and 8 != 0) settings.timeZone else timeZone,
            )
    }
}

/** The quiet-hours edge the time dialog edits. */
enum class TimeEdge(@JvmField val label: String) { From("From"), To("To") }

/** The system's notifications for the app, as the settings show them. */
data class AlertPreference(val enabled: Boolean, val option: String?)

/** The phone's pairing as the settings take it in: the relay (id), its detail (title) and the phone's name (detail). */
data class Account(@JvmField val id: String, @JvmField val title: String, @JvmField val detail: String)

typealias SignedInState = Paired

typealias SignedOutState = NotPaired

val Paired.account: Account get() = Account(device.url, "", device.name)

/**
 * The settings screen's state: SettingsState to the screen, RelayInfo to its sections and loaders, SessionInfo to
 * the saver and ProfileState to the pairing collector. Java reads its fields under both Java names, so RelayInfo
 * holds them and SettingsState is the class made.
 */
open class RelayInfo(
    @JvmField val relayLabel: String,
    @JvmField val relayDetail: String,
    @JvmField val phoneName: String,
    @JvmField val confirmingUnpair: Boolean,
    @JvmField val unpairing: Boolean,
    @JvmField val quietHours: QuietHours,
    @JvmField val editingTime: TimeEdge?,
    @JvmField val projects: List<Project>?,
    @JvmField val selectedProjects: Set<String>,
    @JvmField val voiceSpeed: VoiceSpeed,
    @JvmField val alertOption: String?,
    @JvmField val readAloud: Boolean,
    @JvmField val inboxDetail: String?,
    @JvmField val relayUnreachable: Boolean,
    @JvmField val projectsFailed: Boolean,
    @JvmField val alertsEnabled: Boolean,
    @JvmField val localOnly: Boolean,
    @JvmField val isConnected: Boolean,
    @JvmField val isConnecting: Boolean,
    @JvmField val inboxItems: List<InboxMessage>?,
) {
    fun copy(
        relayLabel: String = this.relayLabel,
        relayDetail: String = this.relayDetail,
        phoneName: String = this.phoneName,
        confirmingUnpair: Boolean = this.confirmingUnpair,
        unpairing: Boolean = this.unpairing,
        quietHours: QuietHours = this.quietHours,
        editingTime: TimeEdge? = this.editingTime,
        projects: List<Project>? = this.projects,
        selectedProjects: Set<String> = this.selectedProjects,
        voiceSpeed: VoiceSpeed = this.voiceSpeed,
        alertOption: String? = this.alertOption,
        readAloud: Boolean = this.readAloud,
        inboxDetail: String? = this.inboxDetail,
        relayUnreachable: Boolean = this.relayUnreachable,
        projectsFailed: Boolean = this.projectsFailed,
        alertsEnabled: Boolean = this.alertsEnabled,
        localOnly: Boolean = this.localOnly,
        isConnected: Boolean = this.isConnected,
        isConnecting: Boolean = this.isConnecting,
        inboxItems: List<InboxMessage>? = this.inboxItems,
    ): RelayInfo = SettingsState(
        relayLabel, relayDetail, phoneName, confirmingUnpair, unpairing, quietHours, editingTime, projects, selectedProjects,
        voiceSpeed, alertOption, readAloud, inboxDetail, relayUnreachable, projectsFailed, alertsEnabled, localOnly,
        isConnected, isConnecting, inboxItems,
    )

    companion object {
        /**
         * The copy$default both callers use (the saver and the pairing collector): a set bit keeps that field,
         * bits 0 to 12 for the first thirteen values and bit 15 for the last, relayUnreachable.
         */
        @JvmStatic
        fun copyWith(
            info: RelayInfo, relayLabel: String?, relayDetail: String?, phoneName: String?, confirmingUnpair: Boolean,
            unpairing: Boolean, quietHours: QuietHours?, editingTime: TimeEdge?, projects: List<Project>?,
            selectedProjects: Set<String>?, voiceSpeed: VoiceSpeed?, alertOption: String?, readAloud: Boolean,
            inboxDetail: String?, relayUnreachable: Boolean, mask: Int,
        ): RelayInfo = info.copy(
            if (mask and 1 != 0) info.relayLabel else relayLabel!!,
            if (mask and 2 != 0) info.relayDetail else relayDetail!!,
            if (mask and 4 != 0) info.phoneName else phoneName!!,
            if (mask and 8 != 0) info.confirmingUnpair else confirmingUnpair,
            if (mask and 16 != 0) info.unpairing else unpairing,
            if (mask and 32 != 0) info.quietHours else quietHours!!,
            if (mask and 64 != 0) info.editingTime else editingTime,
            if (mask and 128 != 0) info.projects else projects,
            if (mask and 256 != 0) info.selectedProjects else selectedProjects!!,
            if (mask and 512 != 0) info.voiceSpeed else voiceSpeed!!,
            if (mask and 1024 != 0) info.alertOption else alertOption,
            if (mask and 2048 != 0) info.readAloud else readAloud,
            if (mask and 4096 != 0) info.inboxDetail else inboxDetail,
            if (mask and 32768 != 0) info.relayUnreachable else relayUnreachable,
        )

        /** ProfileState.copy: the pairing collector's name for [copyWith]. */
        @JvmStatic
        fun copy(
            info: RelayInfo, relayLabel: String?, relayDetail: String?, phoneName: String?, confirmingUnpair: Boolean,
            unpairing: Boolean, quietHours: QuietHours?, editingTime: TimeEdge?, projects: List<Project>?,
            selectedProjects: Set<String>?, voiceSpeed: VoiceSpeed?, alertOption: String?, readAloud: Boolean,
            inboxDetail: String?, relayUnreachable: Boolean, mask: Int,
        ): RelayInfo = copyWith(
            info, relayLabel, relayDetail, phoneName, confirmingUnpair, unpairing, quietHours, editingTime, projects,
            selectedProjects, voiceSpeed, alertOption, readAloud, inboxDetail, relayUnreachable, mask,
        )
    }
}

class SettingsState(
    relayLabel: String = "",
    relayDetail: String = "",
    phoneName: String = "",
    confirmingUnpair: Boolean = false,
    unpairing: Boolean = false,
    quietHours: QuietHours = QuietHours(),
    editingTime: TimeEdge? = null,
    projects: List<Project>? = null,
    selectedProjects: Set<String> = emptySet(),
    voiceSpeed: VoiceSpeed = VoiceSpeed.Normal,
    alertOption: String? = null,
    readAloud: Boolean = false,
    inboxDetail: String? = null,
    relayUnreachable: Boolean = false,
    projectsFailed: Boolean = false,
    alertsEnabled: Boolean = true,
    localOnly: Boolean = false,
    isConnected: Boolean = false,
    isConnecting: Boolean = false,
    inboxItems: List<InboxMessage>? = null,
) : RelayInfo(
    relayLabel, relayDetail, phoneName, confirmingUnpair, unpairing, quietHours, editingTime, projects, selectedProjects,
    voiceSpeed, alertOption, readAloud, inboxDetail, relayUnreachable, projectsFailed, alertsEnabled, localOnly,
    isConnected, isConnecting, inboxItems,
)

typealias SessionInfo = RelayInfo

typealias ProfileState = RelayInfo

/** What the settings screen asks of its view model. */
sealed class SettingsEvent {
    object Unpair : SettingsEvent()
    object CancelUnpair : SettingsEvent()
    object ConfirmUnpair : SettingsEvent()
    object ToggleQuiet : SettingsEvent()
    data class EditTime(val edge: TimeEdge) : SettingsEvent()
    data class SetHour(val hour: Int) : SettingsEvent()
    data class SetMinute(val minute: Int) : SettingsEvent()
    object SaveTime : SettingsEvent()
    object CancelTime : SettingsEvent()
    data class ToggleProject(val project: Project) : SettingsEvent()
    object ToggleReadAloud : SettingsEvent()
    data class SetSpeed(val index: Int) : SettingsEvent()
    object Refresh : SettingsEvent()
}

typealias RelayViewModel = SettingsViewModel

typealias ProfileModel = SettingsViewModel

/**
 * The settings screen's view model: the pairing, quiet hours and muted projects the relay keeps (loaded by
 * TaskLaunchContinuation, saved by StateCoroutine), the phone's read-aloud toggle and speed, and unpairing.
 */
class SettingsViewModel(private val container: AppComponent) : BaseViewModel() {
    val api: ChatApi = container.api
    val repository: ChatApi get() = api
    val preferences: AppPreferences = container.preferences()
    val store: AppPreferences get() = preferences
    val relay: PairingRepository = container.pairing

    @JvmField
    val state = StateCell<Any?>(SettingsState())

    private val info: RelayInfo get() = state.value as RelayInfo

    private fun change(edit: (RelayInfo) -> RelayInfo) = state.update { edit(it as RelayInfo) }

    /** The phone's time zone, which the relay's quiet hours are read in. */
    val valueSource: () -> Any? = { TimeZone.getDefault().id }

    /** Set when the settings change while a save is running, so the save runs once more. */
    @Volatile
    var saveRequested = false

    var settingsLoaded = false

    /** The running save (StateCoroutine kind 1); while it runs, fetched settings don't replace the edits. */
    var settingsJob: Job? = null

    /** The time dialog's pick, kept apart until it is saved. */
    private var picked: QuietHours? = null

    init {
        launch(TaskLaunchContinuation(this, null))
        launch(DeviceFetchContinuation(this, null, 0))
        launch(DeviceFetchContinuation(this, null, 1))
        viewModelScope.launch {
            val result = api.getProjects()
            @Suppress("UNCHECKED_CAST")
            change { if (result is ApiSuccess<*>) it.copy(projects = result.value as List<Project>, projectsFailed = false) else it.copy(projectsFailed = true) }
        }
        viewModelScope.launch {
            preferences.autoMode.collect { toggle ->
                change { it.copy(readAloud = toggle.enabled, voiceSpeed = VoiceSpeed.values()[toggle.value]) }
            }
        }
    }

    /** Runs one of the app's suspend lambdas (invoked with the scope and the completion) in the view model's scope. */
    private fun launch(body: Function2<Any?, Any?, Any?>): Job =
        viewModelScope.launch { suspendCoroutineUninterceptedOrReturn<Any?> { body.invoke(this, it) } }

    /** Quiet hours and mutes as the relay keeps them. */
    fun applySettings(settings: Settings) {
        val general = settings.general
        change {
            it.copy(
                quietHours = it.quietHours.copy(
                    muted = general.muted,
                    start = general.start ?: it.quietHours.start,
                    end = general.end ?: it.quietHours.end,
                ),
                selectedProjects = settings.items.toSet(),
            )
        }
    }

    /** A phone that isn't paired keeps its settings here only. */
    fun startLocalOnly() {
        change { it.copy(relayLabel = "Not paired", relayDetail = "", localOnly = true, isConnected = false) }
    }

    fun onEvent(event: SettingsEvent) {
        when (event) {
            SettingsEvent.Unpair -> change { it.copy(confirmingUnpair = true) }
            SettingsEvent.CancelUnpair -> change { it.copy(confirmingUnpair = false) }
            SettingsEvent.ConfirmUnpair -> {
                change { it.copy(unpairing = true) }
                viewModelScope.launch {
                    launch(DeviceFetchContinuation(this@SettingsViewModel, null, 3)).join()
                    change { it.copy(unpairing = false, confirmingUnpair = false) }
                    startLocalOnly()
                }
            }
            SettingsEvent.ToggleQuiet -> edit { it.copy(quietHours = it.quietHours.copy(muted = !it.quietHours.muted)) }
            is SettingsEvent.EditTime -> {
                picked = info.quietHours
                change { it.copy(editingTime = event.edge) }
            }
            is SettingsEvent.SetHour -> pick(event.hour, null)
            is SettingsEvent.SetMinute -> pick(null, event.minute)
            SettingsEvent.SaveTime -> edit { it.copy(quietHours = picked ?: it.quietHours, editingTime = null) }
            SettingsEvent.CancelTime -> change { it.copy(editingTime = null) }
            is SettingsEvent.ToggleProject -> edit {
                val id = event.project.id
                it.copy(selectedProjects = if (id in it.selectedProjects) it.selectedProjects - id else it.selectedProjects + id)
            }
            SettingsEvent.ToggleReadAloud -> launch(UiEffectCoroutine(AloudToggle(preferences.readAloud, container.speech.current), null, 0))
            is SettingsEvent.SetSpeed -> viewModelScope.launch { preferences.setVoiceSpeed(event.index) }
            SettingsEvent.Refresh -> viewModelScope.launch {
                val alerts = preferences.alertPreference.first()
                change { it.copy(alertsEnabled = alerts.enabled, alertOption = alerts.option) }
            }
        }
    }

    /** The dialog's edge of the picked time takes the hour or the minute given. */
    private fun pick(hour: Int?, minute: Int?) {
        val edge = info.editingTime ?: return
        val hours = picked ?: info.quietHours
        val time = if (edge == TimeEdge.To) hours.end else hours.start
        val h = hour ?: time.substringBefore(':').toIntOrNull() ?: 0
        val m = minute ?: time.substringAfter(':', "0").toIntOrNull() ?: 0
        val value = "%02d:%02d".format(h, m)
        picked = if (edge == TimeEdge.To) hours.copy(end = value) else hours.copy(start = value)
        change { it.copy() }
    }

    /** Applies an edit, keeps it on the phone, and sends it to the relay (once more if a send is running). */
    private fun edit(update: (RelayInfo) -> RelayInfo) {
        change(update)
        val info = info
        preferences.saveQuietHours(info.quietHours)
        preferences.saveSettings(settingsOf(info), false)
        if (settingsJob?.isActive == true) {
            saveRequested = true
        } else {
            settingsJob = launch(StateCoroutine(this, null, 1))
        }
    }

    companion object {
        @JvmStatic
        fun settingsOf(info: SessionInfo) = Settings(
            GeneralSettings(info.quietHours.muted, info.quietHours.start, info.quietHours.end),
            info.selectedProjects.sorted(),
        )

        /** The app's notification settings (openNotificationSettings). */
        @JvmStatic
        fun notificationSettings(context: android.content.Context): Intent =
            Intent(SystemSettings.ACTION_APP_NOTIFICATION_SETTINGS).putExtra(SystemSettings.EXTRA_APP_PACKAGE, context.packageName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        /** One channel's settings (openChannelSettings). */
        @JvmStatic
        fun channelSettings(context: android.content.Context, channel: String): Intent =
            notificationSettings(context).setAction(SystemSettings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                .putExtra(SystemSettings.EXTRA_CHANNEL_ID, channel)
    }
}

/** Read aloud as the phone keeps it: on or off (enabled) and the voice speed (value, a VoiceSpeed ordinal). */
data class ToggleState(@JvmField val enabled: Boolean, @JvmField val value: Int) {
    /** The speech engine's rate for the voice speed. */
    val speechRate: Float get() = VoiceSpeed.values()[value].rate
}

/** The read-aloud preference, a store of one value (data, update) kept in shared preferences. */
class ToggleStore(private val prefs: android.content.SharedPreferences) {
    val data = MutableStateFlow(ToggleState(prefs.getBoolean("read_aloud", false), prefs.getInt("voice_speed", VoiceSpeed.Normal.ordinal)))

    suspend fun update(value: ToggleState) {
        prefs.edit().putBoolean("read_aloud", value.enabled).putInt("voice_speed", value.value).apply()
        data.value = value
    }
}

/** The read-aloud switch's effect (UiEffectCoroutine kind 0): the store it flips and the speech it stops. */
class AloudToggle(@JvmField val store: ToggleStore, @JvmField val controller: android.speech.tts.TextToSpeech?)

/** The relay's answer to GET /device: this phone (info) and the relay's address (server). */
@Serializable
data class BackendDevice(val info: PairedName = PairedName(), val server: ServerInfo? = null)

@Serializable
data class ServerInfo(val url: String = "")
