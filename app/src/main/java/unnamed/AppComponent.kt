/*
 * Builds the app's shared objects in declaration order, so each property can use only those above
 * it: settings and network first, then the API, pairing, preferences, speech, the sync repository
 * and the notifier. All background work runs in one scope on Dispatchers.Default, and its
 * SupervisorJob keeps one failing child from cancelling the rest.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.provider.Settings
import com.google.firebase.FirebaseApp
import go.lab.inbox.App
import go.lab.inbox.notify.FcmTokens
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import java.io.File

/** The app's container: built once in App.onCreate, it creates the app's parts and hands them on. */
class AppComponent(@JvmField val context: Context) {
    @JvmField
    val scope = CoroutineScopeHolder(SupervisorJob() + Dispatchers.Default)

    val settingsStore = SettingsStore(context)

    private val network = NetworkState()

    /**
     * The API reads connection and sync settings through lambdas, so each call sees the store's
     * current values.
     */
    val api = ChatApi(HttpTransport(network.monitor), { settingsStore.connection() }, { settingsStore.syncSettings() }, Dispatchers.IO)

    val pairing = PairingRepository(settingsStore, api, "inbox-android", scope)

    private val appPreferences = AppPreferences(context, settingsStore)

    fun preferences(): AppPreferences = appPreferences

    fun settings(): SettingsStore = settingsStore

    /** The text-to-speech engine read aloud speaks through. */
    val speech = Session(context)

    /**
     * The repository gets Default limited to one task at a time. Its boot count is null where the
     * setting is missing, since the -1 default fails the takeIf.
     */
    val syncRepository = SyncRepository(
        api,
        network,
        QueueFileStore(lazy { File(context.filesDir, "sync") }),
        object : ActionCallback {
            override fun invoke(): Any = System.currentTimeMillis()
        },
        scope,
        Dispatchers.Default.limitedParallelism(1),
        { Settings.Global.getInt(context.contentResolver, Settings.Global.BOOT_COUNT, -1).takeIf { it >= 0 } },
    )

    /**
     * The context is cast to App, so the container must be built with the application object.
     */
    val inboxNotifier = InboxNotifier(
        context as App,
        syncRepository,
        pairing,
        api,
        scope,
        SuspendFunction2 { _, _ -> Unit },
        { System.currentTimeMillis() },
        SeenStore(context),
        appPreferences,
    )

    @JvmField
    val lockGate = LockGate()

    val navigation = Navigation(context)

    init {
        // A pair link waits in pairRequests until it is paired here.
        scope.launch {
            pairing.stateFlow.filterNotNull().collect { request ->
                pairing.pair(request.relay, Build.MODEL ?: "Phone", request.code)
                // compareAndSet clears the request only if it is still the one just paired, so a
                // newer link that arrived meanwhile is kept.
                pairing.pairRequests.compareAndSet(request, null)
            }
        }
    }

    /** Push registration; its token source exists only where Firebase is set up. */
    @JvmField
    val pushState: Lazy<PushState> = lazy {
        // Built on first access rather than at start-up.
        PushState(scope, if (FirebaseApp.getApps(context).isEmpty()) null else FcmTokens(), api, settingsStore)
    }
}
