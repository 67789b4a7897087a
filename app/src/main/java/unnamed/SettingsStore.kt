package unnamed

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/** The relay this phone is paired with. */
@kotlinx.serialization.Serializable
data class PairedDevice(val url: String, val token: String, val name: String, val userId: String)

/** What the phone shows of its pairing. */
data class AppConfig(val relayUrl: String?, val deviceName: String?)

/** A pair link waiting to be paired: the relay address and the code. */
data class ConnectionState(@JvmField val relay: String, @JvmField val code: String)

object PairingLoading

data class Paired(@JvmField val device: PairedDevice)

object NotPaired

/** Kind 0 maps the stored pairing to Paired or NotPaired. */
class PairingStateFlow(private val source: Flow<PairedDevice?>, private val kind: Int) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        source.map { if (it != null) Paired(it) else NotPaired }.collect(collector)
    }
}

/** The phone's stored pairing and push token, kept in shared preferences. */
class SettingsStore(context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences("relay", Context.MODE_PRIVATE)
    private val relay = MutableStateFlow(readRelay())

    val primaryFlow: Flow<PairedDevice?> = relay
    val tertiaryFlow: Flow<AppConfig> = relay.map { AppConfig(it?.url, it?.name) }

    /** Read aloud may use the phone's speaker; else only headphones (off unless stored). */
    val allowSpeaker = MutableStateFlow(prefs.getBoolean("allow_speaker", false))

    private fun readRelay(): PairedDevice? {
        val text = prefs.getString("device", null) ?: return null
        return runCatching { JsonHolder.json.decodeFromString(PairedDevice.serializer(), text) }.getOrNull()
    }

    fun relayInfo(): PairedDevice? = relay.value

    /** The stored relay and token, or null when the phone is not paired. */
    fun connection(): ErrorHandler? = relay.value?.let { ErrorHandler(it.url, it.token) }

    fun saveRelayInfo(device: PairedDevice) {
        prefs.edit().putString("device", JsonHolder.json.encodeToString(PairedDevice.serializer(), device)).apply()
        relay.value = device
    }

    fun getPushToken(): String? = prefs.getString("push_token", null)

    fun savePushToken(token: String?) {
        prefs.edit().putString("push_token", token).apply()
    }

    /** Brings the local pairing in line with a relay that no longer knows this phone. */
    fun syncSettings() {
        prefs.edit().remove("device").remove("push_token").apply()
        relay.value = null
    }
}
