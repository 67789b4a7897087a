package unnamed

import go.lab.inbox.MainActivity

/**
 * The app's root content (kind 0): the route the navigation holds, the inbox first. Screens that
 * aren't in the build yet show the route's name.
 */
class ContentHolder(private val activity: MainActivity, private val kind: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        val container = activity.getContainer()
        val route = container.navigation.route.value
        Nodes.column(c, null) {
            if (route.screen == "inbox") {
                c.startReplaceGroup(1)
                inbox(c, container)
                c.endGroup(false)
            } else if (route.screen == "session" && route.id != null) {
                c.startReplaceGroup(3)
                SessionScreen(c, activity, container, route.id)
                c.endGroup(false)
            } else if (route.screen == "prototype" || route.screen == "review") {
                c.startReplaceGroup((route.screen + route.id).hashCode())
                if (route.screen == "prototype") PrototypeScreen.show(c, container, route.id.orEmpty()) else ReviewScreen.show(c, container, route.id.orEmpty())
                c.endGroup(false)
            } else {
                c.startReplaceGroup(2)
                Nodes.text(c, null, route.screen + (route.id?.let { " · $it" } ?: ""), Nodes.UNSPECIFIED_COLOR, 22f, 1)
                c.endGroup(false)
            }
        }
        return UnitValue.INSTANCE
    }

    /** The inbox as far as it is in the build: its items and the connection status. */
    private fun inbox(c: Composer, container: AppComponent) {
        val state = Flows.collectAsState(container.syncRepository.state, c).value as SyncState
        Nodes.text(c, null, "Inbox", Nodes.UNSPECIFIED_COLOR, 22f, 1)
        if (state.connectionStatus != ConnectionStatus.Online) {
            Nodes.text(c, null, if (state.connectionStatus == ConnectionStatus.Offline) "Offline" else "Reconnecting…", Nodes.UNSPECIFIED_COLOR, 14f, 1)
        }
        val items = state.pending + state.queued
        if (items.isEmpty()) {
            Nodes.text(c, null, if (state.isSynced) "Nothing waits for you." else "Reading the inbox…", Nodes.UNSPECIFIED_COLOR, 16f, 2)
        }
        for (item in items) {
            c.startReplaceGroup(item.id.hashCode())
            Nodes.text(c, null, item.post?.title ?: item.id, Nodes.UNSPECIFIED_COLOR, 16f, 2)
            c.endGroup(false)
        }
    }
}
