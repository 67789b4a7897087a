package unnamed

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.drop

// The inbox screen's lambdas, as InboxComposables builds them: one class per shape, the case picked by `kind`.

/** Kinds 18 and 26 close the search, 19 submits the input, 20 drops the seed, 21 shows all, 22 dismisses the error, 23 undoes, 24 opens the search, 25 retries. */
class ClickLambda(private val sink: Callback, private val kind: Byte) : ActionCallback {
    override fun invoke(): Any {
        sink.invoke(
            when (kind.toInt()) {
                18, 26 -> InboxEvent.CloseSearch
                19 -> InboxEvent.Submit
                20 -> InboxEvent.DismissSeed
                21 -> InboxEvent.ShowAll
                22 -> InboxEvent.DismissError
                23 -> InboxEvent.Undo
                24 -> InboxEvent.OpenSearch
                27 -> InboxEvent.NewRun
                else -> InboxEvent.Retry
            },
        )
        return UnitValue.INSTANCE
    }
}

/** Kind 4 reports the draft, 5 and 6 send a text as it is, 7 sets the search query. */
class ClickLambda2(private val sink: Callback, private val kind: Byte) : Callback {
    override fun invoke(value: Any?): Any {
        val text = value as String
        sink.invoke(
            when (kind.toInt()) {
                4 -> InboxEvent.Draft(text)
                7 -> InboxEvent.Search(text)
                else -> InboxEvent.Send(text)
            },
        )
        return UnitValue.INSTANCE
    }
}

/** Kind 22: picks a search filter. */
class FilterClickLambda(private val sink: Callback, private val filter: SearchFilter, private val kind: Byte) : ActionCallback {
    override fun invoke(): Any {
        sink.invoke(InboxEvent.Filter(filter))
        return UnitValue.INSTANCE
    }
}

/** Kind 8: chooses one option of an item. */
class StatusRowLambda(private val sink: Callback, private val message: InboxMessage, private val row: StatusRow, private val kind: Byte) : ActionCallback {
    override fun invoke(): Any {
        sink.invoke(InboxEvent.Choose(message, row.entry.text))
        return UnitValue.INSTANCE
    }
}

/** Kind 0 undoes a note's item, kind 2 opens a workflow item. */
class UndoLambda(private val sink: Callback, private val message: InboxMessage, private val kind: Byte) : ActionCallback {
    override fun invoke(): Any {
        sink.invoke(if (kind.toInt() == 0) InboxEvent.UndoNote(message) else InboxEvent.Open(message))
        return UnitValue.INSTANCE
    }
}

/** Kind 0 hands out the view model's form, 1 closes its dialog, 2 its step. */
class ProjectedLambda(private val viewModel: ConversationViewModel, private val kind: Byte) : ActionCallback {
    override fun invoke(): Any? = when (kind.toInt()) {
        0 -> viewModel.form
        1 -> UnitValue.INSTANCE.also { viewModel.dismissDialog() }
        else -> UnitValue.INSTANCE.also { viewModel.dismissStep() }
    }
}

/** Kind 0: the search results' action, which has nothing to do. */
class ExpandLambda(private val kind: Byte) : ActionCallback {
    override fun invoke(): Any = UnitValue.INSTANCE
}

/** Kind 22: the search results' send, which has nothing to send. */
class EmptyClickLambda(private val kind: Byte) : Callback {
    override fun invoke(value: Any?): Any = UnitValue.INSTANCE
}

/** Kind 28 is the seed local's default (none); kind 29 makes the input's saved text. */
class StyleConfig(private val kind: Byte) : ActionCallback {
    override fun invoke(): Any? = if (kind.toInt() == 28) null else StateHolder(mutableStateOf(""))
}

/** Kind 1: a tap calls the action. */
class ClickActions(private val action: ActionCallback, private val kind: Byte) : ActionCallback {
    override fun invoke(): Any? = action.invoke()
}

/** Kind 0: what the voice request heard is sent. */
class RememberLambda(private val viewModel: ConversationViewModel, private val kind: Byte) : Callback {
    override fun invoke(value: Any?): Any {
        (value as? String)?.takeIf { it.isNotBlank() }?.let { viewModel.onEvent(InboxEvent.Send(it)) }
        return UnitValue.INSTANCE
    }
}

/**
 * Kind 5: the screen's event sink. The open search, the filter and the draft are also kept in the saved states,
 * so a new view model gets them back; every event then goes on to the view model.
 */
