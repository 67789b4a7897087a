package unnamed

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import androidx.activity.OnBackPressedCallback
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

/**
 * The app's navigation: a back stack of routes under the root graph entry. The route on top is the one the app
 * shows (a write recomposes the content); back returns to the one below, and the root route clears the stack.
 */
class NavigationController(@JvmField val context: Context?) {
    @JvmField val navState = NavState()

    /** Back pops a route while more than one is on the stack (DeferredActions kind 4 keeps it so). */
    @JvmField val backCallback = BackCallback(this)

    @JvmField var backCallbackEnabled = true

    val route = mutableStateOf(SyncCursor())

    init {
        navState.backStack.add(StackEntry(GraphDestination()))
        navState.backStack.add(StackEntry(route.value))
    }

    /** Opens [target] on top; a route already on the stack is returned to instead. */
    fun open(target: SyncCursor) {
        if (target == route.value) return
        if (navState.backStack.any { it.destination == target }) {
            while (navState.backStack.last().destination != target) navState.backStack.removeLast()
        } else {
            navState.backStack.add(StackEntry(target))
        }
        changed()
    }

    /** Returns to the route below the top one; false when there is none. */
    fun handleBack(): Boolean {
        if (navState.backStack.count { it.destination !is GraphDestination } <= 1) return false
        navState.backStack.removeLast()
        changed()
        return true
    }

    private fun changed() {
        route.value = navState.backStack.last().destination as SyncCursor
        DeferredActions(this, 4.toByte()).invoke()
    }

    companion object {
        /** Navigates to [target]; the root route leaves only the root on the stack. */
        @JvmStatic
        fun dispatch(controller: NavigationController, target: Any) {
            if (target is RootRoute) {
                while (controller.navState.backStack.size > 2) controller.navState.backStack.removeLast()
                controller.changed()
            } else {
                controller.open(target as SyncCursor)
            }
        }
    }
}

typealias Navigation = NavigationController

/** The root route: the inbox, with nothing above it. */
object RootRoute

class NavState {
    @JvmField val backStack = EntryDeque()
    @JvmField val navigatorRegistry = NavigatorRegistry()
}

class EntryDeque : java.util.ArrayDeque<StackEntry>()

class StackEntry(@JvmField val destination: Any)

/** The root graph's own entry at the bottom of the stack. */
class GraphDestination

/** The navigators the graph's destinations are shown by; the app has one, its root content. */
class NavigatorRegistry

/** Reads navigation graphs; the app builds its one graph in code, so it reads none. */
class GraphInflater

class BackCallback(private val controller: NavigationController) : OnBackPressedCallback(false) {
    override fun handleOnBackPressed() {
        controller.handleBack()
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
