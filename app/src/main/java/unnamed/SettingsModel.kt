package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.Serializable

/** The relay's settings for this user: the general part and the muted projects. */
@Serializable
data class Settings(val general: GeneralSettings = GeneralSettings(), val items: List<String> = emptyList())

@Serializable
data class GeneralSettings(
    val readAloud: Boolean = false,
    val quietHours: QuietHours? = null,
    val voiceSpeed: String? = null,
    val timeZone: String? = null,
) {
    companion object {
        /** copy with a mask: a set bit keeps that field (1 readAloud, 2 quietHours, 4 voiceSpeed, 8 timeZone). */
        @JvmStatic
        fun copyWith(settings: GeneralSettings, readAloud: Boolean, quietHours: QuietHours?, voiceSpeed: String?, timeZone: String?, mask: Int) =
            GeneralSettings(
                if (mask and 1 != 0) settings.readAloud else readAloud,
                if (mask and 2 != 0) settings.quietHours else quietHours,
                if (mask and 4 != 0) settings.voiceSpeed else voiceSpeed,
                if (mask and 8 != 0) settings.timeZone else timeZone,
            )
    }
}

/** The settings screen's state. */
data class SessionInfo(
    val relayLabel: String? = null,
    val relayDetail: String? = null,
    val phoneName: String? = null,
    val confirmingUnpair: Boolean = false,
    val projectsFailed: Boolean = false,
    val quietHours: QuietHours? = null,
    val editingTime: String? = null,
    val projects: List<Project>? = null,
    val selectedProjects: Set<String>? = null,
    val voiceSpeed: String? = null,
    val timeZone: String? = null,
    val readAloud: Boolean = false,
    val relayError: String? = null,
    val saveFailed: Boolean = false,
) {
    companion object {
        /** copy with a mask: bit n set keeps the n-th field. */
        @JvmStatic
        fun copyWith(
            info: SessionInfo, relayLabel: String?, relayDetail: String?, phoneName: String?, confirmingUnpair: Boolean,
            projectsFailed: Boolean, quietHours: QuietHours?, editingTime: String?, projects: List<Project>?,
            selectedProjects: Set<String>?, voiceSpeed: String?, timeZone: String?, readAloud: Boolean, relayError: String?,
            saveFailed: Boolean, mask: Int,
        ) = SessionInfo(
            if (mask and 1 != 0) info.relayLabel else relayLabel,
            if (mask and 2 != 0) info.relayDetail else relayDetail,
            if (mask and 4 != 0) info.phoneName else phoneName,
            if (mask and 8 != 0) info.confirmingUnpair else confirmingUnpair,
            if (mask and 16 != 0) info.projectsFailed else projectsFailed,
            if (mask and 32 != 0) info.quietHours else quietHours,
            if (mask and 64 != 0) info.editingTime else editingTime,
            if (mask and 128 != 0) info.projects else projects,
            if (mask and 256 != 0) info.selectedProjects else selectedProjects,
            if (mask and 512 != 0) info.voiceSpeed else voiceSpeed,
            if (mask and 1024 != 0) info.timeZone else timeZone,
            if (mask and 2048 != 0) info.readAloud else readAloud,
            if (mask and 4096 != 0) info.relayError else relayError,
            if (mask and 8192 != 0) info.saveFailed else saveFailed,
        )
    }
}

/** The settings screen's view model: its state, and saving it to the relay and the phone (StateCoroutine kind 1). */
class SettingsViewModel(
    val repository: ChatApi,
    val store: AppPreferences,
    val valueSource: () -> Any?,
) : BaseViewModel() {
    val state = MutableStateFlow(SessionInfo())

    /** Set when the settings change while a save is running, so the save runs once more. */
    @Volatile
    var saveRequested = false

    companion object {
        @JvmStatic
        fun settingsOf(info: SessionInfo) = Settings(
            GeneralSettings(info.readAloud, info.quietHours, info.voiceSpeed, info.timeZone),
            info.selectedProjects.orEmpty().sorted(),
        )
    }
}
