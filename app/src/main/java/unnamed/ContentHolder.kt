/*
 * Composes the screen named by the navigation's current route. It reads the route and the pairing
 * state on every call, so a change to either recomposes it. Construction wires the back callback
 * and runs the navigation's kind-4 step once. The two callbacks below forward the inbox's requests
 * into that same navigation. Every branch wraps its screen in its own replace group, so switching
 * screens replaces the old screen's slots rather than reusing them.
 */
package unnamed

import go.lab.inbox.MainActivity

/**
 * The app's root content (kind 0): the route the navigation holds, the inbox first, or the pair screen while the
 * phone isn't paired. Other routes show their name, with Back. The navigation's back callback goes to the activity
 * here.
 */
class ContentHolder(private val activity: MainActivity, private val kind: Byte) : Function2<Any?, Any?, Any?> {
    private val navigation = activity.getContainer().navigation

    /** The inbox's top bar action: the settings. */
    private val openSettings = object : ActionCallback {
        override fun invoke(): Any {
            // If settings is already lower on the stack, open pops back to it instead of pushing a
            // copy; if it is on top, nothing changes.
            navigation.open(SyncCursor("settings"))
            return UnitValue.INSTANCE
        }
    }

    /** A route the inbox asks for. */
    private val openRoute = object : Callback {
        override fun invoke(route: Any?): Any {
            navigation.open(route as SyncCursor)
            return UnitValue.INSTANCE
        }
    }

    init {
        activity.onBackPressedDispatcher.addCallback(activity, navigation.backCallback)
        // Runs the step that every navigation change runs, so the back callback starts in step
        // with the initial two-entry stack.
        DeferredActions(navigation, 4.toByte()).invoke()
    }

    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        val route = navigation.route.value
        val pairing = Flows.collectAsState(activity.getContainer().pairing.state, c).value
        // The pair screen stands in only for the inbox; other routes still show while unpaired.
        if (route.screen == "inbox" && pairing === NotPaired) {
            c.startReplaceGroup(5)
            AppUtils.pairScreen(0, c)
            c.endGroup(false)
        } else if (route.screen == "inbox") {
            c.startReplaceGroup(1)
            InboxComposables.InboxScreen(openSettings, openRoute, c, 0)
            c.endGroup(false)
        } else if (route.screen == "session" && route.id != null) {
            c.startReplaceGroup(3)
            Nodes.column(c, null) { SessionScreen(c, activity, activity.getContainer(), route.id) }
            c.endGroup(false)
        } else if (route.screen == "settings") {
            c.startReplaceGroup(4)
            AppUtils.settingsScreen(DeferredActions(navigation, 1.toByte()), c, 0)
            c.endGroup(false)
        } else if (route.screen == "start") {
            c.startReplaceGroup(6)
            Nodes.column(c, null) { StartScreen.show(c, activity, activity.getContainer()) }
            c.endGroup(false)
        } else if (route.screen == "prototype" || route.screen == "review") {
            val container = activity.getContainer()
            // The key comes from screen plus id, so prototype "a" and then prototype "b" get
            // different groups, and one id's remembered state doesn't carry over to the other.
            c.startReplaceGroup((route.screen + route.id).hashCode())
            Nodes.column(c, null) {
                if (route.screen == "prototype") PrototypeScreen.show(c, container, route.id.orEmpty()) else ReviewScreen.show(c, container, route.id.orEmpty())
            }
            c.endGroup(false)
        } else {
            c.startReplaceGroup(2)
            Nodes.column(c, null) {
                // For example, screen "logs" with id "7" gets the title "logs · 7". A session
                // route with a null id also lands here, titled "session".
                Chrome.topBar(route.screen + (route.id?.let { " · $it" } ?: ""), null, DeferredActions(navigation, 1.toByte()), null, null, c, 0, 0)
            }
            c.endGroup(false)
        }
        return UnitValue.INSTANCE
    }
}
