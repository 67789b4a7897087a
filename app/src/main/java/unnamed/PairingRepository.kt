/*
 * Pairs and unpairs this device with a relay server. pair normalizes the relay URL, posts the name
 * and code to /pair and, on success, saves the returned token, device name and user id. unpair
 * clears any push token, deletes the device and then syncs settings. state shares the store's
 * pairing flow, starting at PairingLoading.
 */
package unnamed

import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class PairingRepository(
    val store: SettingsStore,
    val client: ChatApi,
    val clientName: String,
    scope: CoroutineScope,
) {
    @JvmField
    val state = PairingStateFlow(store.primaryFlow, 0).stateIn(
        scope = scope,
        started = SharingStarted.Eagerly,
        initialValue = PairingLoading,
    )

    val config: Flow<AppConfig> = store.tertiaryFlow

    /** The pairing once it is known (Paired or NotPaired); null while it loads. */
    val session: Flow<Any?> = state.map { if (it === PairingLoading) null else it }

    @JvmField
    val pairRequests = StateCell<ConnectionState?>(null)
    val stateFlow: StateFlow<ConnectionState?> = pairRequests

    suspend fun pair(relayUrl: String, deviceName: String, code: String): ApiResponse<Unit> {
        var url = relayUrl.trim().trimEnd('/')
        if (url.isNotEmpty() && !url.contains("://")) {
            // Local and emulator hosts default to plain HTTP, everything else to HTTPS.
            val host = url.substringBefore('/').substringBefore(':')
            url = (if (host != "localhost" && host != "127.0.0.1" && host != "10.0.2.2") "https://" else "http://") + url
        }

        val name = deviceName.trim()

        val bodyStr = client.json.encodeToString(
            PairRequest.serializer(),
            PairRequest(name, code, clientName),
        )

        val result = ChatApi.executeRequest(
            client,
            "POST",
            "/pair",
            PairResponse.serializer(),
            bodyStr,
            connection = ErrorHandler(url, ""),
        )

        return when (result) {
            is ApiSuccess -> {
                val data = result.value as PairResponse
                // An empty device name from the server falls back to the name given.
                store.saveRelayInfo(PairedDevice(url, data.token, data.device.name.ifEmpty { name }, data.user.id))
                ApiSuccess(Unit)
            }

            is ApiError -> result
            is ApiFailure -> result
            // An unauthorized result is reported as a failure with no cause instead of being
            // passed through.
            UnauthorizedError -> ApiFailure(null)
        }
    }

    suspend fun unpair() {
        // The push token is cleared on the server only if one is stored locally, and before the
        // device is deleted.
        val hadPush = store.getPushToken() != null

        if (hadPush) {
            ChatApi.updatePushToken(client, null)
        }

        val reqId = UUID.randomUUID().toString()

        ChatApi.executeRequest(
            client,
            "DELETE",
            "/device",
            DeviceRequest.serializer(),
            idempotencyKey = reqId,
        )

        // Runs after the DELETE whatever its outcome, since that result is not checked.
        store.syncSettings()
    }
}
