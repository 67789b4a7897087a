package unnamed

import go.lab.inbox.MainActivity
import kotlinx.coroutines.flow.first

/**
 * The start route: the start form (AppUtils.startForm) on the inbox's view model. The form opens when the route
 * shows, and the inbox comes back once it is sent or cancelled.
 */
object StartScreen {
    fun show(c: Composer, activity: MainActivity, container: AppComponent) {
        val viewModel = viewModel(activity) { ViewModelInitializer(container, 0).invoke(null) as ConversationViewModel }
        val form = (Flows.collectAsState(viewModel.stateFlow, c).value as InboxState).editor
        c.effect(viewModel) {
            viewModel.openStartForm()
            viewModel.stateFlow.first { it.editor == null }
            container.navigation.open(SyncCursor())
        }
        val events = ClickCallback { viewModel.onStartEvent(it as StartEvent) }
        val started = ClickCallback { viewModel.startRun() }
        Chrome.topBar("Start", null, DeferredActions(container.navigation, 1.toByte()), null, null, c, 0, 0)
        c.startReplaceGroup(if (form == null) 1 else 2)
        if (form != null) AppUtils.startForm(form, events, started, c, 0)
        c.endGroup(false)
    }
}
