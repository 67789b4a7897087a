// Stand-in for compose's rememberSaveable (Surfaces.rememberSaved: remembered for the composition; no saved
// instance state here) and foundation's LazyColumn (Surfaces.pager) with rememberLazyListState (ListStates,
// ListScrollState, ScrollPosition) and LazyListScope (LazyItemsScope): the items are composed at once into a
// scrolling list; scrolling to an item scrolls the list's View to it.
package unnamed

import android.view.ViewGroup
import android.widget.ScrollView
import androidx.compose.runtime.mutableIntStateOf

object Surfaces {
    @JvmStatic
    fun rememberSaved(inputs: Array<Any?>, init: ActionCallback, composer: Composer, changed: Int): Any? {
        var value = composer.rememberedValue()
        if (value === Composer.EMPTY) {
            value = init.invoke()
            composer.updateRememberedValue(value)
        }
        return value
    }

    /** LazyColumn(modifier, state, contentPadding, reverseLayout?, arrangement, ..., content). */
    @JvmStatic
    fun pager(
        modifier: Modifier?,
        state: ListScrollState,
        contentPadding: Any?,
        arrangement: ListArrangement?,
        alignment: Any?,
        flingBehavior: Any?,
        reverse: Boolean,
        overscroll: Any?,
        content: Callback,
        composer: Composer,
        changed: Int,
    ) {
        val scope = LazyItemsScope(composer)
        val node = Nodes.list(composer, modifier) { content.invoke(scope) }
        state.attach(node.view as ScrollView, scope.count)
    }
}

/** LazyListScope: each item composes under a group keyed by its key. */
class LazyItemsScope(private val composer: Composer) {
    var count = 0
        private set

    fun item(key: Any?, content: (Composer) -> Unit) {
        composer.startMovableGroup(-1, key)
        content(composer)
        composer.endGroup(false)
        count++
    }
}

class ScrollPosition(index: Int) {
    private val state = mutableIntStateOf(index)
    private val countState = mutableIntStateOf(0)

    /** The number of items the list shows. */
    var count: Int
        get() = countState.intValue
        internal set(value) {
            if (countState.intValue != value) countState.intValue = value
        }

    var index: Int
        get() = state.intValue
        set(value) {
            state.intValue = value
        }
}

class ListScrollState(index: Int) {
    @JvmField val position = ScrollPosition(index)
    private var view: ScrollView? = null
    private var shown = -1

    /** The number of items the list shows. */
    val count: Int get() = position.count

    internal fun attach(list: ScrollView, itemCount: Int) {
        view = list
        position.count = itemCount
        if (shown != position.index) show()
    }

    fun scrollToItem(index: Int) {
        position.index = index.coerceAtLeast(0)
        show()
    }

    private fun show() {
        val list = view ?: return
        shown = position.index
        list.post {
            val items = list.getChildAt(0) as? ViewGroup ?: return@post
            items.getChildAt(position.index.coerceAtMost(items.childCount - 1))?.let { list.scrollTo(0, it.top) }
        }
    }
}

object ListStates {
    /** rememberLazyListState(firstVisibleItemIndex). */
    @JvmStatic
    fun remember(index: Int, mask: Int, composer: Composer): ListScrollState {
        var state = composer.rememberedValue()
        if (state === Composer.EMPTY) {
            state = ListScrollState(index)
            composer.updateRememberedValue(state)
        }
        return state as ListScrollState
    }
}
