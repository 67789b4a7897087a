package unnamed

// The composables DeferredCall's restart lambdas run again (nothing in the app builds DeferredCall yet).

/** A screen of the relay's: its title. */
class Screen(@JvmField val title: String)

object RelayScreen {
    /** The screen's top bar, then its content. */
    @JvmStatic
    fun render(screen: Screen, content: ValueSlot, composer: Composer, changed: Int) {
        Nodes.column(composer, LayoutUtils.fillMax) {
            Chrome.topBar(screen.title, null, null, null, null, composer, 0, 0)
            content.invoke(composer, 0)
        }
    }
}

object ProjectScreen {
    /** A project, by its id. */
    @JvmStatic
    fun render(projectId: String, modifier: Modifier?, composer: Composer, changed: Int) {
        Texts.text(projectId, modifier, Nodes.UNSPECIFIED_COLOR, 0L, 0L, null, 0L, 0, false, 1, 0, AppTheme.typography.title, composer, 0, 0, 0)
    }
}
