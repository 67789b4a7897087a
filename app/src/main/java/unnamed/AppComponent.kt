package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** The app's container: built once in App.onCreate, it creates the app's parts and hands them on. */
class AppComponent(@JvmField val context: Context) {
    @JvmField
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    val settingsStore = SettingsStore(context)

    val api = ChatApi(HttpTransport(), { settingsStore.connection() }, { settingsStore.syncSettings() }, Dispatchers.IO)

    val pairing = PairingRepository(settingsStore, api, "inbox-android", scope)
}
