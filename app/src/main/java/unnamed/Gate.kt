package unnamed

import android.app.Activity
import android.app.KeyguardManager
import androidx.compose.runtime.mutableStateOf
import go.lab.inbox.MainActivity

enum class UnlockState { LOCKED, UNLOCKED }

/** Asks for the phone's unlock before a protected item opens; leaving the app locks it again. */
class LockGate {
    @JvmField
    val state = StateCell(UnlockState.LOCKED)

    fun requireUnlock(activity: Activity, itemId: String, onResult: (Boolean) -> Any?) {
        val keyguard = activity.getSystemService(KeyguardManager::class.java)
        if (state.value == UnlockState.UNLOCKED || keyguard == null || !keyguard.isKeyguardLocked) {
            state.value = UnlockState.UNLOCKED
            onResult(true)
            return
        }
        keyguard.requestDismissKeyguard(activity, object : KeyguardManager.KeyguardDismissCallback() {
            override fun onDismissSucceeded() {
                state.value = UnlockState.UNLOCKED
                onResult(true)
            }

            override fun onDismissCancelled() {
                onResult(false)
            }

            override fun onDismissError() {
                onResult(false)
            }
        })
    }
}

/** The route the app shows; a write recomposes the content. */
class Navigation {
    val route = mutableStateOf(SyncCursor())

    fun open(target: SyncCursor) {
        route.value = target
    }
}

/** Kind 28 opens the request's route. */
class OpenAction(private val activity: MainActivity, private val request: OpenRequest, private val kind: Byte) : Runnable {
    override fun run() {
        activity.getContainer().navigation.open(request.open)
    }
}

/** Kind 17 runs the action once the unlock succeeded. */
class ResultCallback(private val action: Runnable, private val kind: Byte) : (Boolean) -> Any? {
    override fun invoke(unlocked: Boolean): Any? {
        if (unlocked) action.run()
        return Unit
    }
}
