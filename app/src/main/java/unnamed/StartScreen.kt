package unnamed

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import go.lab.inbox.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * The start route: the start form (AppUtils.startForm) on the inbox's view model. The form opens when the route
 * shows, and the inbox comes back once it is sent or cancelled.
 */
object StartScreen {
    @Suppress("UNCHECKED_CAST")
    fun show(c: Composer, activity: MainActivity, container: AppComponent) {
        val factory = InitializerViewModelFactoryBuilder().apply {
            addInitializer(ConversationViewModel::class) { ViewModelInitializer(container, 0).invoke(null) as ConversationViewModel }
        }.build()
        val viewModel = ViewModelProvider(activity, factory)[ConversationViewModel::class.java]
        val form = (Flows.collectAsState(viewModel.stateFlow, c).value as InboxState).editor
        val open: suspend (CoroutineScope) -> Unit = {
            viewModel.openStartForm()
            viewModel.stateFlow.first { it.editor == null }
            container.navigation.open(SyncCursor())
        }
        Effects.launch(open as Function2<Any?, Any?, Any?>, c, viewModel)
        val events = ClickCallback { viewModel.onStartEvent(it as StartEvent) }
        val started = ClickCallback { viewModel.startRun() }
        Chrome.topBar("Start", null, DeferredActions(container.navigation, 1.toByte()), null, null, c, 0, 0)
        c.startReplaceGroup(if (form == null) 1 else 2)
        if (form != null) AppUtils.startForm(form, events, started, c, 0)
        c.endGroup(false)
    }
}
