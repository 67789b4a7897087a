/*
 * Decides whether auto mode may act right now: it must be enabled, the speaker allowed or a
 * headphone-type output connected, and the current local time outside the quiet-hours schedule;
 * each preference flow is read once through first().
 */
package unnamed

import android.media.AudioManager
import java.time.LocalTime
import kotlinx.coroutines.flow.first

suspend fun HeadphoneQuietCheck(host: AppComponent): Boolean {
    val prefs = host.preferences().autoMode.first()
    val autoEnabled: Boolean = prefs.enabled
    val userHeadphonesSetting: Boolean = host.settings().allowSpeaker.value
    val audioManager: AudioManager? = host.context.getSystemService(AudioManager::class.java)
    // Without an AudioManager, this counts as no headphones connected.
    val headphonesConnected: Boolean = audioManager?.let { am: AudioManager ->
        val outputs = am.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
        outputs.any { device ->
            device.type in HeadphoneDevices.types
        }
    } ?: false
    val quietHours = host.preferences().quietHours.first()
    val schedule = quietHours.schedule
    val now: LocalTime = LocalTime.now()
    val quietNow: Boolean = QuietHours.includes(schedule, now)
    return autoEnabled && (userHeadphonesSetting || headphonesConnected) && !quietNow
}