class HandlerLambda(
    private val search: StateHolder,
    private val draft: StateHolder,
    private val filter: StateHolder,
    private val latest: StateHolder,
    private val kind: Byte,
) : Callback {
    override fun invoke(event: Any?): Any {
        when (event) {
            InboxEvent.OpenSearch -> search.value = ""
            InboxEvent.CloseSearch -> search.value = null
            is InboxEvent.Search -> search.value = event.query
            is InboxEvent.Filter -> filter.value = event.filter.name
            is InboxEvent.Draft -> draft.value = event.text
            InboxEvent.Submit, is InboxEvent.Send -> draft.value = ""
        }
        (latest.value as Callback).invoke(event)
        return UnitValue.INSTANCE
    }
}

/** Builds the view models of the app's screens from the container: kind 0 the inbox's, 2 the pair screen's, 3 the settings'. */
class ViewModelInitializer(private val container: AppComponent, private val kind: Byte) : ClickCallback {
    override fun invoke(extras: Any?): Any = when (kind.toInt()) {
        2 -> PairViewModel(container)
        3 -> SettingsViewModel(container)
        else -> ConversationViewModel(container)
    }
}

/** A suspend lambda of the screen's effects, run in the effect's scope. */
abstract class EffectLambda : SuspendFunction2 {
    protected abstract suspend fun run(scope: CoroutineScope)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val body: suspend (CoroutineScope) -> Unit = { run(it) }
        return (body as Function2<Any?, Any?, Any?>).invoke(scope, continuation)
    }
}

/** Gives a new view model what the saved states held: the open search, its filter and the draft. */
class CombinedEffect(
    private val search: StateHolder,
    private val latest: StateHolder,
    private val draft: StateHolder,
    private val filter: StateHolder,
    private val continuation: Any?,
) : EffectLambda() {
    override suspend fun run(scope: CoroutineScope) {
        val sink = latest.value as Callback
        (search.value as String?)?.let {
            sink.invoke(InboxEvent.OpenSearch)
            sink.invoke(InboxEvent.Search(it))
        }
        (filter.value as String?)?.let { sink.invoke(InboxEvent.Filter(SearchFilter.valueOf(it))) }
        (draft.value as String).takeIf { it.isNotEmpty() }?.let { sink.invoke(InboxEvent.Draft(it)) }
    }
}

/** Kind 3: a route the view model asks for is opened, once. */
class RouteLambda(
    private val state: StateHolder,
    private val open: Callback,
    private val viewModel: ConversationViewModel,
    private val continuation: Any?,
    private val kind: Byte,
) : EffectLambda() {
    override suspend fun run(scope: CoroutineScope) {
        val route = (state.value as InboxState).routeKey ?: return
        open.invoke(route)
        viewModel.onEvent(InboxEvent.RouteShown)
    }
}

/** Kind 0: the inbox is read again from the relay when the screen shows it. */
class SyncLambda(private val viewModel: ConversationViewModel, private val continuation: Any?, private val kind: Byte) : EffectLambda() {
    override suspend fun run(scope: CoroutineScope) {
        viewModel.onEvent(InboxEvent.Refresh)
    }
}

/** Kind 6: the search field takes the focus. */
class ScrollLambda(private val focus: FocusTarget, private val continuation: Any?, private val kind: Byte) : EffectLambda() {
    override suspend fun run(scope: CoroutineScope) {
        focus.requestFocus()
    }
}

/** Kind 18 keeps the at-end flag of a list; kind 24 calls the action whenever the number of items changes. */
class ObserverLambda(private val source: Any, private val target: ReadableState, private val continuation: Any?, private val kind: Byte) : EffectLambda() {
    override suspend fun run(scope: CoroutineScope) {
        if (kind.toInt() == 18) {
            val position = source as ScrollPosition
            snapshotFlow { position.index >= position.count - 1 }.collect { (target as StateHolder).value = it }
        } else {
            val list = source as ListScrollState
            snapshotFlow { list.count }.drop(1).collect { (target.value as ActionCallback).invoke() }
        }
    }
}

/** Kind 18: while the list is at its end, it follows the items that come in. */
class ParamLambda(
    private val atEnd: StateHolder,
    private val list: ListScrollState,
    private val sink: StateHolder,
    private val continuation: Any?,
    private val kind: Byte,
) : EffectLambda() {
    override suspend fun run(scope: CoroutineScope) {
        snapshotFlow { list.count }.collect { count -> if (atEnd.value == true && count > 0) list.scrollToItem(count - 1) }
    }
}

/** Scrolls a list to its last item when it asks to start at the end. */
class ListLambda(private val scrollToEnd: Boolean, private val items: List<*>, private val list: ListScrollState, private val continuation: Any?) : EffectLambda() {
    override suspend fun run(scope: CoroutineScope) {
        if (scrollToEnd && items.isNotEmpty()) list.scrollToItem(items.size - 1)
    }
}
